/*
 * Launch screen. After inflating its layout, it injects a RemoteConfig and a DeepLinkHandler and
 * starts a config fetch. It then passes the launch intent's data to the handler, and opens the
 * home screen on the camera tab when the handler returns false.
 */
package com.seltatia.ui.starter;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.deeplink.DeepLinkHandler;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.ui.BaseActivity;
import com.seltatia.ui.home.HomeActivity;

import javax.inject.Inject;

public class StarterActivity extends BaseActivity {

    @Inject RemoteConfig sessionManager;
    @Inject DeepLinkHandler deepLinkHandler;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starter_activity);
        ButterKnife.bind(this);

        // Must run before the two fields are read below; until then both are null.
        DaggerStarterComponent.builder().setAppComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        sessionManager.fetchConfig();

        // Falls back to the home screen when the launch intent carries no handled deep link
        if (!deepLinkHandler.handle(this, getIntent().getData())) {
            openHome();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private void openHome() {
        HomeActivity.start(this, HomeActivity.CAMERA_TAB);
        // finish() closes this screen, so Back from home does not return to it.
        finish();
    }
}
