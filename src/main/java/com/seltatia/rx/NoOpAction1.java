/*
 * Action1 that ignores its value; subclasses may override call to add behavior.
 */
package com.seltatia.rx;

import rx.functions.Action1;

public class NoOpAction1<T> implements Action1<T> {

  @Override
  public void call(T t) {

  }
}
