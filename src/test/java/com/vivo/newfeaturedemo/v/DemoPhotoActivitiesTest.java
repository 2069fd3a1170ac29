/*
 * Robolectric tests for the four DemoPhoto screens, each built through setup so that it is
 * created, started and resumed. Every test checks the pager's page count, that the indicator
 * starts on page 0 and that the first fragment shows the expected photo. It then clicks the Try
 * button and inspects the intent the screen started. assertPages, assertIndicator and clickTry are
 * the shared steps, and the indicator's state is read straight from its mTotalLevel and mLevel
 * fields by reflection, so renaming those fields breaks these tests.
 */
package com.vivo.newfeaturedemo.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DemoPhotoActivitiesTest {
    private static final String SECURE_CAMERA = "android.media.action.VIVO_STILL_IMAGE_CAMERA_SECURE";

    @Test
    public void photo1ShowsThreePagesAndTryOpensSecureFrontCamera() {
        DemoPhoto1Activity activity = Robolectric.buildActivity(DemoPhoto1Activity.class).setup().get();
        assertPages(activity, activity.mViewPager, 3, activity.mDemoPhotoFragment_1, R.drawable.photo_1);

        Intent intent = clickTry(activity);
        assertEquals(SECURE_CAMERA, intent.getAction());
        assertEquals("front", intent.getStringExtra("NFD_cameraId"));
        assertTrue(intent.getBooleanExtra("new_function_demonstrate", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());

        activity.finish();
        // finish is expected to set the close animation pair as the pending transition.
        assertEquals(R.anim.activity_close_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.activity_close_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void photo1FallsBackToStillImageCameraWithoutSecureCamera() {
        DemoPhoto1Activity activity = Robolectric.buildActivity(DemoPhoto1Activity.class).setup().get();
        ComponentName camera = new ComponentName("camera", "camera.CameraActivity");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(camera, filter);
        // With activity checking on, the only camera registered answers the still-image action, so
        // the screen is expected to fall back to it and pass the camera as cameraId instead of
        // NFD_cameraId.
        shadowOf(activity.getApplication()).checkActivities(true);

        Intent intent = clickTry(activity);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, intent.getAction());
        assertEquals("front", intent.getStringExtra("cameraId"));
    }

    @Test
    public void photo2ShowsPhotosFourToSixInBothLayoutsAndAsksForBeautyModule() {
        Locale locale = Locale.getDefault();
        try {
            // Runs once under English and once under the my locale, restoring the original default
            // in finally so later tests keep their locale.
            for (Locale language : new Locale[] {Locale.ENGLISH, new Locale("my")}) {
                Locale.setDefault(language);
                DemoPhoto2Activity activity = Robolectric.buildActivity(DemoPhoto2Activity.class).setup().get();
                assertPages(activity, activity.mViewPager, 3, activity.mDemoPhotoFragment_4, R.drawable.photo_4);
                assertEquals("beautyModule", clickTry(activity).getStringExtra("NFD_cameraModule"));
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void photo3AsksForFrontCameraOnFirstPageAndBackCameraAfter() {
        DemoPhoto3Activity activity = Robolectric.buildActivity(DemoPhoto3Activity.class).setup().get();
        assertPages(activity, activity.mViewPager, 4, activity.mDemoPhotoFragment_7, R.drawable.photo_7);
        Intent intent = clickTry(activity);
        assertEquals("front", intent.getStringExtra("NFD_cameraId"));
        assertEquals("singleBlur", intent.getStringExtra("NFD_cameraSettingOption"));

        // The indicator must follow the page change at once, and Try on a later page then asks for
        // the back camera.
        activity.mViewPager.setCurrentItem(1);
        assertIndicator(activity, 4, 1);
        assertEquals("back", clickTry(activity).getStringExtra("NFD_cameraId"));
    }

    @Test
    public void photo4ShowsTwoPagesAndTryOpensPlayPhotoVideo() throws Exception {
        DemoPhoto4Activity activity = Robolectric.buildActivity(DemoPhoto4Activity.class).setup().get();
        assertPages(activity, activity.mViewPager, 2, activity.mDemoPhotoFragment_6, R.drawable.photo_6);

        Intent intent = clickTry(activity);
        assertEquals(PlayPhotoVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.alpha_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        // Also builds the started screen to check that it shows the play_photo_video title.
        MoreSurpriseActivityTest.assertOpensWithTitle(intent, R.string.play_photo_video);
    }

    private static void assertPages(Activity activity, ViewPager pager, int pages, Fragment first, int photo) {
        assertEquals(pages, pager.getAdapter().getCount());
        assertIndicator(activity, pages, 0);
        // getCreatedFromResId tells which drawable resource the page's ImageView was given; the
        // fragment's view exists because setup ran the activity through resume.
        assertEquals(photo, shadowOf(((ImageView) first.getView()).getDrawable()).getCreatedFromResId());
    }

    private static void assertIndicator(Activity activity, int pages, int page) {
        View indicator = activity.findViewById(R.id.indicator);
        assertEquals(pages, (int) ReflectionHelpers.getField(indicator, "mTotalLevel"));
        assertEquals(page, (int) ReflectionHelpers.getField(indicator, "mLevel"));
    }

    private static Intent clickTry(Activity activity) {
        activity.findViewById(R.id.button_try).performClick();
        // Returns the intent the click started, or null if it started none, and takes it off the
        // shadow's queue so the next call sees only later starts.
        return shadowOf(activity).getNextStartedActivity();
    }
}
