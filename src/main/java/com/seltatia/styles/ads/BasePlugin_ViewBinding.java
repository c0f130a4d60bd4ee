/*
 * Assigns the two progress views of a BasePlugin from a source view and clears them on unbind.
 */
package com.seltatia.styles.ads;

import android.view.View;

import butterknife.Unbinder;

import com.ngha.saman.R;
import com.seltatia.styles.progress.AdProgressView;
import com.seltatia.styles.progress.SubscriptionProgressView;

public class BasePlugin_ViewBinding<T extends BasePlugin> implements Unbinder {
  protected T target;

  public BasePlugin_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so construction
    // fails instead of leaving these fields unset.
    target.progressLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", SubscriptionProgressView.class);
    target.adProgressLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_ad_layout, "field 'adProgressLayout'", AdProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.adProgressLayout = null;

    this.target = null;
  }
}
