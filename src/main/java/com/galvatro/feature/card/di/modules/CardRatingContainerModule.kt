/*
 * Provides the rating container's use cases to Dagger: posting a rating and marking completion,
 * both over CardRepository, and fetching group details over GroupListRepository. Each provider
 * wraps the repository with the injected ThreadExecutor and PostExecutionThread and is unscoped,
 * so each request builds a new instance.
 */
package com.galvatro.feature.card.di.modules

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository

import dagger.Module
import dagger.Provides

@Module
class CardRatingContainerModule
{
    // The return type is declared nullable, but a constructor call never yields null, so consumers
    // always receive an instance.
    @Provides
    fun providePostContentRatingUseCase(cardRepository: CardRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?): PostContentRating?
    {
        return PostContentRating(cardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun provideMarkUserContentCompletionsUseCase(cardRepository: CardRepository?,
                                                 threadExecutor: ThreadExecutor?,
                                                 postExecutionThread: PostExecutionThread?): MarkUserContentCompletions?
    {
        return MarkUserContentCompletions(cardRepository, threadExecutor, postExecutionThread)
    }

    // Group details come from a different repository than the other two providers in this module.
    @Provides
    fun provideGroupDetails(groupListRepository: GroupListRepository?,
                            threadExecutor: ThreadExecutor?,
                            postExecutionThread: PostExecutionThread?): GetGroupDetailsUseCase?
    {
        return GetGroupDetailsUseCase(groupListRepository, threadExecutor, postExecutionThread)

    }
}
