package com.seltatia.settings.ui;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;

/**
 * Binds SettingsActivity's views and click or check handlers to the inflated layout. unbind()
 * reverses every binding.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;
    /**
     * The views with listeners are kept so unbind() can detach those listeners later.
     */
    private View saveOriginalView;
    private View stagingSwitchView;
    private View openWebsiteView;
    private View termsView;
    private View privacyPolicyView;
    private View shareView;
    private View tryAgainView;
    private View rateView;

    public SettingsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = butterknife.a.b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The switch is looked up once as a plain View for the listener and then cast into the
        // typed field, so both refer to the same view.
        view = butterknife.a.b_2.a(source, R.id.save_original_switch, "field 'saveOriginalSwitch' and method 'onToggle'");
        target.saveOriginalSwitch = butterknife.a.b_2.b(view, R.id.save_original_switch, "field 'saveOriginalSwitch'", SwitchCompat.class);
        saveOriginalView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onToggle(button, checked);
            }
        });
        // This is the layout row, which is separate from the switch itself. Visibility is set on
        // the row, checked state on the switch.
        target.stagingSwitchLayout = butterknife.a.b_2.a(source, R.id.staging_switch_layout, "field 'stagingSwitchLayout'");
        view = butterknife.a.b_2.a(source, R.id.staging_switch, "field 'stagingSwitch' and method 'onToggle'");
        target.stagingSwitch = butterknife.a.b_2.b(view, R.id.staging_switch, "field 'stagingSwitch'", SwitchCompat.class);
        stagingSwitchView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onToggle(button, checked);
            }
        });
        target.aboutText = butterknife.a.b_2.a(source, R.id.about_text, "field 'aboutText'", TextView.class);
        target.downloadStylesButton = butterknife.a.b_2.a(source, R.id.download_styles_button, "field 'downloadStylesButton'", TextView.class);
        target.downloadStyleProgressLayout = butterknife.a.b_2.a(source, R.id.download_style_progress_layout, "field 'downloadStyleProgressLayout'");
        target.downloadStyleProgressText = butterknife.a.b_2.a(source, R.id.download_style_progress_text, "field 'downloadStyleProgressText'", TextView.class);
        target.downloadStyleProgressbar = butterknife.a.b_2.a(source, R.id.download_style_progressbar, "field 'downloadStyleProgressbar'", ProgressBar.class);
        target.notificationsContainer = butterknife.a.b_2.a(source, R.id.notifications_settings_container, "field 'notificationsContainer'", LinearLayout.class);
        target.progressView = butterknife.a.b_2.a(source, R.id.progress_view, "field 'progressView'");
        target.notificationsError = butterknife.a.b_2.a(source, R.id.notifications_settings_error, "field 'notificationsError'");
        // These views only have click handlers and are not stored on the activity. Only the local
        // field here keeps them for unbind.
        view = butterknife.a.b_2.a(source, R.id.open_website, "method 'onOpenSiteClick'");
        openWebsiteView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                target.onOpenSiteClick();
            }
        });
        view = butterknife.a.b_2.a(source, R.id.terms_of_use, "method 'onTermsClick'");
        termsView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                target.onTermsClick();
            }
        });
        view = butterknife.a.b_2.a(source, R.id.privacy_policy, "method 'onPrivacyPolicyUrl'");
        privacyPolicyView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                target.onPrivacyPolicyUrl();
            }
        });
        view = butterknife.a.b_2.a(source, R.id.share_with_friends, "method 'onShare'");
        shareView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                target.onShare();
            }
        });
        view = butterknife.a.b_2.a(source, R.id.notifications_settings_try_again, "method 'onNotificationsTryAgain'");
        tryAgainView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                target.onNotificationsTryAgain();
            }
        });
        view = butterknife.a.b_2.a(source, R.id.rate_app, "method 'onRateClick'");
        rateView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clicked) {
                target.onRateClick();
            }
        });
    }

    /**
     * Can be called only once. A second call throws IllegalStateException, because target is
     * cleared at the end.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the activity's view fields drops its references to the view tree.
        target.toolbar = null;
        target.saveOriginalSwitch = null;
        target.stagingSwitchLayout = null;
        target.stagingSwitch = null;
        target.aboutText = null;
        target.downloadStylesButton = null;
        target.downloadStyleProgressLayout = null;
        target.downloadStyleProgressText = null;
        target.downloadStyleProgressbar = null;
        target.notificationsContainer = null;
        target.progressView = null;
        target.notificationsError = null;

        ((CompoundButton)saveOriginalView).setOnCheckedChangeListener(null);
        saveOriginalView = null;
        ((CompoundButton)stagingSwitchView).setOnCheckedChangeListener(null);
        stagingSwitchView = null;
        openWebsiteView.setOnClickListener(null);
        openWebsiteView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
        rateView.setOnClickListener(null);
        rateView = null;

        // Cleared last, so that an exception part way through does not make unbind look finished.
        this.target = null;
    }
}
