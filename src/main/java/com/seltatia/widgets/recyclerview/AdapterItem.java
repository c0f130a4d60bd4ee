/*
 * Base for items shown by ItemAdapter. Each item names its layout, creates its own holder and
 * binds to it, using a subscription manager that is created on subscribe and cleared on
 * unsubscribe.
 */
package com.seltatia.widgets.recyclerview;

import com.seltatia.rx.SubscriptionManager;

public abstract class AdapterItem<T extends ItemHolder> {
  protected SubscriptionManager subscription;

  void subscribe() {
    subscription = SubscriptionManager.create();
  }

  void unsubscribe() {
    subscription.clear();
  }

  public abstract int getLayoutType();
  public abstract void bind(T holder);
  public abstract void unbind(T holder);
  public abstract T createHolder();
}
