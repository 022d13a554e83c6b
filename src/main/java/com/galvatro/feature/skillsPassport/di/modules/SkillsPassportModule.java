/*
 * Binds the event bus and eight skills-passport use cases for a Dagger graph, building each use
 * case from the same three collaborators: a SkillsPassportRepository, a ThreadExecutor and a
 * PostExecutionThread. Dagger supplies those parameters from other bindings and calls the matching
 * method through the factory classes in this package. The @PerActivity annotation on every method
 * here decides how long a result is reused. The module holds no fields, so its methods share no
 * state and may run in any order.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

@dagger.Module
public class SkillsPassportModule {
    /**
     * Returns the greenrobot default bus, which is a single process-wide instance. Code that is
     * injected with it and code that calls EventBus.getDefault() directly therefore post to and
     * receive from the same bus.
     */
    @PerActivity
    @Provides
    public EventBus eventBus() {
        return EventBus.getDefault();
    }


    /**
     * Hands the three injected collaborators to the constructor in repository, executor,
     * post-thread order. The other seven use case providers repeat this pattern, so a change to a
     * use case constructor must be matched in its method here and in its factory class.
     */
    @PerActivity
    @Provides
    public AddSkillsPassportCredentialUseCase provideAddSkillsPassportCredentialUseCase(SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new AddSkillsPassportCredentialUseCase(requestRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public AddSkillsPassportUseCase provideAddSkillsPassportUseCase(SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new AddSkillsPassportUseCase(requestRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public DeleteSkillsPassportCredentialUseCase provideDeleteSkillsPassportCredentialUseCase(SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new DeleteSkillsPassportCredentialUseCase(requestRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public DeleteSkillsPassportUseCase provideDeleteSkillsPassportUseCase(SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new DeleteSkillsPassportUseCase(requestRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public GetSkillsPassportCredentialListUseCase provideGetSkillsPassportCredentialListUseCase(SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new GetSkillsPassportCredentialListUseCase(requestRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public GetSkillsPassportUseCase provideGetSkillsPassportUseCase(SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new GetSkillsPassportUseCase(requestRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public UpdateSkillsPassportCredentialUseCase provideUpdateSkillsPassportCredentialUseCase(SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor,
                                                                                              PostExecutionThread postExecutionThread) {
        return new UpdateSkillsPassportCredentialUseCase(requestRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public UpdateSkillsPassportUseCase provideUpdateSkillsPassportUseCase(SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor,
                                                                                              PostExecutionThread postExecutionThread) {
        return new UpdateSkillsPassportUseCase(requestRepository, threadExecutor, postExecutionThread);
    }
}
