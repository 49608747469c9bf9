/*
 * Drives SplashActivity start-up under Robolectric and checks which values it stores in
 * PreferenceSaver and when it opens MainActivity. Each test may point the adconfig.url system
 * property at a loopback HttpServer through serve, launches the app's launcher screen with launch,
 * then runs the main looper with awaitConfig and idle until the config is stored and a screen is
 * started. The servers and launched lists collect what a test creates so that tearDown can stop
 * every server and destroy every screen. The test that serves nothing first reinstalls the
 * lifecycle-process provider, so the process lifecycle reaches the application's observer.
 */
package com.finance.tool.gst.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** AdResponce's JSON names and the PreferenceSaver keys start-up stores them under. */
    private static final String[][] FIELDS = {
            {"splashappopen", PreferenceSaver.SplashAppopen}, {"countban", PreferenceSaver.CountBan},
            {"countnat", PreferenceSaver.CountNat}, {"countint", PreferenceSaver.CountInt},
            {"banner", PreferenceSaver.PosBanner}, {"native", PreferenceSaver.PosNative},
            {"interstitial", PreferenceSaver.PosInterstitial}, {"gban", PreferenceSaver.GBanner},
            {"gnat", PreferenceSaver.GNative}, {"gint", PreferenceSaver.GInterstitial},
            {"gopen", PreferenceSaver.GOpen}, {"fban", PreferenceSaver.FBanner},
            {"fnat", PreferenceSaver.FNative}, {"fint", PreferenceSaver.FInterstitial},
            {"aban", PreferenceSaver.ABanner}, {"amrec", PreferenceSaver.AMrec},
            {"anat", PreferenceSaver.ANative}, {"aint", PreferenceSaver.AInterstitial}};
    /** The built-in ids of FIELDS[7..] in the string resources. */
    private static final int[] BUILT_IN = {StyleIds.gBanner, StyleIds.gNative, StyleIds.gInterstitial,
            StyleIds.gOpen, StyleIds.fBanner, StyleIds.fNative, StyleIds.fInterstitial, StyleIds.aBanner,
            StyleIds.aMrec, StyleIds.aNative, StyleIds.aInterstitial};

    /**
     * Every server started by serve in the current test; tearDown stops each one.
     */
    private final List<HttpServer> servers = new ArrayList<>();
    /**
     * Every controller built by launch in the current test, kept so tearDown can drive each screen
     * to destroyed.
     */
    private final List<ActivityController<SplashActivity>> launched = new ArrayList<>();

    @After
    public void tearDown() {
        // A system property lives for the whole JVM, so it is cleared to keep the next test from
        // inheriting this test's URL.
        System.clearProperty("adconfig.url");
        // stop(0) closes each server without waiting for open exchanges.
        servers.forEach(server -> server.stop(0));
        // Stopping the screens brings ProcessLifecycleOwner (a static) back below STARTED for later tests.
        launched.forEach(controller -> controller.pause().stop().destroy());
        // Runs a second of looper time so work posted by the pause, stop and destroy calls
        // finishes before the next test starts.
        idle(1000);
    }

    @Test
    public void onlineStartStoresServedConfigThenTimerAndAppOpenFlowOpenHome() throws Exception {
        // splashappopen "1" with interstitial "3" takes the timer path; every other field is
        // served as "s-" plus its name.
        Map<String, String> served = serve("1", "3");
        SplashActivity splash = launch();
        // A null here means no screen was started in the step that stored the config, because the
        // timer has to run first.
        assertNull("the timer runs first", awaitConfig(splash, "1"));
        PreferenceSaver prefs = new PreferenceSaver(splash);
        for (String[] field : FIELDS) {
            // For example, the field gban must be stored under PreferenceSaver.GBanner as
            // "s-gban".
            assertEquals(field[0], served.get(field[0]), prefs.getString(field[1], null));
        }
        // Nothing is started 4.5 s after the config is stored, but one more second opens home, so
        // the timer fires between those two points.
        idle(4500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        assertOpensHome(shadowOf(splash).getNextStartedActivity());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineStartStoresBuiltInIdsAndForegroundAsksForAppOpenAd() throws Exception {
        installLifecycleProvider();
        SplashActivity splash = launch();
        // ON_START reached Application_LifecycleAdapter -> onMoveToForeground -> AppOpenAdManager.
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenAdManager").size());
        // The single log line is the not-ready message, because no app open ad has been loaded
        // when the foreground event arrives.
        assertEquals("The app open ad is not ready yet.", ShadowLog.getLogsForTag("AppOpenAdManager").get(0).msg);
        // The fallback also stores splashappopen as "1", so the same wait applies here.
        assertNull(awaitConfig(splash, "1"));
        PreferenceSaver prefs = new PreferenceSaver(splash);
        for (int i = 0; i < FIELDS.length; i++) {
            // The first seven FIELDS (splashappopen, the counts and the positions) fall back to
            // "1"; the rest come from the string resources, offset by 7, so FIELDS[7] (gban) is
            // checked against BUILT_IN[0], StyleIds.gBanner.
            String expected = i < 7 ? "1" : splash.getString(BUILT_IN[i - 7]);
            assertEquals(FIELDS[i][0], expected, prefs.getString(FIELDS[i][1], null));
        }
        // 5.5 s of looper time covers the whole timer.
        idle(5500);
        assertOpensHome(shadowOf(splash).getNextStartedActivity());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noConnectionAsksToExitYesFinishesNoStays() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the active network and the Wi-Fi entry makes launch show the exit dialog
        // instead of starting the config fetch.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Alert !", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Do you want to exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog but keeps the screen open, and no other screen is
        // started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1000);
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A second launch shows a fresh dialog, which becomes the latest one for ShadowDialog.
        splash = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs only the tasks that are due now, without moving the clock.
        idle(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void otherServedValuesSkipTheTimer() throws Exception {
        // App-open "1" with an interstitial position other than 1, 3, 4: home at once through
        // startActivityes (AdHelper counts it), no toast.
        serve("1", "2");
        SplashActivity splash = launch();
        assertOpensHome(awaitConfig(splash, "1"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // The launch through startActivityes leaves a count of 1 in slot 0.
        assertEquals(1, new PreferenceSaver(splash).getcount(0));

        // splashappopen other than "1": home at once with the "Done" toast, not through AdHelper.
        serve("0", "1");
        splash = launch();
        assertOpensHome(awaitConfig(splash, "0"));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        // The count is still 1 because preferences persist within the test and this path does not
        // go through AdHelper.
        assertEquals(1, new PreferenceSaver(splash).getcount(0));
    }

    @Test
    public void unreadableConfigFallsBackToBuiltInIds() throws Exception {
        // JSON that AdResponce can't take (an object for a string) stores the built-in values.
        serve("{\"gban\": {\"id\": 1}}");
        SplashActivity splash = launch();
        assertNull(awaitConfig(splash, "1"));
        // Only gban is checked; it holds the resource value, not anything from the served body.
        assertEquals(splash.getString(StyleIds.gBanner), new PreferenceSaver(splash).getString(PreferenceSaver.GBanner, null));
        idle(5500);
        assertOpensHome(shadowOf(splash).getNextStartedActivity());
    }

    /** Serves AdResponce's fields ("s-" + name, but the two given) on a loopback port and points Jniintad at it. */
    private Map<String, String> serve(String splashAppOpen, String interstitial) throws Exception {
        // A LinkedHashMap keeps the JSON keys in FIELDS order.
        Map<String, String> config = new LinkedHashMap<>();
        for (String[] field : FIELDS) {
            config.put(field[0], "s-" + field[0]);
        }
        // The two given values overwrite their "s-" defaults; the returned map is what the test
        // compares the stored values against.
        config.put("splashappopen", splashAppOpen);
        config.put("interstitial", interstitial);
        serve(new Gson().toJson(config));
        return config;
    }

    private void serve(String json) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS pick a free port; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path, including /config.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The declared length equals the body length, so the client reads exactly the JSON.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        servers.add(server);
        // The URL is built from the port that was actually bound.
        System.setProperty("adconfig.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
    }

    private SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest; the assert below proves SplashActivity is the
        // launcher screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start, post-create, resume and visible before
        // the controller is kept for tearDown.
        launched.add(Robolectric.buildActivity(SplashActivity.class, intent).setup());
        return launched.get(launched.size() - 1).get();
    }

    /**
     * Runs the main looper (the 500 ms hand-off, then Volley's delivery from its own threads) until
     * start-up has stored splashAppOpen; returns the screen started in that same step, if any.
     */
    private Intent awaitConfig(SplashActivity splash, String splashAppOpen) throws InterruptedException {
        PreferenceSaver prefs = new PreferenceSaver(splash);
        // Each round advances 100 ms of looper time and then sleeps 20 ms of real time, because
        // idling moves only the simulated clock while Volley fetches on its own threads. Up to 300
        // rounds gives about 30 s of looper time and 6 s of real time.
        for (int i = 0; i < 300; i++) {
            idle(100);
            if (splashAppOpen.equals(prefs.getString(PreferenceSaver.SplashAppopen, null))) {
                // Returns the screen started in this same step, or null when none was started.
                return shadowOf(splash).getNextStartedActivity();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("start-up stored no config");
    }

    /**
     * Android creates the manifest's providers before Application.onCreate; Robolectric does not.
     * Resolving the authority creates lifecycle-process's provider from the manifest entry.
     * Applications of earlier tests, still observing the static ProcessLifecycleOwner, are dropped.
     */
    @SuppressWarnings("unchecked")
    private void installLifecycleProvider() throws Exception {
        // The cast holds because ProcessLifecycleOwner's lifecycle is a LifecycleRegistry; being
        // static, it keeps observers from earlier tests.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // mObserverMap is private inside LifecycleRegistry, so it is read through reflection.
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(registry)) {
            // Keeps only the current application; every other observer key is collected as stale.
            if (entry.getKey() != RuntimeEnvironment.getApplication()) {
                stale.add(entry.getKey());
            }
        }
        // Observers are removed after the loop, so the map is not changed while it is being
        // iterated.
        stale.forEach(registry::removeObserver);
        Context app = RuntimeEnvironment.getApplication();
        // Acquiring a client for the packageName + ".lifecycle-process" authority creates the
        // provider; try-with-resources releases the client afterwards.
        try (ContentProviderClient provider = app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process")) {
            assertNotNull(provider);
        }
    }

    private static void assertOpensHome(Intent intent) {
        // A null intent makes this fail with a NullPointerException instead of an assertion
        // message.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock by the given time and runs every task that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
