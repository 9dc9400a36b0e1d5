/*
 * Fills a grid with images loaded by Glide from a list of path strings, reusing recycled grid
 * cells when the framework offers them. New cells are configured once, and every call, for a new
 * or a reused cell, starts a load for the current position.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.widget.GridImageView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    public ArrayList<String> paths;
    public Context context;

    public ImageAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position rather than the path; callers wanting the path must read
        // paths directly.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageView imageView;
        // Configuration runs only for new cells; a reused cell keeps the centre-crop, full-size
        // layout and 3-pixel padding it got at creation.
        if (convertView == null) {
            imageView = new GridImageView(this.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setPadding(3, 3, 3, 3);
        } else {
            // The cast holds because every cell this adapter creates is a GridImageView.
            imageView = (GridImageView) convertView;
        }
        // Glide replaces any earlier request on a reused view, so the cell shows the image for
        // this position.
        Glide.with(this.context).load(this.paths.get(position)).into(imageView);
        return imageView;
    }
}
