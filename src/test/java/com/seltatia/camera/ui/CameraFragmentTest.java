package com.seltatia.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.ngha.saman.R;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.ui.gallery.GalleryActivity;
import com.seltatia.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    @Test
    public void takenPictureIsPreparedAndOpensStyles() throws Exception {
        HomeActivity home = startCameraTab();
        CameraView cameraView = (CameraView) home.findViewById(R.id.camera_view);

        home.findViewById(R.id.flashlight_button).performClick();
        assertEquals(CameraView.FLASH_ON, cameraView.getFlash());
        home.findViewById(R.id.capture_button).performClick();
        assertTrue(!home.findViewById(R.id.capture_button).isEnabled());

        Intent styles = awaitStarted(home);
        assertEquals(StylesActivity.class.getName(), styles.getComponent().getClassName());
        File normal = new FileStorage(home).getCacheFile("edit_photo", "preprocess_photo_NORMAL");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(normal.getPath(), size);
        assertTrue(size.outWidth > 0);
        assertEquals(size.outWidth, styles.getIntExtra("image_width", 0));
        assertEquals(size.outHeight, styles.getIntExtra("image_height", 0));
        assertTrue(home.findViewById(R.id.capture_button).isEnabled());
    }

    @Test
    public void eachFacingKeepsItsFlashAndBothAreRestoredOnTheNextStart() {
        ActivityController<HomeActivity> first = buildCameraTab(true);
        HomeActivity home = first.get();
        CameraView cameraView = (CameraView) home.findViewById(R.id.camera_view);
        home.findViewById(R.id.flashlight_button).performClick();
        home.findViewById(R.id.rotate_camera).performClick();
        assertEquals(CameraView.FLASH_OFF, cameraView.getFlash());
        home.findViewById(R.id.rotate_camera).performClick();
        assertEquals(CameraView.FLASH_ON, cameraView.getFlash());
        home.findViewById(R.id.rotate_camera).performClick();
        first.pause().stop().destroy();

        HomeActivity next = startCameraTab();
        CameraView restored = (CameraView) next.findViewById(R.id.camera_view);
        assertEquals(CameraView.FACING_FRONT, restored.getFacing());
        assertEquals(CameraView.FLASH_OFF, restored.getFlash());
        next.findViewById(R.id.rotate_camera).performClick();
        assertEquals(CameraView.FLASH_ON, restored.getFlash());
    }

    @Test
    public void galleryButtonOpensTheGallery() {
        HomeActivity home = startCameraTab();
        home.findViewById(R.id.open_gallery_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsShowTheRationaleWhoseButtonAsksAgain() {
        HomeActivity home = openCameraTab();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        assertTrue(!home.findViewById(R.id.capture_button).isEnabled());

        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, home.findViewById(R.id.camera_rationale).getVisibility());

        home.findViewById(R.id.allow_camera_permission_button).performClick();
        assertTrue(shadowOf(home).getLastRequestedPermission() != asked);
    }

    static HomeActivity startCameraTab() {
        return buildCameraTab(true).get();
    }

    static HomeActivity openCameraTab() {
        return buildCameraTab(false).get();
    }

    static ActivityController<HomeActivity> buildCameraTab(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra("tab_index", HomeActivity.CAMERA_TAB)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.home_pager);
        Fragment page = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        assertTrue(page instanceof CameraFragment);
        return controller;
    }

    static Intent awaitStarted(android.app.Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }
}
