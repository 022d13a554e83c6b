/*
 * Supplies the forum post detail screen's two forum-post use cases, each built from the forum post
 * repository, thread executor and post-execution thread. The per-activity scope lets a component
 * keep one instance of each.
 */
package com.galvatro.feature.forumPostDetail.di.modules;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import timber.log.Timber;

@Module
public class ForumPostDetailModule {

    @PerActivity
    @Provides
    @Named("getPostComments")
    public GetPostCommentList provideGetPostCommentListUseCase(ForumPostRepository forumPostRepository, ThreadExecutor executor, PostExecutionThread thread) {
        // Logs only once EdDataConstant.hasLoadedSettings is true; the returned use case is the
        // same either way.
        if (EdDataConstant.hasLoadedSettings) Timber.d("called provideGetPostCommentListUseCase!");
        return new GetPostCommentList(forumPostRepository, executor, thread);
    }

    @PerActivity
    @Provides
    @Named("postForumComment")
    public PostForumComment providePostForumCommentUseCase(ForumPostRepository forumPostRepository, ThreadExecutor executor, PostExecutionThread thread) {
        // As above, the log line depends on the settings flag and does not affect the result.
        if (EdDataConstant.hasLoadedSettings) Timber.d("called provideGetFeedListUseCase!");
        return new PostForumComment(forumPostRepository, executor, thread);
    }

}
