package com.ixvetec.lightphotoframes.lightingtextphotoframe.widget;

import android.graphics.drawable.ColorDrawable;

/**
 * A colour swatch: fills its bounds with one colour.
 */
public class ColorFillDrawable extends ColorDrawable {

    public ColorFillDrawable(int color) {
        super(color);
    }
}
