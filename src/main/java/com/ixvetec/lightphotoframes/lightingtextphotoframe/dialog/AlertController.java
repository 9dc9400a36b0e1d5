/*
 * Holds in one mutable object everything DialogBuilder.Builder.show copies onto a dialog. Fields
 * start null except mCancelable, which is true, so an unset button or listener is passed on as
 * null.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Holds the settings DialogBuilder.Builder builds a dialog from.
 */
public class AlertController {

    /** What the dialog shows and whom its buttons and events call. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;

        /**
         * The context is fixed here and is later used to create the dialog itself.
         */
        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
