/*
 * Runs submitted Runnables on a thread pool and is injected as a singleton ThreadExecutor. The
 * constructor builds the pool once, with numbered threads and a custom rejection handler.
 * execute() hands each task to that pool and absorbs any failure, logging it only after settings
 * have loaded.
 */
package com.galvatro.data.executor;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Thread pool backed executor. Rejected tasks are put back on the work queue
 * unless the pool has been shut down.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {

  private final ThreadPoolExecutor threadPoolExecutor;
  /**
   * ThreadPoolExecutor queues tasks before it adds threads beyond the core size, and this queue
   * has no capacity bound, so at most 8 threads run at once.
   */
  private static final int corePoolSize = 8;
  private static final int maximumPoolSize = 10;
  /**
   * The keep-alive applies only to threads above the core size, because core thread timeout is not
   * enabled.
   */
  private static final int keepAliveSeconds = 30;
  private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

  @Inject
  public JobExecutor() {
    {
      ThreadFactory threadFactory = new JobThreadFactory();
      //workQueue is the linkedBlockingQueue
      LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
      threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
              keepAliveSeconds, keepAliveUnit,
              linkedBlockingQueue, threadFactory, new RejectedExecutionHandler() {
        // If the pool is shut down, the task is dropped without any error. Otherwise it is
        // appended to the queue. An interrupt during put() becomes a RuntimeException, which
        // reaches the catch in execute().
        @Override public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
          try {
            //this will block if the queue is full
            if (!executor.isShutdown()) {
              executor.getQueue().put(runnable);
            }
          } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while submitting task", e);
          }
        }
      });
    }
  }

  @Override public void execute(@NonNull Runnable runnable) {
    try {
      this.threadPoolExecutor.execute(runnable);
    } catch (Throwable th){
      if(EdDataConstant.hasLoadedSettings){
        Timber.e("Exception caught in execute ==>> " + th.getMessage());
      }
    }
  }

  /**
   * Each factory keeps its own counter, so names are unique only among threads from the same
   * JobThreadFactory instance.
   */
  public static class JobThreadFactory implements ThreadFactory {
    private int threadNumber = 0;
    private static final String namePrefix = "android_";

    /**
     * The private constructor means only JobExecutor can create these factories.
     */
    private JobThreadFactory() {}

    /**
     * threadNumber is incremented for each thread, so threads are named "android_0", "android_1", ...
     */
    @Override public synchronized Thread newThread(@NonNull Runnable runnable) {
      // Because newThread is synchronized, concurrent calls cannot read the same threadNumber
      // before it is incremented.
      return new Thread(runnable, namePrefix + threadNumber++);
    }
  }
}
