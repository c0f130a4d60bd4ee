package com.seltatia.widgets.actionview;

import android.widget.TextView;

import butterknife.BindView;

import com.ngha.saman.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

/**
 * Holder of one action row; actionText is bound by ActionViewHolder_ViewBinding.
 */
public class ActionViewHolder extends ItemHolder {
  @BindView(R.id.action_list_item_text) TextView actionText;
}
