/*
 * Handles the prompt's positive button. It tries the market link for this app's own package, falls
 * back to the store web page, then records the opt-out through RateDialogNegativeListener.optOut.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Rate now": opens the app's store page (the web page when no store app answers) and stops asking.
 */
public class RateDialogPositiveListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateDialogPositiveListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // Runs after the store page is started; the dashboard test checks both the market link and
        // rta_opt_out becoming true.
        RateDialogNegativeListener.optOut(context);
    }
}
