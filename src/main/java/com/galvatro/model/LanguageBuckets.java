/*
 * One bucket: its document count from doc_count and its language key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LanguageBuckets {
    @SerializedName("doc_count")
    public int docCount;
    public LanguageKey key;

}
