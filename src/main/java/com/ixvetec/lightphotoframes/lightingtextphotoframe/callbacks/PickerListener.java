package com.ixvetec.lightphotoframes.lightingtextphotoframe.callbacks;

import java.io.File;
import java.util.List;

/**
 * Hears how a pick ended; type is the number given when the pick started.
 */
public interface PickerListener {

    /** The picked images, copied into the picker's cache folder. */
    void onImagesPicked(List<File> list, PickerSource source, int type);

    /** The pick was cancelled. */
    void onCanceled(PickerSource source, int type);

    /**
     * The pick, or copying the picked image, failed; e is the cause.
     */
    void onError(Exception e, PickerSource source, int type);
}
