/*
 * Runs the app's own start-up inside Robolectric as a single JUnit test and reports what happened.
 * It creates the manifest's content providers and opens the launcher activity. It then advances
 * the main looper in 100 ms steps until the splash starts another activity or 300 steps pass. It
 * prints the stored ad settings, the latest toast and the number of log lines under the
 * AppOpenAdManager tag. If a next screen was started, it opens that screen and prints its visible
 * texts.
 */
package com.finance.tool.gst.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start: Robolectric plays the Android host. It launches the manifest's launcher activity with
 * the real Application, lets start-up run until it opens the next screen, opens that screen and
 * prints its name and labels. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers (lifecycle-process's among them) as the app
        // starts; Robolectric leaves that to the host.
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        Intent next = null;
        // Up to 300 rounds of 100 ms give about 30 s of looper time. The real 20 ms sleep also
        // gives work on other threads time to post results back to the main thread.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // This stays null until the splash has started something, and reading it removes the
            // intent from the shadow's queue.
            next = shadowOf(splash).getNextStartedActivity();
        }
        PreferenceSaver stored = new PreferenceSaver(context);
        System.out.println("Stored config: GBanner=" + stored.getString(PreferenceSaver.GBanner, null)
                + ", CountInt=" + stored.getString(PreferenceSaver.CountInt, null));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("App-open ad asked for (foreground and splash timer): " + ShadowLog.getLogsForTag("AppOpenAdManager").size() + " time(s)");
        // Without a next screen the run ends after printing instead of failing.
        if (next == null) {
            System.out.println("Start-up stayed on " + splash.getClass().getSimpleName());
            return;
        }
        Activity screen = open(next);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printLabels(screen.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printLabels(View view) {
        // Buttons and EditTexts are TextViews too, so their texts print as well; hidden or empty
        // views are skipped, and children are visited in layout order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
