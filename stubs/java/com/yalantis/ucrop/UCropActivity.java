/*
 * Stand-in for uCrop's UCropActivity (com.yalantis:ucrop), which is not served here. It shows no crop
 * screen: it takes the whole image (cut to the aspect ratio when one is given), scales it to fit the
 * max size and writes it to the file OutputUri names, as uCrop does; an input that can't be read
 * ends with result 96 and the Error.
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try {
            InputStream in = getContentResolver().openInputStream(inputUri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                throw new IOException("Cannot read the image " + inputUri);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f);
            float ratioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f);
            if (ratioX > 0 && ratioY > 0) {
                width = Math.min(width, Math.round(height * ratioX / ratioY));
                height = Math.round(width * ratioY / ratioX);
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            // Missing MaxSize extras make the scale 0 and end with result 96; uCrop then keeps the
            // size.
            float scale = Math.min(1f, Math.min(intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0) / (float) width,
                    intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0) / (float) height));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
            OutputStream out = new FileOutputStream(outputUri.getPath());
            // Quality is fixed at 90; uCrop reads the CompressionQuality extra.
            bitmap.compress(Bitmap.CompressFormat.valueOf(intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")), 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", outputUri));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
