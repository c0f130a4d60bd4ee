/*
 * Action0 that does nothing, shared through one static instance since it holds no state.
 */
package com.seltatia.rx;

import rx.functions.Action0;

public class NoOpAction0 implements Action0 {

  private static final Action0 INSTANCE = new NoOpAction0();

  @Override
  public void call() {

  }

  public static Action0 getInstance() {
    return INSTANCE;
  }
}
