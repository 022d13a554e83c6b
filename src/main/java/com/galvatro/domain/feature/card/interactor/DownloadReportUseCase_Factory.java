/*
 * Supplies DownloadReportUseCase instances for injection. It pulls a thread executor, a
 * post-execution thread and a card repository from providers, constructs the use case, and then
 * runs the members injector on the new object. Nothing is resolved until get(), and each get()
 * call builds a new use case, so callers never share one through this factory.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DownloadReportUseCase_Factory implements Factory<DownloadReportUseCase> {
  /**
   * Applied through MembersInjectors.injectMembers, which returns the instance it was given after
   * injecting into it.
   */
  private final MembersInjector<DownloadReportUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public DownloadReportUseCase_Factory(
      MembersInjector<DownloadReportUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    // The constructor stores the providers without calling them, so their dependencies are created
    // only when get() runs.
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public DownloadReportUseCase get() {
    // Unlike the other card factories here, the repository comes last: the arguments follow the
    // DownloadReportUseCase constructor order of executor, post-execution thread, then repository.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DownloadReportUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            cardRepositoryProvider.get()));
  }

  public static Factory<DownloadReportUseCase> create(
      MembersInjector<DownloadReportUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    // A static entry point that takes the providers in the same order as the constructor.
    return new DownloadReportUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        cardRepositoryProvider);
  }
}
