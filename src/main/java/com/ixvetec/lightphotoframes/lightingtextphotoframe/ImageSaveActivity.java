/*
 * Shows a just-saved image as a square thumbnail with share shortcuts, and can open the image full
 * screen after an interstitial ad. onCreate reads the image location from the launching intent's
 * data Uri into imagePath. Every click handler later reuses that path to build viewer and share
 * intents. The share row is built by querying activities that accept an image send intent and
 * moving the matches for three package queries to the front through collectMatchingTargets. Up to
 * three icon slots are then filled from the head of that reordered list, and a fourth button opens
 * the full system chooser.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.ads.GoogleAds;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.base.GoogleInterstitialListener;
import androidx.core.content.ContextCompat;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSaveActivity extends AppCompatActivity {
    /**
     * Checked for null and for a loaded ad before use in the thumbnail click handler, as the
     * fallback when the Google interstitial is not ready.
     */
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Created in onCreate with a GoogleInterstitialListener; that listener is replaced by a
     * one-shot navigation listener each time the ad is shown from a thumbnail click.
     */
    public InterstitialAd adInterstitialAd;
    /**
     * Absolute filesystem path of the image, taken from the intent's data Uri; it must be set
     * before any click handler runs, since all of them rebuild a File or Uri from it.
     */
    public String imagePath;
    public String toolbarTitle;
    public int toolbarColor;
    public int toolbarWidgetColor;
    /**
     * Share-capable activities from the package manager; after onCreate it holds the query matches
     * first, in query order, followed by every other target in system order.
     */
    public List<ResolveInfo> packageManagerResolveInfos;
    /**
     * Scratch lists used only while the share list is reordered in onCreate and set to null
     * afterwards, so collectMatchingTargets can only run in that window.
     */
    public List<String> excludedPackages;
    public List<ResolveInfo> filteredTargets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagesave);

        Intent i = getIntent();
        // Toolbar colors come from intent extras and fall back to app color resources when the
        // launcher omits them.
        toolbarColor = i.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this,
                R.color.ucrop_color_toolbar));

        toolbarWidgetColor = i.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this,
                R.color.ucrop_color_toolbar_widget));

        toolbarTitle = i.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");

        // A missing or empty title extra falls back to the save-photo string.
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : getResources().getString(R.string.savephoto);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(toolbarWidgetColor);
        TextView toolbarTitleView = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitleView.setTextColor(toolbarWidgetColor);
        toolbarTitleView.setText(toolbarTitle);
        toolbarTitleView.setTypeface(Typeface.createFromAsset(getAssets(), "ProductSans-Medium.ttf"));

        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same drawable resource.
        final Drawable stateButtonDrawable = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
        stateButtonDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(stateButtonDrawable);
        // The toolbar is installed as the action bar only after it is styled; the built-in title
        // is hidden because the custom toolbar_title view shows the text.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

       GoogleAds.showUnifiedNativeAd(this, (LinearLayout) findViewById(R.id.lnr_ads), true);


        // Created up front so its loaded state can be tested when the thumbnail is clicked.
        adInterstitialAd = GoogleAds.createInterstitial(this);
        adInterstitialAd.setAdListener(new GoogleInterstitialListener(this));


        // The thumbnail is a square one third of the screen width, for example 1080 px wide gives
        // 360 x 360, placed below tvviewlager with a 10 dp top margin.
        int withoutmargin = DisplayUtils.getScreenWidth(this);
        int margin = DisplayUtils.dpToPx(this, 10.0F);

        ImageView imgphoto = (ImageView) findViewById(R.id.ivsharephoto);
        int width = withoutmargin / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        params.addRule(RelativeLayout.BELOW, R.id.tvviewlager);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.setMargins(0, margin, 0, 0);
        imgphoto.setLayoutParams(params);



        Uri uri = i.getData();
        // The activity must be started with a data Uri whose path points at the image file; only
        // the path part is kept.
        File myFile = new File(uri.getPath());
        imagePath = myFile.getAbsolutePath();
        int[] imageSize = {width, width};
        // The decode is requested at the thumbnail's width and height.
        imgphoto.setImageBitmap(DisplayUtils.decodeBitmap(imageSize, imagePath));
        imgphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whichever interstitial is loaded is shown first, Google before Facebook, and the
                // viewer opens only when that ad is dismissed; with neither loaded the viewer
                // opens at once.
                if (adInterstitialAd.isLoaded()) {
                    adInterstitialAd.show();
                    // Setting this listener after show() replaces the GoogleInterstitialListener
                    // from onCreate, so navigation happens on close.
                    adInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent(ImageSaveActivity.this, ImageSharePhotoActivity.class);
                            // Uri.parse on a bare absolute path gives a Uri whose getPath()
                            // returns that same path, which ImageSharePhotoActivity reads back.
                            i.setData(Uri.parse(imagePath));
                            startActivity(i);
                        }
                    });
                } else {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.show();
                        fbInterstitialAd.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                Intent i = new Intent(ImageSaveActivity.this, ImageSharePhotoActivity.class);
                                i.setData(Uri.parse(imagePath));
                                startActivity(i);
                            }
                        });
                    } else {
                        Intent i = new Intent(ImageSaveActivity.this, ImageSharePhotoActivity.class);
                        i.setData(Uri.parse(imagePath));
                        startActivity(i);
                    }
                }

            }
        });
        TextView shareValue = (TextView) findViewById(R.id.tvshare);
        shareValue.setTypeface(Typeface.createFromAsset(getAssets(), "ProductSans-Medium.ttf"));
        PackageManager manager = getPackageManager();

        // This intent is only used to list candidate apps; the actual shares build FileProvider
        // content URIs in shareToPackage and the more button.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        packageManagerResolveInfos = manager.queryIntentActivities(shareIntent, 0);

        excludedPackages = new ArrayList<>();
        filteredTargets = new ArrayList<>();
        // Each call appends its matches in list order, so the three query groups end up at the
        // front in this order; a package with several share activities is appended once per
        // activity.
        collectMatchingTargets("whatsapp");
        collectMatchingTargets("com.instagram.android");
        collectMatchingTargets("com.facebook.katana");

        // Every target whose package was not claimed by a query is appended after the matches,
        // keeping the system's order.
        for (int index = 0; index < packageManagerResolveInfos.size(); index++) {
            ResolveInfo target = packageManagerResolveInfos.get(index);
            if (!excludedPackages.contains(target.activityInfo.packageName)) {
                filteredTargets.add(target);
            }
        }
        // The field is rewritten in place with the reordered list, then the scratch lists are
        // emptied and dropped.
        packageManagerResolveInfos.clear();
        packageManagerResolveInfos.addAll(filteredTargets);
        excludedPackages.clear();
        filteredTargets.clear();
        excludedPackages = null;
        filteredTargets = null;


        // Slot one shows the first entry's own icon and label, while its click passes a fixed
        // package name to shareToPackage.
        if (packageManagerResolveInfos.size() > 0) {
            ImageView appIcon = (ImageView) findViewById(R.id.ivshare1);
            TextView appLabel = (TextView) findViewById(R.id.tvshare1);
            final ResolveInfo whatsAppInfo = packageManagerResolveInfos.get(0);
            Drawable icon = whatsAppInfo.loadIcon(manager);
            appIcon.setImageDrawable(icon);
            appLabel.setText(whatsAppInfo.loadLabel(manager));
            System.out.println("textView======" + appLabel.getText().toString());
            appIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPackage("com.whatsapp");
                }
            });

        }

        // Slot two needs at least two entries; it takes the second entry's icon but a fixed label.
        if (packageManagerResolveInfos.size() > 1) {
            ImageView appIcon = (ImageView) findViewById(R.id.ivshare2);
            TextView textView = (TextView) findViewById(R.id.tvshare2);
            ResolveInfo instagramInfo = packageManagerResolveInfos.get(1);
            Drawable icon = instagramInfo.loadIcon(manager);
            appIcon.setImageDrawable(icon);
            textView.setText("Instagram");
            appIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPackage("com.instagram.android");
                }
            });
            System.out.println("textView======" + textView.getText().toString());
        }

        // Slot three reads the third entry, so it is filled when at least three share targets exist.
        if (packageManagerResolveInfos.size() > 2) {
            ImageView appIcon = (ImageView) findViewById(R.id.ivshare3);
            TextView textView = (TextView) findViewById(R.id.tvshare3);
            ResolveInfo facebookInfo = packageManagerResolveInfos.get(2);

            Drawable icon = facebookInfo.loadIcon(manager);
            appIcon.setImageDrawable(icon);
            textView.setText("Facebook");
            appIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPackage("com.facebook.katana");
                }
            });
            System.out.println("textView3" + textView.getText().toString());
        }

        // The more button offers the full system chooser with the same subject and promo text as
        // the per-app shares.
        View shareMore = findViewById(R.id.ivsharemore);
        shareMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntentMore = new Intent(Intent.ACTION_SEND);
                    shareIntentMore.setType("image/*");
                    // getUriForFile needs the authority in R.string.provider to cover the image's
                    // directory; otherwise it throws into the catch below and the click does
                    // nothing.
                    shareIntentMore.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ImageSaveActivity.this, getResources().getString(R.string.provider), new File(imagePath)));
                    shareIntentMore.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntentMore.putExtra(Intent.EXTRA_TEXT, "I Would like to share this with you. Try this awesome app to make your own magic effect photo using " + getString(R.string.app_name) + " app. Find here \nhttp://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent chooser = Intent.createChooser(shareIntentMore, "Share");
                    // FLAG_ACTIVITY_NEW_TASK starts the chooser in a separate task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooser);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });



    }

    /**
     * Scans the current share list and, for each activity whose package name contains query as a
     * substring, records the package in excludedPackages and the activity in filteredTargets. Both
     * scratch lists must be non-null, so this only works during the reordering in onCreate.
     */
    public final void collectMatchingTargets(String query) {
        for (int i = 0; i < packageManagerResolveInfos.size(); i++) {
            ResolveInfo target = packageManagerResolveInfos.get(i);
            String packageName = target.activityInfo.packageName;
            if (packageName.contains(query)) {
                excludedPackages.add(packageName);
                filteredTargets.add(target);
            }
        }
    }

    /**
     * Sends the image to one package through a chooser, attaching a FileProvider content Uri, the
     * app name as subject and a promo text with the store link built from getPackageName(). Any
     * exception, such as getUriForFile rejecting the path, is swallowed, so the click then has no
     * visible effect.
     */
    public void shareToPackage(String packageName) {
        try {
            Intent sharingIntent;
            sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.setPackage(packageName);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "I Would like to share this with you. Try this awesome app to make your own magic effct on photo using " + getString(R.string.app_name) + " app. Find here \nhttp://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getResources().getString(R.string.provider), new File(imagePath)));
            startActivity(Intent.createChooser(sharingIntent, "Share"));
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's cross icon arrives as android.R.id.home and behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
