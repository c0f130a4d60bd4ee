/*
 * ResultCallback whose three methods ignore every event, for callers that need no result.
 */
package com.seltatia.rx;

public class NoOpCallback<T> implements ResultCallback<T> {

  @Override
  public void onNext(T t) {

  }

  @Override
  public void onError(Throwable throwable) {

  }

  @Override
  public void onCompleted() {

  }
}
