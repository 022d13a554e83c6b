/*
 * Supplies the card detail screen's use cases to Dagger. Each provider builds one use case from a
 * repository, a ThreadExecutor and a PostExecutionThread that the rest of the graph must bind, and
 * passes them on in that order without checks. No provider carries a scope annotation, so every
 * injection point receives a fresh use case.
 */
package com.galvatro.feature.card.di.modules

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.repository.UserRepository

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

@Module
class CardDetailCommonModule
{

    // Unlike the detailed-card providers, DeleteCard is built on the user repository.
    @Provides
    fun provideDeleteCardUseCase(userRepository: UserRepository,
                                 threadExecutor: ThreadExecutor,
                                 postExecutionThread: PostExecutionThread?): DeleteCard =
            DeleteCard(userRepository, threadExecutor, postExecutionThread)

    // Nullable parameters are forwarded as they are; whether a null repository or thread is
    // acceptable is left to the use case constructor.
    @Provides
    fun provideContentAnalyticsUseCase(detailedCardRepository: DetailedCardRepository?,
                                       threadExecutor: ThreadExecutor,
                                       postExecutionThread: PostExecutionThread?): ContentAnalyticsUseCase
    {
        return ContentAnalyticsUseCase(detailedCardRepository, threadExecutor, postExecutionThread)
    }
    @Provides
    fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository,
                              threadExecutor: ThreadExecutor,
                              postExecutionThread: PostExecutionThread): GetCard
    {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun provideCardStartedUseCase(detailedCardRepository: DetailedCardRepository?,
                                  threadExecutor: ThreadExecutor?,
                                  postExecutionThread: PostExecutionThread?): CardStartedUseCase
    {
        return CardStartedUseCase(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    // No new bus is created here: getDefault returns the process-wide EventBus, so every class
    // injected through this unscoped provider posts to and listens on the same instance.
    @Provides
    fun eventBus(): EventBus
    {
        return EventBus.getDefault()
    }

    // Promote and unpromote both draw on CardRepository rather than DetailedCardRepository.
    @Provides
    fun providePromoteCardUseCase(cardRepository: CardRepository?,
                                  threadExecutor: ThreadExecutor,
                                  postExecutionThread: PostExecutionThread?): PromoteCardUseCase
    {
        return PromoteCardUseCase(cardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun provideUnPromoteCardUseCase(cardRepository: CardRepository?,
                                    threadExecutor: ThreadExecutor,
                                    postExecutionThread: PostExecutionThread): UnPromoteCardUseCase
    {
        return UnPromoteCardUseCase(cardRepository, threadExecutor, postExecutionThread)
    }
}
