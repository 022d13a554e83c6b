/*
 * Int counts for discovery sections, with separate shown and total figures for suggested users,
 * plus a total user count.
 */
package com.galvatro.domain.model;

public class DiscoverItemsCount {

    public int channelsCount;

    public int pathwaysCount;

    public int coursesCount;

    public int videoStreamsCount;

    public int suggestedUsersCount;

    public int totalSuggestedUsersCount;

    public int totalUsersCount;

    public int smarCardCount;

    public int journeyCount;

}
