/*
 * Dagger module that supplies the GetFeedList use case under the name feedList. It builds the use
 * case from the injected feed repository, thread executor and post-execution thread, and annotates
 * the provision with the PerActivity scope.
 */
package com.galvatro.feature.feed.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class FeedModule {

  public FeedModule() {}

  @PerActivity @Provides @Named("feedList") public GetFeedList provideGetFeedListUseCase(
      FeedRepository feedRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetFeedList(feedRepository, threadExecutor, postExecutionThread);
  }


}
