/*
 * Supplies the forum post use cases to Dagger components. Each provider method builds a new use
 * case from the repository and the two threading objects. PerActivity scope lets a component cache
 * one instance, and the Named qualifiers tell the list and detail bindings apart.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Forum Post dependency injection modules
 */
@dagger.Module
public class ForumPostModule {

  /**
   * The module keeps no state, so a component builder can create a default instance when none is
   * supplied.
   */
  public ForumPostModule() {}

  @Provides
  @PerActivity
  @Named("forumPostList")
  public GetForumPostList provideGetForumPostListUseCase(ForumPostRepository forumPostRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetForumPostList(forumPostRepository, threadExecutor, postExecutionThread);
  }

  @Provides
  @PerActivity
  @Named("getForumPostDetail")
  public GetForumPostDetail provideGetForumPostDetailUseCase(
      ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The detail use case takes the same three inputs as the list use case; only the type being
    // built differs.
    return new GetForumPostDetail(forumPostRepository, threadExecutor, postExecutionThread);
  }
}
