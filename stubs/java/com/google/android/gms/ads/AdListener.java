/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
