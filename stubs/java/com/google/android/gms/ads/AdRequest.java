// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (not served by any registry here).
package com.google.android.gms.ads;

/** One ad load. There is no ad network here, so a request never fills. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
