/*
 * Supplies five dashboard use cases to the per-activity component, each built from a
 * ManagerDashboardRepository, a ThreadExecutor and a PostExecutionThread. Dagger resolves those
 * three dependencies from the component's graph and calls each provider at most once per component
 * because of the scope. Presenters injected from the same component therefore hold the same use
 * case objects.
 */
package com.galvatro.feature.managerDashboardConsumption.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import dagger.Module
import dagger.Provides

@Module
class ManagerDashboardConsumptionModule {

    /**
     * Dagger passes arguments by type, so the provider's parameter order is free. The use case
     * constructor expects the executor, then the post-execution thread, then the repository, which
     * is why the arguments are reordered in the call.
     */
    @PerActivity
    @Provides
    fun provideManagerDashboardConsumptionDetailsUseCase(managerDashboardRepository: ManagerDashboardRepository?,
                                                      threadExecutor: ThreadExecutor?,
                                                      postExecutionThread: PostExecutionThread?)
            : ManagerDashboardConsumptionDetailsUseCase? =
            ManagerDashboardConsumptionDetailsUseCase(threadExecutor, postExecutionThread,
                    managerDashboardRepository)

    /**
     * Same pattern: one GetReportersUseCase per component, shared by every presenter injected from
     * it.
     */
    @PerActivity
    @Provides
    fun provideGetReportersUseCase(managerDashboardRepository: ManagerDashboardRepository?,
                                                         threadExecutor: ThreadExecutor?,
                                                         postExecutionThread: PostExecutionThread?)
            : GetReportersUseCase? =
            GetReportersUseCase(threadExecutor, postExecutionThread,
                    managerDashboardRepository)

    /**
     * This is the use case the presenter's loadManagerAssignment calls with a due date, a state
     * list and a time zone.
     */
    @PerActivity
    @Provides
    fun provideManagerAssignmentDetailsUseCase(managerDashboardRepository: ManagerDashboardRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?)
            : ManagerAssignmentDetailsUseCase? =
            ManagerAssignmentDetailsUseCase(threadExecutor, postExecutionThread,
                    managerDashboardRepository)


    /**
     * The presenter drives this use case with a ManagerDashboardConsumptionParameter through
     * loadAssignmentTab.
     */
    @PerActivity
    @Provides
    fun provideManagerDashboardAssignmentTabAssignementsDetailsUseCase(managerDashboardRepository: ManagerDashboardRepository?,
                                                                threadExecutor: ThreadExecutor?,
                                                                postExecutionThread: PostExecutionThread?)
            : ManagerDashboardAssignmentTabAssignementsDetailsUseCase? =
            ManagerDashboardAssignmentTabAssignementsDetailsUseCase(threadExecutor, postExecutionThread,
                    managerDashboardRepository)


    @Provides
    @PerActivity
    fun provideSendReminderUseCase(managerDashboardRepository: ManagerDashboardRepository?,
                                   threadExecutor: ThreadExecutor?,
                                   postExecutionThread: PostExecutionThread?)
            : SendReminderUseCase? =
            SendReminderUseCase(threadExecutor, postExecutionThread,
                    managerDashboardRepository)

}
