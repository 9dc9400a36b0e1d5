/*
 * Checks that MyCreationActivity lists photos saved by PhotoEditActivity, newest first, and opens
 * the tapped one in MyCreationSaveActivity; an empty store shows the no-photo image.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    @Test
    public void listsSavedPhotosNewestFirst() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MyCreationActivity a = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivnophoto).getVisibility());

        // An 80x60 PNG in the temp folder is the editor's input for both saves.
        File photo = File.createTempFile("img", ".png");
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        String[] saved = new String[2];
        for (int k = 0; k < 2; k++) {
            // The first pass waits 0 ms and the second 1000 ms, so the two saves get different
            // second values and a fixed order.
            Thread.sleep(k * 1000); // date_added is in seconds
            PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, new Intent().setData(Uri.fromFile(photo))).setup().get();
            editor.findViewById(R.id.btnSave).performClick();
            // Save starts the next screen with the saved file as data; that path is what the list
            // must show.
            saved[k] = shadowOf(editor).getNextStartedActivity().getData().getPath();
        }
        ContentValues row = new ContentValues();
        row.put("_data", "/sdcard/x/1.jpg");
        // This row is nine seconds newer than both saves, at a path that is neither of them;
        // photoPaths below holds only the two saves, so the row is left out.
        row.put("date_added", System.currentTimeMillis() / 1000 + 9);
        a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        // A fresh activity, so the list is read again after the saves.
        a = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(Arrays.asList(saved[1], saved[0]), a.photoPaths);
        GridView grid = a.findViewById(R.id.gvalbum);
        assertEquals(2, grid.getChildCount());
        // Position 0 is the newest save, saved[1].
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCreationSaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[1], next.getData().getPath());
    }
}
