/*
 * Connects SettingsActivity to its layout. The constructor finds each required view in source,
 * stores it in the activity's fields and attaches listeners that call the activity's handler
 * methods. Both switches send onCheckedChanged to the single onToggle, while six clickable views
 * each call one handler through debounced click listeners. Every view that gets a listener is also
 * kept in a private field, so unbind can detach all listeners and clear the activity's fields;
 * unbind works once.
 */
package com.seltatia.settings.ui;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    /**
     * Set until unbind and null afterwards, which is how a second unbind is detected.
     */
    protected T target;
    /**
     * Each of these view fields is kept only so unbind can detach the listener from the same view.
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

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type, naming the field in its message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The description names both the field and the method because this view is used for both;
        // castView then checks that it is a SwitchCompat.
        view = Utils.findRequiredView(source, R.id.save_original_switch, "field 'saveOriginalSwitch' and method 'onToggle'");
        target.saveOriginalSwitch = Utils.castView(view, R.id.save_original_switch, "field 'saveOriginalSwitch'", SwitchCompat.class);
        saveOriginalView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onToggle(button, checked);
            }
        });
        target.stagingSwitchLayout = Utils.findRequiredView(source, R.id.staging_switch_layout, "field 'stagingSwitchLayout'");
        view = Utils.findRequiredView(source, R.id.staging_switch, "field 'stagingSwitch' and method 'onToggle'");
        target.stagingSwitch = Utils.castView(view, R.id.staging_switch, "field 'stagingSwitch'", SwitchCompat.class);
        stagingSwitchView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onToggle(button, checked);
            }
        });
        target.aboutText = Utils.findRequiredViewAsType(source, R.id.about_text, "field 'aboutText'", TextView.class);
        target.downloadStylesButton = Utils.findRequiredViewAsType(source, R.id.download_styles_button, "field 'downloadStylesButton'", TextView.class);
        target.downloadStyleProgressLayout = Utils.findRequiredView(source, R.id.download_style_progress_layout, "field 'downloadStyleProgressLayout'");
        target.downloadStyleProgressText = Utils.findRequiredViewAsType(source, R.id.download_style_progress_text, "field 'downloadStyleProgressText'", TextView.class);
        target.downloadStyleProgressbar = Utils.findRequiredViewAsType(source, R.id.download_style_progressbar, "field 'downloadStyleProgressbar'", ProgressBar.class);
        target.notificationsContainer = Utils.findRequiredViewAsType(source, R.id.notifications_settings_container, "field 'notificationsContainer'", LinearLayout.class);
        target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
        target.notificationsError = Utils.findRequiredView(source, R.id.notifications_settings_error, "field 'notificationsError'");
        // Click-only views are not stored on the activity; only this binding keeps them.
        view = Utils.findRequiredView(source, R.id.open_website, "method 'onOpenSiteClick'");
        openWebsiteView = view;
        // DebouncingOnClickListener drops a repeated click that lands in the same frame as an
        // earlier one, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOpenSiteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.terms_of_use, "method 'onTermsClick'");
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTermsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicyUrl'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPrivacyPolicyUrl();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_with_friends, "method 'onShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShare();
            }
        });
        // The retry view calls onNotificationsTryAgain, which reloads the push settings.
        view = Utils.findRequiredView(source, R.id.notifications_settings_try_again, "method 'onNotificationsTryAgain'");
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNotificationsTryAgain();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_app, "method 'onRateClick'");
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRateClick();
            }
        });
    }

    /**
     * Fails on a second call, since target is cleared at the end of the first.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this, the activity's view fields are null, so any later code that reads them
        // throws NullPointerException.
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

        this.target = null;
    }
}
