/*
 * Builds a HomeTabV2Presenter for Dagger from providers of use cases. These cover wallet balance,
 * today-learning, feed and featured lists, card actions such as like, bookmark, promote, dismiss
 * and delete, pathway publishing, user assignments, offline content, announcements and custom-tab
 * items. The constructor and create() only store the providers. Each get() then asks every
 * provider for an instance and passes them positionally to the presenter's constructor, so each
 * call yields a new presenter. No null check is applied to the result, since it comes straight
 * from a constructor call.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTabV2Presenter_Factory implements Factory<HomeTabV2Presenter> {
    /**
     * Each field is a Provider rather than an instance, so no use case is resolved until get()
     * runs, and each get() resolves them again.
     */
    private final Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider;

    private final Provider<GetTodayLearningList> getTodayLearningListProvider;

    private final Provider<GetFeedList> getFeedListProvider;

    private final Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

    private final Provider<DeleteCard> deleteCardProvider;

    /**
     * Like and unlike are separate use cases with separate providers. The presenter receives both,
     * with like before unlike in the argument list.
     */
    private final Provider<LikeCard> likeCardProvider;

    private final Provider<UnLikeCard> unLikeCardProvider;

    /**
     * Promote and its reverse are likewise injected as a pair, in promote-then-unpromote order.
     */
    private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

    private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

    /**
     * Bookmark and unbookmark follow the same paired pattern, bookmark first.
     */
    private final Provider<BookmarkCard> bookmarkCardProvider;

    private final Provider<UnBookmarkCard> unBookmarkCardProvider;

    private final Provider<PublishPathway> publishPathwayProvider;

    private final Provider<GetFeaturedCardList> getFeaturedCardListProvider;

    private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

    private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

    private final Provider<DismissCard> dismissCardProvider;

    private final Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider;

    private final Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider;

    /**
     * Stores the providers without calling them. Because every provider here has its own type
     * argument, assigning one to the wrong field fails to compile rather than silently wiring the
     * wrong use case.
     */
    public HomeTabV2Presenter_Factory(
            Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider,
            Provider<GetTodayLearningList> getTodayLearningListProvider,
            Provider<GetFeedList> getFeedListProvider,
            Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
            Provider<DeleteCard> deleteCardProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
            Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
            Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<PublishPathway> publishPathwayProvider,
            Provider<GetFeaturedCardList> getFeaturedCardListProvider,
            Provider<GetUserAssignmentList> getUserAssignmentListProvider,
            Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
            Provider<DismissCard> dismissCardProvider,
            Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider,
            Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider) {
        // Plain field copies: a null argument is accepted here and surfaces as a
        // NullPointerException only when get() reaches that provider.
        this.walletBalanceUseCaseProvider = walletBalanceUseCaseProvider;
        this.getTodayLearningListProvider = getTodayLearningListProvider;
        this.getFeedListProvider = getFeedListProvider;
        this.getFeedCustomTabCardListProvider = getFeedCustomTabCardListProvider;
        this.deleteCardProvider = deleteCardProvider;
        this.likeCardProvider = likeCardProvider;
        this.unLikeCardProvider = unLikeCardProvider;
        this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
        this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
        this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
        this.bookmarkCardProvider = bookmarkCardProvider;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        this.publishPathwayProvider = publishPathwayProvider;
        this.getFeaturedCardListProvider = getFeaturedCardListProvider;
        this.getUserAssignmentListProvider = getUserAssignmentListProvider;
        this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
        this.dismissCardProvider = dismissCardProvider;
        this.getAnnouncementUseCaseProvider = getAnnouncementUseCaseProvider;
        this.getHomeCustomTabItemListProvider = getHomeCustomTabItemListProvider;
    }

    /**
     * Returns a new HomeTabV2Presenter on every call and never reuses an earlier one.
     */
    @Override
    public HomeTabV2Presenter get() {
        // Provider calls run left to right in argument order, so an exception from any provider
        // stops the ones after it, and no presenter is built. The argument order must match the
        // HomeTabV2Presenter constructor's parameter order.
        return new HomeTabV2Presenter(
                walletBalanceUseCaseProvider.get(), getTodayLearningListProvider.get(),
                getFeedListProvider.get(), getFeedCustomTabCardListProvider.get(),
                deleteCardProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(),
                promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(),
                markUserContentInCompletionsProvider.get(),
                bookmarkCardProvider.get(), unBookmarkCardProvider.get(),
                publishPathwayProvider.get(), getFeaturedCardListProvider.get(),
                getUserAssignmentListProvider.get(), offlineContentUseCaseProvider.get(),
                dismissCardProvider.get(), getAnnouncementUseCaseProvider.get(), getHomeCustomTabItemListProvider.get());
    }

    /**
     * Static counterpart to the constructor, taking the same providers in the same order and
     * adding no checks. Keeping its parameter list aligned with the constructor is required, since
     * it forwards them positionally.
     */
    public static Factory<HomeTabV2Presenter> create(
            Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider,
            Provider<GetTodayLearningList> getTodayLearningListProvider,
            Provider<GetFeedList> getFeedListProvider,
            Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
            Provider<DeleteCard> deleteCardProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
            Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
            Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<PublishPathway> publishPathwayProvider,
            Provider<GetFeaturedCardList> getFeaturedCardListProvider,
            Provider<GetUserAssignmentList> getUserAssignmentListProvider,
            Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
            Provider<DismissCard> dismissCardProvider, Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider,
            Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider) {
        // Forwards the providers positionally, so adding or removing a dependency means updating
        // this call, the constructor, the fields and get() together.
        return new HomeTabV2Presenter_Factory(
                walletBalanceUseCaseProvider, getTodayLearningListProvider, getFeedListProvider,
                getFeedCustomTabCardListProvider, deleteCardProvider, likeCardProvider,
                unLikeCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider,
                markUserContentInCompletionsProvider, bookmarkCardProvider, unBookmarkCardProvider,
                publishPathwayProvider, getFeaturedCardListProvider, getUserAssignmentListProvider,
                offlineContentUseCaseProvider, dismissCardProvider, getAnnouncementUseCaseProvider, getHomeCustomTabItemListProvider);
    }
}
