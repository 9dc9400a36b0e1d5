package com.ixvetec.lightphotoframes.lightingtextphotoframe.state;

/**
 * The dashboard button (1 gallery, 2 camera, 3 My Creations) waiting for the storage permission.
 */
public class PickerState {
    /**
     * Set before asking, so the permission callback knows which action to resume. 0 until a button
     * sets it.
     */
    public static int source;
}
