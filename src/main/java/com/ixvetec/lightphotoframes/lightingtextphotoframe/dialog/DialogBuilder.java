/*
 * Callers fill the public params of a Builder field by field, then call show, which creates one
 * DialogBuilder, copies every param onto it and displays it at once.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog made from AlertController.AlertParams by its Builder.
 */
public class DialogBuilder extends AlertDialog {

    public DialogBuilder(Context context) {
        super(context);
    }

    /** Collects the params, then shows the dialog. */
    public static class Builder {
        public final AlertController.AlertParams params;

        public Builder(Context context) {
            params = new AlertController.AlertParams(context);
        }

        /** Builds a dialog from the params, shows and returns it. */
        public DialogBuilder show() {
            DialogBuilder dialog = new DialogBuilder(params.mContext);
            dialog.setTitle(params.mTitle);
            dialog.setMessage(params.mMessage);
            dialog.setCancelable(params.mCancelable);
            // All three buttons are set even when their text is null; the dialog then leaves that
            // button out, so only the filled ones appear.
            dialog.setButton(BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
            dialog.setButton(BUTTON_NEUTRAL, params.mNeutralButtonText, params.mNeutralButtonListener);
            dialog.setButton(BUTTON_NEGATIVE, params.mNegativeButtonText, params.mNegativeButtonListener);
            dialog.setOnCancelListener(params.mOnCancelListener);
            dialog.setOnDismissListener(params.mOnDismissListener);
            // The dialog is shown before it is returned, so the caller gets one already on screen
            // and can only change or dismiss it.
            dialog.show();
            return dialog;
        }
    }
}
