package com.ixvetec.lightphotoframes.lightingtextphotoframe.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square image view for the MyCreation grid: its height follows its width.
 */
public class GridImageView extends AppCompatImageView {

    public GridImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as both dimensions, so the measured height equals the width
        // whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
