/*
 * Runs background work on one thread pool that is built once when the class loads, and is shared
 * by every caller of execute; if a task cannot be submitted, the exception is printed instead of
 * thrown.
 */
package com.framework.lib.popup.blur.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

  private static ExecutorService executor;

  static {
    int cpuCount = Runtime.getRuntime().availableProcessors();
    // The SynchronousQueue holds no tasks, so each task goes straight to a thread; with 4 CPUs
    // there are 4 core threads and at most 9, and extra idle threads end after 20 seconds.
    executor =
        new ThreadPoolExecutor(cpuCount, cpuCount * 2 + 1, 20, TimeUnit.SECONDS,
                               new SynchronousQueue<>());
  }

  public static void execute(Runnable r) {
    try {
      executor.execute(r);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
