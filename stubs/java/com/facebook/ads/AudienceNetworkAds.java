// Stand-in for com.facebook.ads.AudienceNetworkAds of the Facebook Audience Network SDK (not served by any registry here).
package com.facebook.ads;

import android.content.Context;

/** Starts the Audience Network SDK; there is no ad network here, so there is nothing to start. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
