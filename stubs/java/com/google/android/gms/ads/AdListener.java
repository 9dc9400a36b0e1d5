// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served by any registry here).
package com.google.android.gms.ads;

/** Hears what happens to an ad; every callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
