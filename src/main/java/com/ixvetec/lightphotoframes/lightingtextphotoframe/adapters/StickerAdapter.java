/*
 * Shows color strings as square swatches sized from a given width and applies a tapped color to
 * the active colorable view in the activity's overlay container. Binding stores the color string
 * as the row tag; the shared click handler parses it and searches the overlay's children for the
 * first one that is a ColorTargetView, focusable and active. The margin is computed once from 10
 * dp in the constructor and reused for every row's layout.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.PhotoEditActivity.TextColorClickHandler;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.util.DisplayUtils;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.widget.ColorTargetView;

public class StickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public String[] mDataset;
    public StickerClickListener listener = null;
    public int margin;
    /**
     * Width of one cell in pixels, supplied by the caller; each swatch side is this minus two
     * margins.
     */
    public int totalWidth;

    public interface StickerClickListener {
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.item_sticker);
        }
    }

    public StickerAdapter(String[] myDataset, Context context2, int width) {
        this.mDataset = myDataset;
        this.context = context2;
        this.totalWidth = width;
        // Converted once, so each bind reuses the same pixel value.
        this.margin = DisplayUtils.dpToPx(this.context, 10.0f);
    }

    public void onClick(View view) {
        if (this.listener != null) {
            String color = (String) view.getTag();
            // The cast throws ClassCastException unless the listener is the activity's text color
            // handler.
            TextColorClickHandler handler = (TextColorClickHandler) this.listener;
            // Color the first focusable target view that is currently active
            for (int i = 0; i < handler.activity.overlayContainer.getChildCount(); i++) {
                try {
                    if ((handler.activity.overlayContainer.getChildAt(i) instanceof ColorTargetView) && handler.activity.overlayContainer.getChildAt(i).isFocusable() && ((ColorTargetView) handler.activity.overlayContainer.getChildAt(i)).isActive()) {
                        ((ColorTargetView) handler.activity.overlayContainer.getChildAt(i)).setColor(Color.parseColor(color));
                        return;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
        RecyclerView.ViewHolder vh = new StickerViewHolder(itemLayoutView);
        itemLayoutView.setOnClickListener(this);
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // Example: with totalWidth 300 and a margin of 30 pixels, the swatch is 240 by 240.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.totalWidth - (this.margin * 2), this.totalWidth - (this.margin * 2));
        // Left, top and bottom get the margin and the right gets none, so with the numbers above
        // the swatch takes 270 of the 300 pixels across.
        layoutParams.setMargins(this.margin, this.margin, 0, this.margin);
        stickerViewHolder.imageView.setLayoutParams(layoutParams);
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable;
        // parseColor throws for an entry that is not a valid color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            stickerViewHolder.imageView.setBackgroundDrawable(new ColorDrawable(Color.parseColor(this.mDataset[position])));
        } else {
            stickerViewHolder.imageView.setBackground(new ColorDrawable(Color.parseColor(this.mDataset[position])));
        }
        // This tag is read by onClick as the color string to apply.
        stickerViewHolder.itemView.setTag(this.mDataset[position]);
    }

    public int getItemCount() {
        return this.mDataset.length;
    }
}
