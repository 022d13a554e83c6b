/*
 * Contract shared by the cloud and database feed stores: saving and deleting an interest, two
 * card-list reads, tag ids and hashtag search, each as an RxJava Single. FeedDataStoreFactory
 * returns one of the two implementations.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import rx.Single;

public interface FeedDataStore {

    Single<Boolean> saveUserInterest(String topic, int userId);

    /**
     * Parameter names differ from the implementations': CloudFeedDataStore treats the third and
     * fourth ints as channel and section ids.
     */
    Single<List<Card>> getFeeds(int goldenDefaultColor, int defaultIconColor, int launchType,
                                int launchCardId, String selectedFilter, String title, boolean activityTimelinePublicFeedsEnabled);

    Single<List<Card>> getFeedsByType(int greyDefaultColor, int blueDefaultColor, int goldenDefaultColor,
                                      int normalTextColor, boolean activityTimelinePublicFeedsEnabled,
                                      String selectedFilter, String title, boolean isPeopleCardEnabled);

    Single<List<String>> getFeedIds(int goldenDefaultColor, int defaultIconColor, int launchCardId);

    Single<Search> searchFeeds(String hashTag, int teamId, int userId);

    Single<Boolean> deleteUserInterest(String topic, int userId);

}
