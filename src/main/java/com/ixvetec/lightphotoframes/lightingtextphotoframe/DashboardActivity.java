/*
 * Serves as the app's home screen: it starts image picking from the gallery, document picker or
 * camera, sends each picked image through a crop screen, and opens the cropped result in the photo
 * editor. The handlers `onActivityResult` and `onRequestPermissionsResult` continue flows that the
 * click listeners in `onCreate` start, linked by request codes 69 and 102 and by the shared
 * `PickerState.source` value. `onCreate` also fetches a promotional app list into the static
 * `AdListActivity.adItems`, which the back button and the ads icon later read. It also counts
 * launches in shared preferences to decide whether to show a rate prompt.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.dialog.AlertController;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.codec2.ChunkDecoder;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.codec.DefaultChunkDecoder;
import androidx.core.content.ContextCompat;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.ads.GoogleAds;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.http.HttpRequest;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.http.HttpRequestBase;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.store.HttpContext;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.rate.RateConfig;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.rate.RateDialogCancelListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.rate.RateDialogDismissListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.rate.RateDialogNegativeListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.rate.RateDialogNeutralListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.rate.RateDialogPositiveListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.rate.RateStrings;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.dialog.DialogBuilder;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.client.AsyncHttpClient;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.client.RequestParams;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.client.JsonResponseHandler;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.client.ResponseHandler;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.picker.ImagePicker;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.base.BaseActivity;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.promo.AdItem;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.promo.AdListActivity;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.state.PickerState;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.result.CropResults;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.callbacks.PickerListener;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.callbacks.PickerSource;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.storage.HttpClient;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.message.HttpHeader;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.message.HttpEntity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends BaseActivity {

    /**
     * Only the first file in the list is cropped, so a multi-image pick still yields one edit. The
     * output always goes to the same cache file, which each new crop overwrites. The result
     * returns under request code 69, which `onActivityResult` checks.
     */
    public void startCrop(List<File> listFile) {
        Uri sourceFile  = Uri.fromFile(listFile.get(0));
        Uri destFile = Uri.fromFile(new File(getCacheDir(), "CropImage.jpg"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceFile);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destFile);
        float aspectRatioX = 0f;
        float aspectRatioY = 0f;
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY);

        // Caps the cropped output at 1440 pixels on each side. A larger source is scaled down to
        // fit within these bounds.
        int maxWidth = 1440;
        int maxHeight = 1440;
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth);
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", maxHeight);

        // The compression format goes into a separate bundle and is then merged in, so it travels
        // as one more uCrop extra beside the URIs and size limits.
        Bundle options = new Bundle();
        options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        bundle.putAll(options);

        intent.setClass(DashboardActivity.this, UCropActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 69);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 69) {
                // The crop helper may return null for the output URI. In that case the editor is
                // not started, and the user stays on the dashboard.
                Uri uri = CropResults.getImageUri(intent);
                if (uri != null) {
                    intent = new Intent(this, PhotoEditActivity.class);
                    intent.setData(uri);
                    startActivity(intent);
                }
            } else {
                ImagePicker.handlePickerResult(requestCode, resultCode, intent, DashboardActivity.this, new PickerListener() {
                    @Override
                    public void onImagesPicked(List<File> list, PickerSource pickerSource, int i) {
                        startCrop(list);
                    }

                    @Override
                    public void onCanceled(PickerSource pickerSource, int i) {
                        if (pickerSource == PickerSource.CAMERA) {
                            // Clean up the camera file
                            File file = ImagePicker.getCameraFile(DashboardActivity.this);
                            if (null != file) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e, PickerSource pickerSource, int i) {
                        e.printStackTrace();
                    }
                });
            }
        }
        // This check runs apart from the RESULT_OK branch, whatever the request code is. It logs
        // the message of the error that `CropResults` pulls from the returned intent when the
        // result code is 96.
        if (resultCode == 96) {
            Log.i("Photos to Collage",CropResults.getError(intent).getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        if (AdListActivity.adItems.size() > 0) {
            Intent intent = new Intent(getApplicationContext(), AdListActivity.class);
            intent.putExtra("is_exit", true);
            startActivity(intent);
        } else {
            exitDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Starts the asynchronous fetch that fills `AdListActivity.adItems`. Until it succeeds the
        // list may be empty, so back and the ads icon use their fallback behaviour.
        loadAds();


        // Sets both the launch-count threshold and the install-days threshold used below to 5.
        RateConfig.config = new RateConfig.Config(5, 5);
        boolean showDialog = false;

        // Record install date and launch count for the rate prompt
        SharedPreferences preferences = getSharedPreferences("RateThisApp", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The install date is written only once, while the stored value is still 0. It prefers the
        // package's first-install time and keeps the current time if the package lookup fails.
        if (preferences.getLong("rta_install_date", 0L) == 0L) {
            Date installDate = new Date();
            PackageManager packageManager = getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                installDate = new Date(packageInfo.firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            editor.putLong("rta_install_date", installDate.getTime());
        }
        // The launch counter goes up on every `onCreate`, including when the activity is
        // recreated. `apply` updates the in-memory preferences at once, so the reads that follow
        // already see the new count.
        int launchTimes = preferences.getInt("rta_launch_times", 0) + 1;
        editor.putInt("rta_launch_times", launchTimes);
        editor.apply();
        RateConfig.installDate = new Date(preferences.getLong("rta_install_date", 0L));
        RateConfig.launchTimes = preferences.getInt("rta_launch_times", 0);
        RateConfig.optOut = preferences.getBoolean("rta_opt_out", false);
        // If "ask later" was never chosen, the stored 0 maps to the epoch, so the ask-later test
        // below passes by default.
        RateConfig.askLaterDate = new Date(preferences.getLong("rta_ask_later_date", 0L));

        // Prompt after enough launches, or after enough days since install and since "ask later"
        if (!RateConfig.optOut) {
            // Either condition is enough to prompt. With both thresholds at 5, the fifth launch
            // always prompts. The third launch prompts only if the app was installed at least five
            // days ago and "ask later" was chosen at least five days ago or never.
            if (RateConfig.launchTimes < RateConfig.config.criteriaLaunchTimes) {
                long threshold = TimeUnit.DAYS.toMillis(RateConfig.config.criteriaInstallDays);
                if (new Date().getTime() - RateConfig.installDate.getTime() >= threshold && new Date().getTime() - RateConfig.askLaterDate.getTime() >= threshold) {
                    showDialog = true;
                }
            } else {
                showDialog = true;
            }
        }
        if (showDialog) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
            WeakReference<DialogBuilder> dialogRef = RateConfig.dialogRef;
            // The weak reference stops a second rate dialog from stacking on one that is still
            // alive. A new dialog is built only when none exists or the old one has been
            // collected.
            if (dialogRef == null || dialogRef.get() == null) {
                // Each text resource uses the config's override when that id is non-zero and
                // otherwise falls back to the default string from `RateStrings`.
                int titleId = RateConfig.Config.getTitleId(RateConfig.config) != 0 ? RateConfig.Config.getTitleId(RateConfig.config)
                        : RateStrings.rta_dialog_title;
                int messageId = RateConfig.Config.getMessageId(RateConfig.config) != 0 ? RateConfig.Config.getMessageId(RateConfig.config)
                        : RateStrings.rta_dialog_message;
                int cancelId = RateConfig.Config.getCancelId(RateConfig.config) != 0 ? RateConfig.Config.getCancelId(RateConfig.config)
                        : RateStrings.rta_dialog_cancel;
                int noId = RateConfig.Config.getNoId(RateConfig.config) != 0 ? RateConfig.Config.getNoId(RateConfig.config)
                        : RateStrings.rta_dialog_no;
                int yesId = RateConfig.Config.getYesId(RateConfig.config) != 0 ? RateConfig.Config.getYesId(RateConfig.config)
                        : RateStrings.rta_dialog_ok;
                AlertController.AlertParams params = builder.params;
                params.mTitle = params.mContext.getText(titleId);
                params.mMessage = params.mContext.getText(messageId);
                params.mCancelable = RateConfig.config.cancelable;
                RateDialogPositiveListener positiveListener = new RateDialogPositiveListener(this);
                params.mPositiveButtonText = params.mContext.getText(yesId);
                params.mPositiveButtonListener = positiveListener;
                RateDialogNeutralListener neutralListener = new RateDialogNeutralListener(this);
                params.mNeutralButtonText = params.mContext.getText(cancelId);
                params.mNeutralButtonListener = neutralListener;
                RateDialogNegativeListener negativeListener = new RateDialogNegativeListener(this);
                params.mNegativeButtonText = params.mContext.getText(noId);
                params.mNegativeButtonListener = negativeListener;
                RateDialogCancelListener cancelListener = new RateDialogCancelListener(this);
                params.mOnCancelListener = cancelListener;
                RateDialogDismissListener dismissListener = new RateDialogDismissListener();
                params.mOnDismissListener = dismissListener;
                RateConfig.dialogRef = new WeakReference<>(builder.show());
            }
        }

        // Places a native ad in the `lnr_ads` container. The `img_ads` view then shows a looping
        // frame animation that must be started explicitly.
        GoogleAds.showUnifiedNativeAd(this, (LinearLayout) findViewById(R.id.lnr_ads), true);
        ImageView im_ads = (ImageView) findViewById(R.id.img_ads);
        im_ads.setBackgroundResource(R.drawable.spin_animation);
        final AnimationDrawable animationDrawable1 = (AnimationDrawable) im_ads.getBackground();
        animationDrawable1.start();

        this.findViewById(R.id.ivgallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The chosen action (1 = gallery/documents, 2 = camera, 3 = my creations) is
                    // saved before the permission check. This lets `onRequestPermissionsResult`
                    // resume the same action once access is granted.
                    PickerState.source = 1;
                    // Without storage write permission the request goes out with code 102 and this
                    // click stops here. The pick itself restarts from the permission callback.
                    if (ContextCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                        return;
                    }
                    // `ImagePicker` decides whether to use the system document picker or the
                    // gallery intent, and both use request type 0.
                    if (ImagePicker.useDocumentPicker(DashboardActivity.this)) {
                        ImagePicker.pickFromDocuments(DashboardActivity.this, 0);
                    } else {
                        ImagePicker.pickFromGallery(DashboardActivity.this, 0);
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", String.valueOf(e.getMessage()));
                }
            }
        });
        this.findViewById(R.id.ivcamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PickerState.source = 2;
                    if (ContextCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                        return;
                    }
                    ImagePicker.openCamera(DashboardActivity.this, 0);
                } catch (Exception e) {
                    Log.i("Photos to Collage", String.valueOf(e.getMessage()));
                }
            }
        });
        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market scheme first. If no activity can handle it, the
                // catch opens the same listing over the web instead.
                Uri parse = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        this.findViewById(R.id.tvprivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any failure to open the privacy page, such as no browser being installed, is
                    // silently ignored.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://app-maker.example/privacy-policy.html")));
                } catch (Exception e) {
                }
            }
        });
        this.findViewById(R.id.ivmycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PickerState.source = 3;
                    if (ContextCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                        return;
                    }
                    startActivity(new Intent().setClass(DashboardActivity.this, MyCreationActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.img_shareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The store id for the share text is the provider authority with
                    // ".fileprovider" removed, so "a.b.fileprovider" becomes "a.b".
                    intent.putExtra("android.intent.extra.TEXT", "I Would like to share this with you. Try this awesome app to make your lighting text effect photo using  " + getString(R.string.app_name) + "  --> \nhttps://play.google.com/store/apps/details?id=" + getResources().getString(R.string.provider).replace(".fileprovider", ""));
                    Intent createChooser = Intent.createChooser(intent, "Share");
                    // `FLAG_ACTIVITY_NEW_TASK` opens the share chooser in its own task.
                    createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(createChooser);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        this.findViewById(R.id.img_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the fetched list has entries, it opens in browse mode (`is_exit` false).
                // Otherwise a publisher search opens in the store app, with a web search as
                // fallback.
                if (AdListActivity.adItems.size() > 0) {
                    Intent intent = new Intent(getApplicationContext(), AdListActivity.class);
                    intent.putExtra("is_exit", false);
                    startActivity(intent);
                    return;
                }
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Sample+Publisher")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")));
                }
            }
        });
    }



    /**
     * Posts the package name to a promotions endpoint and, on success, replaces the shared
     * promotional list. The request runs asynchronously, and every failure leaves the list as it
     * was.
     */
    public void loadAds() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        String packageName = getPackageName();
        if (packageName != null) {
            requestParams.urlParams.put("pkg_name", packageName);
        }
        ChunkDecoder decoder = new DefaultChunkDecoder();
        HttpEntity entity = null;
        String url = null;
        try {
            // The endpoint address is stored encoded and decoded at runtime. If decoding throws,
            // `url` stays null.
            url = new String(decoder.decode("aHR0cDovL3BvbGthLm5hbWVhcnRzdHVkaW8uY29tL2FwaS9nZXRNb3JlQXBwcw=="));
        } catch (IOException e) {
        }
        ResponseHandler responseHandler = new JsonResponseHandler() {
            @Override
            public void onFailure(int i, HttpHeader[] headerArr, Throwable th, JSONObject jSONObject) {
                super.onFailure(i, headerArr, th, jSONObject);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, HttpHeader[] headerArr, JSONObject jSONObject) {
                super.onSuccess(i, headerArr, jSONObject);
                try {
                    // Only a response whose `status` is 1 changes the list. Its `ads_data` field
                    // holds a JSON array encoded as a string, so it is parsed a second time.
                    if (jSONObject.getInt("status") == 1) {
                        JSONArray jSONArray = new JSONArray(jSONObject.getString("ads_data"));
                        // The list is cleared before it is refilled. If a later item fails to
                        // parse, the exception is swallowed, and the list keeps only the items
                        // added before that point.
                        AdListActivity.adItems.clear();
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            AdItem adData = new AdItem(jSONArray.getJSONObject(i2));
                            AdListActivity.adItems.add(adData);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        try {
            // If the parameters cannot be turned into an entity, the handler gets a failure
            // callback. The request is still sent afterwards, just without a body.
            entity = requestParams.getEntity(responseHandler);
        } catch (IOException e) {
            responseHandler.sendFailureMessage(0, null, null, e);
        }
        HttpClient httpClient = client.httpClient;
        HttpContext httpContext = client.httpContext;
        HttpRequestBase request = new HttpRequest(URI.create(url).normalize());
        if (entity != null) {
            request.entity = entity;
        }
        // Sends the request with the client's own HTTP client and context. The response reaches
        // the handler above through `onStart`, `onSuccess` or `onFailure`, and then `onFinish`.
        client.sendRequest(httpClient, httpContext, request, null, responseHandler, null);
    }

    @Override
    public void onDestroy() {
        try {

            // Deletes every file in the picker's cache folder when the activity is destroyed. If
            // the folder listing fails, the exception is caught and only logged, so
            // `super.onDestroy` still runs.
            File buffer_dir = ImagePicker.getCacheFolder(this);
            for (File buffer_item : buffer_dir.listFiles()) {
                buffer_item.delete();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 102) {
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
            // The request code variable is reused to hold the saved picker action. This repeats
            // the action from the click that triggered the permission request.
            i = PickerState.source;
            if (i == 1) {
                if (ImagePicker.useDocumentPicker(this)) {
                    ImagePicker.pickFromDocuments(this, 0);
                } else {
                    ImagePicker.pickFromGallery(this, 0);
                }
            } else if (i == 2) {
                ImagePicker.openCamera(this, 0);
            } else if (i == 3) {
                startActivity(new Intent().setClass(this, MyCreationActivity.class));
            }
        }
    }
}
