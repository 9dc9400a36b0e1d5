/*
 * Lists font asset paths, previews each row in its own typeface, and forwards the tapped font's
 * path to the editing activity. Binding stores the path as the row's tag, and the shared click
 * handler reads it back. Nothing happens on a tap until the listener field is assigned.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.PhotoEditActivity.FontClickHandler;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;

public class FontAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public String[] mDataset;
    /**
     * Must be the activity's font handler when set, because onClick casts to that type.
     */
    public FontClickListener listener = null;

    public interface FontClickListener {
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public FontViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.text);
        }
    }

    public FontAdapter(String[] myDataset, Context context2) {
        this.mDataset = myDataset;
        this.context = context2;
    }

    /**
     * Passes the font path as the second argument of applyTextStyle, with the first and third left
     * empty.
     */
    public void onClick(View view) {
        if (this.listener != null) {
            ((FontClickHandler) this.listener).activity.applyTextStyle("", (String) view.getTag(), "");
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_font, parent, false);
        RecyclerView.ViewHolder vh = new FontViewHolder(itemLayoutView);
        // One click listener is shared by all rows.
        itemLayoutView.setOnClickListener(this);
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        // Each entry is an asset path loaded again on every bind; a path that is not in the assets
        // makes createFromAsset throw.
        fontViewHolder.textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.mDataset[position]));
        // The tag set here is the path onClick sends on.
        fontViewHolder.itemView.setTag(this.mDataset[position]);
    }

    public int getItemCount() {
        return this.mDataset.length;
    }
}
