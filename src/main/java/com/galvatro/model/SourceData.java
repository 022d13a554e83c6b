/*
 * Source aggregation: a doc count and the nested bucket list under "source_id".
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SourceData {
    @SerializedName(value = "source_id")
    public SourceId sourceId;
    @SerializedName(value = "doc_count")
    public int docCount;
}
