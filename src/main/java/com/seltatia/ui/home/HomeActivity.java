/*
 * Runs the three-tab home screen: a ViewPager filled by HomePagerAdapter, with a TabLayout linked
 * to it and styled through TabLayoutHelper and TabColorChangeListener. The page to show comes from
 * the "tab_index" extra, both at creation and in onNewIntent. Between onResume and onPause, a new
 * SubscriptionManager holds two subscriptions, one for the profile badge and one for in-app
 * notifications, and both are made only for an authorized user. Key events go first to the current
 * page's fragment when it implements KeyHandler and is resumed.
 */
package com.seltatia.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.login.LoginInteractor;
import com.seltatia.notifications.NotificationData;
import com.seltatia.notifications.NotificationSubject;
import com.seltatia.profile.ProfileStatsLoader;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.tab.TabColorChangeListener;
import com.seltatia.util.tab.TabLayoutHelper;
import com.seltatia.widgets.KeyHandler;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeActivity extends BaseActivity {

    @Inject
    ProfileStatsLoader profileSource;
    @Inject
    LoginInteractor loginManager;
    @Inject
    NotificationSubject notificationsSource;
    @BindView(R.id.home_root_view)
    View rootView;
    @BindView(R.id.home_tabs)
    TabLayout tabLayout;
    @BindView(R.id.home_pager)
    ViewPager viewPager;

    private HomePagerAdapter pagerAdapter;
    private TabColorChangeListener tabColorListener;
    private SubscriptionManager lifecycleTracker;

    /**
     * Tab positions, matching the cases in HomePagerAdapter.getItem: 0 is the camera page, 1 the
     * feed and 2 the profile.
     */
    public static int CAMERA_TAB = 0;
    public static int FEED_TAB = 1;
    public static int PROFILE_TAB = 2;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this, and CLEAR_TASK wipes any
     * existing task so that home becomes its root, opening on the camera tab.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(
                context, HomeActivity.class).putExtra("tab_index", CAMERA_TAB);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Uses the caller's tab index instead of always opening the camera tab.
     */
    public static void start(Activity activity, int tabIndex) {
        Intent intent = new Intent(activity, HomeActivity.class).putExtra("tab_index", tabIndex);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Must run before the pager, tabs or root view are touched below.
        ButterKnife.bind(this);

        // Fills profileSource, loginManager and notificationsSource; they are first read in
        // onResume through subscribeBadges.
        HomeComponentImpl.build()
                .setAppComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        int tabIndex = getIntent().getIntExtra("tab_index", CAMERA_TAB);

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // The page is set before setupWithViewPager, which builds one tab per adapter page and
        // selects the pager's current item.
        viewPager.setCurrentItem(tabIndex);

        tabLayout.setupWithViewPager(viewPager);

        TabLayoutHelper tabHelper = new TabLayoutHelper(tabLayout, this);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabHelper.setTabTitle(i, pagerAdapter.getPageTitle(i));
        }

        // The listener receives six resource colors in the order its constructor expects, and
        // onDestroy detaches it again.
        tabColorListener = new TabColorChangeListener(tabHelper,
                getResources().getColor(R.color.black_2),
                getResources().getColor(R.color.blue_2),
                getResources().getColor(R.color.white_1),
                getResources().getColor(R.color.white_1_99),
                getResources().getColor(R.color.white_1),
                getResources().getColor(R.color.black_1_4D)
        );
        viewPager.addOnPageChangeListener(tabColorListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 marks a missing extra, so such an intent keeps the current page, whereas onCreate
        // falls back to CAMERA_TAB.
        int tabIndex = intent.getIntExtra("tab_index", -1);
        if (tabIndex != -1) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new tracker on each resume replaces the one onPause cleared, so both streams deliver
        // only while the activity is in the foreground.
        lifecycleTracker = SubscriptionManager.create();
        subscribeBadges();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleTracker.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.removeOnPageChangeListener(tabColorListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This is null when the current page is not in the adapter's map; instanceof then fails
        // and the key gets the default handling.
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof KeyHandler && fragment.isResumed()) {
            KeyHandler handler = (KeyHandler) fragment;
            if (handler.handleKey(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof KeyHandler && fragment.isResumed()) {
            KeyHandler handler = (KeyHandler) fragment;
            if (handler.handleKey(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    private Fragment getCurrentFragment() {
        return pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
    }

    private void subscribeBadges() {
        // A signed-out user gets no badge or notification updates until a later onResume finds
        // them authorized.
        if (loginManager.isAuthorized()) {
            // observeOn moves delivery to the main thread because the callback changes tab views.
            lifecycleTracker.subscribe(profileSource.hasFeedUpdates()
                            .observeOn(AndroidSchedulers.mainThread()),
                    new Action1<Boolean>() {
                        @Override
                        public void call(Boolean hasUpdates) {
                            // A 0 id removes the right-hand drawable, so the badge disappears when
                            // hasUpdates is false.
                            int drawableId = hasUpdates ? R.drawable.ic_profile_tab_badge : 0;
                            getTabTextView(PROFILE_TAB)
                                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
                        }
                    }
            );
            
            lifecycleTracker.subscribe(notificationsSource.observe()
                            .observeOn(AndroidSchedulers.mainThread()),
                    new Action1<NotificationData>() {
                        @Override
                        public void call(NotificationData notificationData) {
                            showNotification(rootView, notificationData);
                        }
                    }
            );
        }
    }

    private TextView getTabTextView(int tabIndex) {
        // Expects the tab to have a custom view that contains a TextView with id
        // android.R.id.text1.
        View profileTabView = tabLayout.getTabAt(tabIndex).getCustomView();
        return (TextView) profileTabView.findViewById(android.R.id.text1);
    }
}
