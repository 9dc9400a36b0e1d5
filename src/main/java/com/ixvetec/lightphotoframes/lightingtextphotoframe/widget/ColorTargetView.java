package com.ixvetec.lightphotoframes.lightingtextphotoframe.widget;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A piece added to the editing area; the active one takes the next colour tapped.
 */
public class ColorTargetView extends AppCompatImageView {
    /**
     * A flag only; being active does not change how the view looks.
     */
    private boolean active;

    public ColorTargetView(Context context) {
        super(context);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Tints the shown image with the colour.
     */
    public void setColor(int color) {
        // Replaces any earlier tint, and the same colour applies to every state.
        setImageTintList(ColorStateList.valueOf(color));
    }
}
