/*
 * Removal methods are inherited and take from the head, so a thread pool using this queue runs the
 * newest waiting task next: with C then D queued, D runs first.
 */
package com.seltatia.rx;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

// Inserts at the head, so queued elements are taken last-in, first-out.
public class LifoBlockingDeque<E> extends LinkedBlockingDeque<E> {
  private static final long serialVersionUID = -4854985351588039351L;

  @Override
  public boolean offer(E e) {
    return super.offerFirst(e);
  }

  @Override
  public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
    return super.offerFirst(e, timeout, unit);
  }

  @Override
  public boolean add(E e) {
    // Returns false when full instead of throwing, as the inherited add does.
    return super.offerFirst(e);
  }

  @Override
  public void put(E e) throws InterruptedException {
    super.putFirst(e);
  }
}
