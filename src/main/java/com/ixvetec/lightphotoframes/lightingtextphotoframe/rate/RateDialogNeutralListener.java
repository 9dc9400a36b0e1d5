package com.ixvetec.lightphotoframes.lightingtextphotoframe.rate;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Later": counting starts again from now.
 */
public class RateDialogNeutralListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateDialogNeutralListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        askLater(context);
    }

    /** Forgets install date and launch count and notes now as the ask-later date. */
    static void askLater(Context context) {
        // Only rta_ask_later_date is left of these keys, in epoch milliseconds. The keys are
        // removed, not set to zero. DashboardActivityTest expects the file to hold one entry
        // afterwards.
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .remove("rta_install_date")
                .remove("rta_launch_times")
                .putLong("rta_ask_later_date", System.currentTimeMillis())
                .apply();
    }
}
