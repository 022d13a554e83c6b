/*
 * Fills CardCommentWorker's injected JobManager field from a Provider, either through the instance
 * method used by the factory or through the static helper. The provider is queried again on every
 * injection, so what each worker receives depends on that provider's own scoping.
 */
package com.galvatro.data.feature.comment.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CardCommentWorker_MembersInjector
    implements MembersInjector<CardCommentWorker> {
  private final Provider<JobManager> mJobManagerProvider;

  public CardCommentWorker_MembersInjector(Provider<JobManager> mJobManagerProvider) {
    this.mJobManagerProvider = mJobManagerProvider;
  }

  @Override
  public void injectMembers(CardCommentWorker instance) {
    // Fails fast with a clear message rather than at the field assignment below.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mJobManager = mJobManagerProvider.get();
  }

  public static MembersInjector<CardCommentWorker> create(
      Provider<JobManager> mJobManagerProvider) {
    return new CardCommentWorker_MembersInjector(mJobManagerProvider);
  }

  public static void injectMJobManager(CardCommentWorker instance, Provider<JobManager> mJobManagerProvider) {
    instance.mJobManager = mJobManagerProvider.get();
  }
}
