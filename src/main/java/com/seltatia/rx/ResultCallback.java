/*
 * Stream callback; SubscriptionManager calls onCompleted after either success or error.
 */
package com.seltatia.rx;

public interface ResultCallback<T> {
  void onNext(T t);

  void onError(Throwable throwable);

  void onCompleted();
}
