/*
 * Drives the photo editing screen under Robolectric and checks three things: how the folder
 * buttons either change the frame or add overlay pieces, how typed text takes a font and a glowing
 * colour, and how saving writes and indexes a JPEG. Each test first calls start(), which writes a
 * solid PNG to a temp file and builds the activity with that file's URI as its intent data.
 * tapFolder(), row() and piece() then press buttons, click list rows and read overlay pieces back
 * by index. row() forces a layout pass first, so the RecyclerView has child views to click.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.StickerAdapter;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.widget.ColorTargetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

/**
 * Native graphics mode gives the views real bitmaps, so getPixel in the first test returns the
 * colours that were actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {
    /**
     * The activity under test, set by start(); each test calls start() before touching it.
     */
    PhotoEditActivity a;

    @Test
    public void folderTapsActByPrefix() throws Exception {
        start();
        ImageView frame = a.findViewById(R.id.frame);
        // Row 0 of the frames folder and of the patterns folder replaces the frame image instead
        // of adding an overlay, so one pixel of the frame is sampled after each tap.
        tapFolder(R.id.btnFrames, 0);
        assertEquals(0xFFFFC107, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(12, 12));
        tapFolder(R.id.btnPatterns, 0);
        assertEquals(0xFFE91E63, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(128, 10));
        // Each of these five folders adds one overlay piece per tap. After the folder at index i
        // there are i+1 children, and only the newest piece is active.
        int[] folders = {R.id.btnStickers, R.id.btnSparkles, R.id.btnLightings, R.id.btnSnaps, R.id.btnTexts};
        for (int i = 0; i < folders.length; i++) {
            tapFolder(folders[i], 1);
            assertEquals(i + 1, a.overlayContainer.getChildCount());
            for (int j = 0; j <= i; j++) {
                assertEquals(j == i, piece(j).isActive());
            }
        }
        // After the loop the shared list holds a StickerAdapter whose item count equals the length
        // of the colours array.
        RecyclerView list = a.findViewById(R.id.list);
        String[] colors = a.getResources().getStringArray(R.array.colors);
        assertTrue(list.getAdapter() instanceof StickerAdapter);
        assertEquals(colors.length, list.getAdapter().getItemCount());
        // Colour row 2 tints only the active piece, which is piece 4, the one added last.
        row(R.id.list, 2).performClick();
        assertEquals(Color.parseColor(colors[2]), piece(4).getImageTintList().getDefaultColor());
        // Clicking piece 0 makes it active and deactivates piece 4. The next colour, row 3,
        // therefore goes to piece 0, while piece 4 keeps the tint from row 2.
        piece(0).performClick();
        assertTrue(piece(0).isActive());
        assertFalse(piece(4).isActive());
        row(R.id.list, 3).performClick();
        assertEquals(Color.parseColor(colors[3]), piece(0).getImageTintList().getDefaultColor());
        assertEquals(Color.parseColor(colors[2]), piece(4).getImageTintList().getDefaultColor());
    }

    @Test
    public void textTakesFontAndColourWithGlowAndPanelsBlockGallery() throws Exception {
        start();
        View input = a.findViewById(R.id.inputPanel);
        a.findViewById(R.id.btnText).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());
        // This sticker tap happens while the input panel is open. The zero child count checked
        // after OK shows it added nothing.
        tapFolder(R.id.btnStickers, 0);
        a.findViewById(R.id.textOk).performClick();
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(View.GONE, a.overlayPanel.getVisibility());
        assertEquals(0, a.overlayContainer.getChildCount());

        // With the text "Glow", OK adds a TextView as child 0 and shows the overlay panel.
        a.findViewById(R.id.btnText).performClick();
        ((EditText) a.findViewById(R.id.textInput)).setText("Glow");
        a.findViewById(R.id.textOk).performClick();
        assertEquals(View.VISIBLE, a.overlayPanel.getVisibility());
        TextView text = (TextView) a.overlayContainer.getChildAt(0);
        assertEquals("Glow", text.getText().toString());
        // A row click on the main list while the overlay panel is open adds nothing, so the count
        // stays at 1.
        row(R.id.list, 0).performClick();
        assertEquals(1, a.overlayContainer.getChildCount());

        // The Typeface objects are compared by identity, so font row 1 must produce a different
        // object from the one the view started with.
        Typeface before = text.getTypeface();
        row(R.id.fontList, 1).performClick();
        assertNotSame(before, text.getTypeface());
        // Colour row 3 sets the text colour and a shadow of the same colour with a positive
        // radius, which together give the glow.
        int color = Color.parseColor(a.getResources().getStringArray(R.array.colors)[3]);
        row(R.id.colorList, 3).performClick();
        assertEquals(color, text.getCurrentTextColor());
        assertEquals(color, text.getShadowColor());
        assertTrue(text.getShadowRadius() > 0);
        a.findViewById(R.id.textDone).performClick();
        assertEquals(View.GONE, a.overlayPanel.getVisibility());
    }

    @Test
    public void saveWritesIndexesAndOpensSaveScreen() throws Exception {
        // Registers MediaStoreProvider under the authority "media", so that the insert done by
        // save can be queried back below.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        start();
        a.findViewById(R.id.btnSave).performClick();
        // Save starts ImageSaveActivity with a file URI whose parent is Pictures/LightingText
        // under external storage.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageSaveActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getData().getPath());
        assertEquals(Uri.fromFile(file), next.getData());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/LightingText"), file.getParentFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // decodeStream fills outMimeType and outWidth in the options passed to it.
        BitmapFactory.decodeStream(new FileInputStream(file), null, o);
        assertEquals("image/jpeg", o.outMimeType);
        // The saved width equals the laid-out width of the edit area.
        assertEquals(a.findViewById(R.id.editArea).getWidth(), o.outWidth);
        // Only the first row is checked. It must hold the file path, the JPEG MIME type, and a
        // date_added in seconds within 5 of now.
        Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(file.getAbsolutePath(), c.getString(c.getColumnIndex("_data")));
        assertEquals("image/jpeg", c.getString(c.getColumnIndex("mime_type")));
        assertEquals(System.currentTimeMillis() / 1000, c.getLong(c.getColumnIndex("date_added")), 5);
    }

    /**
     * Writes a 400x300 single-colour PNG and builds the activity with it. setup() takes the
     * activity through creation to resumed and visible, so its views are laid out before the test
     * taps them.
     */
    void start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(70, 130, 180));
        File file = File.createTempFile("photo", ".png");
        photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        a = Robolectric.buildActivity(PhotoEditActivity.class, new Intent().setData(Uri.fromFile(file))).setup().get();
    }

    /**
     * Opens a folder and clicks one of its rows. Every folder is expected to list exactly two
     * items, so index must be 0 or 1.
     */
    void tapFolder(int button, int index) {
        a.findViewById(button).performClick();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount());
        row(R.id.list, index).performClick();
    }

    /**
     * Measures and lays out the list at exactly 2000x150, so the RecyclerView creates child views
     * to return. Because nothing is scrolled, the child index matches the adapter position.
     */
    View row(int listId, int index) {
        RecyclerView list = a.findViewById(listId);
        list.measure(2000 | View.MeasureSpec.EXACTLY, 150 | View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 2000, 150);
        return list.getChildAt(index);
    }

    /**
     * The cast holds only for pieces that are ColorTargetViews, not for text pieces.
     */
    ColorTargetView piece(int index) {
        return (ColorTargetView) a.overlayContainer.getChildAt(index);
    }
}
