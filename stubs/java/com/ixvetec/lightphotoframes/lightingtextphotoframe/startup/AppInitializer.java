// Stand-in for the app start-up SDK (Firebase-style initializer that starts the app's services); not served by any registry here.
package com.ixvetec.lightphotoframes.lightingtextphotoframe.startup;

import android.content.Context;

/** Starts the app-wide services; there are no such services here, so there is nothing to start. */
public class AppInitializer {
    public static void initialize(Context context) {
    }
}
