/*
 * Drives a channel list view by starting one of four list use cases (suggested, group, following
 * or carousel) and routing each result back through an inner subscriber. attachView must be called
 * before any load or callback, because showLoading and every subscriber path dereference the view.
 * On success a subscriber shows the channels and hides loading. On failure it hides loading, shows
 * an empty state for offline errors or a message otherwise, then shows content. Follow and
 * unfollow return the use cases' Singles unchanged, and dispose() unsubscribes all six use cases.
 */
package com.galvatro.feature.suggestedChannelList.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.suggestedChannelList.view.SuggestedChannelListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

/**
 * This class represents a presenter for suggested channel fragment.
 */
@PerActivity
public class SuggestedChannelListPresenter {

    private final GetSuggestedChannelList getSuggestedChannelList;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private final GetGroupChannelListUseCase getGroupChannelListUseCase;
    private final GetFollowingChannelList getFollowingChannelList;
    private final GetCarouselsChannelList getCarouselsChannelList;
    /**
     * Becomes true the first time a suggested load asks for page 0 with clearCache, is never reset
     * to false in this class, and is passed into every later suggested request.
     */
    private boolean firstPageLoaded;
    /**
     * Null until attachView; dispose() leaves it set.
     */
    private SuggestedChannelListView view;

    @Inject
    public SuggestedChannelListPresenter(@Named("getSuggestedChannels") GetSuggestedChannelList getSuggestedChannelList, @Named("followChannel") FollowChannel followChannel
            , @Named("getGroupChannelListInfo") GetGroupChannelListUseCase getGroupChannelListUseCase, @Named("unFollowChannel") UnFollowChannel unFollowChannel,
                                         @Named("getFollowingChannels") GetFollowingChannelList getFollowingChannelList
            , @Named("getCarouselsChannelList") GetCarouselsChannelList getCarouselsChannelList) {
        this.getSuggestedChannelList = getSuggestedChannelList;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.getGroupChannelListUseCase = getGroupChannelListUseCase;
        this.getFollowingChannelList = getFollowingChannelList;
        this.getCarouselsChannelList = getCarouselsChannelList;

    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Unsubscribes every use case held by this presenter, but keeps the view attached, so a
     * callback delivered after this would still reach it.
     */
    public void dispose() {
        if (getSuggestedChannelList != null) {
            this.getSuggestedChannelList.unsubscribe();
        }

        if (followChannel != null) {
            followChannel.unsubscribe();
        }

        if (unFollowChannel != null) {
            unFollowChannel.unsubscribe();
        }

        if (getGroupChannelListUseCase != null) {
            this.getGroupChannelListUseCase.unsubscribe();
        }
        if (getFollowingChannelList != null) {
            this.getFollowingChannelList.unsubscribe();
        }

        if (getCarouselsChannelList != null) {
            getCarouselsChannelList.unsubscribe();
        }


    }

    /**
     * The presenter does not subscribe; it returns the use case's Single untyped, and subscribing
     * is left to the caller.
     */
    public Single getFollowChannelSingle(int channelId, int position) {

        return followChannel.requestFollow(channelId, position);
    }

    public Single getUnFollowChannelSingle(int channelId, int position) {
        return unFollowChannel.requestUnfollow(channelId, position);
    }

    /**
     * The spinner appears only for a first, non-refresh load. For example, groupId 5, limit 20,
     * offset 0, isPullToRefresh false shows loading, while offset 20 or a pull-to-refresh does
     * not; the subscriber hides loading in either case.
     */
    public void loadGroupChannelList(int groupId, int limit, int offset, boolean isPullToRefresh) {
        if ((offset == 0) && !isPullToRefresh) {
            showLoading();
        }

        getGroupChannelListUseCase.subscribeGroupChannels(new GetGroupChannelListSubscriber(), groupId, limit, offset, isPullToRefresh);

    }

    public void loadFollowingChannels(int limit, boolean isPullToRefresh, int offset, int page) {
        if ((offset == 0) && !isPullToRefresh) {
            showLoading();
        }

        // Reorders this method's (limit, isPullToRefresh, offset, page) parameters into the use
        // case's (limit, page, offset, isPullToRefresh) order, adding fixed values true, false,
        // null and null.
        getFollowingChannelList.runFetchFollowingChannels(new GetFollowingChannelsListSubscriber(), limit, page, offset, isPullToRefresh, true, false, null, null);

    }

    /**
     * Example: limit 20, page 0, clearCache true sets firstPageLoaded and shows no spinner; page 0
     * with clearCache false shows the spinner and leaves the flag as it was.
     */
    public void loadSuggestedChannels(int limit, int page, boolean clearCache, int offset, boolean isPullToRefresh) {
        if (clearCache && page == 0) {
            firstPageLoaded = true;
        }
        fetchSuggestedChannelsPage(limit, page, clearCache, offset, isPullToRefresh);

    }

    /**
     * This method fetches  suggested channels
     */
    private void fetchSuggestedChannelsPage(int limit, int page, boolean clearCache, int offset, boolean isPullToRefresh) {
        // Unlike the group and following loads, the spinner here depends on page and clearCache
        // rather than on offset and pull-to-refresh.
        if ((page == 0) && !clearCache) {
            this.showLoading();
        }
        this.requestSuggestedChannels(limit, page, offset, isPullToRefresh);
    }

    private void requestSuggestedChannels(int limit, int page, int offset, boolean isPullToRefresh) {
        // The use case takes offset before limit and page, followed by the current firstPageLoaded
        // value.
        getSuggestedChannelList.execute(new GetSuggestedChannelListSubscriber(), offset, limit, page, firstPageLoaded, isPullToRefresh, true, null, null);
    }

    /**
     * No spinner is shown for carousel loads, yet the subscriber still calls hideLoading on
     * success and on error.
     */
    public void loadCarouselChannels(int type, int limit, String entityType, int offset, int page, boolean clearCache) {
        getCarouselsChannelList.subscribeChannelCards(new GetCarouselsChannelSubscriber(), type, limit, entityType, offset, page, clearCache, null, null);
    }


    public void attachView(@NonNull SuggestedChannelListView suggestedChannelListView) {
        this.view = suggestedChannelListView;
    }

    public void showLoading() {
        view.showLoading();
    }

    private void hideLoadingView() {
        view.hideLoading();
    }

    private void showChannels(List<Channel> channels) {
        view.showChannels(channels);
    }

    /**
     * Offline errors produce only the empty state. Any other error is turned into text by
     * ErrorMessageFactory, using the view's context.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showEmptyState();
        } else {
            String errorMessage = ErrorMessageFactory.getErrorMessage(view.getContext(), errorBundle.getException());
            view.showError(errorMessage);
        }    }

    public void followChannelItem(Channel channel, int followRequestCode) {
        followChannel.saveFollowState(channel, followRequestCode);
    }


    /**
     * Subscriber constructors are private, so only this presenter creates them. As inner classes
     * they reach the presenter's view and helpers directly.
     */
    public final class GetSuggestedChannelListSubscriber extends SingleSubscriber<List<Channel>> {

        private GetSuggestedChannelListSubscriber() {
        }

        @Override
        public void onSuccess(List<Channel> value) {
            // Shows channels before hiding loading, while the following-channels subscriber hides
            // loading first.
            showChannels(value);
            hideLoadingView();
        }

        @Override
        public void onError(Throwable error) {
            hideLoadingView();
            showError(new DefaultErrorBundle((Exception) error));
            view.showContent();
        }
    }

    public final class GetGroupChannelListSubscriber extends SingleSubscriber<ChannelInnerModel> {

        private GetGroupChannelListSubscriber() {
        }

        @Override
        public void onSuccess(ChannelInnerModel channelInnerModel) {
            // A null model still reaches the view as showChannels(null), not as an empty list.
            List<Channel> channelList = null;
            if (channelInnerModel != null) {
                channelList = channelInnerModel.channels;
            }
            showChannels(channelList);
            hideLoadingView();
        }

        @Override
        public void onError(Throwable error) {
            hideLoadingView();
            showError(new DefaultErrorBundle((Exception) error));
            view.showContent();
        }
    }

    public final class GetFollowingChannelsListSubscriber extends SingleSubscriber<List<Channel>> {
        private GetFollowingChannelsListSubscriber() {
        }

        @Override
        public void onSuccess(List<Channel> channels) {
            hideLoadingView();
            showChannels(channels);
        }

        @Override
        public void onError(Throwable error) {
            hideLoadingView();
            showError(new DefaultErrorBundle((Exception) error));
            view.showContent();
        }
    }

    public final class GetCarouselsChannelSubscriber extends SingleSubscriber<CardInnerModel> {
        private GetCarouselsChannelSubscriber() {
        }

        @Override
        public void onSuccess(CardInnerModel cardInnerModel) {
            // A null model skips showChannels entirely but still hides loading; otherwise each
            // card is mapped to a Channel in list order.
            if (cardInnerModel != null) {

                List<Channel> channelList = new ArrayList<>();
                for (Card card : cardInnerModel.cards) {
                    channelList.add(ChannelEntityDataMapper.toChannelFromCard(card));
                }
                showChannels(channelList);
            }

            hideLoadingView();
        }

        @Override
        public void onError(Throwable error) {
            hideLoadingView();
            showError(new DefaultErrorBundle((Exception) error));
            view.showContent();
        }
    }

}
