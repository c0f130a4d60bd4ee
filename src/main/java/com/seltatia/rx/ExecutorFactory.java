/*
 * Builds a fixed-size thread pool whose waiting tasks run newest first.
 */
package com.seltatia.rx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {

  public static ExecutorService createLifoExecutor(int concurrency) {
    // Core and maximum size are both concurrency, so keep-alive 0 has no effect; concurrency below
    // 1 makes the constructor throw.
    return new ThreadPoolExecutor(concurrency, concurrency, 0, TimeUnit.MILLISECONDS, new LifoBlockingDeque<Runnable>());
  }
}
