// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (not served by any registry here).
package com.google.android.gms.ads;

import android.content.Context;

/** Starts the Google ad SDK; there is no ad network here, so there is nothing to start. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
