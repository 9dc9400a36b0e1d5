package com.ixvetec.lightphotoframes.lightingtextphotoframe.rate;

import android.content.DialogInterface;

/**
 * Forgets the shown prompt once it closes.
 */
public class RateDialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after any button or a cancel. dialogRef must be set by then, or this throws.
        RateConfig.dialogRef.clear();
    }
}
