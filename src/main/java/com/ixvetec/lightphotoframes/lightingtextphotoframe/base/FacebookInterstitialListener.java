package com.ixvetec.lightphotoframes.lightingtextphotoframe.base;

import android.content.Context;

import com.facebook.ads.AbstractAdListener;

/**
 * Listens to a screen's Facebook interstitial while it loads. A failed load leaves the screen as it
 * is: the ad is then not loaded, so taps go straight to the next screen.
 */
public class FacebookInterstitialListener extends AbstractAdListener {
    /**
     * The context is not kept, and every callback keeps AbstractAdListener's empty default.
     */
    public FacebookInterstitialListener(Context context) {
    }
}
