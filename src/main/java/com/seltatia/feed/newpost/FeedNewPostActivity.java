/*
 * Screen where the user previews a styled image, types a title, and publishes it as a post or
 * shares it elsewhere. onCreate binds the views, injects dependencies through
 * DaggerFeedNewPostComponent, loads the image from the path given to launch, starts a
 * location-permission request and lays out the share buttons. Location gates publishing. The
 * permission result decides which location widgets are visible, and onResume fills in the place
 * name. onShareClicked uploads only once permission is granted, the user is logged in and not a
 * ghost, and coordinates are known; it then opens the home feed tab straight away.
 */
package com.seltatia.feed.newpost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.EmptyLocation;
import com.seltatia.location.LocationHelper;
import com.seltatia.permissions.PermissionRequester;
import com.seltatia.permissions.PermissionResult;
import com.seltatia.feed.ui.FeedUtils;
import com.seltatia.login.ui.LoginNavigator;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.rx.ResultCallback;
import com.seltatia.settings2.SettingsDialog;
import com.seltatia.styles.StyleSharer;
import com.seltatia.styles.model.ShareTarget;
import com.seltatia.ui.BaseActivity;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.packagecheck.PackageChecker;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class FeedNewPostActivity extends BaseActivity {
    /**
     * Both extras are written by launch and read back in onCreate. The image path is stored as an
     * absolute path.
     */
    private static final String EXTRA_IMAGE_PATH = "image_path";
    private static final String EXTRA_STYLE_ID = "style_id";

    /**
     * These fields are filled by injectMembers in onCreate and are null before that call.
     */
    @Inject
    RequestManager imageLoader;
    @Inject
    NewPostUploader feedPostService;
    @Inject
    LocationNameLoader geocoder;
    @Inject
    LocationHelper locationHelper;
    @Inject
    ProfileRepository profileManager;
    @Inject
    LoginNavigator loginManager;

    /**
     * Bound by ButterKnife.bind in onCreate. Each id must exist in the feed_new_post_activity
     * layout, or binding fails.
     */
    @BindView(R.id.feed_new_post_root_view)
    View feedNewPostRootView;
    @BindView(R.id.feed_new_post_toolbar)
    Toolbar toolbar;
    @BindView(R.id.post_image)
    ImageView postImage;
    @BindView(R.id.post_title_input)
    EditText postTitleInput;
    @BindView(R.id.post_location_icon)
    View postLocationIcon;
    @BindView(R.id.post_location_text)
    TextView postLocationTextView;

    @BindView(R.id.post_location_error_icon)
    View postLocationErrorIcon;
    @BindView(R.id.post_location_error_text)
    TextView postLocationErrorTextView;

    @BindView(R.id.allow_location_button)
    View allowLocationButton;
    @BindView(R.id.share_layout)
    ViewGroup sharePlaceholder;

    private PermissionRequester permissionHelper;
    private File imageFile;
    private String styleId;
    private StyleSharer styleRenderer;
    private Dialog settingsDialog = null;
    /**
     * The dialog references are kept so that a second tap while a dialog is showing does not stack
     * a duplicate.
     */
    private MaterialDialog allowLocationDialog = null;
    private MaterialDialog enableLocationDialog = null;
    /**
     * Counts the share buttons added so far. addShareOption uses it to cap the app targets.
     */
    private int shareOptionCount = 0;

    public FeedNewPostActivity() {}

    /**
     * onCreate needs both extras. imageFile must be non-null, since its absolute path is read
     * here.
     */
    public static void launch(Activity activity, File imageFile, String styleId) {
        Intent intent = new Intent(activity, FeedNewPostActivity.class)
                .putExtra(EXTRA_IMAGE_PATH, imageFile.getAbsolutePath())
                .putExtra(EXTRA_STYLE_ID, styleId);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind can find the views.
        setContentView(R.layout.feed_new_post_activity);
        ButterKnife.bind(this);

        // Injection must happen before imageLoader is used below and before any location callback
        // runs.
        DaggerFeedNewPostComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .injectMembers(this);

        permissionHelper = PermissionRequester.forActivity(this);

        // The callback is set before the request below so that the first result reaches
        // onLocationStatus.
        permissionHelper.setCallback(result -> onLocationStatus(result));

        ToolbarController controller = new ToolbarController(this, toolbar);
        controller.setTitle(getString(R.string.share_to_prisma_title));

        // Without the extra, getStringExtra returns null and the File constructor throws a
        // NullPointerException, so this screen must be started through launch.
        imageFile = new File(getIntent().getStringExtra(EXTRA_IMAGE_PATH));
        styleId = getIntent().getStringExtra(EXTRA_STYLE_ID);

        imageLoader.load(imageFile).into(postImage);

        permissionHelper.requestPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);

        allowLocationButton.setOnClickListener(v -> onAllowLocationClicked());

        // StyleSharer gets the root view. shareTo later hands it the target, the style id and the
        // image file.
        styleRenderer = new StyleSharer(this, feedNewPostRootView);
        addShareOptions();
    }

    /**
     * Runs after onCreate and again whenever the user returns, for example from the location
     * settings screen, so the place name is refreshed once permission is granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasLocationPermission()) {
            updateLocationText();
        }
    }

    private void updateLocationText() {
        // Results are moved to the main thread because onNext writes to a TextView.
        Observable<String> obs = geocoder.observeLocationName().observeOn(AndroidSchedulers.mainThread());
        // Errors are only logged, and the text keeps whatever it showed before. Each call adds a
        // new subscription.
        createSubscriptions.subscribeWithCallback(obs, new ResultCallback<String>() {
            @Override
            public void onNext(String locationName) {
                postLocationTextView.setText(locationName);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "failed to geocode");
            }

            @Override
            public void onCompleted() {}
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feed_new_post_menu, menu);
        return true;
    }

    /**
     * The share item consumes the event. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share_post:
                onShareClicked();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so that PermissionRequester can handle the result and invoke the callback set
        // in onCreate.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Order matters because of the two-slot cap on app targets. Example: if Facebook is missing
     * but Instagram, Line and WeChat are installed, Instagram and Line are shown and WeChat is
     * skipped. Save and Others are then added, for four buttons in all.
     */
    private void addShareOptions() {
        addShareOption(R.drawable.share_facebook, R.string.share_facebook, ShareTarget.FACEBOOK, "com.facebook.katana", false);
        addShareOption(R.drawable.share_instagram, R.string.share_instagram, ShareTarget.INSTAGRAM, "com.instagram.android", false);
        addShareOption(R.drawable.share_line, R.string.share_line, ShareTarget.LINE, "jp.naver.line.android", false);
        addShareOption(R.drawable.share_wechat, R.string.share_wechat, ShareTarget.WECHAT, "com.tencent.mm", false);
        addShareOption(R.drawable.share_weibo, R.string.share_weibo, ShareTarget.WEIBO, "com.sina.weibo", false);

        addShareOption(R.drawable.share_save, R.string.share_save, ShareTarget.DOWNLOAD, null, true);
        addShareOption(R.drawable.share_others, R.string.share_others, ShareTarget.OTHERS, null, true);
    }

    private void addShareOption(int icon, int name, final ShareTarget target, String pkg, boolean showMoreOptions) {
        // A null package means the target needs no installed app, so Save and Others skip the
        // package check.
        boolean shouldShowOption = pkg == null || PackageChecker.isPackageInstalled(this, pkg);

        // Only the first two options are shown unless the option is always shown
        if (shouldShowOption && (shareOptionCount < 2 || showMoreOptions)) {
            shareOptionCount++;
            View item = LayoutInflater.from(this).inflate(R.layout.feed_new_post_share_item, sharePlaceholder, false);
            ImageButton it = (ImageButton) item.findViewById(R.id.share_option_button);
            it.setImageResource(icon);
            it.setOnClickListener(v -> shareTo(target));

            TextView text = (TextView) item.findViewById(R.id.share_option_title);
            text.setText(name);

            sharePlaceholder.addView(item);
        }
    }

    private void shareTo(ShareTarget target) {
        styleRenderer.share(target, styleId, imageFile);
    }

    /**
     * A permanently denied permission shows the error widgets. A denial that needs a rationale
     * opens the settings dialog. Any other result is treated as allowed.
     */
    private void onLocationStatus(PermissionResult result) {
        if (result.permanentlyDenied) {
            showLocationDenied();
        } else if (result.isRationaleNeeded()) {
            SettingsDialog.showSettingsDialog(this, settingsDialog, R.string.open_settings_location);
        } else {
            showLocationAllowed();
        }
    }

    private void showLocationAllowed() {
        postLocationTextView.setVisibility(View.VISIBLE);
        postLocationIcon.setVisibility(View.VISIBLE);
        postLocationErrorIcon.setVisibility(View.GONE);
        postLocationErrorTextView.setVisibility(View.GONE);
        allowLocationButton.setVisibility(View.GONE);
    }

    private void showLocationDenied() {
        postLocationTextView.setVisibility(View.GONE);
        postLocationIcon.setVisibility(View.GONE);
        postLocationErrorIcon.setVisibility(View.VISIBLE);
        postLocationErrorTextView.setVisibility(View.VISIBLE);
        allowLocationButton.setVisibility(View.VISIBLE);
    }

    /**
     * The guards run in order: location permission, then login, then the ghost profile, then known
     * coordinates. Only when all of them pass is the post uploaded.
     */
    private void onShareClicked() {
        if (!hasLocationPermission()) {
            showAllowLocationDialog();
            return;
        }

        // A true result means the navigator has redirected the user, so this click ends here.
        if (loginManager.redirectIfLoggedOut(this)) return;

        boolean isUserGhost = profileManager.getProfile().isGhost();
        if (isUserGhost) {
            // Ghost profiles never upload. They are handed to FeedUtils.initialize instead.
            FeedUtils.initialize(this);
        } else {
            if (locationHelper.lastKnownCoordinates() == null) {
                // Records whether any location provider is enabled before asking the user to turn
                // location on.
                new EmptyLocation(locationHelper.isAnyProviderEnabled()).track();
                showEnableLocationDialog();
            }else {
                // The payload carries the trimmed title, the style id and the image file. The home
                // screen opens right after the upload call.
                feedPostService.upload(new NewPostUploader.PostPayload(getTitleText(), styleId, imageFile));
                openHome();
            }
        }
    }

    private void showAllowLocationDialog() {
        // A new dialog is built only when none exists or the previous one is no longer showing.
        if (allowLocationDialog == null || !allowLocationDialog.isShowing()) {
            allowLocationDialog = new MaterialDialog.Builder(this)
                    .title(getString(R.string.allow_location_to_create_post_title))
                    .content(getString(R.string.allow_location_to_create_post_message))
                    .negativeText(R.string.close)
                    .negativeColorRes(R.color.green_1)
                    .positiveText(R.string.allow)
                    .positiveColorRes(R.color.green_1)
                    .onPositive((dialog, which) -> {
                        // Requests the permission again. The result arrives through
                        // onRequestPermissionsResult and onLocationStatus.
                        onAllowLocationClicked();
                        dialog.dismiss();
                    })
                    .onNegative((dialog, which) -> dialog.dismiss()).build();
            allowLocationDialog.show();
        }
    }

    /**
     * Uses the same title and message as the allow dialog. Its positive button opens the system
     * location settings instead of requesting the permission.
     */
    private void showEnableLocationDialog() {
        if (enableLocationDialog == null || !enableLocationDialog.isShowing()) {
            enableLocationDialog = new MaterialDialog.Builder(this)
                    .title(getString(R.string.allow_location_to_create_post_title))
                    .content(getString(R.string.allow_location_to_create_post_message))
                    .negativeText(R.string.close)
                    .negativeColorRes(R.color.green_1)
                    .positiveText(R.string.enable)
                    .positiveColorRes(R.color.green_1)
                    .onPositive((dialog, which) -> {
                        openLocationSettings();
                        dialog.dismiss();
                    })
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .build();

            enableLocationDialog.show();
        }
    }

    private void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void onAllowLocationClicked() {
        permissionHelper.requestPermissionsDirectly(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    }

    private boolean hasLocationPermission() {
        // Asks permissionHelper about both the coarse and the fine location permissions.
        return permissionHelper.arePermissionsGranted(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    }

    private String getTitleText() {
        // Surrounding whitespace is trimmed, so blank input gives an empty title.
        return postTitleInput.getText().toString().trim();
    }

    private void openHome() {
        HomeActivity.start(this, HomeActivity.FEED_TAB);
    }

}
