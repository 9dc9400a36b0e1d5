/*
 * Starts a pick from one of three sources and decodes the result when it comes back. Each start
 * method sends the source's code plus the caller's type as the request code. handlePickerResult
 * splits that code again, copies a gallery or documents image into the cache folder or takes the
 * fixed camera file, and reports to a PickerListener. Callers pass their activity results here and
 * keep type within 0 to 0xFFF.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.callbacks.PickerListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.callbacks.PickerSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Image picker: starts the gallery, document or camera pick and turns its result into a file in the
 * cache folder. The request code is the source's code plus the caller's type (below 0x1000).
 */
public class ImagePicker {
    /**
     * Source codes sit in the top four of sixteen bits; for example, a gallery pick with type 5
     * sends 0x1005.
     */
    static final int GALLERY = 0x1000;
    static final int DOCUMENTS = 0x2000;
    static final int CAMERA = 0x3000;

    public static void pickFromGallery(Activity activity, int type) {
        activity.startActivityForResult(galleryIntent(), GALLERY + type);
    }

    public static void pickFromDocuments(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, DOCUMENTS + type);
    }

    /** The camera writes to getCameraFile, handed out through the FileProvider. */
    public static void openCamera(Activity activity, int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a content Uri for the fixed camera.jpg, with read and write grants,
        // instead of a path into the app's private cache. Each capture overwrites that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getString(R.string.provider), getCameraFile(activity)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAMERA + type);
    }

    /** True when no app answers the gallery pick. */
    public static boolean useDocumentPicker(Context context) {
        return context.getPackageManager().queryIntentActivities(galleryIntent(), 0).isEmpty();
    }

    public static File getCameraFile(Context context) {
        return new File(getCacheFolder(context), "camera.jpg");
    }

    public static File getCacheFolder(Context context) {
        File folder = new File(context.getCacheDir(), "picker");
        folder.mkdirs();
        return folder;
    }

    /** Hands a finished pick to the listener; results of other requests are left alone. */
    public static void handlePickerResult(int requestCode, int resultCode, Intent data, Activity activity, PickerListener listener) {
        // Example: 0x2003 gives code 0x2000, which is DOCUMENTS, and type 3. A code whose top bits
        // match no source, such as another request of the screen, returns without calling the
        // listener.
        int code = requestCode & 0xF000;
        int type = requestCode & 0xFFF;
        PickerSource source = code == GALLERY ? PickerSource.GALLERY : code == DOCUMENTS ? PickerSource.DOCUMENTS
                : code == CAMERA ? PickerSource.CAMERA : null;
        if (source == null) {
            return;
        }
        // Any result other than RESULT_OK, including the user backing out, counts as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            listener.onCanceled(source, type);
            return;
        }
        try {
            File file = getCameraFile(activity);
            if (source != PickerSource.CAMERA) {
                // Each gallery or documents pick gets a new file named by the current time in
                // milliseconds, so earlier picks are kept, while camera results reuse camera.jpg.
                file = new File(getCacheFolder(activity), "picked_" + System.currentTimeMillis() + ".jpg");
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            }
            listener.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            // Any failure while opening or copying, such as a null data intent or an unreadable
            // Uri, is reported here with the same source and type.
            listener.onError(e, source, type);
        }
    }

    static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
