/*
 * Reads the output image Uri and the error from the Intent that the uCrop screen returns, under
 * uCrop's own extra keys; either is null when absent.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.result;

import android.content.Intent;
import android.net.Uri;

/**
 * Reads the crop screen's result.
 */
public class CropResults {

    public static Uri getImageUri(Intent intent) {
        return intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
    }
}
