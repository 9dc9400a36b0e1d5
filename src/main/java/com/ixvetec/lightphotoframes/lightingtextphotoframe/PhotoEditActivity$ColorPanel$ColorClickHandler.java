package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.ColorAdapter;

/**
 * ColorAdapter's listener: the adapter reaches the editor through this$1.this$0.
 */
public class PhotoEditActivity$ColorPanel$ColorClickHandler implements ColorAdapter.ColorClickListener {
    public final PhotoEditActivity$ColorPanel this$1;

    public PhotoEditActivity$ColorPanel$ColorClickHandler(PhotoEditActivity$ColorPanel panel) {
        this.this$1 = panel;
    }
}
