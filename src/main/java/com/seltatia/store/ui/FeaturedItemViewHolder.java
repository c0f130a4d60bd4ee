/*
 * Holds the featured collections area of the store feed, a view pager paired with a tab layout
 * that tracks its pages.
 */
package com.seltatia.store.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ngha.saman.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

class FeaturedItemViewHolder extends ItemHolder {
  @BindView(R.id.featured_collections_pager) ViewPager viewPager;
  @BindView(R.id.tab_layout) TabLayout tabLayout;

  @Override
  public void setView(View v) {
    super.setView(v);
    // Must run after super.setView, since it dereferences the bound pager and tabs; passing true
    // makes the tabs rebuild when the pager's adapter changes.
    tabLayout.setupWithViewPager(viewPager, true);
  }
}
