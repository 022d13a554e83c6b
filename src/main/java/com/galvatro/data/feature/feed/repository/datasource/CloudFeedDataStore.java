/*
 * Network-backed FeedDataStore that fetches feeds or insights through Cloud and maps them into
 * domain Cards or a Search. For card lists, the mapped cards are handed to UserWorker.saveInsights
 * inside the Single's map step before they are emitted.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.feed.entity.mapper.FeedEntityDataMapper;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;
import com.galvatro.model.Feed;
import com.galvatro.model.Insight;

import java.util.List;

import rx.Single;

import timber.log.Timber;

public class CloudFeedDataStore implements FeedDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudFeedDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    /**
     * Same work as mapFeeds, plus a debug log of the card count that is written only while
     * EdDataConstant.hasLoadedSettings is set.
     */
    private List mapFeedsLogged(int goldenDefaultColor, int defaultIconColor, String selectedFilter,
                                String title, Feed feed) {
        List cards = FeedEntityDataMapper.mapCards(feed);
        // Insights are saved before the list is returned, so subscribers see cards only after
        // saveInsights has run; if it throws, the Single signals an error instead of emitting.
        userWorker.saveInsights(cards, goldenDefaultColor, defaultIconColor, selectedFilter, title);
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Total number of feeds ==>> " + cards.size());
        }
        return cards;
    }

    private List mapFeeds(int goldenDefaultColor, int defaultIconColor, String selectedFilter,
                          String title, Feed feed) {
        List<Card> cards = FeedEntityDataMapper.mapCards(feed);
        userWorker.saveInsights(cards, goldenDefaultColor, defaultIconColor, selectedFilter, title);
        return cards;
    }


    /**
     * Builds the Search from the insight's card list alone.
     */
    private static Search toSearch(Insight insight) {
        return SearchEntityDataMapper.toSearchFromCards(insight.cards);
    }

    @Override
    public Single<Boolean> saveUserInterest(String topic, int userId) {
        return null;
    }

    @Override
    public Single<List<Card>> getFeeds(int goldenDefaultColor, int greyDefaultColor, int channelId, int sectionId,
                                       String feedFilter, String title, boolean activityTimelinePublicFeedsEnabled) {
        // channelId and sectionId are the keys sent to the cloud, while the colors, filter and
        // title are used only when saving insights; goldenDefaultColor and greyDefaultColor fill
        // mapFeedsLogged's goldenDefaultColor and defaultIconColor.
        return cloud.fetchFeed(channelId, sectionId, activityTimelinePublicFeedsEnabled)
                .map(feed -> CloudFeedDataStore.this.mapFeedsLogged(goldenDefaultColor, greyDefaultColor,
                        feedFilter, title, feed));
    }

    @Override
    public Single<List<Card>> getFeedsByType(int greyDefaultColor, int blueDefaultColor, int goldenDefaultColor,
                                             int normalTextColor, boolean activityTimelinePublicFeedsEnabled,
                                             String selectedFilter, String title, boolean isPeopleCardEnabled) {
        // Argument slots shift here: goldenDefaultColor and normalTextColor are what fetchFeedPage
        // receives, while greyDefaultColor and blueDefaultColor become the colors passed to
        // saveInsights.
        return cloud.fetchFeedPage(goldenDefaultColor, normalTextColor, activityTimelinePublicFeedsEnabled,
                isPeopleCardEnabled)
                .map(feed -> CloudFeedDataStore.this.mapFeeds(greyDefaultColor,
                        blueDefaultColor, selectedFilter, title, feed));
    }

    @Override
    public Single<List<String>> getFeedIds(int goldenDefaultColor, int feedFilter, int selectedFilter) {
        // Null as with saveUserInterest; the repository only asks the database store for this call.
        return null;
    }

    @Override
    public Single<Search> searchFeeds(String hashTag, int teamId, int userId) {
        // No insights are saved on this path; the fetched insight is only converted to a Search.
        return cloud.fetchInsightByName(hashTag, teamId, userId).map(CloudFeedDataStore::toSearch);
    }

    @Override
    public Single<Boolean> deleteUserInterest(String topic, int userId) {
        return null;
    }
}
