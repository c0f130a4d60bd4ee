/*
 * Binds ProfileFragment's view fields to views found by id under a given root view, and sets them
 * back to null on unbind.
 */
package com.seltatia.profile.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an exception naming the field when the id is absent from the view
     * tree or the view has another type. The fragment's fields must therefore all exist in its
     * layout.
     */
    public ProfileFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.profileView = (SwipeRefreshLayout) Utils.findRequiredViewAsType(view, R.id.profile_view, "field 'profileView'", SwipeRefreshLayout.class);
        // Fields typed as plain View use findRequiredView with no cast check.
        t.scrollToTopButton = Utils.findRequiredView(view, R.id.profile_scroll_to_top_button, "field 'scrollToTopButton'");
        t.rootView = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.profile_root_view, "field 'rootView'", FrameLayout.class);
        t.profileListView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.profile_list_view, "field 'profileListView'", RecyclerView.class);
        t.loginView = Utils.findRequiredView(view, R.id.login_view, "field 'loginView'");
        t.phoneLoginButton = Utils.findRequiredView(view, R.id.phone_login_button, "field 'phoneLoginButton'");
        t.emailLoginButton = Utils.findRequiredView(view, R.id.email_login_button, "field 'emailLoginButton'");
        t.facebookLoginButton = Utils.findRequiredView(view, R.id.facebook_login_button, "field 'facebookLoginButton'");
        t.noItemsView = Utils.findRequiredView(view, R.id.no_items_view, "field 'noItemsView'");
        t.takePictureButton = (Button) Utils.findRequiredViewAsType(view, R.id.take_picture_button, "field 'takePictureButton'", Button.class);
        t.termsSubtitle = (TextView) Utils.findRequiredViewAsType(view, R.id.terms_subtitle, "field 'termsSubtitle'", TextView.class);
    }

    /**
     * Clears every bound field so the fragment no longer holds its views. A second call finds
     * target null and throws.
     */
    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.profileView = null;
        t.scrollToTopButton = null;
        t.rootView = null;
        t.profileListView = null;
        t.loginView = null;
        t.phoneLoginButton = null;
        t.emailLoginButton = null;
        t.facebookLoginButton = null;
        t.noItemsView = null;
        t.takePictureButton = null;
        t.termsSubtitle = null;
        // Clearing target is what lets a repeated unbind be detected.
        this.target = null;
    }
}
