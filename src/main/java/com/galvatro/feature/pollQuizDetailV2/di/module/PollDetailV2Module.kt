/*
 * Supplies the poll-vote, quiz-submit and report-download use cases to the detail presenters, each
 * built from the card repository plus the worker thread and the result thread.
 */
package com.galvatro.feature.pollQuizDetailV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.feature.card.repository.CardRepository
import dagger.Module
import dagger.Provides

@Module
class PollDetailV2Module {
    /**
     * Scoped to the activity graph, so every presenter injected through one component gets the
     * same PostPollCardOption; nullable parameters and the nullable result are passed straight
     * through.
     */
    @PerActivity
    @Provides
    fun providePostPollCardOptionUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): PostPollCardOption? {
        return PostPollCardOption(cardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Unscoped, so each injection point receives a new DownloadReportUseCase instance.
     */
    @Provides
    fun provideDownloadReportUseCase(threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread, cardRepository: CardRepository): DownloadReportUseCase? {
        return DownloadReportUseCase(threadExecutor, postExecutionThread, cardRepository)
    }

    @Provides
    @PerActivity
    fun provideSubmitQuizUseCase(cardRepository: CardRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): SubmitQuizUseCase {
        // The arguments are reordered to match the constructor (executor, result thread, then
        // repository) rather than the order of the provider's parameters.
        return SubmitQuizUseCase(threadExecutor, postExecutionThread, cardRepository)
    }
}
