/*
 * Builds InsightPresenter instances for Dagger from 25 providers of card, channel, pathway,
 * carousel, trending and user use cases. The providers are kept exactly as passed to the
 * constructor, and nothing is resolved until get() runs. Each get() call then asks every provider
 * for a value and passes all 25 results, in a fixed order, to a fresh InsightPresenter. The static
 * create method builds the same factory from the same arguments in the same order.
 */
package com.galvatro.feature.userProfile.common.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so a component can hold one instance and call get()
 * whenever it needs an InsightPresenter. The factory keeps no presenter of its own, so any reuse
 * or scoping has to come from whatever wraps or calls it.
 */
public final class InsightPresenter_Factory implements Factory<InsightPresenter> {
    /**
     * Each field holds a provider rather than the use case itself, so a dependency is looked up
     * only when get() runs and not when the factory is built. All 25 fields are final and set once
     * in the constructor.
     */
    private final Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

    private final Provider<GetUserInsightList> getUserInsightListProvider;

    /**
     * Like and unlike, bookmark and unbookmark, and promote and unpromote each arrive as two
     * distinct use cases with their own providers, so swapping the binding for one side of a pair
     * leaves the other side unchanged.
     */
    private final Provider<LikeCard> likeCardProvider;

    private final Provider<UnLikeCard> unLikeCardProvider;

    private final Provider<GetCard> getCardProvider;

    private final Provider<GetChannelCardList> getChannelCardListProvider;

    private final Provider<DeleteCard> deleteCardProvider;

    private final Provider<GetTrendingContentCardList> getTrendingContentCardListProvider;

    private final Provider<PostPollCardOption> postPollCardOptionProvider;

    private final Provider<GetCarouselsCardList> getCarouselsCardListProvider;

    private final Provider<BookmarkCard> bookmarkCardProvider;

    private final Provider<UnBookmarkCard> unBookmarkCardProvider;

    private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

    private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

    private final Provider<PostContentRating> postContentRatingProvider;

    private final Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider;

    private final Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider;

    private final Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider;

    private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

    private final Provider<PublishPathway> publishPathwayProvider;

    private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

    private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    private final Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

    private final Provider<GetPathwayDetail> getPathwayDetailProvider;

    /**
     * This is the last field, and it is also the last parameter in the constructor and create and
     * the last argument in get(). A new dependency appended after it leaves every existing
     * position unchanged.
     */
    private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

    /**
     * Stores each provider as given, with no null check. A null provider is accepted here and
     * fails with a NullPointerException only when get() first calls it. The parameter order is the
     * order that create passes and that get() reads back. Adding a dependency therefore means
     * adding a field, a parameter here, a parameter in create and an argument in get(), all at
     * matching positions.
     */
    public InsightPresenter_Factory(Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
                                    Provider<GetUserInsightList> getUserInsightListProvider, Provider<LikeCard> likeCardProvider,
                                    Provider<UnLikeCard> unLikeCardProvider, Provider<GetCard> getCardProvider,
                                    Provider<GetChannelCardList> getChannelCardListProvider, Provider<DeleteCard> deleteCardProvider,
                                    Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
                                    Provider<PostPollCardOption> postPollCardOptionProvider,
                                    Provider<GetCarouselsCardList> getCarouselsCardListProvider,
                                    Provider<BookmarkCard> bookmarkCardProvider,
                                    Provider<UnBookmarkCard> unBookmarkCardProvider,
                                    Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
                                    Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
                                    Provider<PostContentRating> postContentRatingProvider,
                                    Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider,
                                    Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider,
                                    Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider,
                                    Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
                                    Provider<PublishPathway> publishPathwayProvider,
                                    Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
                                    Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
                                    Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
                                    Provider<GetPathwayDetail> getPathwayDetailProvider,
                                    Provider<GetUserAssignmentList> getUserAssignmentListProvider) {
        // Assignment is all the constructor does, so building the factory has no side effects and
        // never touches the use cases behind the providers.
        this.bookmarkSmartBitesListProvider = bookmarkSmartBitesListProvider;
        this.getUserInsightListProvider = getUserInsightListProvider;
        this.likeCardProvider = likeCardProvider;
        this.unLikeCardProvider = unLikeCardProvider;
        this.getCardProvider = getCardProvider;
        this.getChannelCardListProvider = getChannelCardListProvider;
        this.deleteCardProvider = deleteCardProvider;
        this.getTrendingContentCardListProvider = getTrendingContentCardListProvider;
        this.postPollCardOptionProvider = postPollCardOptionProvider;
        this.getCarouselsCardListProvider = getCarouselsCardListProvider;
        this.bookmarkCardProvider = bookmarkCardProvider;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
        this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
        this.postContentRatingProvider = postContentRatingProvider;
        this.getSharedCardUseCaseProvider = getSharedCardUseCaseProvider;
        this.getCompletedCardUseCaseProvider = getCompletedCardUseCaseProvider;
        this.getPrivateCardUseCaseProvider = getPrivateCardUseCaseProvider;
        this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
        this.publishPathwayProvider = publishPathwayProvider;
        this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
        this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
        this.getChannelFeaturedCardListUseCaseProvider = getChannelFeaturedCardListUseCaseProvider;
        this.getPathwayDetailProvider = getPathwayDetailProvider;
        this.getUserAssignmentListProvider = getUserAssignmentListProvider;
    }

    /**
     * Each call returns a new InsightPresenter and calls get() on all 25 providers again. Whether
     * two presenters share a use case instance depends entirely on what each provider returns, and
     * this class does not control that.
     */
    @Override
    public InsightPresenter get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order,
        // with bookmarkSmartBitesList first and getUserAssignmentList last. If one provider
        // throws, the providers after it are never called and no presenter is built. Each argument
        // sits at the position of the InsightPresenter constructor parameter with the matching
        // type, so any reordering here must follow that constructor.
        return new InsightPresenter(bookmarkSmartBitesListProvider.get(), getUserInsightListProvider.get(),
                likeCardProvider.get(), unLikeCardProvider.get(), getCardProvider.get(),
                getChannelCardListProvider.get(), deleteCardProvider.get(), getTrendingContentCardListProvider.get(),
                postPollCardOptionProvider.get(), getCarouselsCardListProvider.get(), bookmarkCardProvider.get(),
                unBookmarkCardProvider.get(), markUserContentCompletionsProvider.get(),
                markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(),
                getSharedCardUseCaseProvider.get(), getCompletedCardUseCaseProvider.get(),
                getPrivateCardUseCaseProvider.get(), getCarouselsChannelListProvider.get(),
                publishPathwayProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(),
                getChannelFeaturedCardListUseCaseProvider.get(), getPathwayDetailProvider.get(),
                getUserAssignmentListProvider.get());
    }

    /**
     * Static entry point that a component can call instead of the constructor. It passes the 25
     * providers straight through in the same order and returns the result typed as Factory, which
     * hides the concrete class from the caller.
     */
    public static Factory<InsightPresenter> create(Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
                                                   Provider<GetUserInsightList> getUserInsightListProvider, Provider<LikeCard> likeCardProvider,
                                                   Provider<UnLikeCard> unLikeCardProvider, Provider<GetCard> getCardProvider,
                                                   Provider<GetChannelCardList> getChannelCardListProvider,
                                                   Provider<DeleteCard> deleteCardProvider,
                                                   Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
                                                   Provider<PostPollCardOption> postPollCardOptionProvider,
                                                   Provider<GetCarouselsCardList> getCarouselsCardListProvider,
                                                   Provider<BookmarkCard> bookmarkCardProvider,
                                                   Provider<UnBookmarkCard> unBookmarkCardProvider,
                                                   Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
                                                   Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
                                                   Provider<PostContentRating> postContentRatingProvider,
                                                   Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider,
                                                   Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider,
                                                   Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider,
                                                   Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
                                                   Provider<PublishPathway> publishPathwayProvider,
                                                   Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
                                                   Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
                                                   Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
                                                   Provider<GetPathwayDetail> getPathwayDetailProvider,
                                                   Provider<GetUserAssignmentList> getUserAssignmentListProvider) {
        // A new factory is created on every call, so two calls with the same providers give two
        // independent factories that share only those providers.
        return new InsightPresenter_Factory(bookmarkSmartBitesListProvider, getUserInsightListProvider, likeCardProvider,
                unLikeCardProvider, getCardProvider, getChannelCardListProvider, deleteCardProvider,
                getTrendingContentCardListProvider, postPollCardOptionProvider, getCarouselsCardListProvider,
                bookmarkCardProvider, unBookmarkCardProvider, markUserContentCompletionsProvider,
                markUserContentInCompletionsProvider, postContentRatingProvider, getSharedCardUseCaseProvider,
                getCompletedCardUseCaseProvider, getPrivateCardUseCaseProvider, getCarouselsChannelListProvider,
                publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider,
                getChannelFeaturedCardListUseCaseProvider, getPathwayDetailProvider, getUserAssignmentListProvider);
    }
}
