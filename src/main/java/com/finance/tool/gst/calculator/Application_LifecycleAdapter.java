/*
 * Routes process lifecycle events to Application. Only ON_START reaches it, by calling
 * onMoveToForeground, and calls flagged onAny return before any check.
 */
package com.finance.tool.gst.calculator;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("unused")
public class Application_LifecycleAdapter implements GeneratedAdapter {

    final Application application;

    Application_LifecycleAdapter(Application application) {
        this.application = application;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
       boolean hasLogger = logger != null;
       if (onAny) {
           return;
       }

        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the call runs only if approveCall allows it. Without a logger it
            // always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                application.onMoveToForeground();
            }
        }
    }
}
