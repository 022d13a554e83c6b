/*
 * Supplies five feed use cases to Dagger: the featured card list, the user interest topic list,
 * adding an interest topic, deleting an interest topic and the custom tab card list. Each use case
 * is built from the same three collaborators: a FeedRepository, a ThreadExecutor and a
 * PostExecutionThread. The module holds no state, and every method passes its three arguments
 * straight into the use case constructor in that order. Each binding carries a @Named qualifier,
 * so an injection point must repeat the exact string to receive it, and each is annotated
 * @PerActivity.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class FeaturedCardModule {
    /**
     * Bound under "getFeaturedCardList", so a plain, unqualified GetFeaturedCardList request does
     * not match this binding.
     */
    @PerActivity
    @Named("getFeaturedCardList")
    @Provides
    public GetFeaturedCardList provideGetFeaturedCardListUseCase(FeedRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        return new GetFeaturedCardList(repository, executor, thread);
    }

    @PerActivity
    @Named("getUserInterest")
    @Provides
    public GetUserInterestTopicList provideGetUserInterestListUseCase(FeedRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        return new GetUserInterestTopicList(repository, executor, thread);
    }

    @PerActivity
    @Named("addIntrestTopic")
    @Provides
    public AddUserInterestUseCase provideAddUserInterestUseCase(FeedRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        return new AddUserInterestUseCase(repository, executor, thread);
    }

    @PerActivity
    @Named("deleteIntrestTopic")
    @Provides
    public DeleteUserInterestUseCase provideDeleteUserInterestUseCase(FeedRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        return new DeleteUserInterestUseCase(repository, executor, thread);
    }

    @PerActivity
    @Named("getFeedCustomTabCardList")
    @Provides
    public GetFeedCustomTabCardList provideGetFeedCustomTabCardListUseCase(FeedRepository repository,  ThreadExecutor executor, PostExecutionThread thread) {
        return new GetFeedCustomTabCardList(repository, executor, thread);
    }
}
