// Stand-in for com.facebook.ads.AdError of the Facebook Audience Network SDK (not served by any registry here).
package com.facebook.ads;

/** Why an ad did not load. */
public class AdError {
    /** There was no ad to show for the placement. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
