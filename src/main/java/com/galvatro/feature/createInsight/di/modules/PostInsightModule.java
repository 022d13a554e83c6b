/*
 * Registers three card-writing use cases for activity-scoped injection, each under its own name so
 * that the different kinds of card creation can be told apart where they are injected. Every
 * provider builds its use case from the same three dependencies: the card repository, the executor
 * that runs the work and the thread that receives the results.
 */
package com.galvatro.feature.createInsight.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.CreatePollCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PostInsightModule {

    @PerActivity
    @Provides
    @Named("postInsight")
    public CreateInsight providePostInsightUseCase(CardRepository cardRepository, ThreadExecutor
            threadExecutor, PostExecutionThread postExecutionThread) {
        return new CreateInsight(cardRepository,threadExecutor, postExecutionThread);
    }

    /**
     * Bound under "postPollCard". It takes the same repository and threads as the insight use
     * case, so polls go through the same card repository.
     */
    @PerActivity
    @Provides
    @Named("postPollCard")
    public CreatePollCard provideCreatePollCardUseCase(CardRepository cardRepository, ThreadExecutor
            threadExecutor, PostExecutionThread postExecutionThread) {
        return new CreatePollCard(cardRepository,threadExecutor, postExecutionThread);
    }

    /**
     * Bound under "createNewResource". Like the other two providers, it never returns null, so the
     * non-null check made on its result always passes.
     */
    @PerActivity
    @Provides
    @Named("createNewResource")
    public CreateNewResource provideCreateNewResourceUseCase(CardRepository cardRepository, ThreadExecutor
            threadExecutor, PostExecutionThread postExecutionThread) {
        return new CreateNewResource(cardRepository,threadExecutor, postExecutionThread);
    }
}
