// Stand-in for com.google.android.gms.ads.InterstitialAd of the Google Mobile Ads SDK (not served by any registry here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad. Its loads never fill: the listener hears the failure and isLoaded() stays false. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails with ERROR_CODE_NO_FILL; the real SDK fetches an ad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Nothing ever fills here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, as the SDK does when no ad is loaded. */
    public void show() {
    }
}
