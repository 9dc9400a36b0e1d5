package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.FontAdapter;

/**
 * FontAdapter's listener: the adapter calls the editor through this$0.
 */
public class PhotoEditActivity$FontClickHandler implements FontAdapter.FontClickListener {
    public final PhotoEditActivity this$0;

    public PhotoEditActivity$FontClickHandler(PhotoEditActivity activity) {
        this.this$0 = activity;
    }
}
