/*
 * Process-wide static state for the rate prompt: the Config thresholds and text ids, the recorded
 * install date, launch count, opt-out flag and ask-later date, and a weak handle on the dialog
 * being shown. The button listeners write only the preferences, not these fields.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.rate;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.dialog.DialogBuilder;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * State of the rate prompt, read from the "RateThisApp" preferences at start.
 */
public class RateConfig {
    public static Config config;
    public static Date installDate;
    public static int launchTimes;
    public static boolean optOut;
    public static Date askLaterDate;
    /**
     * Weak, so this static field does not keep a closed dialog alive; RateDialogDismissListener
     * clears it when the dialog closes.
     */
    public static WeakReference<DialogBuilder> dialogRef;

    /** When to prompt, and the dialog's own text ids (0 = the default RateStrings). */
    public static class Config {
        public int criteriaInstallDays;
        public int criteriaLaunchTimes;
        /**
         * Starts true; the five text ids stay 0 until assigned.
         */
        public boolean cancelable = true;
        public int titleId;
        public int messageId;
        public int cancelId;
        public int noId;
        public int yesId;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }

        public static int getTitleId(Config config) {
            return config.titleId;
        }

        public static int getMessageId(Config config) {
            return config.messageId;
        }

        public static int getCancelId(Config config) {
            return config.cancelId;
        }

        public static int getNoId(Config config) {
            return config.noId;
        }

        public static int getYesId(Config config) {
            return config.yesId;
        }
    }
}
