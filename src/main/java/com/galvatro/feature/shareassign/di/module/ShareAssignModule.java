/*
 * Provides activity-scoped Dagger bindings for the share/assign screen: three use cases and one
 * EventBus. Each use case is built from its repository plus the shared ThreadExecutor and
 * PostExecutionThread. The @Named strings must match the @Named parameters in
 * ShareAssignPresenter's constructor, so both sides have to change together.
 */
package com.galvatro.feature.shareassign.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

/**
 * Repositories, ThreadExecutor and PostExecutionThread are not provided here, so whatever
 * component installs this module must get them from another module or a parent component.
 */
@Module
public class ShareAssignModule {

    // ---------------------------------------------------------------------------------------------
    // Use Case Implementations

    @PerActivity
    @Provides
    @Named("getWritableChannelList")
    public GetWritableChannelUseCase provideGetWritableChannelListUseCase(ChannelRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // With @PerActivity, Dagger calls this at most once per activity component and reuses the
        // result, so every consumer in that scope shares one use case instance.
        return new GetWritableChannelUseCase(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getUserSelectionList")
    public GetUserSuggestionList provideGetUserSuggestionListUseCase(UserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The qualifier string reads getUserSelectionList while the type is GetUserSuggestionList;
        // the presenter asks for this exact string.
        return new GetUserSuggestionList(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("assignableItemList")
    public GetAssignableItemUseCase provideGetAssignableItemUseCase(GroupListRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetAssignableItemUseCase(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public EventBus eventBus() {
        // Caching is per component, but EventBus.getDefault() already returns one process-wide
        // bus, so anything injected here shares it with the rest of the app.
        return EventBus.getDefault();
    }

}
