/*
 * Runs the profile tab: when signed in, it shows a pull-to-refresh list whose first row is a
 * profile header and whose later rows are the user's posts; when signed out, it shows login
 * buttons. onCreateView binds views and injects dependencies, onViewCreated sets up listeners and
 * the list controller, and each onResume rechecks login and reloads. Loads run on the io scheduler
 * and report on the main thread through two subscription managers: one cleared in onPause for
 * upload states, and one cleared in onDestroyView for loads and picture changes. Picture changes
 * go through a picker and are tracked by uploadTracker.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.ChangeProfilePicture;
import com.seltatia.camera.ui.ProfileCameraActivity;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.followers.FollowersActivity;
import com.seltatia.feed.followers.FollowingActivity;
import com.seltatia.feed.newpost.NewPostUploader;
import com.seltatia.feed.newpost.UploadState;
import com.seltatia.feed.ui.FeedRowBuilder;
import com.seltatia.login.LoginInteractor;
import com.seltatia.login.LoginRouter;
import com.seltatia.login.ui.LoginNavigator;
import com.seltatia.login.ui.LoginTermsText;
import com.seltatia.profile.FacebookPhotoDownloader;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.UserProfile;
import com.seltatia.rx.NoOpAction1;
import com.seltatia.rx.ResultCallback;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.ui.gallery.ProfileGalleryActivity;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.ui.home.VisibilityAwareFragment;
import com.seltatia.util.Singleton;
import com.seltatia.util.menu.MenuItemUtils;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.snackbar.RetrySnackbarPresenter;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProfileFragment extends VisibilityAwareFragment {

    @BindView(R.id.profile_root_view)
    FrameLayout rootView;
    @BindView(R.id.email_login_button)
    View emailLoginButton;
    @BindView(R.id.facebook_login_button)
    View facebookLoginButton;
    @BindView(R.id.profile_list_view)
    RecyclerView profileListView;
    @BindView(R.id.profile_view)
    SwipeRefreshLayout profileView;
    @BindView(R.id.login_view)
    View loginView;
    @BindView(R.id.take_picture_button)
    Button takePictureButton;
    @BindView(R.id.phone_login_button)
    View phoneLoginButton;
    @BindView(R.id.terms_subtitle)
    TextView termsSubtitle;
    @BindView(R.id.no_items_view)
    View noItemsView;
    @BindView(R.id.profile_scroll_to_top_button)
    View scrollToTopButton;

    /**
     * Handles the popup shown from the header photo: the sign-out and change-picture items return
     * true to mark the click consumed, and any other id returns false.
     */
    private PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.profile_sign_out:
                    signOut();
                    return true;
                case R.id.profile_change_profile_picture:
                    showPhotoChooser();
                    return true;
                default:
                    return false;
            }
        }
    };

    @Inject
    LoginInteractor loginStateProvider;
    @Inject
    LoginRouter logoutHandler;
    @Inject
    LoginNavigator loginNavigator;
    @Inject
    ProfileRepository profileRepository;
    @Inject
    FeedRepository feedRepository;
    @Inject
    com.bumptech.glide.RequestManager imageLoader;
    @Inject
    NewPostUploader newPostRepository;
    @Inject
    FacebookPhotoDownloader facebookPhotoDownloader;
    @Inject
    FeedItemStore followRelations;

    private CallbackManager callbackManager;
    /**
     * Opening a post first records it as the next cursor for its author's feed in the repository,
     * then starts ProfileFeedDetailsActivity with the author's id and username.
     */
    private Action1<FeedItem> feedItemClickAction = new Action1<FeedItem>() {
        @Override
        public void call(FeedItem feedItem) {
            openFeedItem(feedItem);
        }

        private void openFeedItem(FeedItem feedItem) {
            feedRepository.setNextCursor(feedItem.user.id, feedItem.postId);
            ProfileFeedDetailsActivity.start(getActivity(), feedItem.user.id, feedItem.user.username);
        }
    };

    private FeedRowBuilder feedItemMapper;
    private SubscriptionManager subscriptions;
    private ChangeProfilePicture uploadTracker;
    private FeedController profileAdapter;

    private Unbinder unbinder;
    private RetrySnackbarPresenter snackbar;
    private SubscriptionManager resumeSubscriptions;

    private static final String WITH_TOP_PADDING_ARG = "with_top_padding";
    private boolean withTopPadding;

    /**
     * The top-padding flag is stored in the fragment's arguments rather than a field, so it is
     * still there when the framework recreates the fragment from those arguments.
     */
    public static ProfileFragment newInstance(boolean withTopPadding) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(WITH_TOP_PADDING_ARG, withTopPadding);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);

        // Arguments must be read before the padding check below; without arguments, withTopPadding
        // stays false.
        readArguments();

        // Only the top edge is padded; left, right and bottom are set to zero.
        if (withTopPadding)
            view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.home_activity_top_margin), 0, 0);

        // Binding happens before injection and before the view is returned, and the unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        ProfileFragmentComponent profileFragmentComponent = ProfileFragmentComponentImpl
                .builder()
                .setAppComponent(PrismaApplication.getAppComponent(getActivity()))
                .build();
        profileFragmentComponent.inject(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This manager holds every load and picture-change subscription and lives until
        // onDestroyView clears it.
        subscriptions = SubscriptionManager.create();
        phoneLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login methods are passed as plain numbers: 1 for the phone button, 2 for email
                // and 3 for Facebook.
                startLogin(1);
            }
        });
        emailLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin(2);
            }
        });
        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin(3);
            }
        });
        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHome();
            }
        });
        // setupListView creates profileAdapter, which loadProfile and onDestroyView both use, so
        // it must run before any load.
        setupListView();
        feedItemMapper = new FeedRowBuilder(imageLoader);
        snackbar = new RetrySnackbarPresenter(getContext(), rootView);

        // callbackManager is created here and read first thing in onActivityResult, so this must
        // run before any result is delivered.
        setupFacebookLogin();
        new LoginTermsText(getActivity(), termsSubtitle);
    }

    private void openHome() {
        HomeActivity.start(getActivity(), HomeActivity.CAMERA_TAB);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh manager is created on every resume because onPause clears the previous one.
        resumeSubscriptions = SubscriptionManager.create();
        resumeSubscriptions.subscribe(
                newPostRepository.states().observeOn(AndroidSchedulers.mainThread()).filter(new Func1<UploadState, Boolean>() {
                    @Override
                    public Boolean call(UploadState uploadState) {
                        return uploadState.hasPost();
                    }
                }),
                new NoOpAction1<UploadState>() {
                    @Override
                    public void call(UploadState uploadState) {
                        loadProfile();
                    }
                });
        // Runs on every resume, so coming back after logging in or after an upload refreshes the
        // screen.
        updateLoginState();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeSubscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before super, so the controller and subscriptions are released while the
        // bound views still exist; unbind then nulls the view fields.
        profileAdapter.unregister();
        subscriptions.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login results go to callbackManager first; only results it does not consume are
        // treated as picture picks. Request codes 1 and 2 match the gallery and camera launches in
        // showPhotoChooser, and both are handled alike by uploading the returned Uri's path as a
        // file.
        if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    uploadProfilePicture(new File(data.getData().getPath()));
                } else if (requestCode == 2) {
                    uploadProfilePicture(new File(data.getData().getPath()));
                }
            }
        }
    }

    /**
     * When signed in, the profile list is shown and loaded. When signed out, the login view is
     * shown, and the empty-feed notice is hidden as well as the profile view.
     */
    private void updateLoginState() {
        if (loginStateProvider.isAuthorized()) {
            loginView.setVisibility(View.GONE);
            profileView.setVisibility(View.VISIBLE);
            loadProfile();
        } else {
            loginView.setVisibility(View.VISIBLE);
            profileView.setVisibility(View.GONE);
            noItemsView.setVisibility(View.GONE);
        }
    }

    private void startLogin(int loginMethod) {
        loginNavigator.navigateToLogin(getActivity(), loginMethod);
    }

    private void setupListView() {
        profileView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProfile();
            }
        });
        profileAdapter = new FeedController(getActivity(), profileListView);
        profileAdapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                loadNextPage();
            }
        });
        profileAdapter.setScrollButton(scrollToTopButton);
    }

    private void showPhotoMenu(View button) {
        PopupMenu popupMenu = new PopupMenu(getContext(), button);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.profile_photo_menu, menu);
        MenuItemUtils.setTitleColor(menu.findItem(R.id.profile_sign_out), getResources().getColor(R.color.red_1));
        MenuItemUtils.setTitleColor(menu.findItem(R.id.profile_change_profile_picture), getResources().getColor(R.color.blue_2));
        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        popupMenu.show();
    }

    /**
     * openStarterScreen is called before the login state is rechecked, so the check sees whatever
     * that call changed.
     */
    private void signOut() {
        logoutHandler.openStarterScreen();
        updateLoginState();
    }

    private void showFeed(List<FeedItem> items) {
        // Used for later pages through addItems, while first pages go through insertItems at
        // position 1.
        profileAdapter.addItems(feedItemMapper.buildRows(items, feedItemClickAction));
    }

    /**
     * Refreshes in two stages. First it draws local data at once: the header from the stored
     * profile at position 0, then any cached page for this user from position 1. Then it shows
     * progress and starts two independent network loads, profile info and the forced first page;
     * whichever completes first hides the progress indicator and stops the refresh spinner.
     */
    private void loadProfile() {
        String userId = profileRepository.getProfile().getId();
        profileAdapter.replaceItem(0, createProfileHeader(profileRepository.getProfile()));

        List<? extends AdapterItem> items = buildFeedItems(userId);
        if (!items.isEmpty()) profileAdapter.insertItems(1, items);

        profileAdapter.showProgress();
        loadProfileInfo();
        loadFeed(userId);
    }

    /**
     * Returns an empty list when no page is cached for this user, so callers need no null check.
     */
    private List<? extends AdapterItem> buildFeedItems(String userId) {
        FeedPage cachedPage = feedRepository.getCachedPage(userId);
        return cachedPage == null ? Collections.<AdapterItem>emptyList() : feedItemMapper.buildRows(cachedPage.getItems(), feedItemClickAction);
    }

    private void loadFeed(String userId) {
        // true is passed as the forced flag, and userId fills both of the first two arguments.
        Observable<FeedPage> feedResult = feedRepository.getUserPosts(userId, userId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.subscribeWithCallback(feedResult, new ResultCallback<FeedPage>() {
            @Override
            public void onNext(FeedPage feedPage) {
                List<? extends AdapterItem> feedItems = feedItemMapper.buildRows(feedPage.getItems(), feedItemClickAction);
                // The fresh page goes in from position 1, after the header; an empty page shows
                // the no-items view and a non-empty one hides it.
                profileAdapter.insertItems(1, feedItems);
                noItemsView.setVisibility(feedItems.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e);
                // A failure offers a retry that reruns the whole loadProfile, not just the feed.
                snackbar.showRetry(new Action0() {
                    @Override
                    public void call() {
                        loadProfile();
                    }
                });
            }

            @Override
            public void onCompleted() {
                profileView.setRefreshing(false);
                profileAdapter.hideProgress();
            }
        });
    }

    private void loadProfileInfo() {
        Observable<UserProfile> userProfileResult = profileRepository.loadProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.subscribeWithCallback(userProfileResult, new ResultCallback<UserProfile>() {
            @Override
            public void onNext(UserProfile userProfile) {
                // The emitted profile is not used directly; the header is rebuilt from whatever
                // getProfile returns once the load emits, and a successful load also dismisses any
                // retry snackbar.
                profileAdapter.replaceItem(0, createProfileHeader(profileRepository.getProfile()));
                snackbar.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e);
                snackbar.showRetry(new Action0() {
                    @Override
                    public void call() {
                        loadProfile();
                    }
                });
            }

            @Override
            public void onCompleted() {
                profileView.setRefreshing(false);
                profileAdapter.hideProgress();
            }
        });
    }

    /**
     * Triggered by the scroll action set in setupListView; it fetches through refreshUserFeed and
     * appends only the page's new items. On failure, the retry reruns just this method, and unlike
     * the first-page load, the error is not logged.
     */
    private void loadNextPage() {
        String userId = profileRepository.getProfile().getId();

        profileAdapter.showProgress();
        Observable<FeedPage> feedResult = feedRepository.refreshUserFeed(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.subscribeWithCallback(feedResult, new ResultCallback<FeedPage>() {
            @Override
            public void onNext(FeedPage feedPage) {
                showFeed(feedPage.getNewItems());
            }

            @Override
            public void onError(Throwable e) {
                snackbar.showRetry(new Action0() {
                    @Override
                    public void call() {
                        loadNextPage();
                    }
                });
            }

            @Override
            public void onCompleted() {
                profileAdapter.hideProgress();
            }
        });
    }

    private void showPhotoChooser() {
        // Every source except Facebook records its analytics tracker before acting, so the later
        // upload or delete reports under that source; Facebook sets its tracker in
        // downloadFacebookPhoto. Gallery and camera use request codes 1 and 2, which
        // onActivityResult matches.
        new ProfilePicturePicker(getContext(), new Action1<ProfilePicturePicker.PictureSource>() {
            @Override
            public void call(ProfilePicturePicker.PictureSource pictureSource) {
                switch (pictureSource) {
                    case FACEBOOK:
                        loginWithFacebook();
                        break;
                    case GALLERY:
                        uploadTracker = new ChangeProfilePicture(ChangeProfilePicture.PhotoSource.GALLERY);
                        Intent pickPhotoIntent = new Intent(getContext(), ProfileGalleryActivity.class);
                        startActivityForResult(pickPhotoIntent, 1);
                        break;
                    case CAMERA:
                        uploadTracker = new ChangeProfilePicture(ChangeProfilePicture.PhotoSource.CAMERA);
                        Intent takePictureIntent = new Intent(getContext(), ProfileCameraActivity.class);
                        startActivityForResult(takePictureIntent, 2);
                        break;
                    case DELETE:
                        uploadTracker = new ChangeProfilePicture(ChangeProfilePicture.PhotoSource.DELETE);
                        deleteProfilePicture();
                }
            }
        }).show();
    }

    /**
     * A new header row is built on each call rather than an existing one being updated; every
     * caller swaps it in at position 0. The followers and following actions capture this profile's
     * id.
     */
    private MyProfileListItem createProfileHeader(final UserProfile profile) {
        MyProfileListItem listItem = new MyProfileListItem(getActivity(), profile, imageLoader, followRelations);
        listItem.setPhotoClickAction(new Action1<View>() {
            @Override
            public void call(View view) {
                onPhotoClick(view);
            }

            private void onPhotoClick(View view) {
                showPhotoMenu(view);
            }
        });
        listItem.setFollowersClickAction(new Action0() {
            @Override
            public void call() {
                FollowersActivity.start(getActivity(), profile.getId());
            }
        });
        listItem.setFollowingClickAction(new Action0() {
            @Override
            public void call() {
                FollowingActivity.start(getActivity(), profile.getId());
            }
        });
        return listItem;
    }

    private void setupFacebookLogin() {
        // The callback is registered on the shared LoginManager instance, and results reach it
        // through callbackManager from onActivityResult. Only success continues, by downloading
        // the photo for the returned Facebook user id; cancel and error are only logged.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                timber.log.Timber.i("facebook login success");
                downloadFacebookPhoto(loginResult.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {
                timber.log.Timber.i("facebook login canceled");
            }

            @Override
            public void onError(FacebookException e) {
                timber.log.Timber.i("facebook login error:" + e.getMessage());
            }
        });
    }

    /**
     * A fresh header is marked as loading before anything else. An existing access token skips the
     * login dialog; otherwise login is requested with no read permissions, and the result arrives
     * through the callback from setupFacebookLogin.
     */
    private void loginWithFacebook() {
        MyProfileListItem listItem = createProfileHeader(profileRepository.getProfile());
        listItem.setLoading(true);
        profileAdapter.replaceItem(0, listItem);

        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null)
            downloadFacebookPhoto(token.getUserId());
        else
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.<String>emptyList());
    }

    private void downloadFacebookPhoto(String facebookUserId) {
        // The tracker is set here rather than in the picker, so both the existing-token path and
        // the login-callback path record Facebook as the source.
        uploadTracker = new ChangeProfilePicture(ChangeProfilePicture.PhotoSource.FACEBOOK);
        Observable<File> profilePicObservable = facebookPhotoDownloader
                .downloadProfilePic(facebookUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.subscribeWithCallback(profilePicObservable, new ResultCallback<File>() {
            @Override
            public void onNext(File downloadedFile) {
                // The downloaded file is passed straight to the same upload used for gallery and
                // camera picks.
                uploadProfilePicture(downloadedFile);
            }

            @Override
            public void onError(Throwable e) {
                uploadTracker.trackFailure(e);
                timber.log.Timber.e(e, "error when getting profile picture from facebook");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void uploadProfilePicture(File profilePic) {
        // uploadTracker must already be set by a picker branch or by downloadFacebookPhoto. The
        // value passed is the file's length, which File.length() reports as 0 when the file does
        // not exist.
        uploadTracker.setSizeKb(profilePic.length());

        Observable<Singleton> uploadResult = profileRepository
                .uploadProfilePic(profilePic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.subscribeWithCallback(uploadResult, new ResultCallback<Singleton>() {
            @Override
            public void onNext(Singleton singleton) {
                // Success only records analytics; the header is not reloaded here.
                uploadTracker.trackSuccess();
            }

            @Override
            public void onError(Throwable e) {
                uploadTracker.trackFailure(e);
                timber.log.Timber.e(e, "error when uploading profile picture");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void deleteProfilePicture() {
        // Deletion reports through the tracker set by the DELETE branch of the picker.
        Observable<Singleton> deleteResult = profileRepository
                .deleteProfilePhoto()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.subscribeWithCallback(deleteResult, new ResultCallback<Singleton>() {
            @Override
            public void onNext(Singleton singleton) {
                uploadTracker.trackSuccess();
            }

            @Override
            public void onError(Throwable e) {
                uploadTracker.trackFailure(e);
                timber.log.Timber.e(e, "error when deleting profile picture");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void readArguments() {
        Bundle arguments = getArguments();

        // Missing arguments leave withTopPadding at its default of false; a fragment built by
        // newInstance always has them.
        if (arguments != null)
            withTopPadding = arguments.getBoolean(WITH_TOP_PADDING_ARG, false);
    }

}
