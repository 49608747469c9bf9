/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
