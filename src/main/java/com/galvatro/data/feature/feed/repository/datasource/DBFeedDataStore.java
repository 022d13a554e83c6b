/*
 * Database-backed FeedDataStore that forwards each operation to one Database call. Both card-list
 * methods read learning cards with six arguments, so the activity-timeline flag and the
 * people-card flag are not passed on, and searchFeeds returns null.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import rx.Single;

public class DBFeedDataStore implements FeedDataStore {

    private final Database database;

    public DBFeedDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<Boolean> saveUserInterest(String topic, int userId) {
        // Result comes straight from the database's saveUserInterest with the same arguments.
        return database.saveUserInterest(topic, userId);
    }

    @Override
    public Single<List<Card>> getFeeds(int goldenDefaultColor, int defaultIconColor, int launchType,
                                       int launchCardId, String selectedFilter, String title, boolean activityTimelinePublicFeedsEnabled) {
        // The four ints are two colors plus the launch type and card id;
        // activityTimelinePublicFeedsEnabled is not passed on.
        return database.getLearningCards(goldenDefaultColor, defaultIconColor, launchType, launchCardId,
                selectedFilter, title);
    }

    @Override
    public Single<List<Card>> getFeedsByType(int greyDefaultColor, int blueDefaultColor, int goldenDefaultColor,
                                             int normalTextColor, boolean activityTimelinePublicFeedsEnabled,
                                             String selectedFilter, String title, boolean isPeopleCardEnabled) {
        // Same database call as getFeeds, but here the four colors fill the four int slots, so the
        // result depends only on them, the filter and the title.
        return database.getLearningCards(greyDefaultColor, blueDefaultColor, goldenDefaultColor, normalTextColor,
                selectedFilter, title);
    }

    @Override
    public Single<List<String>> getFeedIds(int goldenDefaultColor, int defaultIconColor, int launchCardId) {
        // FeedDataRepository passes team and user ids into the last two slots, so they reach
        // getUserTags as defaultIconColor and launchCardId.
        return database.getUserTags(goldenDefaultColor, defaultIconColor, launchCardId);
    }

    @Override
    public Single<Search> searchFeeds(String hashTag, int teamId, int userId) {
        return null;
    }

    @Override
    public Single<Boolean> deleteUserInterest(String topic, int userId) {
        // Result comes straight from the database's deleteUserInterest.
        return database.deleteUserInterest(topic, userId);
    }

}
