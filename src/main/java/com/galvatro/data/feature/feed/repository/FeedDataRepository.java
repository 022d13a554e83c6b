/*
 * Domain feed repository that routes each request to a cloud or database store from
 * FeedDataStoreFactory. Interest saving, interest deletion and tag lookups go to the database
 * store, search goes to the cloud store, and the two card-list calls let the factory pick a store
 * from their arguments before calling it.
 */
package com.galvatro.data.feature.feed.repository;

import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class FeedDataRepository implements FeedRepository {

    private final FeedDataStoreFactory dataStoreFactory;

    @Inject
    public FeedDataRepository(FeedDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> addUserInterest(String topic, int userId) {
        return dataStoreFactory.getDbDataStore().saveUserInterest(topic, userId);
    }

    @Override
    public Single<List<Card>> getFeedCards(int color, int greyColor, int color2, int color3, boolean pushCard, String selectedFilter, String title, boolean allContent) {
        // The factory's fifth parameter is its public-feeds flag, so pushCard decides the route:
        // false lets the database serve when it already holds matching insights, true goes to the
        // cloud. The store's own last flag receives allContent instead.
        return dataStoreFactory.getDataStore(color, greyColor, color2, color3, pushCard, selectedFilter, title).getFeeds(color, greyColor, color2, color3, selectedFilter, title, allContent);
    }

    @Override
    public Single<List<Card>> getFilteredFeedCards(int greyDefaultColor, int blueDefaultColor, int goldenDefaultColor, int normalTextColor,
                                                   boolean activityTimelinePublicFeedsEnabled, boolean openedFromPush, String feedFilterType, String emptyTabText, boolean isPeopleCardEnabled) {
        // Here activityTimelinePublicFeedsEnabled picks the store, while openedFromPush fills the
        // store's public-feeds flag and isPeopleCardEnabled is passed through to it.
        return dataStoreFactory.getDataStore(greyDefaultColor, blueDefaultColor, goldenDefaultColor,
                normalTextColor, activityTimelinePublicFeedsEnabled, feedFilterType, emptyTabText)
                .getFeedsByType(greyDefaultColor, blueDefaultColor, goldenDefaultColor, normalTextColor,
                        openedFromPush, feedFilterType, emptyTabText, isPeopleCardEnabled);
    }

    @Override
    public Single<List<String>> getFeedTags(int goldenDefaultColor, int teamId, int userId, boolean openedFromPush) {
        // teamId and userId fill the store's defaultIconColor and launchCardId slots;
        // openedFromPush is not used.
        return dataStoreFactory.getDbDataStore().getFeedIds(goldenDefaultColor, teamId, userId);
    }

    @Override
    public Single<Search> searchFeed(String hashTag, int teamId, int userId, boolean openedFromPush) {
        // Search goes to the cloud store alone; openedFromPush is not used.
        return dataStoreFactory.getCloudDataStore().searchFeeds(hashTag, teamId, userId);
    }

    @Override
    public Single<Boolean> deleteUserInterest(String topic, int userId) {
        return dataStoreFactory.getDbDataStore().deleteUserInterest(topic, userId);
    }
}
