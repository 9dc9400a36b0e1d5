package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.ColorAdapter;

/**
 * The text panel's colour list: fills it with a ColorAdapter whose taps style the editor's text.
 */
public class PhotoEditActivity$ColorPanel {
    public final PhotoEditActivity this$0;

    public PhotoEditActivity$ColorPanel(PhotoEditActivity activity, RecyclerView list) {
        this.this$0 = activity;
        ColorAdapter adapter = new ColorAdapter(activity.getResources().getStringArray(R.array.colors), activity);
        adapter.listener = new PhotoEditActivity$ColorPanel$ColorClickHandler(this);
        list.setAdapter(adapter);
    }
}
