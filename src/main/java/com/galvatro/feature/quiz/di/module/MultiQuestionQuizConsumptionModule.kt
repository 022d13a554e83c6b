/*
 * Dagger module that creates one SubmitQuizUseCase per activity scope from the card repository and
 * the two executor types.
 */
package com.galvatro.feature.quiz.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.feature.card.repository.CardRepository
import dagger.Module
import dagger.Provides

@Module
class MultiQuestionQuizConsumptionModule {
    @PerActivity
    @Provides
    fun provideSubmitQuizUseCase(cardRepository: CardRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): SubmitQuizUseCase {
        return SubmitQuizUseCase(threadExecutor, postExecutionThread, cardRepository)
    }
}
