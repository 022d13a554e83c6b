/*
 * One taxonomy topic from topic search, with its owning domain nested inside.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SearchTopic {
    /**
     * The plain keys "id", "name" and "label" are mapped onto prefixed field names so they don't
     * clash with those in the nested domain.
     */
    @SerializedName("id")
    public String topicId;
    @SerializedName("name")
    public String topicName;
    @SerializedName("label")
    public String topicLabel;
    @SerializedName("image_url")
    public String imageUrl;
    public SearchTopicDomain domain;
}
