package com.seltatia.rx;

import rx.Subscriber;
import timber.log.Timber;

/**
 * Subscriber for fire-and-forget work: values and completion are ignored, an error is logged
 * instead of being thrown as OnErrorNotImplementedException. Subclasses call super first and
 * add their own handling.
 */
public class ErrorSubscriber<T> extends Subscriber<T> {

  @Override
  public void onNext(T t) {

  }

  @Override
  public void onError(Throwable e) {
    Timber.e(e, "subscription failed");
  }

  @Override
  public void onCompleted() {

  }
}
