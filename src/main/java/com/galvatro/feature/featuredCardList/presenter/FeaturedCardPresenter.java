/*
 * Coordinates the featured-card screen by turning view requests into calls on injected use cases
 * and pushing their results back into the attached FeaturedCardView. Feed loading and
 * interest-topic requests are run with an inner SingleSubscriber that updates the view and toggles
 * loading on success and failure. Like, bookmark, rating, completion and card-detail requests
 * either hand off to helper objects or return an unsubscribed Single for the caller to run.
 * attachView must run before any method that touches the view, and unsubscribeAll is the teardown
 * path for the use cases.
 */
package com.galvatro.feature.featuredCardList.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.featuredCardList.view.FeaturedCardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Holds no per-request state apart from the attached view. Each result is delivered through a
 * fresh subscriber or a returned Single.
 */
@PerActivity
public class FeaturedCardPresenter extends DefaultSubscriber<List<Card>> {

    /**
     * Set only by attachView and never cleared here, so it stays null until a view is attached and
     * keeps the last view afterwards.
     */
    private FeaturedCardView view;

    /**
     * Used in two ways: execute, which feeds FeedsSubscriber, and buildUseCaseSingle, which
     * returns a Single the caller subscribes to.
     */
    private final GetFeaturedCardList getFeaturedCardList;

    private final PostPollCardOption postPollCardOption;
    private final MarkUserContentCompletions markUserContentCompletions;
    /**
     * These use cases are assigned only in the constructor even though they are not final.
     */
    private GetCard getCard;
    private DismissCard dismissCard;
    private DeleteCard deleteCard;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;

    private LikeCard likeCard;
    private UnLikeCard unLikeCard;

    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private GetUserInterestTopicList getUserInterestTopicList;
    private DeleteUserInterestUseCase deleteUserInterestUseCase;
    private GetPathwayDetail getPathwayDetail;
    private boolean feedsRequested;

    @Inject
    public FeaturedCardPresenter(@Named("getFeaturedCardList") GetFeaturedCardList getFeaturedCardList,
                                 @Named("likeCard") LikeCard likeCard,
                                 @Named("unLikeCard") UnLikeCard unLikeCard,
                                 @Named("getCard") GetCard getCard,
                                 @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                                 @Named("bookmarkCard") BookmarkCard bookmarkCard,
                                 @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                                 @Named("dismissCard") DismissCard dismissCard,
                                 @Named("deleteCard") DeleteCard deleteCard,
                                 @Named("markUserContentCompletions") MarkUserContentCompletions
                                         markUserContentCompletions,
                                 MarkUserContentInCompletions markUserContentInCompletions,
                                 @Named("postContentRating") PostContentRating postContentRating,
                                 @Named("getUserInterest") GetUserInterestTopicList
                                         getUserInterestTopicList,
                                 @Named("deleteIntrestTopic") DeleteUserInterestUseCase deleteUserInterestUseCase,
                                 GetPathwayDetail getPathwayDetail) {


        this.getFeaturedCardList = getFeaturedCardList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.getCard = getCard;
        this.postPollCardOption = postPollCardOption;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.dismissCard = dismissCard;
        this.deleteCard = deleteCard;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.getUserInterestTopicList = getUserInterestTopicList;
        this.deleteUserInterestUseCase = deleteUserInterestUseCase;
        this.getPathwayDetail = getPathwayDetail;
    }

    /**
     * Public entry point that forwards every argument unchanged to the private loadFeeds.
     */
    public void loadFeedsPublic(boolean addToQueue, int page, int limit, int categoryId, int contentType, boolean isPrivate, String searchType, String pathwaytypes, boolean isrefresh) {
        loadFeeds(addToQueue, page, limit, categoryId, contentType, isPrivate, searchType, pathwaytypes, isrefresh);
    }

    /**
     * Only forwards the card and its adapter position to the view, so the view must already be
     * attached.
     */
    public void onCardClick(Card card, int position) {
        view.updateCard(card, position);
    }

    /**
     * Hands both the like and unlike use cases plus the shouldLike flag to a
     * LikeAndBookmarkExecute. Results reach the caller through apiRequestCallback rather than a
     * return value.
     */
    public void executeLike(String guestId, String cardId, boolean shouldLike, ApiRequestCallback
            apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder().likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardType(guestId)
                .cardId(cardId)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(shouldLike)
                .build().executeLike();
    }

    public void executeBookmark(String guestId, String cardId, boolean shouldBookmark, ApiRequestCallback
            apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder().bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardType(guestId)
                .cardId(cardId)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(shouldBookmark)
                .build().executeBookmark();
    }

    /**
     * Chooses the use case from isLike and returns its Single without subscribing. Nothing happens
     * until the caller subscribes, and unsubscribeAll cannot cancel a subscription the caller
     * owns.
     */
    public Single likeOrUnlike(String cardId, String cardType, boolean isLike) {
        Single single;
        if (isLike)
            single = likeCard.likeCard(cardId, cardType);
        else
            single = unLikeCard.buildUnlikeSingle(cardId, cardType);

        return single;
    }

    /**
     * Same pattern as likeOrUnlike: true builds the bookmark Single and false builds the
     * unbookmark Single, and the caller subscribes.
     */
    public Single bookmarkOrUnbookmark(String cardId, String cardType, boolean isBoomark) {
        Single single;
        if (isBoomark)
            single = bookmarkCard.bookmarkCard(cardId, cardType);
        else
            single = unBookmarkCard.buildUnbookmarkSingle(cardId, cardType);

        return single;
    }

    /**
     * Returns the rating Single as is, so the caller decides when to subscribe and how to handle
     * errors.
     */
    public Single rateContent(UserContentCompletion requestData) {
        return postContentRating.postContentRating(requestData);
    }

    /**
     * Every argument passes straight to the use case. shouldShowError is only forwarded, and this
     * presenter never reads it.
     */
    public Single markCompletion(UserContentCompletion userContentCompletion, boolean shouldShowError, String cardId, String cardType) {
        return markUserContentCompletions.markUserContentCompletions(
                userContentCompletion, shouldShowError, cardId, cardType);
    }

    public Single postPollCardOption(String cardId, boolean showError, String cardType, String
            option) {
        return markUserContentInCompletions.markUserContentInCompletions(
                cardId, showError, cardType, option);
    }

    /**
     * A foreground load (addToQueue false) shows the loading indicator first. A queued load skips
     * it, but FeedsSubscriber still calls hideLoading when the request finishes.
     */
    private void loadFeeds(boolean addToQueue, int page, int limit, int categoryId, int
            contentType, boolean isPrivate, String searchType, String pathwaytypes,
                           boolean isrefresh) {
        if (!addToQueue)
            showLoading();

        subscribeFeeds(page, limit, categoryId,
                contentType, addToQueue, isPrivate,
                searchType, pathwaytypes, isrefresh);
    }

    /**
     * Returns the feed Single without subscribing, unlike loadFeeds, so FeedsSubscriber and the
     * view updates are not involved.
     */
    public Single fetchFeaturedCards(int page, int limit, int categoryId, int contentType,
                                     boolean addToQueue, boolean isPrivate, String searchType, String pathwaytypes,
                                     boolean isrefresh) {
        return getFeaturedCardList.buildUseCaseSingle(page, limit, categoryId,
                contentType, addToQueue, isPrivate,
                searchType, pathwaytypes, isrefresh);
    }

    /**
     * Convenience form that always passes addToQueue as false to fetchFeaturedCards.
     */
    public Single fetchFeaturedCardsPage(int page, int limit, int categoryId, int contentType,
                                         boolean isPrivate, String searchType, String pathwaytypes, boolean isrefresh) {
        return fetchFeaturedCards(page, limit, categoryId,
                contentType, false, isPrivate,
                searchType, pathwaytypes, isrefresh);
    }

    /**
     * The isPrivate received here is passed through as the sixth argument. The results go to
     * FeedsSubscriber, which updates the view.
     */
    private void subscribeFeeds(int page, int limit, int categoryId, int contentType, boolean
            addToQueue, boolean isPrivate, String searchType, String pathwaytypes,
                                boolean isrefresh) {
        getFeaturedCardList.execute(new FeedsSubscriber(), page, limit, categoryId, contentType,
                addToQueue, isPrivate, searchType, pathwaytypes, isrefresh);
    }

    /**
     * Passes false as the middle argument to fetchCard and returns the Single unsubscribed.
     */
    public Single<Card> getCardDetail(String cardId, int card_refresh_type) {
        return getCard.fetchCard(cardId, false,
                card_refresh_type);

    }

    /**
     * Results go to a PathwayCardInfoSubscription wrapping the given callback, not to this
     * presenter's view.
     */
    public void fetchPathwayDetail(String cardId, PathwayCardInfoViewCallback card) {
        getPathwayDetail.execute(new PathwayCardInfoSubscription(card), cardId);
    }

    private void showFeeds(List<Card> feeds) {
        view.showCards(feeds);
    }

    /**
     * Offline failures only stop the refresh indicator and show no message. Every other failure is
     * turned into text using the view's context.
     */
    public void showError(ErrorBundle errorBundle) {

        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.hideRefreshing();

        } else {
            // Needs an attached view because the message factory reads view.getContext().
            String errorMessage = ErrorMessageFactory.create(view.getContext(),
                    errorBundle.getException());
            view.showMessage(errorMessage);
        }
    }

    /**
     * The result arrives in UserInterestSubscriber, which passes the topics to
     * view.showCategories.
     */
    public void fetchInterestTopics(int contentType, int pageNo, int pageSize, boolean addToQueue) {
        subscribeInterestTopics(contentType, pageNo, pageSize, addToQueue);
    }

    /**
     * The use case receives interest before contentType, the reverse of this method's parameter
     * order.
     */
    public void deleteUserInterest(int contentType, String interest) {
        deleteUserInterestUseCase.execute(new DeleteUserInterestSubscriber(), interest, contentType);
    }

    private void showInterestTopics(List<String> categories) {
        view.showCategories(categories);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Safe clear up of all the subscriptions.
     */
    public void unsubscribeAll() {
        // Each use case is null-checked before unsubscribing, so a partly built presenter can
        // still be torn down. The view reference is left in place.
        if (getFeaturedCardList != null) getFeaturedCardList.unsubscribe();
        if (likeCard != null) likeCard.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (getCard != null) getCard.unsubscribe();
        if (postPollCardOption != null) postPollCardOption.unsubscribe();

        if (dismissCard != null) dismissCard.unsubscribe();
        if (deleteCard != null) deleteCard.unsubscribe();
        if (markUserContentCompletions != null) markUserContentCompletions.unsubscribe();
        if (markUserContentInCompletions != null) markUserContentInCompletions.unsubscribe();
        if (getUserInterestTopicList != null) getUserInterestTopicList.unsubscribe();
        if (deleteUserInterestUseCase != null) deleteUserInterestUseCase.unsubscribe();

        if (bookmarkCard != null)
            bookmarkCard.unsubscribe();

        if (unBookmarkCard != null) unBookmarkCard.unsubscribe();

        if (postContentRating != null) {
            postContentRating.unsubscribe();
            if (getPathwayDetail != null) {
                getPathwayDetail.unsubscribe();
            }
        }
    }

    private void subscribeInterestTopics(int contentType, int pageNo, int pageSize, boolean
            addToQueue) {
        getUserInterestTopicList.execute(new UserInterestSubscriber(), contentType,
                pageNo, pageSize, addToQueue);
    }

    /**
     * Both loading helpers dereference view directly and assume attachView has run.
     */
    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Completion handler for loadFeeds. It is built fresh for each request through execute, and
     * its private constructor means only this presenter creates it.
     */
    public final class FeedsSubscriber extends SingleSubscriber<List<Card>> {

        private FeedsSubscriber() {
        }

        /**
         * The cards are shown before the loading indicator is hidden.
         */
        @Override
        public void onSuccess(List<Card> feeds) {
            showFeeds(feeds);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            // Logging only happens once EdDataConstant.hasLoadedSettings is true; the error is
            // handled the same either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("FeedListSubscriber onError ==>> " + e.getMessage());
            }

            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
            // An empty list is pushed after the error so the view still gets a showCards call. For
            // example, a failed first page renders zero cards instead of leaving stale ones.
            List<Card> cards = new ArrayList<>();
            showFeeds(cards);
        }
    }

    /**
     * Completion handler for fetchInterestTopics that sends the returned topic strings to the
     * view.
     */
    public final class UserInterestSubscriber extends SingleSubscriber<List<String>> {

        private UserInterestSubscriber() {
        }

        @Override
        public void onSuccess(List<String> userInterestResponse) {
            showInterestTopics(userInterestResponse);
            hideLoading();
        }

        /**
         * A failed topic load only hides loading. Unlike feed errors, nothing is shown to the
         * user.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UserInterestSubscriber onError ==>> " + e.getMessage());
            }

            hideLoading();
        }
    }

    /**
     * Completion handler for deleteUserInterest, which only manages the loading indicator.
     */
    public final class DeleteUserInterestSubscriber extends SingleSubscriber<Boolean> {

        private DeleteUserInterestSubscriber() {
        }

        /**
         * The Boolean result is not inspected, so true and false lead to the same outcome.
         */
        @Override
        public void onSuccess(Boolean boolValue) {
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("DeleteUserInterestSubscriber onError ==>> " + e.getMessage());
            }
            hideLoading();
        }
    }

    /**
     * Must be called before any view-touching method. Calling it again replaces the previous view.
     */
    public void attachView(@NonNull FeaturedCardView view) {
        this.view = view;
    }
}
