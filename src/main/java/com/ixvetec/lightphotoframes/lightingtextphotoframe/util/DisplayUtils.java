package com.ixvetec.lightphotoframes.lightingtextphotoframe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Screen sizes and bitmap decoding sampled down to about a wanted size.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // For example, 3dp at density 2.75 is 8.25, which rounds to 8px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Decodes a file at the largest power-of-two sample size that keeps it at least size[0] by
     * size[1]; null if the file cannot be read.
     */
    public static Bitmap decodeBitmap(int[] size, String filePath) {
        try {
            // Two streams, because the bounds pass uses up the first one.
            return decode(size, new FileInputStream(filePath), new FileInputStream(filePath));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The same for an asset path.
     */
    public static Bitmap loadBitmap(Context context, int[] size, String assetPath) {
        try {
            // A missing asset makes open throw IOException, so this returns null.
            return decode(size, context.getAssets().open(assetPath), context.getAssets().open(assetPath));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the bounds from the first stream and the sampled pixels from the second; closes both.
     */
    private static Bitmap decode(int[] size, InputStream boundsStream, InputStream pixelStream) throws IOException {
        // The streams close even when decoding throws.
        try (InputStream first = boundsStream; InputStream second = pixelStream) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(first, null, options);
            options.inSampleSize = 1;
            // Stops before either side would drop below size. For example, 4000x3000 with size
            // {1000, 700} gives 2, then 4 (1000x750), and stops because 500 is less than 1000.
            // Unreadable data leaves outWidth at -1, so the loop never runs.
            while (options.outWidth / (options.inSampleSize * 2) >= size[0] && options.outHeight / (options.inSampleSize * 2) >= size[1]) {
                options.inSampleSize *= 2;
            }
            // Without this the second pass would again return only bounds and no bitmap.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(second, null, options);
        }
    }
}
