/*
 * Builds TodayLearningPresenter instances from eleven providers, one for each use case the
 * presenter needs. The providers are stored at construction and are not read until get(). get()
 * resolves each provider and calls the presenter constructor, so every call yields a new presenter
 * holding whatever instances the providers return at that moment. The static create method offers
 * the same construction behind the Factory interface.
 */
package com.galvatro.feature.todayLearning.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Factory it can be handed to anything that expects a Provider of the presenter, so
 * construction waits until get() is called.
 */
public final class TodayLearningPresenter_Factory implements Factory<TodayLearningPresenter> {
    /**
     * Each field holds the provider for the presenter constructor parameter of the same name; none
     * of them is read before get().
     */
    private final Provider<GetTodayLearningList> todayLearningListProvider;

    private final Provider<LikeCard> likeCardProvider;

    private final Provider<UnLikeCard> unLikeCardProvider;

    private final Provider<BookmarkCard> bookmarkCardProvider;

    private final Provider<GetCard> getCardProvider;

    private final Provider<UnBookmarkCard> unBookmarkCardProvider;

    private final Provider<PostPollCardOption> postPollCardOptionProvider;

    private final Provider<MarkUserContentCompletions> markCompletionsProvider;

    private final Provider<MarkUserContentInCompletions> markInCompletionsProvider;

    private final Provider<PostContentRating> postContentRatingProvider;

    private final Provider<GetPathwayDetail> getPathwayDetailProvider;

    /**
     * Parameter order follows the presenter constructor, including getCard before unBookmarkCard.
     * The providers are stored without being called or checked for null.
     */
    public TodayLearningPresenter_Factory(
            Provider<GetTodayLearningList> todayLearningListProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<GetCard> getCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<PostPollCardOption> postPollCardOptionProvider,
            Provider<MarkUserContentCompletions> markCompletionsProvider,
            Provider<MarkUserContentInCompletions> markInCompletionsProvider,
            Provider<PostContentRating> postContentRatingProvider,
            Provider<GetPathwayDetail> getPathwayDetailProvider) {
        this.todayLearningListProvider = todayLearningListProvider;
        this.likeCardProvider = likeCardProvider;
        this.unLikeCardProvider = unLikeCardProvider;
        this.bookmarkCardProvider = bookmarkCardProvider;
        this.getCardProvider = getCardProvider;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        this.postPollCardOptionProvider = postPollCardOptionProvider;
        this.markCompletionsProvider = markCompletionsProvider;
        this.markInCompletionsProvider = markInCompletionsProvider;
        this.postContentRatingProvider = postContentRatingProvider;
        this.getPathwayDetailProvider = getPathwayDetailProvider;
    }

    @Override
    public TodayLearningPresenter get() {
        // No null check is applied to the resolved values, and each call constructs a fresh
        // presenter rather than returning a cached one.
        return new TodayLearningPresenter(
                todayLearningListProvider.get(),
                likeCardProvider.get(),
                unLikeCardProvider.get(),
                bookmarkCardProvider.get(),
                getCardProvider.get(),
                unBookmarkCardProvider.get(),
                postPollCardOptionProvider.get(),
                markCompletionsProvider.get(),
                markInCompletionsProvider.get(),
                postContentRatingProvider.get(),
                getPathwayDetailProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same eleven providers in the same order,
     * returned as the Factory type.
     */
    public static Factory<TodayLearningPresenter> create(
            Provider<GetTodayLearningList> todayLearningListProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<GetCard> getCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<PostPollCardOption> postPollCardOptionProvider,
            Provider<MarkUserContentCompletions> markCompletionsProvider,
            Provider<MarkUserContentInCompletions> markInCompletionsProvider,
            Provider<PostContentRating> postContentRatingProvider,
            Provider<GetPathwayDetail> getPathwayDetailProvider) {
        return new TodayLearningPresenter_Factory(
                todayLearningListProvider,
                likeCardProvider,
                unLikeCardProvider,
                bookmarkCardProvider,
                getCardProvider,
                unBookmarkCardProvider,
                postPollCardOptionProvider,
                markCompletionsProvider,
                markInCompletionsProvider,
                postContentRatingProvider,
                getPathwayDetailProvider);
    }
}
