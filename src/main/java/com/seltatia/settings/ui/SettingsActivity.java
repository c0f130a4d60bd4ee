/*
 * Runs the settings screen. It binds views, gets its dependencies from DaggerSettingsComponent,
 * and fills in the local switches, the about text and the style-download area before loading the
 * remote push settings. Push settings are fetched on an IO thread and turned into one SettingsItem
 * row each; toggling a row saves that single setting and records success or failure through
 * ChangePushSetting. The download button and progress bar follow LoadProgress values pushed into
 * the injected relay. Switch toggles write straight to AppSettings, and the staging switch also
 * starts a background settings sync.
 */
package com.seltatia.settings.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.push.ChangePushSetting;
import com.seltatia.api2.PushSetting;
import com.seltatia.api2.PushSettingsResponse;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.rx.ResultCallback;
import com.seltatia.services.styles.StylesLoadAndroidService;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.SettingsSyncer;
import com.seltatia.settings.push.PushSettingsRepository;
import com.seltatia.styles.DeviceSupport;
import com.seltatia.styles.LoadProgress;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.Singleton;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.web.WebLinkOpener;

import java.util.Calendar;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class SettingsActivity extends BaseActivity {

    /**
     * Uses basic ActivityOptions, so the launch carries no custom transition.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent, ActivityOptionsCompat.makeBasic().toBundle());
    }

    @Inject
    DeviceSupport deviceSupport;
    @Inject
    BehaviorRelay<LoadProgress> styleStatusRelay;

    /**
     * View fields are set by SettingsActivity_ViewBinding when ButterKnife.bind runs in onCreate,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.download_style_progress_layout)
    View downloadStyleProgressLayout;
    @BindView(R.id.download_style_progress_text)
    TextView downloadStyleProgressText;
    @BindView(R.id.download_style_progressbar)
    ProgressBar downloadStyleProgressbar;
    @BindView(R.id.download_styles_button)
    TextView downloadStylesButton;
    @BindView(R.id.about_text)
    TextView aboutText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.save_original_switch)
    SwitchCompat saveOriginalSwitch;
    @BindView(R.id.staging_switch)
    SwitchCompat stagingSwitch;
    @BindView(R.id.staging_switch_layout)
    View stagingSwitchLayout;
    @BindView(R.id.notifications_settings_container)
    LinearLayout notificationsContainer;
    @BindView(R.id.progress_view)
    View progressView;
    @BindView(R.id.notifications_settings_error)
    View notificationsError;

    /**
     * Set by inject() in onCreate and null before that call.
     */
    @Inject
    AppSettings appSettings;
    @Inject
    SettingsSyncer settingsSyncer;
    @Inject
    PushSettingsRepository pushSettingsRepository;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        // bind also attaches the switch listeners, so any later setChecked that changes a switch's
        // state runs onToggle.
        ButterKnife.bind(this);

        // Fields annotated with @Inject stay null until inject() runs. That is why appSettings and
        // deviceSupport are read only after this.
        SettingsComponent settingsComponent = DaggerSettingsComponent.builder()
                .setAppComponent(PrismaApplication.getAppComponent(this))
                .build();
        settingsComponent.inject(this);

        // Must follow both bind() and inject(), because it reads appSettings and writes to
        // switches.
        updateSwitchVisibility();
        // Because the listener is already attached, this runs onToggle whenever it changes the
        // switch state, writing the stored value back and starting a background sync.
        stagingSwitch.setChecked(appSettings.isConfigStaging());

        String versionName;
        try {
            // A failure of any kind while reading the package info, not only a missing package,
            // falls back to the version name "1.0".
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            versionName = "1.0";
        }
        // The year shown in the about text never goes below 2016
        int year = java.util.Calendar.getInstance().get(Calendar.YEAR);
        // The about template takes two arguments in order: the version name, then the year as a
        // string.
        aboutText.setText(String.format(getString(R.string.settings_about_text), versionName, String.valueOf(year > 2016 ? year : 2016)));

        new ToolbarController(this, toolbar);
        // Status bar color and light status icons need API 23 (M); older versions keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ActivityCompat.getColor(this, R.color.white_2));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        downloadStylesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStyleDownload();
            }
        });

        // Relay values are observed on the main thread because showStyleDownloadState touches
        // views. A BehaviorRelay also replays its latest value, so the current state shows as soon
        // as this subscribes.
        createSubscriptions.subscribe(
                styleStatusRelay.observeOn(AndroidSchedulers.mainThread()),
                new Action1<LoadProgress>() {
                    @Override
                    public void call(LoadProgress progress) {
                        showStyleDownloadState(progress);
                    }
                }
        );
        loadPushSettings();
        // The style service is started on every creation of this screen, as well as from the
        // download button.
        StylesLoadAndroidService.start(this);
    }

    /**
     * Hides the error view and shows progress before each attempt, which lets the retry button
     * reuse this method. Each successful load appends one SettingsItem per returned setting to
     * notificationsContainer.
     */
    private void loadPushSettings() {
        notificationsError.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // Network work runs on Schedulers.io() and the callbacks on the main thread, since onNext
        // adds views.
        createSubscriptions.subscribeWithCallback(
                pushSettingsRepository.loadPushSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ResultCallback<PushSettingsResponse>() {

                    @Override
                    public void onNext(PushSettingsResponse pushSettingsResponse) {
                        for (final PushSetting setting : pushSettingsResponse.settings) {
                            SettingsItem item = new SettingsItem(SettingsActivity.this);
                            item.setTitle(setting.title);
                            // setValue runs before the listener is attached, so filling in the
                            // stored value does not trigger a save. Swapping these calls would
                            // send an update for each row as it is built.
                            item.setValue(setting.value);
                            item.setOnValueChangedListener(new SettingsItem.OnValueChangedListener() {
                                @Override
                                public void onValueChanged(boolean value) {
                                    // setting is final and captured per row, so each switch saves
                                    // its own id.
                                    setPushSetting(setting.id, value);
                                }
                            });
                            notificationsContainer.addView(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "error when loading push settings");
                        notificationsError.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCompleted() {
                        // Hides progress once the single response has been delivered.
                        progressView.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Each toggle starts its own independent save, with a new ChangePushSetting tracker that
     * reports only that request's outcome.
     */
    private void setPushSetting(String id, boolean value) {
        final ChangePushSetting change = new ChangePushSetting(id);
        createSubscriptions.subscribeWithCallback(
                pushSettingsRepository.savePushSetting(id, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ResultCallback<Singleton>() {

                    @Override
                    public void onNext(Singleton singleton) {
                        // Reached only when the update returned a successful status, since
                        // savePushSetting turns any other status into onError.
                        change.trackSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "error when changing push setting");
                        // The failure is logged and tracked, and the switch keeps the value the
                        // user set.
                        change.trackFailure(e);
                    }

                    @Override
                    public void onCompleted() {}
                }
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sets the button text for every state, then shows the progress layout for IN_PROGRESS and the
     * button for any other state.
     */
    private void showStyleDownloadState(LoadProgress progress) {
        Timber.d("status" + progress.state);
        Timber.d("downloadedCount" + progress.completed);
        Timber.d("totalCount" + progress.total);
        String text;
        // COMPLETE disables the button so a finished download cannot be started again from here;
        // every other state enables it.
        if (progress.state == LoadProgress.State.COMPLETE) {
            text = String.format(getResources().getString(R.string.download_offline_styles_done), progress.completed, progress.total);
            downloadStylesButton.setEnabled(false);
        } else {
            text = String.format(getResources().getString(R.string.download_offline_styles), progress.completed, progress.total);
            downloadStylesButton.setEnabled(true);
        }

        downloadStylesButton.setText(text);

        if (progress.state == LoadProgress.State.IN_PROGRESS) {
            showDownloadProgress();
            text = String.format(getResources().getString(R.string.download_offline_styles_progress), progress.completed, progress.total);
            downloadStyleProgressText.setText(text);
            // Percent uses integer division: 7 of 20 gives 700 / 20 = 35, and 1 of 3 gives 33.
            // total must be non-zero in this state, or the division throws ArithmeticException.
            downloadStyleProgressbar.setProgress(progress.completed * 100 / progress.total);
        } else {
            updateDownloadButton();
        }
    }

    /**
     * Both view helpers hide the button and the progress layout alike when the device is
     * unsupported, so such a device sees neither.
     */
    private void updateDownloadButton() {
        if (deviceSupport.isSupported()) {
            downloadStylesButton.setVisibility(View.VISIBLE);
            downloadStyleProgressLayout.setVisibility(View.GONE);
        } else {
            downloadStylesButton.setVisibility(View.GONE);
            downloadStyleProgressLayout.setVisibility(View.GONE);
        }
    }

    private void showDownloadProgress() {
        if (deviceSupport.isSupported()) {
            downloadStylesButton.setVisibility(View.GONE);
            downloadStyleProgressLayout.setVisibility(View.VISIBLE);
        } else {
            downloadStylesButton.setVisibility(View.GONE);
            downloadStyleProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the progress view at once instead of waiting for the first relay value, then
     * starts the service.
     */
    private void startStyleDownload() {
        showDownloadProgress();
        StylesLoadAndroidService.start(this);
    }

    @OnCheckedChanged
    public void onToggle(CompoundButton button, boolean checked) {
        // Both switches share this handler and are told apart by view id.
        switch (button.getId()) {
            case R.id.save_original_switch:
                // Saved straight to AppSettings; this switch makes no network call.
                appSettings.setSaveOriginalPhotos(checked);
                break;
            case R.id.staging_switch:
                setStagingEnabled(checked);
            default:
                break;
        }
    }

    @OnClick
    public void onOpenSiteClick() {
        openUrl(getString(R.string.website));
    }

    @OnClick
    public void onTermsClick() {
        openUrl(getString(R.string.terms_of_use_url));
    }

    @OnClick
    public void onPrivacyPolicyUrl() {
        openUrl(getString(R.string.privacy_policy_url));
    }

    @OnClick
    public void onShare() {
        // Shares a fixed store link as plain text through a chooser titled with the share_chooser
        // string.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.ngha.saman");
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_chooser)));
    }

    @OnClick
    public void onNotificationsTryAgain() {
        // Called from the error view's retry button; loadPushSettings resets the error and
        // progress views itself.
        loadPushSettings();
    }

    @OnClick
    public void onRateClick() {
        // Tries the store app through a market URI. If no activity can handle it, the same listing
        // opens over http instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags launch the store in a new document task and keep it out of the activity
        // history.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.ngha.saman")));
        }
    }

    private void openUrl(String s) {
        WebLinkOpener.open(this, s);
    }

    /**
     * Stores the flag before starting the sync. The sync's result goes only to an ErrorSubscriber,
     * so the screen does not wait for it.
     */
    private void setStagingEnabled(boolean isStaging) {
        appSettings.setConfigStaging(isStaging);
        settingsSyncer.syncInBackground().subscribe(new ErrorSubscriber());
    }

    private void updateSwitchVisibility() {
        // The staging switch is only offered in dev and alpha builds
        if ("prod".equals("dev") || "prod".equals("alpha")) {
            stagingSwitchLayout.setVisibility(View.VISIBLE);
        } else {
            stagingSwitchLayout.setVisibility(View.GONE);
        }
        // Also restores the save-original switch. Through the attached listener, this can write
        // the same value back to AppSettings.
        saveOriginalSwitch.setChecked(appSettings.getSaveOriginalPhotos());
    }
}
