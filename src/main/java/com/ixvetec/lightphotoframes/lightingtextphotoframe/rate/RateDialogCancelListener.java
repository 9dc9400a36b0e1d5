/*
 * onCancel reuses RateDialogNeutralListener.askLater, so cancelling clears the stored install date
 * and launch count and stamps the current time.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.rate;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A cancelled prompt counts as "Later".
 */
public class RateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public RateDialogCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RateDialogNeutralListener.askLater(context);
    }
}
