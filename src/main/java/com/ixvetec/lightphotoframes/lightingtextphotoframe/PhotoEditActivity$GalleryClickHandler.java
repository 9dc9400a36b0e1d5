package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.GalleryAdapter;

/**
 * GalleryAdapter's listener: the adapter calls the editor through this$0.
 */
public class PhotoEditActivity$GalleryClickHandler implements GalleryAdapter.GalleryClickListener {
    public final PhotoEditActivity this$0;

    public PhotoEditActivity$GalleryClickHandler(PhotoEditActivity activity) {
        this.this$0 = activity;
    }
}
