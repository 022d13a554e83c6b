package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Inner class in the model 'FilteredValues'
 */

@SuppressWarnings("unused")
public class FilteredValuesBucket {

    public String key;

    /**
     * doc_count reads 0 when absent.
     */
    @SerializedName("doc_count")
    public int docCount;

}
