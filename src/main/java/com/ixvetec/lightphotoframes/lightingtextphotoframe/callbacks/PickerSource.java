package com.ixvetec.lightphotoframes.lightingtextphotoframe.callbacks;

/**
 * Where a picked image came from.
 */
public enum PickerSource {
    /**
     * Chosen from the request code's source bits in ImagePicker.handlePickerResult.
     */
    CAMERA, GALLERY, DOCUMENTS
}
