package com.seltatia.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ngha.saman.R;
import com.seltatia.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {
    private static final String[] CAMERA = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void cameraAccessDeniedForGoodOpensTheAppsSystemSettingsFromTheDialog() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra("tab_index", HomeActivity.CAMERA_TAB)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        Fragment camera = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");

        // The rationale's allow button asks again; the user denies and ticks "don't ask again".
        home.findViewById(R.id.allow_camera_permission_button).performClick();
        camera.onRequestPermissionsResult(1002, CAMERA, DENIED);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.open_settings_camera_and_storage), dialog.getContentView().getText().toString());
        // A second denial while it shows doesn't stack another dialog.
        camera.onRequestPermissionsResult(1002, CAMERA, DENIED);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());
    }
}
