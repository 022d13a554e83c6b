package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to parse the data sent while modifying the Analytics of contents
 *
 */
@SuppressWarnings("unused")
public class ContentAnalytics {
    /**
     * Request keys are snake_case; Java names stay camelCase.
     */
    @SerializedName("entity_id")
    public String entityId;
    public CardMetricRecorder event;
    @SerializedName("search_query")
    public String searchQuery;
    @SerializedName("results_count")
    public int resultsCount;
    @SerializedName("entity_type")
    public String entityType;
}
