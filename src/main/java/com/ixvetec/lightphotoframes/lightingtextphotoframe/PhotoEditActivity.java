package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.ColorAdapter;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.FontAdapter;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.GalleryAdapter;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.StickerAdapter;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.util.DisplayUtils;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.widget.ColorTargetView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts frames, stickers and lighting text on the photo given as the intent's file Uri and saves
 * the result to Pictures/LightingText.
 */
public class PhotoEditActivity extends AppCompatActivity {
    /**
     * The editing area is what save() draws into the JPEG, so its size on screen at save time is
     * the size of the output.
     */
    private View editArea;
    private ImageView frame;
    public ViewGroup overlayContainer;
    private RecyclerView list;
    public View inputPanel;
    public View overlayPanel;
    private EditText textInput;
    private TextView lightingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        editArea = findViewById(R.id.editArea);
        frame = findViewById(R.id.frame);
        overlayContainer = findViewById(R.id.overlayContainer);
        list = findViewById(R.id.list);
        inputPanel = findViewById(R.id.inputPanel);
        overlayPanel = findViewById(R.id.overlayPanel);
        textInput = findViewById(R.id.textInput);

        // Both bounds given to decodeBitmap are the screen width, so the photo is decoded for a
        // square of the screen width.
        int width = DisplayUtils.getScreenWidth(this);
        ImageView photo = findViewById(R.id.photo);
        // The starting intent must carry a data Uri with a file path; without one, onCreate
        // throws.
        photo.setImageBitmap(DisplayUtils.decodeBitmap(new int[]{width, width}, new File(getIntent().getData().getPath()).getAbsolutePath()));

        // The asset list starts empty; a folder button fills it through showFolder.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView fontList = findViewById(R.id.fontList);
        fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FontAdapter fontAdapter = new FontAdapter(assetPaths("fonts"), this);
        fontAdapter.listener = new FontClickHandler(this);
        fontList.setAdapter(fontAdapter);
        RecyclerView colorList = findViewById(R.id.colorList);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // ColorPanel sets the colour list's adapter in its constructor, so the instance does not
        // need to be kept.
        new ColorPanel(this, colorList);
    }

    /**
     * A folder button: lists the folder's assets (for frames only the thumbnails).
     */
    public void showFolder(View button) {
        // The button's tag is the name of the asset folder to list.
        GalleryAdapter adapter = new GalleryAdapter(assetPaths((String) button.getTag()), this);
        adapter.listener = new GalleryClickHandler(this);
        list.setAdapter(adapter);
    }

    /**
     * Paths are relative to the assets root, as folder + "/" + name. A folder that cannot be
     * listed gives an empty array, never null.
     */
    private String[] assetPaths(String folder) {
        List<String> paths = new ArrayList<>();
        try {
            for (String name : getAssets().list(folder)) {
                // In frames only thumb_ files are listed, and setFrame reaches the full-size file
                // by dropping the prefix. Other folders list every file.
                if (!folder.equals("frames") || name.startsWith("thumb_")) {
                    paths.add(folder + "/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Shows the full-size frame for a thumbnail path (a pattern path is shown as it is).
     */
    public void setFrame(String path) {
        int width = DisplayUtils.getScreenWidth(this);
        // For example, frames/thumb_x.png becomes frames/x.png. replace removes every "thumb_" in
        // the path, not only the prefix.
        frame.setImageBitmap(DisplayUtils.loadBitmap(this, new int[]{width, width}, path.replace("thumb_", "")));
    }

    /**
     * Adds the asset as a new piece in the middle of the editing area and makes it the active one.
     */
    public void addSticker(String path) {
        final ColorTargetView piece = new ColorTargetView(this);
        // Stickers get a fixed 200 by 200 size request, whatever the screen width.
        piece.setImageBitmap(DisplayUtils.loadBitmap(this, new int[]{200, 200}, path));
        piece.setFocusable(true);
        piece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activate(piece);
            }
        });
        // Each new piece starts centred, and FrameLayout draws later pieces over earlier ones.
        overlayContainer.addView(piece, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activate(piece);
    }

    /**
     * Afterwards only the given piece is active. Children that are not ColorTargetView, such as
     * the lighting text, are left alone.
     */
    private void activate(ColorTargetView piece) {
        for (int i = 0; i < overlayContainer.getChildCount(); i++) {
            if (overlayContainer.getChildAt(i) instanceof ColorTargetView) {
                ((ColorTargetView) overlayContainer.getChildAt(i)).setActive(overlayContainer.getChildAt(i) == piece);
            }
        }
    }

    /**
     * Adds a text image like a sticker, then lists the colours that recolour the active piece.
     */
    public void addTextImage(String path) {
        addSticker(path);
        // The swatch size is 60dp converted to this screen's pixels.
        StickerAdapter adapter = new StickerAdapter(getResources().getStringArray(R.array.colors), this, DisplayUtils.dpToPx(this, 60.0f));
        adapter.listener = new TextColorClickHandler(this);
        list.setAdapter(adapter);
    }

    public void showInput(View button) {
        inputPanel.setVisibility(View.VISIBLE);
    }

    /**
     * OK: hides the entry; a non-empty entry becomes the lighting text and opens its style panel.
     */
    public void enterText(View button) {
        inputPanel.setVisibility(View.GONE);
        String text = textInput.getText().toString();
        if (text.length() > 0) {
            // Empty colour and font leave those attributes as they are, so only the text changes
            // here.
            applyTextStyle("", "", text);
            overlayPanel.setVisibility(View.VISIBLE);
        }
    }

    public void closeTextPanel(View button) {
        overlayPanel.setVisibility(View.GONE);
    }

    /**
     * Each non-empty argument replaces one attribute of the lighting text: the colour (text and
     * glow), the font asset path or the text itself.
     */
    public void applyTextStyle(String color, String fontAssetPath, String text) {
        // The lighting text is created once, on first use, and reused after that. It starts white
        // at 36sp, centred.
        if (lightingText == null) {
            lightingText = new TextView(this);
            lightingText.setTextColor(Color.WHITE);
            lightingText.setTextSize(36.0f);
            overlayContainer.addView(lightingText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // An empty string keeps the current colour. A malformed colour string makes parseColor
        // throw IllegalArgumentException.
        if (color.length() > 0) {
            int value = Color.parseColor(color);
            lightingText.setTextColor(value);
            // A shadow with zero offset and radius 16 in the text's own colour draws as a glow
            // around the letters.
            lightingText.setShadowLayer(16.0f, 0.0f, 0.0f, value);
        }
        if (fontAssetPath.length() > 0) {
            // The typeface is loaded from assets again on every call.
            lightingText.setTypeface(Typeface.createFromAsset(getAssets(), fontAssetPath));
        }
        if (text.length() > 0) {
            lightingText.setText(text);
        }
    }

    /**
     * Writes the editing area as a JPEG to Pictures/LightingText, indexes it in the media store and
     * opens ImageSaveActivity on it.
     */
    public void save(View button) {
        // The output matches the editing area's current size. A view that has not been laid out
        // has width 0, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(editArea.getWidth(), editArea.getHeight(), Bitmap.Config.ARGB_8888);
        editArea.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/LightingText");
        // mkdirs returns false when the folder already exists, so its result is not checked; a
        // failed write is caught below.
        folder.mkdirs();
        // Files are named by the current time in milliseconds.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality; JPEG keeps no alpha.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed write nothing is indexed and no screen opens.
            return;
        }
        ContentValues values = new ContentValues();
        // DATA holds the file's path, so the media store entry points at this file.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // DATE_ADDED is in seconds, hence the division by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(this, ImageSaveActivity.class);
        intent.setData(Uri.fromFile(file));
        startActivity(intent);
    }

    /**
     * The text panel's colour list: fills it with a ColorAdapter whose taps style the editor's text.
     */
    public static class ColorPanel {
        /**
         * Kept so that ColorClickHandler can reach the editor.
         */
        public final PhotoEditActivity activity;

        public ColorPanel(PhotoEditActivity activity, RecyclerView list) {
            this.activity = activity;
            ColorAdapter adapter = new ColorAdapter(activity.getResources().getStringArray(R.array.colors), activity);
            adapter.listener = new ColorClickHandler(this);
            list.setAdapter(adapter);
        }

        /**
         * ColorAdapter's listener: the adapter reaches the editor through panel.activity.
         */
        public static class ColorClickHandler implements ColorAdapter.ColorClickListener {
            public final ColorPanel panel;

            public ColorClickHandler(ColorPanel panel) {
                this.panel = panel;
            }
        }
    }

    /**
     * FontAdapter's listener: the adapter calls the editor through activity.
     */
    public static class FontClickHandler implements FontAdapter.FontClickListener {
        public final PhotoEditActivity activity;

        public FontClickHandler(PhotoEditActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * GalleryAdapter's listener: the adapter calls the editor through activity.
     */
    public static class GalleryClickHandler implements GalleryAdapter.GalleryClickListener {
        public final PhotoEditActivity activity;

        public GalleryClickHandler(PhotoEditActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * StickerAdapter's listener: the adapter recolours the editor's active piece through activity.
     */
    public static class TextColorClickHandler implements StickerAdapter.StickerClickListener {
        public final PhotoEditActivity activity;

        public TextColorClickHandler(PhotoEditActivity activity) {
            this.activity = activity;
        }
    }
}
