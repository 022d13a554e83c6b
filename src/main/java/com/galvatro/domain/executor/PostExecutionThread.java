package com.galvatro.domain.executor;

import rx.Scheduler;

/**
 * Provides the {@link Scheduler} on which use case results are delivered.
 */
public interface PostExecutionThread {

  /**
   * Use cases deliver results on this scheduler through the S step in execute.
   */
  Scheduler getScheduler();
}
