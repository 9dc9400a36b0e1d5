/*
 * Shows a saved image as a tappable thumbnail on a screen whose toolbar colours and title come
 * from intent extras, and loads a banner and an interstitial ad when the screen is created.
 * Tapping the thumbnail shows whichever interstitial is loaded and opens ImageSharePhotoActivity
 * with the image path once that ad closes, or at once if no ad is ready. The installed ACTION_SEND
 * image targets are reordered by collectMatchingTargets so that matches for three package keywords
 * come first. The first three reordered targets fill three quick-share buttons that call
 * shareToPackage, and a last button opens the general system share chooser.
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
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.ads.FacebookAds;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.base.FacebookInterstitialListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCreationSaveActivity extends AppCompatActivity {

    /**
     * Toolbar background colour and icon/text colour; each falls back to a resource colour when
     * the starting intent carries no such extra.
     */
    public int toolbarColor, widgetColor;
    public String toolbarTitle, imagePath;
    public InterstitialAd googleAd;
    public com.facebook.ads.InterstitialAd facebookAd;
    /**
     * shareTargets holds the resolved image share targets. excludedPackages and filteredTargets
     * are scratch lists used only while reordering in onCreate and set to null afterwards, so
     * collectMatchingTargets cannot run after that point.
     */
    public List<ResolveInfo> shareTargets;
    public List<String> excludedPackages;
    public List<ResolveInfo> filteredTargets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagesave);
        Intent intent = getIntent();
        // The extra keys use uCrop's option names, so a caller passing uCrop-style toolbar options
        // sets these colours and the title.
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        widgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        toolbarTitle = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");

        // A title extra that is absent or empty falls back to the savephoto string.
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle)
                ? toolbarTitle
                : getResources().getString(R.string.savephoto);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(widgetColor);
        TextView toolbarTitleLayout = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitleLayout.setTextColor(widgetColor);
        toolbarTitleLayout.setText(toolbarTitle);
        toolbarTitleLayout.setTypeface(Typeface.createFromAsset(getAssets(), "ProductSans-Medium.ttf"));

        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // users of the same icon resource.
        final Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
        closeIcon.setColorFilter(widgetColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(closeIcon);
        // The action bar's own title is turned off because the custom toolbar_title TextView
        // already shows it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        final LinearLayout adLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        FacebookAds.showBannerAd(this, adLayout, true);

        // Loaded early so it may be ready by the time the thumbnail is tapped; the listener set
        // here is replaced by a navigation listener at tap time.
        facebookAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.interstitial_fb));
        facebookAd.loadAd();
        facebookAd.setAdListener(new FacebookInterstitialListener(this));

        // The thumbnail is a square one third of the screen width, so a 1080 px wide screen gives
        // 360 x 360, placed below tvviewlager with a 10 dp top margin.
        int width = DisplayUtils.getScreenWidth(this);
        int sidemargin = DisplayUtils.dpToPx(this, 10.0F);
        ImageView ivsharephoto = (ImageView) findViewById(R.id.ivsharephoto);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 3, width / 3);
        params.addRule(RelativeLayout.BELOW,R.id.tvviewlager);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        params.setMargins(0, sidemargin, 0, 0);
        ivsharephoto.setLayoutParams(params);

        // Requires the intent's data URI to be non-null; its path is used directly as a local file
        // path.
        File imagefile = new File(intent.getData().getPath());
        // Target width and height for decodeBitmap, set to the same size as the thumbnail view.
        final int[] arr = new int[2];
        arr[0] = width / 3;
        arr[1] = width / 3;
        imagePath = imagefile.getAbsolutePath();
        ivsharephoto.setImageBitmap(DisplayUtils.decodeBitmap(arr, imagePath));

        ivsharephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The Facebook interstitial takes priority over the Google one. In both ad
                    // branches, navigation happens only in the dismissal callback, so the next
                    // screen opens after the ad is closed.
                    if (facebookAd.isAdLoaded()) {
                        facebookAd.show();
                        // This replaces the FacebookInterstitialListener that onCreate attached.
                        facebookAd.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                Intent gotonext = new Intent(MyCreationSaveActivity.this, ImageSharePhotoActivity.class);
                                gotonext.setData(Uri.parse(imagePath));
                                startActivity(gotonext);
                            }
                        });
                    } else if (googleAd != null && googleAd.isLoaded()) {
                        googleAd.show();
                        googleAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent gotonext = new Intent(MyCreationSaveActivity.this, ImageSharePhotoActivity.class);
                                gotonext.setData(Uri.parse(imagePath));
                                startActivity(gotonext);
                            }
                        });
                    } else {
                        Intent gotonext = new Intent(MyCreationSaveActivity.this, ImageSharePhotoActivity.class);
                        gotonext.setData(Uri.parse(imagePath));
                        startActivity(gotonext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        TextView tvshare = (TextView) findViewById(R.id.tvshare);
        tvshare.setTypeface(Typeface.createFromAsset(getAssets(), "ProductSans-Medium.ttf"));

        //get a Package Manager
        PackageManager pm = getPackageManager();
        // This intent is never launched; it is used only to list activities that accept a single
        // image stream.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));

        //query for share targets
        shareTargets = pm.queryIntentActivities(share, 0);

        //Move WhatsApp, Instagram and Facebook targets to the front
        excludedPackages = new ArrayList<>();
        filteredTargets = new ArrayList<>();

        collectMatchingTargets("whatsapp");
        collectMatchingTargets("com.instagram.android");
        collectMatchingTargets("com.facebook.katana");

        for (int i = 0; i < shareTargets.size(); i++) {
            ResolveInfo currentTarget = shareTargets.get(i);
            if (!excludedPackages.contains(currentTarget.activityInfo.packageName)) {
                filteredTargets.add(currentTarget);
            }
        }

        // shareTargets is refilled in place with the reordered list, and the scratch lists are
        // then dropped.
        shareTargets.clear();
        shareTargets.addAll(filteredTargets);
        excludedPackages.clear();
        filteredTargets.clear();
        excludedPackages = null;
        filteredTargets = null;

        // Each quick-share slot is filled only if the reordered list has that many entries. The
        // icon comes from that list position, while the click handler passes a fixed package name
        // to shareToPackage rather than using the ResolveInfo at that position.
        if (shareTargets.size() > 0) {
            ImageView imageView = (ImageView) findViewById(R.id.ivshare1);
            TextView textView = (TextView) findViewById(R.id.tvshare1);
            //set icon image
            ResolveInfo info = shareTargets.get(0);
            // The icon and label are loaded through the package manager from this target's
            // ResolveInfo.
            imageView.setImageDrawable(info.loadIcon(pm));
            textView.setText(info.loadLabel(pm));
            System.out.println("textView======" + textView.getText().toString());
            //set onClick listener
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareToPackage("com.whatsapp");
                }
            });
        }

        if (shareTargets.size() > 1) {
            ImageView ivshare2 = (ImageView) findViewById(R.id.ivshare2);
            TextView textView = (TextView) findViewById(R.id.tvshare2);

            //set icon image
            ResolveInfo info = shareTargets.get(1);
            ivshare2.setImageDrawable(info.loadIcon(pm));
            // This label is fixed text, unlike slot one, which shows the target's own label.
            textView.setText("Instagram");
            //set onClick listener
            ivshare2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareToPackage("com.instagram.android");
                }
            });
            System.out.println("textView======" + textView.getText().toString());
        }

        // Needs three targets and reads position 2, the third of the sorted targets.
        if (shareTargets.size() > 2) {
            ImageView ivshare3 = (ImageView) findViewById(R.id.ivshare3);
            TextView textView = (TextView) findViewById(R.id.tvshare3);

            //set icon image
            ResolveInfo info = shareTargets.get(2);
            ivshare3.setImageDrawable(info.loadIcon(pm));
            textView.setText("Facebook");
            //set onClick listener
            ivshare3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareToPackage("com.facebook.katana");
                }
            });
            System.out.println("textView3" + textView.getText().toString());
        }

        // No package is set here, so the system chooser lists every app that accepts the image;
        // FLAG_ACTIVITY_NEW_TASK is added to the chooser intent.
        View ivsharemore = findViewById(R.id.ivsharemore);
        ivsharemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // The content URI uses the authority from the provider string resource.
                    // getUriForFile throws IllegalArgumentException for a file outside the
                    // provider's configured paths, and the catch below only prints it.
                    Uri uri = FileProvider.getUriForFile(MyCreationSaveActivity.this, getResources().getString(R.string.provider), new File(imagePath));
                    intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "I Would like to share this with you. Try this awesome app to make your lighting text effect photo using " + getString(R.string.app_name) + " app. Find here \nhttp://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent createChooser = Intent.createChooser(intent, "Share");
                    createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(createChooser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends every share target whose package name contains keyword as a substring to
     * filteredTargets, and records that package in excludedPackages, keeping shareTargets' order.
     * It needs all three lists to be non-null, so it works only during the reordering in onCreate.
     */
    public final void collectMatchingTargets(String keyword) {
        String targetPackage;
        for (int i = 0; i < shareTargets.size(); i++) {
            ResolveInfo currentTarget = shareTargets.get(i);
            targetPackage = currentTarget.activityInfo.packageName;
            if (targetPackage.contains(keyword)) {
                excludedPackages.add(targetPackage);
                filteredTargets.add(currentTarget);
            }
        }
    }

    /**
     * Builds an image ACTION_SEND intent limited to one app with setPackage and shows it through a
     * chooser. Any exception, such as getUriForFile rejecting the path, is swallowed without
     * output.
     */
    public void shareToPackage(String strPackage) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setPackage(strPackage);
            Uri uri = FileProvider.getUriForFile(this, getResources().getString(R.string.provider), new File(imagePath));
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "I Would like to share this with you. Try this awesome app to make your own quotes using " + getString(R.string.app_name) + " app. Find here \nhttp://play.google.com/store/apps/details?id=" + getPackageName());
            Intent createChooser = Intent.createChooser(intent, "Share");
            startActivity(createChooser);
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is the tinted close icon set as the navigation icon; it acts like back, and the
        // super call still runs afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook interstitial, which onCreate creates before the screen can be
        // destroyed.
        facebookAd.destroy();
        super.onDestroy();
    }


}
