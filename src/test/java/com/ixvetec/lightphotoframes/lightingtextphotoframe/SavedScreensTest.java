/*
 * Checks the two save screens and the full photo view. On the save screens, the quick-share slots
 * must name and target the right apps as more send targets become resolvable. The thumbnail must
 * open the full view, whose share button and home item must work. setUp writes a 60x40 JPEG at
 * Pictures/LightingText/1.jpg under external storage and keeps its file URI. start() opens a
 * screen with that URI as data. assertShared() reads the started intent's inner send intent and
 * checks its package and the content URI built for the file.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SavedScreensTest {
    private Uri photo;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches roots across tests.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/LightingText/1.jpg");
        file.getParentFile().mkdirs();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(file));
        photo = Uri.fromFile(file);
    }

    /**
     * Registers each package as a resolver for a bare ACTION_SEND intent, with its package name as
     * the label. Registrations add up across calls, so later rounds still see earlier packages.
     */
    private static void addTargets(String... packages) {
        for (String pkg : packages) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.nonLocalizedLabel = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND), info);
        }
    }

    private Activity start(Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent().setData(photo)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The started intent wraps the real send intent in EXTRA_INTENT. A null pkg means no package
     * was pinned. The stream must be the provider authority followed by /external/ and the file's
     * path under external storage.
     */
    private static void assertShared(Activity a, String pkg) {
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pkg, share.getPackage());
        assertEquals("content://" + a.getString(R.string.provider) + "/external/Pictures/LightingText/1.jpg",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void quickShareSlots() {
        String[][] rounds = {{"com.instagram.android", "com.whatsapp"}, {"org.mail", "com.facebook.katana"},
                {"org.drive", "org.notes"}};
        int[] slots = {R.id.ivshare1, R.id.ivshare2, R.id.ivshare3, R.id.ivsharemore};
        // Expected package for each slot: slot 1 gets the second package of round 0, slot 2 the
        // first, slot 3 the second package of round 1, and the more slot pins none.
        String[] apps = {rounds[0][1], rounds[0][0], rounds[1][1], null};
        // Both save screens are rebuilt each round, so they read the set of send targets as it
        // stands after that round's registrations.
        for (String[] round : rounds) {
            addTargets(round);
            for (Class<?> screen : new Class[]{ImageSaveActivity.class, MyCreationSaveActivity.class}) {
                Activity a = start(screen);
                // The three labels have a fixed order. The third is empty in round 0 and is filled
                // from round 1 on, once its package is registered.
                assertEquals("com.whatsapp Instagram " + (round == rounds[0] ? "" : "Facebook"),
                        text(a, R.id.tvshare1) + " " + text(a, R.id.tvshare2) + " " + text(a, R.id.tvshare3));
                for (int k = 0; k < 4; k++) {
                    a.findViewById(slots[k]).performClick();
                    // In round 0 the third slot's package is not yet registered, so that click is
                    // not checked.
                    if (round != rounds[0] || k != 2) {
                        assertShared(a, apps[k]);
                    }
                }
            }
        }
    }

    @Test
    public void thumbnailOpensFullView() {
        Activity save = start(ImageSaveActivity.class);
        // The thumbnail tap starts ImageSharePhotoActivity. That started intent is reused to build
        // the activity, so the full view gets the same photo URI.
        save.findViewById(R.id.ivsharephoto).performClick();
        Intent open = shadowOf(save).getNextStartedActivity();
        assertEquals(ImageSharePhotoActivity.class.getName(), open.getComponent().getClassName());
        Activity view = Robolectric.buildActivity(ImageSharePhotoActivity.class, open).setup().get();
        view.findViewById(R.id.img_share).performClick();
        // The share from the full view pins no package.
        assertShared(view, null);
        // The home item finishes the full view.
        shadowOf(view).clickMenuItem(android.R.id.home);
        assertTrue(view.isFinishing());
    }
}
