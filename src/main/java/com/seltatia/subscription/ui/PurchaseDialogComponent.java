/*
 * Declares the single injection entry point for PurchaseDialogFragment.
 */
package com.seltatia.subscription.ui;

import dagger.Component;

@Component()
public interface PurchaseDialogComponent {
  void inject(PurchaseDialogFragment activity);
}
