package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * One bucket: a pricing key read from key and its count from doc_count.
 */
public class PlanBuckets {

    @SerializedName("key")
    public String pricingKey;

    @SerializedName("doc_count")
    public int docCount;
}
