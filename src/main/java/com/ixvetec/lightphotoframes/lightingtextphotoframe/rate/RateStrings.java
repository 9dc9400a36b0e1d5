/*
 * Constants aliasing the app's rta_dialog_* string resources, used where a Config text id is left
 * at 0; the yes button's default is rta_dialog_ok.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.rate;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;

/**
 * The rate prompt's default texts.
 */
public class RateStrings {
    public static final int rta_dialog_title = R.string.rta_dialog_title;
    public static final int rta_dialog_message = R.string.rta_dialog_message;
    public static final int rta_dialog_cancel = R.string.rta_dialog_cancel;
    public static final int rta_dialog_no = R.string.rta_dialog_no;
    public static final int rta_dialog_ok = R.string.rta_dialog_ok;
}
