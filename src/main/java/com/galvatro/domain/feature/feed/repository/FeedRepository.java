package com.galvatro.domain.feature.feed.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import rx.Single;

/**
 * Contract for feed data; every call returns a Single, so each request yields one value or one
 * error, never a stream of updates.
 */
public interface FeedRepository {
    /**
     * @param topic The interest topic to store.
     * @param userId  The user whose interest it is.
     * @return A single emitting the store's result.
     * */
    Single<Boolean> addUserInterest(String topic, int userId);

    /**
     * @param page Provide page number.
     * @param limit number of feed items per page
     * @param sortType The sort type
     * @param filterType The filter type
     * @param refresh Whether to refresh the data
     * @param tag The tag to filter by
     * @param authors The authors for which cards need to be fetched
     * @param overdue Whether to fetch overdue card or not
     * @return A single containing a list of cards.
     **/
    Single<List<Card>> getFeedCards (int page, int limit, int sortType, int filterType, boolean refresh, String tag, String authors, boolean overdue);

    /**
     * @param page Provide page number.
     * @param limit number of feed items per page
     * @param sortType The sort type
     * @param filterType The filter type
     * @param filtered Whether the request is filtered
     * @param refresh Whether to refresh the data
     * @param tag The tag to filter by
     * @param authors The authors for which cards need to be fetched
     * @param overdue Whether to fetch overdue card or not
     * @return A single containing a list of cards.
     **/
    Single<List<Card>> getFilteredFeedCards (int page, int limit, int sortType, int filterType, boolean filtered, boolean refresh, String tag, String authors, boolean overdue);

    /**
     * @param page Provide page number.
     * @param limit number of feed items per page
     * @param refresh Whether to refresh the data
     * @param sort The criteria to sort the feed tag by.
     * @return A single containing a list of tags.
     **/
    Single<List<String>> getFeedTags(int page, int limit, int sort, boolean refresh);

    /**
     *  @param query The text to search for
     *  @param page Provide page number
     *  @param refresh Whether to refresh the data
     *  @param limit Specifies the number of records per page
     *  @return A single containing the search result.
     **/
    Single<Search> searchFeed(String query, int page, int limit, boolean refresh);

    /**
     * @param topic The interest topic to remove.
     * @param userId  The user whose interest it is.
     * @return A single emitting the store's result.
     * */
    Single<Boolean> deleteUserInterest(String topic, int userId);
}
