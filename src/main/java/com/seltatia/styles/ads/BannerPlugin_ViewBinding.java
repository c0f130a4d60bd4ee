/*
 * Binds the remove-ads button onto a BannerPlugin after the base binding has set the progress
 * views, and clears it on unbind.
 */
package com.seltatia.styles.ads;

import android.view.View;
import android.widget.ImageButton;

import com.ngha.saman.R;

public class BannerPlugin_ViewBinding<T extends BannerPlugin> extends BasePlugin_ViewBinding<T> {
  public BannerPlugin_ViewBinding(T target, View source) {
    super(target, source);

    target.removeAdsButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.remove_ads_button, "field 'removeAdsButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind sets this.target to null.
    T target = this.target;

    super.unbind();

    target.removeAdsButton = null;
  }
}
