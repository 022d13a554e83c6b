/*
 * Declares the channel data operations the domain layer relies on: reading followers, channels,
 * cards, tags and card details, and changing follow state, tags, flags, pins and cache. Every
 * method but saveChannel returns an RxJava Observable or Single. The caller receives results or
 * errors by subscribing. saveChannel is the one call that hands back nothing to observe.
 */
package com.galvatro.domain.feature.channel.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.PinRequest;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchChannelCardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

/**
 * Repository to retrieve and update data
 */

public interface ChannelRepository {

    /**
     * Returns an Observable rather than a Single like getFollowers below, so a subscriber may get
     * several Followers values before completion; it also takes a list of user ids instead of one.
     */
    Observable<Followers> observeFollowers(List<Integer> userIds, int type, int page);

    Single<Followers> getFollowers(final int userId, final int type, final int page);

    Single<List<Channel>> getChannelsByFilter(final int userId, final int roleFilter, final int page, final boolean onboarding,final boolean featured, final boolean airing_soon, final String status, final String sort );

    Single<List<Channel>> getChannelsPage(final int page, final int limit);

    Single<List<Card>> getChannelCards(final int channelId, final ArrayList<String> contentTypeList,
                                       final ArrayList<String> tags, int offset, int limit, boolean isRecent);

    Single<Channel> getChannelByFilters(int roleFilter, ArrayList<String> slugs, int page, int limit);

    Single<List<Channel>> getUserChannels(int userId, int offSet, int limit, boolean isFollowing, String sortBy, String order);

    Single<ResponseResult> unfollowChannel(final int channelId, int userId);

    Single<ResponseResult> followChannel(final int channelId, int userId);

    Single<Channel> getChannelBySlug(String callFrom);

    /**
     * Being void, this gives the caller no stream to watch for completion or failure, unlike every
     * other operation here.
     */
    void saveChannel(Channel channel, int offSet);

    /**
     * The result is a two-level map with String keys at both levels and a Card at each leaf; the
     * boolean is passed through with no meaning fixed by this interface.
     */
    Single<Map<String, Map<String, Card>>> getCardsByChannelIds(List<String> channelIds, boolean disableFilter);

    Single<SearchChannelCardItem> searchChannelCards(int channelId, String query, int page, int limit, List<String> contentType, List<String> label, List<Long> channels, List<String> tags, List<String> category, List<String> level, boolean my_courses, boolean is_private);

    Single<List<String>> getChannelTagNames(final int channelId, final boolean isTagApiCall);

    /**
     * showOrgOnly and showPrivate are boxed Boolean, so callers may pass null here, which the
     * primitive flags on the other methods cannot take.
     */
    Single<List<Channel>> searchChannels(int userId, int limit,int page,boolean ownerChannels, Boolean showOrgOnly,
                                         Boolean showPrivate, String orderBy, String searchKey);

    Single<ResponseResult> updateChannelTags(final int channelId, final List<String> tags);

    /**
     * Set channel flag
     */
    Single<ResponseResult> setChannelFlag(int channelId, boolean flag);

    Single<CardInnerModel> getChannelCardDetail(final int cardId, final int channelId, final String contentType, final int offSet, final int limit, final boolean force, final String orderBy, final String order);

    /**
     * Reports its outcome as a Boolean rather than the ResponseResult used by the other changing
     * calls.
     */
    Single<Boolean> removeAllCache();

    Single<CardInnerModel> getChannelCard(final int cardId, final String channelId, final int offSet, final int limit);

    Single<ResponseResult> pinChannel(PinRequest params, boolean isPin);
}
