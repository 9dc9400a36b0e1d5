// Stand-in for com.facebook.ads.AbstractAdListener of the Facebook Audience Network SDK (not served by any registry here).
package com.facebook.ads;

/** Hears what happens to an ad; every callback does nothing unless overridden. */
public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError error) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
