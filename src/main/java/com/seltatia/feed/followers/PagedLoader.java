/*
 * Fetches a collection one page per subscription. loadNextPage wraps the subclass's fetchItems in
 * an Observable, and the offset they share moves forward by pageSize only after a page has been
 * emitted, so a failed fetch leaves the next call on the same page.
 */
package com.seltatia.feed.followers;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

public abstract class PagedLoader<T> {

  private final int pageSize;
  /**
   * Only ever grows, starting at 0; with a page size of 100 successive pages request offsets 0,
   * 100, 200.
   */
  private int offset = 0;

  public PagedLoader(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * Nothing is fetched here: offset is read when the returned Observable is subscribed, so each
   * subscription makes its own request and its own advance.
   */
  public Observable<T> loadNextPage() {
    return createPageObservable();
  }

  private Observable<T> createPageObservable() {
    return Observable.fromCallable(new Callable<T>() {
      @Override
      public T call() throws Exception {
        return fetchItems(pageSize, offset);
      }
    })
                     .doOnNext(new Action1<T>() {
                       @Override
                       public void call(T t) {
                         // Move on to the next page once this one has been delivered
                         offset += pageSize;
                       }
                     });
  }

  protected abstract T fetchItems(int pageSize, int offset) throws IOException;
}
