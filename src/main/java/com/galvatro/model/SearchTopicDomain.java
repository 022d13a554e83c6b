/*
 * Domain part of a search topic. The generic id, name and label keys are mapped to domain-prefixed
 * fields.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SearchTopicDomain {
    @SerializedName("id")
    public String domainId;
    @SerializedName("name")
    public String domainName;
    @SerializedName("label")
    public String domainLabel;
}
