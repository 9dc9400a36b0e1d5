/*
 * Robolectric tests of the launcher screen. They cover when the rate prompt appears and what each
 * of its buttons stores, the storage-permission flow from the gallery and camera picks through the
 * crop screen to the editor, and the links and back-press exit. Helpers keep the current activity
 * and its shadow in fields for later clicks.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.picker.ImagePicker;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.promo.*;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.rate.RateConfig;
import com.yalantis.ucrop.UCropActivity;
import java.io.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("RateThisApp", 0);
    String pkg = app.getPackageName();
    String w = "android.permission.WRITE_EXTERNAL_STORAGE";
    DashboardActivity a;
    ShadowActivity s;

    @Before
    public void reset() throws Exception {
        // Static fields survive between tests in one process, so a prompt or ad list from an
        // earlier test would otherwise leak in.
        RateConfig.dialogRef = null;
        AdListActivity.adItems.clear();
        // FileProvider caches the folders of the first test using it.
        var cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        cache.set(null, new java.util.HashMap<>());
    }

    ActivityController<DashboardActivity> launch() {
        var c = Robolectric.buildActivity(DashboardActivity.class, app.getPackageManager().getLaunchIntentForPackage(pkg));
        s = shadowOf(a = c.setup().get());
        return c;
    }

    AlertDialog prompt() {
        launch();
        // Null both when no prompt was stored and when the last one closed, since the dismiss
        // listener clears the reference.
        return RateConfig.dialogRef == null ? null : RateConfig.dialogRef.get();
    }

    void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Dialog button clicks are delivered through the main looper, so idling runs the click and
        // dismiss listeners before preferences are read.
        ShadowLooper.idleMainLooper();
    }

    Intent click(int id) {
        a.findViewById(id).performClick();
        return s.getNextStartedActivity();
    }

    void dates(int days) {
        // One day is 86400000 ms, in long arithmetic; dates(5) moves both stamps 432,000,000 ms
        // into the past.
        long t = System.currentTimeMillis() - days * 86400000L;
        prefs.edit().putLong("rta_install_date", t).putLong("rta_ask_later_date", t).commit();
    }

    boolean laterNow() {
        return prefs.getLong("rta_ask_later_date", 0) > System.currentTimeMillis() - 9000;
    }

    @Test
    public void ratePrompt() {
        dates(0);
        // Launches one to four after a fresh install date show no prompt; the fifth, below, does.
        for (int i = 1; i < 5; i++) {
            assertNull(prompt());
        }
        press(prompt(), BUTTON_NEUTRAL);
        // Later leaves only the ask-later date: install date and launch count are removed, and no
        // opt-out was written.
        assertEquals(1, prefs.getAll().size());
        assertTrue(laterNow());
        assertNull(prompt());
        // Five days back is enough by itself: the next launch prompts even though the launch count
        // was just reset.
        dates(5);
        prompt().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(laterNow());
        dates(5);
        press(prompt(), BUTTON_NEGATIVE);
        assertNull(prompt());
        // With the flag cleared and the install date still five days old, the prompt returns for
        // the Rate button.
        prefs.edit().putBoolean("rta_opt_out", false).commit();
        press(prompt(), BUTTON_POSITIVE);
        assertEquals("market://details?id=" + pkg, s.getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("rta_opt_out", false));
    }

    Uri image(File f, int x, int y) throws Exception {
        var out = new FileOutputStream(f);
        Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, out);
        out.close();
        return Uri.fromFile(f);
    }

    /** Answers the pick, runs the crop screen, describes what the editor gets. */
    String pickAndCrop(Intent pick, Intent result) throws Exception {
        // -1 is RESULT_OK. The camera pick passes a null result, which leaves the picker to use
        // its ImagePicker.getCameraFile file.
        s.receiveResult(pick, -1, result);
        var crop = s.getNextStartedActivity();
        var c = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        s.receiveResult(crop, c.getResultCode(), c.getResultIntent());
        var edit = s.getNextStartedActivity();
        if (edit == null) {
            return null;
        }
        var jpeg = java.nio.file.Files.readAllBytes(new File(edit.getData().getPath()).toPath());
        var o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, o);
        return edit.getComponent().getShortClassName() + " " + o.outWidth + "x" + o.outHeight + " " + o.outMimeType;
    }

    @Test
    public void permissionAndPicks() throws Exception {
        var c = launch();
        click(R.id.ivmycreation);
        var asked = s.getLastRequestedPermission();
        // 102 is the dashboard's storage-permission request code; -1 below is PERMISSION_DENIED.
        assertEquals(102, asked.requestCode);
        a.onRequestPermissionsResult(102, new String[]{w}, new int[]{-1});
        assertNull(s.getNextStartedActivity());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(w, true);
        click(R.id.ivcamera);
        // With a rationale due, the camera click shows an explanation dialog instead of requesting
        // again.
        assertSame(asked, s.getLastRequestedPermission());
        press((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        assertNotSame(asked, s.getLastRequestedPermission());
        shadowOf(app).grantPermissions(w);
        a.onRequestPermissionsResult(102, new String[]{w}, new int[]{0});
        image(ImagePicker.getCameraFile(a), 600, 900);
        // The camera image keeps its 600x900 size and reaches the editor as JPEG, though a PNG was
        // written.
        assertEquals(".PhotoEditActivity 600x900 image/jpeg", pickAndCrop(s.getNextStartedActivity(), null));
        s.receiveResult(click(R.id.ivgallery), 0, null);
        assertNull(s.getNextStartedActivity());
        var data = new Intent().setData(image(new File(app.getFilesDir(), "a"), 2000, 1600));
        // A 2000x1600 gallery image comes out 1440x1152, scaled by 0.72 with its 5:4 shape kept.
        assertEquals(".PhotoEditActivity 1440x1152 image/jpeg", pickAndCrop(click(R.id.ivgallery), data));
        data.setData(Uri.fromFile(File.createTempFile("not", "image")));
        // A file that is not an image stops before the editor and logs under the Photos to Collage
        // tag.
        assertNull(pickAndCrop(click(R.id.ivgallery), data));
        assertFalse(ShadowLog.getLogsForTag("Photos to Collage").isEmpty());
        c.destroy();
        assertEquals(0, ImagePicker.getCacheFolder(a).list().length);
    }

    @Test
    public void linksAndBack() throws Exception {
        launch();
        assertEquals("market://details?id=" + pkg, click(R.id.img_share).getDataString());
        assertEquals("http", click(R.id.tvprivacy).getScheme());
        Intent share = click(R.id.img_shareapp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("=" + pkg));
        assertEquals("market", click(R.id.img_ads).getScheme());
        a.onBackPressed();
        // With no ad items, back shows exitDialog, and its positive button finishes the activity.
        press(a.exitDialog, BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        AdListActivity.adItems.add(new AdItem(new JSONObject("{app_name:A,package_name:b}")));
        // The default is true, so false here shows the extra was set to false for the ad button.
        assertFalse(click(R.id.img_ads).getBooleanExtra("is_exit", true));
        a.onBackPressed();
        // With an item present, back opens the ad list as an exit screen instead of the dialog.
        assertTrue(s.getNextStartedActivity().getBooleanExtra("is_exit", false));
    }
}
