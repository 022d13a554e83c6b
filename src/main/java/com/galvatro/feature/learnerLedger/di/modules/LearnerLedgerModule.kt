/*
 * Supplies the learner-ledger use cases and an event bus to LearnerLedgerComponent. Each use-case
 * provider takes the feature repository, the thread executor and the post-execution thread from
 * the graph and passes them to the use case's constructor, so if any of these three is absent from
 * the graph, the component fails at compile time. Every provider is @PerActivity, so one component
 * instance builds each object once and reuses it.
 */
package com.galvatro.feature.learnerLedger.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

/**
 * LearnerLedgerModule dagger module which exposes types for dependency injection.
 */
@Module
class LearnerLedgerModule {

    @PerActivity
    @Provides
    fun provideGetLedgerListUseCaseDataUseCase(
        learnerLedgerRepository: LearnerLedgerRepository,
        threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?
    ): GetLedgerListUseCase {
        // The constructor takes the executor, then the post-execution thread, then the repository,
        // which is not the parameter order; the other three providers follow the same constructor
        // order.
        return GetLedgerListUseCase(threadExecutor, postExecutionThread, learnerLedgerRepository)
    }

    @PerActivity
    @Provides
    fun provideGetLedgerIncentiveListUseCaseDataUseCase(
            learnerLedgerRepository: LearnerLedgerRepository?,
            threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?
    ): GetLedgerIncentiveListUseCase {
        return GetLedgerIncentiveListUseCase(threadExecutor, postExecutionThread, learnerLedgerRepository)
    }

    @PerActivity
    @Provides
    fun provideGetLedgerIncentiveAmountUseCaseDataUseCase(
            learnerLedgerRepository: LearnerLedgerRepository?,
            threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?
    ): GetLedgerIncentiveAmountUseCase {
        return GetLedgerIncentiveAmountUseCase(threadExecutor, postExecutionThread, learnerLedgerRepository)
    }

    @PerActivity
    @Provides
    fun provideApplyForGOIIncentiveUseCaseDataUseCase(
            learnerLedgerRepository: LearnerLedgerRepository?,
            threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?
    ): ApplyForGOIIncentiveUseCase {
        return ApplyForGOIIncentiveUseCase(threadExecutor, postExecutionThread, learnerLedgerRepository)
    }

    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // getDefault returns the process-wide default bus, so the @PerActivity scope here only
        // caches a reference and does not make the bus private to this component.
        return EventBus.getDefault()
    }
}
