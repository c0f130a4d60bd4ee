/*
 * Binds HomeActivity's three @BindView fields from a root view and clears them on unbind.
 */
package com.seltatia.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from the layout, and uses the quoted field name in the
   * message.
   */
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.home_root_view, "field 'rootView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
