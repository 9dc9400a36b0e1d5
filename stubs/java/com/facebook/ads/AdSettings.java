// Stand-in for com.facebook.ads.AdSettings of the Facebook Audience Network SDK (not served by any registry here).
package com.facebook.ads;

import java.util.Collection;

/** Ad settings; with no ad network here there are no test ads to ask for. */
public class AdSettings {
    public static void addTestDevices(Collection<String> deviceIds) {
    }
}
