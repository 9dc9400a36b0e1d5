/*
 * Runs once per process before any activity, initializing app startup, both ad SDKs and push
 * notifications in that order.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.startup.AppInitializer;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.util.PushNotifications;

import java.util.ArrayList;

public class MyApp extends MultiDexApplication {
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
        AudienceNetworkAds.initialize(this);
       // The Facebook test-device list is registered after Audience Network initialization and
       // before any activity can request an ad.
       ArrayList<String> testDevices = new ArrayList<>();
testDevices.add("TEST_DEVICE_ID");
  AdSettings.addTestDevices(testDevices);
        MobileAds.initialize(this, getString(R.string.google_app_id));
        // Display and subscription options are set on the builder before init() is called.
        PushNotifications.Builder builder = PushNotifications.startInit(this);
        builder.inFocusDisplaying(PushNotifications.DisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(false);
        builder.init();
    }
}
