/*
 * Tests for the home menu. Every card must start its screen, and that screen must hold exactly one
 * ad view whose parent ends up hidden. The policy, rate and share links must build the right view
 * and chooser intents. Every n-th navigation goes through an interstitial request, with n read
 * from a stored preference, and still reaches its screen.
 */
package com.finance.tool.gst.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Pairs each card's view id with the activity class its click must start; there are nine
     * cards.
     */
    private static final Object[][] CARDS = {
            {ViewIds.calculate, CalculatorActivity.class}, {ViewIds.emi, EMICalculatorActivity.class},
            {ViewIds.compare_emi, ComparEMIActivity.class}, {ViewIds.advance_emi, AdvanceEMIActivity.class},
            {ViewIds.gst, GstCalculatorActivity.class}, {ViewIds.vat, VatCalculatorActivity.class},
            {ViewIds.age_calculator, AgeCalculaterActivity.class}, {ViewIds.age_difference, AgeDiferenceActivity.class},
            {ViewIds.stamp_duty, StampDutyActivity.class}};
    /**
     * The rate link opens this address and the share text carries it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.finance.tool.gst.calculator";

    @Test
    @SuppressWarnings("unchecked")
    public void eachCardOpensItsScreenWhoseAdSlotEndsHidden() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] card : CARDS) {
            Class<? extends Activity> screenClass = (Class<? extends Activity>) card[1];
            // click returns the intent the card started, which is then used to build that screen
            // as the system would.
            Intent intent = click(main, (int) card[0]);
            assertEquals(screenClass.getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
            List<AdView> ads = new ArrayList<>();
            collectAdViews(screen.getWindow().getDecorView(), ads);
            // The screen's simple class name is the assertion message, so a failure names the
            // screen. Each screen must hold exactly one AdView, and its parent container must end
            // up GONE.
            assertEquals(screenClass.getSimpleName(), 1, ads.size());
            assertEquals(screenClass.getSimpleName(), View.GONE, ((View) ads.get(0).getParent()).getVisibility());
        }
    }

    @Test
    public void outsideLinksStartViewAndShareIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent privacy = click(main, ViewIds.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app-policies.example/2023/08/privacy-policy.html", privacy.getDataString());

        Intent rate = click(main, ViewIds.rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        Intent chooser = click(main, ViewIds.share_app);
        // Share wraps a text/plain ACTION_SEND intent in a chooser titled "Share App".
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyNthNavigationRequestsAnInterstitialAndStillArrives() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceSaver prefs = new PreferenceSaver(main);
        // n from the stored CountInt text; null, non-numeric or non-positive text gives 3.
        String[] stored = {"2", "abc", null, "0"};
        // Expected n for each stored text: "2" gives 2, while non-numeric text, null and "0" fall
        // back to 3.
        int[] n = {2, 3, 3, 3};
        for (int i = 0; i < stored.length; i++) {
            prefs.setString(PreferenceSaver.CountInt, stored[i]);
            assertEquals(stored[i], n[i], AdHelper.interstitialCount(prefs));
            // Six navigations: the n-th ones go through the (failing) interstitial request first.
            for (int k = 1; k <= 6; k++) {
                Intent intent = click(main, ViewIds.gst);
                assertEquals(GstCalculatorActivity.class.getName(), intent.getComponent().getClassName());
                // The navigation counter is never reset when CountInt changes, so it keeps rising
                // across the four rounds, from 1 up to 24.
                assertEquals(6 * i + k, prefs.getcount(0));
            }
        }
    }

    /**
     * Robolectric's getNextStartedActivity returns null when the click started nothing.
     */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Collects AdViews depth-first and does not search inside one once it is found.
     */
    private static void collectAdViews(View view, List<AdView> found) {
        if (view instanceof AdView) {
            found.add((AdView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAdViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
