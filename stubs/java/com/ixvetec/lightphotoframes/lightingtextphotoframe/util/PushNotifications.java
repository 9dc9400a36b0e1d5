// Stand-in for the push-notification SDK (OneSignal-style builder set up at app start); not served by any registry here.
package com.ixvetec.lightphotoframes.lightingtextphotoframe.util;

import android.content.Context;

/** Push set-up. There is no push server here: init() only keeps the settings it is given. */
public class PushNotifications {
    private static DisplayOption inFocusDisplay;
    private static boolean unsubscribeWhenDisabled;

    /** How a push that arrives while the app is open is shown. */
    public enum DisplayOption {
        None, InAppAlert, Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The in-focus display set by the last init(), null before any. */
    public static DisplayOption getInFocusDisplaying() {
        return inFocusDisplay;
    }

    /** Whether the last init() drops the subscription when the user turns notifications off. */
    public static boolean getUnsubscribeWhenNotificationsAreDisabled() {
        return unsubscribeWhenDisabled;
    }

    public static class Builder {
        private DisplayOption displayOption = DisplayOption.InAppAlert;
        private boolean unsubscribe = true;

        public Builder inFocusDisplaying(DisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribe = unsubscribe;
            return this;
        }

        public void init() {
            inFocusDisplay = displayOption;
            unsubscribeWhenDisabled = unsubscribe;
        }
    }
}
