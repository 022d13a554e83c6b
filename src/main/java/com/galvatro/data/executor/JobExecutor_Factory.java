/*
 * Dagger factory for JobExecutor: the one enum constant holds no state, and each get call builds a
 * new JobExecutor.
 */
package com.galvatro.data.executor;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum JobExecutor_Factory implements Factory<JobExecutor> {
  INSTANCE;

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}
