/*
 * Looks up SetupProfileActivity's five views in the given root view, assigns them to its bound
 * fields, and clears them on unbind. A missing id or mismatched type fails during lookup, with the
 * field named in the message.
 */
package com.seltatia.login.ui;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class SetupProfileActivity_ViewBinding<T extends SetupProfileActivity> implements Unbinder {
  protected T target;

  public SetupProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.profile_username_input, "field 'usernameInput'", EditText.class);
    // The button and progress bar are plain View lookups, so any view type is accepted for them.
    target.setUsernameButton = Utils.findRequiredView(source, R.id.set_username_button, "field 'setUsernameButton'");
    target.progressIndicator = Utils.findRequiredView(source, R.id.profile_progress_bar, "field 'progressIndicator'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userNameInputLayout = Utils.findRequiredViewAsType(source, R.id.profile_username_input_layout, "field 'userNameInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usernameInput = null;
    target.setUsernameButton = null;
    target.progressIndicator = null;
    target.toolbar = null;
    target.userNameInputLayout = null;

    this.target = null;
  }
}
