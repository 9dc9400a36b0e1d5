/*
 * Shows a list of color strings as swatches and forwards a tapped swatch's color to the editing
 * activity. Each bound row stores its color string as the row view's tag, and the one adapter-wide
 * click handler reads that tag back, so a row must be bound before a tap on it can deliver a
 * color. Taps do nothing until a listener is assigned to the public field.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.PhotoEditActivity.ColorPanel.ColorClickHandler;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;

public class ColorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Stays null until the owner assigns it; onClick casts it to the activity's color handler, so
     * any other implementation would throw ClassCastException.
     */
    public ColorClickListener listener = null;
    public String[] mDataset;

    public interface ColorClickListener {
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ColorViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

    public ColorAdapter(String[] myDataset, Context context) {
        this.mDataset = myDataset;
    }

    /**
     * Sends the row's tag as the first argument of applyTextStyle, leaving the other two empty.
     */
    public void onClick(View view) {
        if (this.listener != null) {
            ((ColorClickHandler) this.listener).panel.activity.applyTextStyle((String) view.getTag(), "", "");
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color, parent, false);
        RecyclerView.ViewHolder vh = new ColorViewHolder(itemLayoutView);
        // A single listener instance serves every row; only the tag tells the rows apart.
        itemLayoutView.setOnClickListener(this);
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // setBackground exists only from API 16, so older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Color.parseColor accepts forms like "#FF0000" and throws IllegalArgumentException
            // for anything it cannot parse, so every dataset entry must be a valid color string.
            colorViewHolder.imageView.setBackgroundDrawable(new ColorDrawable(Color.parseColor(this.mDataset[position])));
        } else {
            colorViewHolder.imageView.setBackground(new ColorDrawable(Color.parseColor(this.mDataset[position])));
        }
        // This tag is what onClick reads as the chosen color.
        colorViewHolder.itemView.setTag(this.mDataset[position]);
    }

    public int getItemCount() {
        return this.mDataset.length;
    }
}
