package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.StickerAdapter;

/**
 * StickerAdapter's listener: the adapter recolours the editor's active piece through this$0.
 */
public class PhotoEditActivity$TextColorClickHandler implements StickerAdapter.StickerClickListener {
    public final PhotoEditActivity this$0;

    public PhotoEditActivity$TextColorClickHandler(PhotoEditActivity activity) {
        this.this$0 = activity;
    }
}
