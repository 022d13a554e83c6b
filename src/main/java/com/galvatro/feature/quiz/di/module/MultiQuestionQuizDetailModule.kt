/*
 * Dagger module for the quiz detail screen that wires a repository and the two executor types into
 * each card use case: fetch, like, unlike, delete, rate and download report. None of the providers
 * is scoped, so every request for a use case calls its method again and yields a new instance. The
 * EventBus binding hands out the library's shared default bus.
 */
package com.galvatro.feature.quiz.di.module

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.repository.UserRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class MultiQuestionQuizDetailModule {
    /**
     * GetCard is the one use case here whose parameters and return type are all non-null; its
     * constructor takes the repository first.
     */
    @Provides
    fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository,
                              threadExecutor: ThreadExecutor,
                              postExecutionThread: PostExecutionThread): GetCard {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun provideLikCardUseCase(cardRepository: CardRepository?,
                              threadExecutor: ThreadExecutor?,
                              postExecutionThread: PostExecutionThread?): LikeCard? {
        return LikeCard(cardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun provideUnLikeCardUseCase(carRepository: CardRepository?,
                                 threadExecutor: ThreadExecutor?,
                                 postExecutionThread: PostExecutionThread?): UnLikeCard? {
        return UnLikeCard(carRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Deletion uses UserRepository rather than CardRepository, so the graph must bind the user
     * repository for this provider.
     */
    @Provides
    fun provideDeleteCardUseCase(userRepository: UserRepository?,
                                 threadExecutor: ThreadExecutor?,
                                 postExecutionThread: PostExecutionThread?): DeleteCard? {
        return DeleteCard(userRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun providePostContentRatingUseCase(cardRepository: CardRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?): PostContentRating? {
        return PostContentRating(cardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This constructor takes the executors before the repository, the reverse of most other
     * constructors in this module.
     */
    @Provides
    fun provideDownloadReportUseCase(threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread, cardRepository: CardRepository): DownloadReportUseCase? {
        return DownloadReportUseCase(threadExecutor, postExecutionThread, cardRepository)
    }

    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }
}
