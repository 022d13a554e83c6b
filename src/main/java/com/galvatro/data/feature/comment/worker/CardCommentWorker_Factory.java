/*
 * Builds CardCommentWorker instances for the dependency graph. Each get() call constructs a fresh
 * worker with its no-argument constructor and then runs the supplied members injector on it, so
 * the JobManager field is set before the caller receives the worker.
 */
package com.galvatro.data.feature.comment.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardCommentWorker_Factory implements Factory<CardCommentWorker> {
  private final MembersInjector<CardCommentWorker> cardCommentWorkerMembersInjector;

  public CardCommentWorker_Factory(
      MembersInjector<CardCommentWorker> cardCommentWorkerMembersInjector) {
    this.cardCommentWorkerMembersInjector = cardCommentWorkerMembersInjector;
  }

  @Override
  public CardCommentWorker get() {
    // The injector fills the field and the same instance is returned.
    return MembersInjectors.injectMembers(
        cardCommentWorkerMembersInjector, new CardCommentWorker());
  }

  public static Factory<CardCommentWorker> create(
      MembersInjector<CardCommentWorker> cardCommentWorkerMembersInjector) {
    return new CardCommentWorker_Factory(cardCommentWorkerMembersInjector);
  }
}
