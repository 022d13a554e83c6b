/*
 * One standard-type bucket: its key, its "doc_count" count and a display label.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class StandardCardTypeBuckets {
    public String key;
    @SerializedName(value = "doc_count")
    public int docCount;
    public String label;
}
