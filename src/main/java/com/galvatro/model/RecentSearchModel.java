/*
 * Wraps a recent-search response into two lists, entities and keywords, read from snake_case keys.
 * Either list stays null if its key is absent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentSearchModel {
    @SerializedName("recent_entities")
    public List<RecentEntity> recentEntities;

    @SerializedName("recent_keywords")
    public List<RecentKeyword> recentKeywords;
}
