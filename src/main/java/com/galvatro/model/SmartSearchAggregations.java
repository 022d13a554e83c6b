/*
 * Aggregation block for smart and version-3 search. Each key holds a nested count object: content
 * type, standard type and source carry doc counts with buckets, while duration, plan and language
 * use their own types.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SmartSearchAggregations {

    @SerializedName(value = "content_type")
    public SmartSearchContentType content_type;

    @SerializedName(value= "standard_type")
    public StandardCardType standardType;

    /**
     * The key "source_id" is mapped to sourceData, whose own "source_id" member holds the bucket
     * list.
     */
    @SerializedName(value = "source_id")
    public SourceData sourceData;

    public Duration duration;
    public Plan plan;
    public Language language;
}
