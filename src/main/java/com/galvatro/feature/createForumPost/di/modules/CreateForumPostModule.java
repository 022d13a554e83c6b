/*
 * Supplies the forum-post creation use case for the activity scope, building it from the
 * forum-post repository and the two executors. The @Named qualifier matches the one the presenter
 * constructor requests.
 */
package com.galvatro.feature.createForumPost.di.modules;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import timber.log.Timber;

@Module
public class CreateForumPostModule {
    @PerActivity
    @Provides
    @Named("createForumPost")
    public CreateForumPost provideCreateForumPostUseCase(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Logging depends on whether settings have loaded; the flag has no effect on the returned
        // use case.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("called provideCreateForumPostUseCase!");
        return new CreateForumPost(forumPostRepository, threadExecutor, postExecutionThread);
    }
}
