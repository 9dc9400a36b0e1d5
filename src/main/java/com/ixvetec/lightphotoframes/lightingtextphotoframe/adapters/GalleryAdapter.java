/*
 * Shows asset images as thumbnails and turns a tap into a frame, sticker or text-image action on
 * the editing activity. The path bound to a row is kept as the row's tag; on a tap, substrings in
 * that path choose which activity method receives it. The visibility of the activity's overlay and
 * input panels gates the dispatch, and with no listener nothing is dispatched.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.PhotoEditActivity.GalleryClickHandler;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.util.DisplayUtils;

public class GalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public String[] mDataset;
    /**
     * Cast to the activity's gallery handler in onClick, so it must be that type when set.
     */
    public GalleryClickListener listener = null;

    public interface GalleryClickListener {
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public GalleryViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.item_sticker);
        }
    }

    public GalleryAdapter(String[] myDataset, Context context2) {
        this.mDataset = myDataset;
        this.context = context2;
    }

    /**
     * Taps are ignored while either panel is shown.
     */
    public void onClick(View view) {
        if (this.listener != null) {
            String path = (String) view.getTag();
            GalleryClickHandler handler = (GalleryClickHandler) this.listener;
            // Only react while both panels are hidden
            if (handler.activity.overlayPanel.getVisibility() == View.GONE && handler.activity.inputPanel.getVisibility() == View.GONE) {
                // Tested first, so a path holding both "thumb_frame_" and another marker becomes a
                // frame; the order of these tests decides the outcome for such paths.
                if (path.contains("thumb_frame_")) {
                    handler.activity.setFrame(path);
                } else if (path.contains("sticker_") || path.contains("sparkle_") || path.contains("lighting_")) {
                    handler.activity.addSticker(path);
                } else if (path.contains("text_")) {
                    handler.activity.addTextImage(path);
                } else if (path.contains("snap_")) {
                    // Paths with "snap_" also go to addSticker, while "pattern_" paths are set as
                    // frames like thumbnails; a path matching none of the markers is ignored.
                    handler.activity.addSticker(path);
                } else if (path.contains("pattern_")) {
                    handler.activity.setFrame(path);
                }
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
        RecyclerView.ViewHolder vh = new GalleryViewHolder(itemLayoutView);
        // One click listener is shared by all rows.
        itemLayoutView.setOnClickListener(this);
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        // Passed to loadBitmap as the requested size, 200 by 200, for every row.
        int[] stickerSize = new int[]{200, 200};
        galleryViewHolder.imageView.setImageBitmap(DisplayUtils.loadBitmap(this.context, stickerSize, this.mDataset[position]));
        // Only paths containing "texts" get a backdrop color; a recycled view loses it for other paths.
        if (this.mDataset[position].contains("texts")) {
            galleryViewHolder.imageView.setBackgroundColor(this.context.getResources().getColor(R.color.browser_actions_divider_color));
        } else {
            galleryViewHolder.imageView.setBackground(null);
        }
        // The tag set here is what onClick reads as the path.
        galleryViewHolder.itemView.setTag(this.mDataset[position]);
    }

    public int getItemCount() {
        return this.mDataset.length;
    }
}
