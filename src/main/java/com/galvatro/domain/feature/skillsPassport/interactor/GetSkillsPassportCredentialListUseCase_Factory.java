package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSkillsPassportCredentialListUseCase_Factory implements Factory<GetSkillsPassportCredentialListUseCase> {
  private final MembersInjector<GetSkillsPassportCredentialListUseCase> membersInjector;

  private final Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The providers themselves are stored, not their values, so every dependency is resolved again
   * on each get().
   */
  public GetSkillsPassportCredentialListUseCase_Factory(
      MembersInjector<GetSkillsPassportCredentialListUseCase> membersInjector,
      Provider<SkillsPassportRepository> skillsPassportRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.skillsPassportRepositoryProvider = skillsPassportRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSkillsPassportCredentialListUseCase get() {
    // injectMembers applies the members injector to the new instance and returns that same
    // instance, so callers receive the constructed use case.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSkillsPassportCredentialListUseCase(
            skillsPassportRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * A static entry point that does the same as the constructor, typed as the Factory interface.
   */
  public static Factory<GetSkillsPassportCredentialListUseCase> create(
      MembersInjector<GetSkillsPassportCredentialListUseCase> membersInjector,
      Provider<SkillsPassportRepository> skillsPassportRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSkillsPassportCredentialListUseCase_Factory(
        membersInjector,
        skillsPassportRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
