/*
 * Supplies the add-manager screen's activity-scoped EventBus and use case, passing the repository
 * and executors from the parent graph into AddManagerUseCase.
 */
package com.galvatro.feature.myOrganization.view.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class AddManagerModule {
    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // Returns the process-wide default bus, so the injected bus and direct
        // EventBus.getDefault() calls refer to the same instance.
        return EventBus.getDefault();
    }

    @PerActivity
    @Provides
    fun provideAddManagerUseCase(addManagerRepository: AddManagerRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): AddManagerUseCase {
        // Argument order differs from this method's parameters: executors first, repository last.
        return AddManagerUseCase(threadExecutor, postExecutionThread, addManagerRepository);
    }
}
