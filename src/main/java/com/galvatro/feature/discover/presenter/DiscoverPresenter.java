/*
 * Drives the Discover screen: each load method hands a new subscriber, plus the caller's paging
 * and cleanup flags, to a domain use case. The subscriber then sends the resulting list to one
 * DiscoverView method, tagged with the caller's source tag or carousel tag and title. On success
 * the data is shown and then loading is hidden. On failure loading is hidden first, the view is
 * emptied if the error is an offline exception, and a null list is shown under the same tag.
 * Follow, unfollow, like and unlike either run through builder-made executors that report to an
 * ApiRequestCallback, or return the use case's Single to the caller. setView must come before any
 * load, because callbacks dereference view when results arrive; disposeAll unsubscribes every
 * injected use case.
 */
package com.galvatro.feature.discover.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.discover.view.DiscoverView;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

@PerActivity
public class DiscoverPresenter {

    /**
     * Each use case is shared by every call of its load method, and only the subscriber is new per
     * call; a second load through the same use case therefore reuses the instance that disposeAll
     * later unsubscribes.
     */
    private final GetRecommendedUserList recommendedUserList;
    private final GetSuggestedChannelList suggestedChannelList;
    private final GetFollowingChannelList followingChannelList;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private final GetSuggestedStreamList suggestedStreamList;
    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;
    private final GetPathwayList pathwayList;
    private final GetTrendingContentCardList trendingContentList;
    private final GetPromotionalCourseList promotionalCourseList;
    private final GetPremimumContentList premiumContentList;
    private final GetCarouselsCardList carouselsCardList;
    private final GetCarouselsChannelList carouselsChannelList;
    private final GetJourneyListUseCase journeyList;
    private final OfflineContentUseCase offlineContentUseCase;

    /**
     * Set only by setView and read when callbacks fire, not when loads start; hideLoading,
     * handleError and most show methods dereference it without a null check.
     */
    private DiscoverView view;
    /**
     * pageSize and pageOffset are never reassigned in this class, so every call that passes them
     * sends 10 and 0; userPageSize, 20, is read only by loadRecommendedUsers.
     */
    private int pageSize = 10;
    private int pageOffset = 0;
    private int userPageSize = 20;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;

    @Inject
    public DiscoverPresenter(GetRecommendedUserList recommendedUserList,
                             @Named("getSuggestedChannels") GetSuggestedChannelList suggestedChannelList,
                             @Named("followChannel") FollowChannel followChannel,
                             @Named("unFollowChannel") UnFollowChannel unFollowChannel,
                             @Named("getSuggestedStreams") GetSuggestedStreamList suggestedStreamList,
                             @Named("followUser") FollowUser followUser,
                             @Named("unFollowUser") UnFollowUser unFollowUser,
                             @Named("getPathways") GetPathwayList pathwayList,
                             @Named("getTrendingContent") GetTrendingContentCardList trendingContentList,
                             @Named("getCarouselsCardList") GetCarouselsCardList carouselsCardList,
                             @Named("getPromotionalCourseList") GetPromotionalCourseList promotionalCourseList,
                             @Named("getFollowingChannels") GetFollowingChannelList followingChannelList,
                             @Named("getPremimumContentList") GetPremimumContentList premiumContentList,
                             @Named("likeCard") LikeCard likeCard,
                             @Named("unLikeCard") UnLikeCard unLikeCard,
                             @Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelList,
                             @Named("getJourneyList") GetJourneyListUseCase journeyList,
                             OfflineContentUseCase offlineContentUseCase) {
        this.recommendedUserList = recommendedUserList;
        this.suggestedChannelList = suggestedChannelList;
        this.followingChannelList = followingChannelList;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.suggestedStreamList = suggestedStreamList;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.pathwayList = pathwayList;
        this.trendingContentList = trendingContentList;
        this.promotionalCourseList = promotionalCourseList;
        this.premiumContentList = premiumContentList;
        this.carouselsCardList = carouselsCardList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.carouselsChannelList = carouselsChannelList;
        this.journeyList = journeyList;
        this.offlineContentUseCase = offlineContentUseCase;
    }

    /**
     * Call this before any load method: subscriber callbacks reach the view through hideLoading
     * and the show methods. Callbacks still pending read the field when they fire, so calling it
     * again redirects them to the new view.
     */
    public void setView(@NonNull DiscoverView view) {
        this.view = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Nothing in this class calls it; the caller shows the loader before starting a load, and each
     * subscriber hides it when its request ends.
     */
    public void showLoading() {
        this.view.showLoading();
    }

    private void hideLoading() {
        this.view.hideLoading();
    }

    /**
     * Hands the channel and its list position straight to the use case's saveFollowState, with no
     * subscriber, callback or view update.
     */
    public void followChannel(Channel channel, int position) {
        this.followChannel.saveFollowState(channel, position);
    }

    /**
     * The result goes to the caller's ApiCallback rather than to the view, and loading state is
     * not touched; the card id and offline mode reach the use case unchanged.
     */
    public void checkOfflineStatus(String cardID, int offlineMode, ApiCallback<Integer> apiCallback) {
        offlineContentUseCase.executeGetOfflineCountByKey(new OfflineContentStatusSubscriber(apiCallback), cardID, offlineMode);
    }

    /**
     * Asks each of the 18 injected use cases to unsubscribe, with a null check before each call.
     * It does not clear view or reset the paging fields, so the presenter keeps its view reference
     * afterwards.
     */
    public void disposeAll() {
        if (recommendedUserList != null)
            recommendedUserList.unsubscribe();
        if (suggestedChannelList != null)
            suggestedChannelList.unsubscribe();
        if (followChannel != null)
            followChannel.unsubscribe();
        if (unFollowChannel != null)
            unFollowChannel.unsubscribe();
        if (suggestedStreamList != null)
            suggestedStreamList.unsubscribe();
        if (followUser != null)
            followUser.unsubscribe();
        if (unFollowUser != null)
            unFollowUser.unsubscribe();
        if (pathwayList != null)
            pathwayList.unsubscribe();
        if (promotionalCourseList != null)
            promotionalCourseList.unsubscribe();
        if (premiumContentList != null)
            premiumContentList.unsubscribe();
        if (followingChannelList != null)
            followingChannelList.unsubscribe();
        if (trendingContentList != null)
            trendingContentList.unsubscribe();
        if (carouselsCardList != null)
            carouselsCardList.unsubscribe();
        if (carouselsChannelList != null)
            carouselsChannelList.unsubscribe();
        if (journeyList != null)
            journeyList.unsubscribe();
        if (likeCard != null)
            likeCard.unsubscribe();
        if (unLikeCard != null)
            unLikeCard.unsubscribe();
        if (offlineContentUseCase != null)
            offlineContentUseCase.unsubscribe();
    }

    /**
     * Always requests 10 items at offset 0. The use case receives shouldCleanCardById before
     * shouldCleanBelowCard, the reverse of this method's parameter order, followed by a fixed true
     * and two nulls. Results reach view.showChannels under sourceTag.
     */
    public void loadSuggestedChannels(int position, boolean shouldCleanBelowCard, boolean shouldCleanCardById,String sourceTag) {
        this.suggestedChannelList.execute(new ChannelListSubscriber(sourceTag), position, pageSize, pageOffset, shouldCleanCardById, shouldCleanBelowCard, true, null, null);
    }

    /**
     * Both offset/limit pairs are forwarded, the first as limit then offset, the second as offset1
     * then limit1. Example: loadCarouselCards(5, 0, "tagA", "Title", ...) ends in
     * view.showCardsWithSubtitle(list, "tagA", "Title").
     */
    public void loadCarouselCards(int limit, int offset, String customTag, String customTitle, int offset1, int limit1, boolean shouldCleanBelowCard, boolean shouldCleanCardById, String apiUrl, String ctBrowserPanel) {
        this.carouselsCardList.subscribeCards(new GetCarouselsCardSubscriber(customTag, customTitle), limit, offset, customTag, offset1, limit1, shouldCleanBelowCard, shouldCleanCardById, apiUrl, ctBrowserPanel);
    }

    /**
     * Has no clean-by-id flag, and its use case yields one CardInnerModel rather than a list.
     * ctBrowserPanel is sent both to the use case and to the subscriber, which passes it on to
     * showCardsWithHeader.
     */
    public void loadCustomCarousel(int limit, int offset, String customTag, String customTitle, int offset1, int limit1, boolean shouldCleanBelowCard, String apiUrl, String ctBrowserPanel) {
        this.carouselsChannelList.subscribeChannelCards(new CustomCarouselDataSubscriber(customTag, customTitle, ctBrowserPanel), limit, offset, customTag, offset1, limit1, shouldCleanBelowCard, apiUrl, ctBrowserPanel);
    }

    /**
     * The leading int and cardType are forwarded unchanged with the caller's offset and limit;
     * results go to showPremiumContents under sourceTag.
     */
    public void loadPremiumContent(int i, String cardType, int offset, int limit, boolean shouldCleanBelowCard, boolean shouldCleanCardById, String sourceTag, String ctBrowserPanel) {
        this.premiumContentList.execute(new GetPremiumContentSubscriber(sourceTag), i, cardType, offset, limit, shouldCleanBelowCard, shouldCleanCardById, ctBrowserPanel);
    }

    /**
     * Only forwards; the request itself, with its fixed flags, is built in loadPromotionalCourses.
     */
    public void fetchPromotionalCourses(String courseType, int position, int size, int offset, boolean cleanBelow, String sourceTag) {
        this.loadPromotionalCourses(courseType, position, size, offset, cleanBelow, sourceTag);
    }

    /**
     * Reuses the channel subscriber with a null source tag, so showChannels gets null as its tag
     * on both paths. Both clean flags are forced to true and the third flag to false, where
     * loadSuggestedChannels fixes it to true.
     */
    public void loadFollowingChannels(int position) {
        this.followingChannelList.runFetchFollowingChannels(new ChannelListSubscriber(null), position, pageSize, pageOffset, true, true, false, null, null);
    }

    /**
     * Pages with userPageSize 20 instead of pageSize, at offset 0; isToSuggestedChannelScreen is
     * forwarded last.
     */
    public void loadRecommendedUsers(int position, boolean shouldCleanCardById, String sourceTag,boolean isToSuggestedChannelScreen) {
        this.recommendedUserList.execute(new GetRecommendedUsersSubscriber(sourceTag), position, userPageSize, pageOffset, shouldCleanCardById,isToSuggestedChannelScreen);
    }

    /**
     * Unlike the channel loads, the caller sets size and offset here; journeyIdToSkip passes
     * through untouched, and results arrive as a card row.
     */
    public void loadTrendingContent(int i, int size, int offset, int journeyIdToSkip, boolean shouldCleanBelowCard, boolean shouldCleanCardById, String apiUrl, String ctBrowserPanel, String sourceTag) {
        this.trendingContentList.executeTrendingCards(new GetTrendingContentSubscriber(sourceTag), i, size, offset, journeyIdToSkip, shouldCleanBelowCard, shouldCleanCardById, apiUrl, ctBrowserPanel);
    }

    /**
     * The type argument is "Pathway" lower-cased with the default locale, giving "pathway", and
     * the fixed 10 and 0 follow the caller's position and size.
     */
    public void loadTrendingPathways(int i, int size, boolean shouldCleanBelowCard, boolean shouldCleanCardById, String apiUrl, String ctBrowserPanel, String sourceTag) {
        this.pathwayList.execute(new GetTrendingPathwayListSubscriber(sourceTag), i, size, "Pathway".toLowerCase(Locale.getDefault()), pageSize, pageOffset, shouldCleanBelowCard, shouldCleanCardById, apiUrl, ctBrowserPanel);
    }

    /**
     * Traced: fetchTrendingJourneys(3, 5, ...) reaches journeyList.execute with 3, 5, "journey",
     * 10, 0 and then the flags; the 10 travels through a private parameter named userPageSize, not
     * the field of that name.
     */
    public void fetchTrendingJourneys(int offset, int size, boolean shouldCleanBelowCard, boolean shouldCleanCardById, String apiUrl, String ctBrowserPanel, String sourceTag) {
        loadTrendingJourneys(offset, size, pageSize, pageOffset, shouldCleanBelowCard, shouldCleanCardById, apiUrl, ctBrowserPanel, sourceTag);
    }

    /**
     * Traced: fetchSuggestedStreams(2, 6, ...) reaches executeSuggestedStreams with 2 and 6 and
     * then 10 and 0, the last two filling loadSuggestedStreams' offset and journeyIdToSkip
     * parameters.
     */
    public void fetchSuggestedStreams(int position, int size, boolean shouldCleanBelowCard, boolean shouldCleanCardById, String apiUrl, String ctBrowserPanel, String sourceTag) {
        this.loadSuggestedStreams(position, size, pageSize, pageOffset, shouldCleanBelowCard, shouldCleanCardById, apiUrl, ctBrowserPanel, sourceTag);
    }

    // The third flag is accepted but not used.
    public void reloadSuggestedChannels(boolean shouldCleanCardById, int position, boolean unusedFlag, boolean shouldCleanBelowCard, String sourceTag) {
        // Reorders the arguments into loadSuggestedChannels' order (position, below-card flag,
        // by-id flag), so the same fixed 10 and 0 paging applies.
        loadSuggestedChannels(position, shouldCleanBelowCard, shouldCleanCardById, sourceTag);
    }

    /**
     * Builds a one-off executor per call. The position argument is given to the builder as userId,
     * isFollow becomes isPositiveAction alongside both use cases, and the outcome goes to callback
     * instead of the view.
     */
    public void executeChannelFollow(int id, int position, boolean isFollow, ApiRequestCallback callback) {
        ChannelFollowUnFollowExecute followExecute = new ChannelFollowUnFollowExecute.Builder()
                .channelId(id)
                .userId(position)
                .followChannelUseCase(followChannel)
                .unFollowChannelUseCase(unFollowChannel)
                .isPositiveAction(isFollow)
                .apiRequestCallback(callback)
                .build();
        followExecute.execute();
    }

    /**
     * Returns the use case's Single without subscribing to it here and without updating the view;
     * the raw type leaves the item type unchecked for the caller.
     */
    public Single followChannelRequest(int id, int position) {
        return followChannel.requestFollow(id, position);
    }

    /**
     * Uses the fixed USER_FOLLOW_SOURCE constant, whereas executeUserFollowUnFollow passes a
     * caller-supplied screen type instead.
     */
    public Single followUserRequest(int id, int position) {
        return followUser.buildFollowUserSingle(id, position, EdDataConstant.USER_FOLLOW_SOURCE);
    }

    /**
     * Follows the same builder pattern as executeChannelFollow without keeping a local; apiUrl is
     * passed as the card type, and the chain ends with executeLike rather than execute.
     */
    public void executeLikeAndBookmark(String id, String apiUrl, boolean isLike, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(id)
                .cardType(apiUrl)
                .apiRequestCallback(callback)
                .isPositiveAction(isLike)
                .build()
                .executeLike();
    }

    /**
     * Takes the same id and apiUrl as executeLikeAndBookmark, but hands back the raw Single
     * instead of reporting to a callback.
     */
    public Single likeCardRequest(String id, String apiUrl) {
        return likeCard.likeCard(id, apiUrl);
    }

    public Single unFollowChannelRequest(int id, int position) {
        return unFollowChannel.requestUnfollow(id, position);
    }

    /**
     * Uses the same source constant as followUserRequest, so both directions report the same
     * origin.
     */
    public Single unFollowUserRequest(int id, int position) {
        return unFollowUser.fetchUnfollow(id, position, EdDataConstant.USER_FOLLOW_SOURCE);
    }

    public Single unLikeCardRequest(String id, String apiUrl) {
        return unLikeCard.buildUnlikeSingle(id, apiUrl);
    }

    /**
     * The position argument goes to withUid and followText to withScreenType; both user use cases
     * are given, and the result reaches callback only.
     */
    public void executeUserFollowUnFollow(int id, int position, String followText, boolean isFollow, ApiRequestCallback callback) {
        UserFollowUnFollowExecute userFollowUnFollowExecute = new UserFollowUnFollowExecute.Builder()
                .withUserId(id)
                .withUid(position)
                .withScreenType(followText)
                .withFollowUserUseCase(followUser)
                .withUnFollowUserUseCase(unFollowUser)
                .withPositiveAction(isFollow)
                .apiRequestCallback(callback)
                .build();
        userFollowUnFollowExecute.execute();
    }

    /**
     * Only an offline exception changes the view, by emptying it; any other failure is left to the
     * subscriber's follow-up show call with a null list.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            this.view.showEmptyView();
        }
    }

    /**
     * Makes the same offline check as handleError; only the promotional course subscriber calls
     * this one.
     */
    private void handleNetworkError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            this.view.showEmptyView();
        }
    }

    /**
     * The list leads, followed by tag and title in the order they were received.
     */
    private void showCarouselCards(List<Card> list, String customTag, String customTitle) {
        this.view.showCardsWithSubtitle(list, customTag, customTitle);
    }

    /**
     * The use case receives whatever fills offset and journeyIdToSkip here; its one caller fills
     * them with pageSize and pageOffset.
     */
    private void loadSuggestedStreams(int i, int size, int offset, int journeyIdToSkip, boolean shouldCleanBelowCard, boolean shouldCleanCardById, String apiUrl, String ctBrowserPanel, String sourceTag) {
        this.suggestedStreamList.executeSuggestedStreams(new GetSuggestedStreamsSubscriber(sourceTag), i, size, offset, journeyIdToSkip, shouldCleanBelowCard, shouldCleanCardById, apiUrl, ctBrowserPanel);
    }

    private void showSuggestedStreams(List<Card> list, String sourceTag) {
        this.view.showCards(list, sourceTag);
    }

    /**
     * The two booleans, false then true, are fixed for every request; position, size, offset and
     * the below-card flag follow them.
     */
    private void loadPromotionalCourses(String courseType, int i, int size, int offset, boolean shouldCleanBelowCard, String sourceTag) {
        this.promotionalCourseList.subscribePromotionalCourses(new GetPromotionalCourseListSubscriber(sourceTag), courseType, false,true, i, size, offset, shouldCleanBelowCard);
    }

    private void showPromotionalCourses(List<PromotionalCourse> list, String sourceTag) {
        this.view.showPromotionalCourses(list, sourceTag);
    }

    private void showPremiumContent(List<PremiumContent> list, String sourceTag) {
        this.view.showPremiumContents(list, sourceTag);
    }

    private void showRecommendedUsers(List<User> list, String sourceTag) {
        this.view.showUsers(list, sourceTag);
    }

    private void showPathways(List<Card> list, String sourceTag) {
        this.view.showCardSection(list, sourceTag);
    }

    private void showTrendingCards(List<Card> list, String sourceTag) {
        this.view.showCardRow(list, sourceTag);
    }

    private void showChannels(List<Channel> list, String sourceTag) {
        this.view.showChannels(list, sourceTag);
    }

    /**
     * Its userPageSize and pageOffset parameters shadow the fields of the same names, so the
     * values come from the caller, not from the fields directly.
     */
    private void loadTrendingJourneys(int nextPageTrending, int pageLimit, int userPageSize, int pageOffset, boolean shouldCleanBelowCard, boolean shouldCleanCardById, String apiUrl, String ctBrowserPanel, String sourceTag) {
        this.journeyList.execute(new GetTrendingJourneyListSubscriber(sourceTag), nextPageTrending, pageLimit, "Journey".toLowerCase(Locale.getDefault()), userPageSize, pageOffset, shouldCleanBelowCard, shouldCleanCardById, apiUrl, ctBrowserPanel);
    }

    /**
     * The title comes first here, unlike showCarouselCards where the list leads.
     */
    private void showCustomCarousel(String customTitle, List<Card> list, String customTag, String ctBrowserPanel) {
        view.showCardsWithHeader(customTitle, list, customTag, ctBrowserPanel);
    }

    /**
     * On success the channels are shown before loading is hidden; on failure loading is hidden,
     * the offline check runs, and then a null list is shown.
     */
    public final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {

        private String sourceTag;

        public ChannelListSubscriber(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        @Override
        public void onSuccess(List<Channel> value) {
            showChannels(value, sourceTag);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            // A null list under the same tag lets the view resolve this section after a failure.
            showChannels(null, sourceTag);
        }
    }


    /**
     * Pathway results are shown as a card section, with the same show-then-hide and hide-then-null
     * order as the channel subscriber.
     */
    public final class GetTrendingPathwayListSubscriber extends SingleSubscriber<List<Card>> {

        private String sourceTag;

        public GetTrendingPathwayListSubscriber(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        @Override
        public void onSuccess(List<Card> value) {
            showPathways(value, sourceTag);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            showPathways(null, sourceTag);
        }
    }

    /**
     * Stream results are shown through showCards under the caller's source tag.
     */
    public final class GetSuggestedStreamsSubscriber extends SingleSubscriber<List<Card>> {

        private String sourceTag;

        public GetSuggestedStreamsSubscriber(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        @Override
        public void onSuccess(List<Card> value) {
            showSuggestedStreams(value, sourceTag);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            showSuggestedStreams(null, sourceTag);
        }
    }

    /**
     * Both paths hide loading first; the card group, or null on failure, is shown only when view
     * is non-null.
     */
    public final class GetTrendingJourneyListSubscriber extends SingleSubscriber<List<Card>> {

        private String sourceTag;

        public GetTrendingJourneyListSubscriber(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        @Override
        public void onSuccess(List<Card> value) {
            hideLoading();
            if (view != null) {
                view.showCardGroup(value, sourceTag);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            if (view != null) {
                view.showCardGroup(null, sourceTag);
            }
        }
    }

    /**
     * Trending content arrives as a card row, with the failure path showing a null row under the
     * same tag.
     */
    public final class GetTrendingContentSubscriber extends SingleSubscriber<List<Card>> {

        private String sourceTag;

        public GetTrendingContentSubscriber(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        @Override
        public void onSuccess(List<Card> value) {
            showTrendingCards(value, sourceTag);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            showTrendingCards(null, sourceTag);
        }
    }


    /**
     * Failure goes through handleNetworkError instead of handleError; the offline behavior is the
     * same.
     */
    public final class GetPromotionalCourseListSubscriber extends SingleSubscriber<List<PromotionalCourse>> {

        private String sourceTag;

        public GetPromotionalCourseListSubscriber(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        @Override
        public void onSuccess(List<PromotionalCourse> value) {
            showPromotionalCourses(value, sourceTag);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleNetworkError(new DefaultErrorBundle((Exception) e));
            showPromotionalCourses(null, sourceTag);
        }
    }

    /**
     * Premium content uses the common pattern, with a null list shown after any failure.
     */
    public final class GetPremiumContentSubscriber extends SingleSubscriber<List<PremiumContent>> {

        private String sourceTag;

        public GetPremiumContentSubscriber(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        @Override
        public void onSuccess(List<PremiumContent> value) {
            showPremiumContent(value, sourceTag);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            showPremiumContent(null, sourceTag);
        }
    }

    /**
     * On success with a null model nothing is shown and only loading is hidden, while a failure
     * shows the carousel with a null list. The three public fields are read only by this
     * subscriber.
     */
    public final class CustomCarouselDataSubscriber extends SingleSubscriber<CardInnerModel> {

        public String carouselKey;
        public String carouselTitle;
        public String carouselTag;

        /**
         * carouselKey stores the second argument, carouselTitle the first and carouselTag the
         * third; showCustomCarousel then receives title, list, key and tag in that order.
         */
        public CustomCarouselDataSubscriber(String customTitle, String customTag, String ctBrowserPanel) {
            carouselKey = customTag;
            carouselTitle = customTitle;
            carouselTag = ctBrowserPanel;
        }

        @Override
        public void onSuccess(CardInnerModel value) {
            if (value != null) {
                // Only the model's cards list is shown; no other CardInnerModel field is read
                // here.
                showCustomCarousel(carouselTitle, value.cards, carouselKey, carouselTag);
            }
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            showCustomCarousel(carouselTitle, null, carouselKey, carouselTag);
        }
    }

    /**
     * sectionTitle holds the first constructor argument (the caller's customTag) and sectionId the
     * second (customTitle); both reach the view in that order on both paths.
     */
    public final class GetCarouselsCardSubscriber extends SingleSubscriber<List<Card>> {

        public String sectionTitle;
        public String sectionId;

        public GetCarouselsCardSubscriber(String customTag, String customTitle) {
            sectionTitle = customTag;
            sectionId = customTitle;
        }

        @Override
        public void onSuccess(List<Card> value) {
            showCarouselCards(value, sectionTitle, sectionId);
            hideLoading();
        }

        /**
         * Like the other subscribers, the failure path passes the tag and title with a null
         * list. The view can tell which carousel failed.
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            showCarouselCards(null, sectionTitle, sectionId);
        }
    }

    /**
     * Recommended users come back as a list of User and go to showUsers under the source tag.
     */
    public final class GetRecommendedUsersSubscriber extends SingleSubscriber<List<User>> {


        private String sourceTag;

        public GetRecommendedUsersSubscriber(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        @Override
        public void onSuccess(List<User> value) {
            showRecommendedUsers(value, sourceTag);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            showRecommendedUsers(null, sourceTag);
        }
    }

    /**
     * Forwards the offline count to an ApiCallback and never touches view or loading, so it does
     * not depend on setView.
     */
    public final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {

        private ApiCallback<Integer> callback;

        public OfflineContentStatusSubscriber(ApiCallback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer value) {
            callback.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            // Failures reach the callback as null plus the throwable; no offline check or empty
            // view is applied here.
            callback.onError(null, error);
        }
    }
}
