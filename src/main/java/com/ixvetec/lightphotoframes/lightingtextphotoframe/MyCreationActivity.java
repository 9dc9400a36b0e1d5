/*
 * Lists the user's saved creations: onCreate queries the device media store for images whose path
 * lies in a LightingText folder and shows them in a grid, or an empty-state image when none are
 * found. Tapping a cell shows a loaded interstitial first, Google before Facebook, and opens
 * MyCreationSaveActivity with that image's path once the ad is dismissed. The ad is then reloaded
 * for the next tap, and with no ad loaded the image opens at once. Both the back key and the
 * toolbar close icon finish the screen.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.adapters.ImageAdapter;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.ads.FacebookAds;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.ads.GoogleAds;
import androidx.appcompat.app.ActionBar;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.base.BaseActivity;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.base.FacebookInterstitialListener;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {
    /**
     * Created and loaded at the end of onCreate; its listener is swapped for a navigation listener
     * each time it is shown from a tap.
     */
    public InterstitialAd fbInterstitial;
    /**
     * Null-checked before use, so taps skip to the Facebook ad or open the image directly when it
     * is not set.
     */
    public com.google.android.gms.ads.InterstitialAd adInterstitialAd;
    public ImageView noPhoto;
    /**
     * Image file paths from the media query, newest first; grid positions index directly into this
     * list.
     */
    public ArrayList<String> photoPaths;
    public int toolbarColor;
    public int toolbarWidgetColor;
    public String toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mycreation);

        Intent intent = getIntent();
        // Toolbar color and title extras each fall back to app resources when absent.
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor",
                ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        toolbarWidgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor",
                ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        toolbarTitle = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle :
                getResources().getString(R.string.mycreation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(toolbarWidgetColor);
        TextView toolbarTitleView = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitleView.setText(toolbarTitle);
        // Color buttons inside the Toolbar
        Drawable stateButtonDrawable = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
        stateButtonDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(stateButtonDrawable);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The toolbar is set as the action bar a second time and its title cleared; the visible
        // title comes from the toolbar_title view.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("");


        // If the query throws, including on a null cursor, whatever was read so far is kept; an
        // empty list shows the empty-state image.
        ArrayList<String> picList = new ArrayList<String>();
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try {
            // This matches any image whose file path contains a "/LightingText/" folder segment,
            // sorted by date_added, newest first.
            Cursor mCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.DATA + " like ? ",
                    new String[]{"%/" + "LightingText" + "/%"}, "date_added DESC");

            // getColumnIndexOrThrow throws if the DATA column is missing from the result, and the
            // catch absorbs it.
            int column_index_data = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (mCursor.moveToNext()) {
                picList.add(mCursor.getString(column_index_data));
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoPaths = picList;

        noPhoto = findViewById(R.id.ivnophoto);
        // The grid and its click listener are only created when at least one path exists.
        if (photoPaths.isEmpty()) {
            noPhoto.setVisibility(View.VISIBLE);
        } else {
            noPhoto.setVisibility(View.GONE);
            GridView gridview = findViewById(R.id.gvalbum);
            gridview.setAdapter(new ImageAdapter(photoPaths, this));
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // position is final so the ad callbacks can still read it after the ad closes.
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

                    if (adInterstitialAd != null && adInterstitialAd.isLoaded()) {
                        adInterstitialAd.show();
                        adInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // A new ad request is made before navigating, so one can be ready
                                // for the next tap.
                                GoogleAds.loadInterstitialRequest(adInterstitialAd);
                                if (photoPaths != null && !photoPaths.isEmpty()) {
                                    Intent i = new Intent().setClass(MyCreationActivity.this, MyCreationSaveActivity.class);
                                    i.setData(Uri.parse(photoPaths.get(position)));
                                    startActivity(i);
                                }
                            }
                        });

                    } else {
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();
                            fbInterstitial.setAdListener(new AbstractAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    super.onInterstitialDismissed(ad);
                                    // loadAd() refills the Facebook interstitial for the next tap.
                                    fbInterstitial.loadAd();
                                    if (photoPaths != null && !photoPaths.isEmpty()) {
                                        Intent i = new Intent().setClass(MyCreationActivity.this, MyCreationSaveActivity.class);
                                        i.setData(Uri.parse(photoPaths.get(position)));
                                        startActivity(i);
                                    }
                                }
                            });
                        } else {
                            if (photoPaths != null && !photoPaths.isEmpty()) {
                                Intent i = new Intent().setClass(MyCreationActivity.this, MyCreationSaveActivity.class);
                                i.setData(Uri.parse(photoPaths.get(position)));
                                startActivity(i);
                            }
                        }
                    }
                }
            });

        }

        FacebookAds.showBannerAd(this, (LinearLayout) findViewById(R.id.adView), true);
        // Created after the grid listener is attached; taps before it finishes loading open the
        // image without an ad.
        fbInterstitial = new InterstitialAd(this, getString(R.string.interstitial_fb));
        fbInterstitial.loadAd();

        // This listener stays in place until a tap shows the ad, at which point the dismissal
        // listener replaces it.
        fbInterstitial.setAdListener(new FacebookInterstitialListener(this));

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly, and the event is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
