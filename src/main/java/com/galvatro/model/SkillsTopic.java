/*
 * A skill topic with its domain, description, image and level. Each key is pinned in camelCase by
 * @SerializedName, so a naming policy on the Gson instance cannot rename it. Topic holds the same
 * values under snake_case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkillsTopic implements Serializable {

    @SerializedName("topicId")
    public String topicId;
    @SerializedName("topicName")
    public String topicName;
    @SerializedName("topicLabel")
    public String topicLabel;
    @SerializedName("domainId")
    public String domainId;
    @SerializedName("domainName")
    public String domainName;
    @SerializedName("domainLabel")
    public String domainLabel;
    @SerializedName("topicDescription")
    public String topicDescription;
    @SerializedName("topicImageUrl")
    public String topicImageUrl;
    public String level;
}
