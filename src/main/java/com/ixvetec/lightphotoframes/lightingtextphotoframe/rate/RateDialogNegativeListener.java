package com.ixvetec.lightphotoframes.lightingtextphotoframe.rate;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "No, thanks": never ask again.
 */
public class RateDialogNegativeListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateDialogNegativeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        optOut(context);
    }

    /** Notes that the prompt is not to be shown again. */
    static void optOut(Context context) {
        // apply() writes in the background. The file and key must match the ones read at start, or
        // the opt-out is lost.
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putBoolean("rta_opt_out", true).apply();
    }
}
