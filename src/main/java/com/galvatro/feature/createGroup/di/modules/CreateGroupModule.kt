/*
 * Supplies the three group-writing use cases to the create-group graph, each wired to the same
 * GroupRepository and to the worker and result threads that run its work. Dagger resolves the
 * repository and executors from other modules or from the parent component. The PerActivity scope
 * keeps one instance of each use case per component.
 */
package com.galvatro.feature.createGroup.di.modules

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase
import com.galvatro.domain.feature.group.repository.GroupRepository
import dagger.Module
import dagger.Provides
import timber.log.Timber

@Module
class CreateGroupModule {

    @PerActivity
    @Provides
    fun provideCreateGroupModule(groupRepository: GroupRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): CreateGroupUseCase {
        // Logs only once EdDataConstant.hasLoadedSettings is set, so calls made before that leave
        // no trace.
        if (EdDataConstant.hasLoadedSettings) Timber.d("called provideCreateGroupModule!")
        // The constructor takes the executors first and the repository last, which is the reverse
        // of this method's parameter order.
        return CreateGroupUseCase(threadExecutor, postExecutionThread, groupRepository)
    }

    @PerActivity
    @Provides
    fun provideEditGroupModule(groupRepository: GroupRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): EditGroupUseCase {
        if (EdDataConstant.hasLoadedSettings) Timber.d("called provideCreateGroupModule!")
        return EditGroupUseCase(threadExecutor, postExecutionThread, groupRepository)
    }

    @PerActivity
    @Provides
    fun providePostChannelModule(groupRepository: GroupRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): PostChannelUseCase {
        if (EdDataConstant.hasLoadedSettings) Timber.d("called provideCreateGroupModule!")
        return PostChannelUseCase(threadExecutor, postExecutionThread, groupRepository)
    }
}
