/*
 * Serializable topic whose values are bound to snake_case keys such as "topic_id". It carries the
 * same fields as SkillsTopic, which uses camelCase keys, so one type cannot read the other's JSON.
 * The level field has no annotation and follows the Gson naming policy.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Topic implements Serializable {
    @SerializedName("topic_id")
    public String topicId;

   @SerializedName("topic_name")
    public String topicName;

   @SerializedName("topic_label")
    public String topicLabel;

   @SerializedName("domain_id")
    public String domainId;

   @SerializedName("domain_name")
    public String domainName;

   @SerializedName("domain_label")
    public String domainLabel;

   @SerializedName("topic_description")
    public String topicDescription;

   @SerializedName("topic_image_url")
    public String topicImageUrl;

    public String level;
}
