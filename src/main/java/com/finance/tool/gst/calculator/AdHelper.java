package com.finance.tool.gst.calculator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The screens' glue to the ad SDK: banner slots and the interstitial shown on every n-th
 * navigation. The ad unit ids and the count are the ones start-up stored in PreferenceSaver.
 */
public class AdHelper {

    /** Navigations between interstitials when the stored CountInt is missing or not a number. */
    static final int DEFAULT_INTERSTITIAL_COUNT = 3;

    /**
     * Requests a banner into the first container. When the load fails, every container handed in
     * is hidden, so no empty ad space stays on screen.
     */
    public static void loadAds(Activity activity, final View... containers) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(new PreferenceSaver(activity).getString(PreferenceSaver.GBanner, ""));
        ((ViewGroup) containers[0]).addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                for (View container : containers) {
                    container.setVisibility(View.GONE);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts the intent, first requesting an interstitial on every n-th call, n being the stored
     * CountInt. The screen opens when the ad is dismissed or fails to load or show.
     */
    public static void startActivityWithAd(final Activity activity, final Intent intent) {
        PreferenceSaver preferenceSaver = new PreferenceSaver(activity);
        int count = preferenceSaver.getcount(0) + 1;
        preferenceSaver.setcount(count);
        if (count % interstitialCount(preferenceSaver) != 0) {
            activity.startActivity(intent);
            return;
        }
        InterstitialAd.load(activity, preferenceSaver.getString(PreferenceSaver.GInterstitial, ""),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                activity.startActivity(intent);
                            }
                        });
                        interstitialAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * The stored count is text: null, non-numeric or non-positive text gives the default.
     */
    static int interstitialCount(PreferenceSaver preferenceSaver) {
        try {
            int count = Integer.parseInt(preferenceSaver.getString(PreferenceSaver.CountInt, null));
            return count > 0 ? count : DEFAULT_INTERSTITIAL_COUNT;
        } catch (NumberFormatException e) {
            return DEFAULT_INTERSTITIAL_COUNT;
        }
    }
}
