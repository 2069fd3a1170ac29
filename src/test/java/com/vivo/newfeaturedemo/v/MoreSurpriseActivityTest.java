/*
 * Robolectric tests for MoreSurpriseActivity. Each feature button must open its own screen and
 * bump its label's counter in the demo_app_data_collection preferences. The 3D effect button must
 * open the installed musiceffecttest gallery, or only show a toast while an install runs, and once
 * running the screen installs its bundled APK in the background. The helper counts reads the same
 * preferences file DemoAppDataCollectionUtils writes, assertOpensWithTitle builds a started
 * intent's screen and checks its first content view, and installLog finds the install result the
 * activity logs.
 */
package com.vivo.newfeaturedemo.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.newfeaturedemo.v.fingerprint.FastFingerprintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MoreSurpriseActivityTest {
    /**
     * Package of the separate demo app the effect button launches; the test installs a bare
     * PackageInfo under this name.
     */
    private static final String DEMO = "com.android.musiceffecttest";

    @Test
    public void featureButtonsCountTheirLabelAndOpenTheirScreens() throws Exception {
        MoreSurpriseActivity activity = Robolectric.buildActivity(MoreSurpriseActivity.class).setup().get();
        int[] buttons = {R.id.button_smart_galley, R.id.button_hifi, R.id.button_eye_protection,
                R.id.button_fast_fingerprint};
        String[] labels = {DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_6,
                DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_9,
                DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_10,
                DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_7};
        Class<?>[] screens = {SmartGalleyActivity.class, ExtremeHiFiActivity.class,
                EyeProtectionModeActivity.class, FastFingerprintActivity.class};
        int[] titles = {R.string.smart_galley, R.string.extreme_hifi, R.string.eye_protection_mode,
                R.string.fast_fingerprint};
        // The four arrays are parallel: button i must open screens[i], count labels[i] and show
        // titles[i], and the labels are not in button order, e.g. the hifi button counts label_9.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each test starts with empty preferences, so one click leaves exactly 1.
            assertEquals(1, counts(activity).getInt(labels[i], 0));
            assertOpensWithTitle(intent, titles[i]);
        }
        // A second click on the first button shows that the counter accumulates: 1 + 1 = 2.
        activity.findViewById(R.id.button_smart_galley).performClick();
        assertEquals(2, counts(activity).getInt(labels[0], 0));
    }

    @Test
    public void effectButtonOpensInstalledDemoAndOnlyToastsWhileInstalling() {
        PackageInfo demo = new PackageInfo();
        demo.packageName = DEMO;
        // Installed before the activity is built, so the package is present from the screen's
        // start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(demo);
        MoreSurpriseActivity activity = Robolectric.buildActivity(MoreSurpriseActivity.class).setup().get();
        View button = activity.findViewById(R.id.button_3d_effection);

        button.performClick();
        assertEquals(new ComponentName(DEMO, DEMO + ".GalleryActivity"),
                shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals(1, counts(activity).getInt(DemoAppDataCollectionUtils.DEMO_APP_DATA_COLLECTION_LABEL_8, 0));

        // Setting mIsApkInstalling by reflection puts the screen in its installing state without a
        // real install; the click must then start nothing and show the apk_is_installing toast.
        ReflectionHelpers.setField(activity, "mIsApkInstalling", true);
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.apk_is_installing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeInstallsBundledApkThroughPmAndDeletesIt() throws Exception {
        MoreSurpriseActivity activity = Robolectric.buildActivity(MoreSurpriseActivity.class).setup().get();
        File apk = new File(activity.getFilesDir(), "MusicEffectTest.apk");
        // The install runs off the test thread, so the test polls every 50 ms for up to 20 seconds
        // until the result is logged and the copied MusicEffectTest.apk is gone from the files
        // directory.
        long end = System.currentTimeMillis() + 20000;
        while (installLog() == null || apk.exists()) {
            assertTrue("install did not finish", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        // An empty ErrorMsg part means pm reported no error.
        assertEquals("successMsg:Success, ErrorMsg:", installLog());
    }

    @Test
    public void installSilentTellsInstalledMissingAndRefused() throws Exception {
        MoreSurpriseActivity activity = Robolectric.buildActivity(MoreSurpriseActivity.class).setup().get();
        // saveApkToSDCard copies the raw effection_demo resource under the given name into
        // getFilesDir, where installSilent then reads it.
        activity.saveApkToSDCard(R.raw.effection_demo, "copy.apk");
        // installSilent's result codes as the test expects them: 0 for an installed file, 1 for a
        // missing file and 2 for a file that is not a valid APK.
        assertEquals(0, MoreSurpriseActivity.installSilent(new File(activity.getFilesDir(), "copy.apk").getPath()));
        assertEquals(1, MoreSurpriseActivity.installSilent(new File(activity.getFilesDir(), "missing.apk").getPath()));
        File text = new File(activity.getFilesDir(), "text.apk");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an apk".getBytes());
        }
        assertEquals(2, MoreSurpriseActivity.installSilent(text.getPath()));
    }

    static void assertOpensWithTitle(Intent intent, int title) throws Exception {
        // The screen is built with the very intent that started it, so its extras reach it, and
        // its first content child must carry the title string.
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(title), text.getText().toString());
    }

    private static SharedPreferences counts(Context context) {
        return context.getSharedPreferences("demo_app_data_collection", Context.MODE_PRIVATE);
    }

    private static String installLog() {
        // Scans everything logged under the MoreSurpriseActivity tag and returns the first install
        // result message, or null if none has been logged yet.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoreSurpriseActivity")) {
            if (item.msg.startsWith("successMsg:")) {
                return item.msg;
            }
        }
        return null;
    }
}
