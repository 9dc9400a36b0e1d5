/*
 * Full-screen viewer for an image whose path arrives as the intent's data Uri, with a banner ad
 * and a share button. onCreate sets up a toolbar with a close icon, decodes the image into ivphoto
 * and wires the share button. The share button hands the file to the system chooser through a
 * FileProvider content Uri.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.ads.GoogleAds;
import androidx.appcompat.app.ActionBar;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.base.BaseActivity;
import androidx.core.content.ContextCompat;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.util.DisplayUtils;

import java.io.File;

public class ImageSharePhotoActivity extends BaseActivity {
    /**
     * Absolute file path derived from the intent data; the share click rebuilds a File from it.
     */
    public String imagePath;
    public String toolbarTitle;
    public ImageView ivphoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharephoto);
        Intent intent = getIntent();
        // Falls back to the view-photo string when no title has been set.
        this.toolbarTitle = !TextUtils.isEmpty(this.toolbarTitle) ? this.toolbarTitle : getResources().getString(R.string.viewphoto);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Enabling the home button makes the navigation icon report android.R.id.home to
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable stateButtonDrawable = ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp).mutate();
        toolbar.setNavigationIcon(stateButtonDrawable);
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }


        // The intent must carry a data Uri; only its path is used, so both file Uris and
        // Uri.parse'd plain paths work.
        imagePath = new File(intent.getData().getPath()).getAbsolutePath();
        ivphoto = findViewById(R.id.ivphoto);
        // The decode is bounded by a fixed 1024 x 1024 rather than by the view's size.
        int[] imageSize = {1024, 1024};
        ivphoto.setImageBitmap(DisplayUtils.decodeBitmap(imageSize, imagePath));
        GoogleAds.showBannerAd(this, (LinearLayout) findViewById(R.id.adView), true);

        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    // The authority must match the FileProvider named by R.string.provider; a path
                    // outside its configured roots throws and is caught below.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ImageSharePhotoActivity.this, getString(R.string.provider), new File(imagePath)));
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, "I Would like to share this with you. Try this awesome app to make your own nature Photo using " + getString(R.string.app_name) + " app. Find here \nhttp://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent chooser = Intent.createChooser(share, "Share");
                    // FLAG_ACTIVITY_NEW_TASK starts the chooser in a separate task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooser);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up or close button finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
