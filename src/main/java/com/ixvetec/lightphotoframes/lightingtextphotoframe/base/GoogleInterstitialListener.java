package com.ixvetec.lightphotoframes.lightingtextphotoframe.base;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to a screen's Google interstitial while it loads. A failed load leaves the screen as it
 * is: the ad is then not loaded, so taps go straight to the next screen.
 */
public class GoogleInterstitialListener extends AdListener {
    /**
     * The context is not kept, and every callback keeps AdListener's default behaviour.
     */
    public GoogleInterstitialListener(Context context) {
    }
}
