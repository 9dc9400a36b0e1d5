/*
 * Robolectric tests of app start settings and of the ad slots on the save, share and MyCreation
 * screens. Ads are expected not to fill here, so each slot must hold its failed ad view and be
 * hidden. Each tap must open the next screen at once, carrying the photo's path.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.util.PushNotifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void appStartShowsPushInFocusAndKeepsSubscription() {
        // The manifest's application class must be MyApp, so its setup has run before these
        // checks.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // Pushes that arrive in focus show as system notifications, and the subscription stays
        // when notifications are turned off.
        assertEquals(PushNotifications.DisplayOption.Notification, PushNotifications.getInFocusDisplaying());
        assertFalse(PushNotifications.getUnsubscribeWhenNotificationsAreDisabled());
    }

    @Test
    public void googleSlotsHoldUnfilledAdsAndThumbnailGoesStraightToShare() throws Exception {
        File photo = photo();
        // The save screen takes the photo as the Intent's data Uri; setup() runs create, start and
        // resume.
        Activity save = Robolectric.buildActivity(ImageSaveActivity.class,
                new Intent().setData(Uri.fromFile(photo))).setup().get();
        assertSlotFailed(save, R.id.lnr_ads, UnifiedNativeAdView.class);
        save.findViewById(R.id.ivsharephoto).performClick();
        Intent next = nextScreen(save, ImageSharePhotoActivity.class);
        // Only the path is compared: the share screen must get the same file the save screen was
        // given.
        assertEquals(photo.getPath(), next.getData().getPath());
        Activity share = Robolectric.buildActivity(ImageSharePhotoActivity.class, next).setup().get();
        assertSlotFailed(share, R.id.adView, com.google.android.gms.ads.AdView.class);
    }

    @Test
    public void facebookSlotsHoldUnfilledAdsAndTapsGoStraightOn() throws Exception {
        File photo = photo();
        // Registers the provider under authority media so MediaStore inserts and queries reach it;
        // the row's DATA column points at the new photo, giving MyCreationActivity one entry.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Activity list = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertSlotFailed(list, R.id.adView, com.facebook.ads.AdView.class);
        ((GridView) list.findViewById(R.id.gvalbum)).performItemClick(null, 0, 0);
        Activity save = Robolectric.buildActivity(MyCreationSaveActivity.class,
                nextScreen(list, MyCreationSaveActivity.class)).setup().get();
        // The started Intent is fed straight into the save screen, so its data path must still be
        // the photo's.
        assertEquals(photo.getPath(), save.getIntent().getData().getPath());
        assertSlotFailed(save, R.id.lnr_ads, com.facebook.ads.AdView.class);
        save.findViewById(R.id.ivsharephoto).performClick();
        assertEquals(photo.getPath(), nextScreen(save, ImageSharePhotoActivity.class).getData().getPath());
    }

    private static File photo() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "LightingText");
        // createTempFile needs the folder to exist; mkdirs does nothing when it already does.
        dir.mkdirs();
        File file = File.createTempFile("photo", ".jpg", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x40 bitmap saved as a quality-90 JPEG gives a real, decodable image file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The slot holds the ad view that did not fill, and its listener hid the slot on hearing so. */
    private static void assertSlotFailed(Activity activity, int slotId, Class<? extends View> adView) {
        LinearLayout slot = activity.findViewById(slotId);
        // Exactly one child, so the ad view was added only once.
        assertEquals(1, slot.getChildCount());
        assertTrue(adView.isInstance(slot.getChildAt(0)));
        // GONE rather than INVISIBLE, so the hidden slot takes no layout space.
        assertEquals(View.GONE, slot.getVisibility());
    }

    /** No interstitial loaded, so the tap has started the next screen at once. */
    private static Intent nextScreen(Activity activity, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the started Intent and returns it; null means nothing was
        // started, and the next line then fails with a NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
