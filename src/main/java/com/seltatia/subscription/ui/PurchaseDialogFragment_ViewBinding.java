/*
 * Binds and releases the view fields of PurchaseDialogFragment: ButterKnife.bind finds this class
 * for the fragment, the constructor looks up each view by id in the inflated layout, and the
 * instance is returned as the Unbinder that onDestroyView calls.
 */
package com.seltatia.subscription.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class PurchaseDialogFragment_ViewBinding<T extends PurchaseDialogFragment> implements Unbinder {
  protected T target;

  public PurchaseDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
    // missing from the layout or its view has another type, so a layout mismatch surfaces at bind
    // time.
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout_purchase, "field 'cancelLayout'", LinearLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_high_res_cancel, "field 'cancelButton'", ImageButton.class);
    target.subscriptionsTerms = Utils.findRequiredViewAsType(source, R.id.subscription_terms, "field 'subscriptionsTerms'", TextView.class);
    target.subscriptionPolicy = Utils.findRequiredViewAsType(source, R.id.subscription_policy, "field 'subscriptionPolicy'", TextView.class);
    target.btnPurchaseMonth = Utils.findRequiredViewAsType(source, R.id.purchase_button_month, "field 'btnPurchaseMonth'", Button.class);
    target.btnPurchaseYear = Utils.findRequiredViewAsType(source, R.id.purchase_button_year, "field 'btnPurchaseYear'", Button.class);
    target.btnPurchase = Utils.findRequiredViewAsType(source, R.id.purchase_button, "field 'btnPurchase'", Button.class);
    target.autoRenewalPrice = Utils.findRequiredViewAsType(source, R.id.auto_renewal, "field 'autoRenewalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelLayout = null;
    target.cancelButton = null;
    target.subscriptionsTerms = null;
    target.subscriptionPolicy = null;
    target.btnPurchaseMonth = null;
    target.btnPurchaseYear = null;
    target.btnPurchase = null;
    target.autoRenewalPrice = null;

    // Dropping the target reference releases the fragment and marks the binding as cleared.
    this.target = null;
  }
}
