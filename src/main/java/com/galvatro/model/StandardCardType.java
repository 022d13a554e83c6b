/*
 * Standard-type aggregation: a doc count and, under "standard_type", the bucket list object.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class StandardCardType {
    public int doc_count;
    @SerializedName(value = "standard_type")
    public StandardCardTypeInnerModel standardType;
}
