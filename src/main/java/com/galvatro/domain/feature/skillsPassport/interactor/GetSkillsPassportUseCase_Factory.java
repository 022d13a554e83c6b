/*
 * Supplies GetSkillsPassportUseCase instances to Dagger. It keeps a members injector and one
 * provider for each constructor argument. Every get() asks the repository, executor and
 * post-execution-thread providers for a value, builds a fresh use case from them, then hands that
 * object to the members injector before returning it.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSkillsPassportUseCase_Factory implements Factory<GetSkillsPassportUseCase> {
  private final MembersInjector<GetSkillsPassportUseCase> membersInjector;

  private final Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the four arguments and queries no provider here, so a null provider fails with a
   * NullPointerException at the first get() rather than now.
   */
  public GetSkillsPassportUseCase_Factory(
      MembersInjector<GetSkillsPassportUseCase> membersInjector,
      Provider<SkillsPassportRepository> skillsPassportRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.skillsPassportRepositoryProvider = skillsPassportRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSkillsPassportUseCase get() {
    // Construction must come first, because injectMembers works on the already built instance and
    // returns that same object, so field injection can rely on the constructor's values.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSkillsPassportUseCase(
            skillsPassportRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point with the same effect as calling the constructor directly.
   */
  public static Factory<GetSkillsPassportUseCase> create(
      MembersInjector<GetSkillsPassportUseCase> membersInjector,
      Provider<SkillsPassportRepository> skillsPassportRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSkillsPassportUseCase_Factory(
        membersInjector,
        skillsPassportRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
