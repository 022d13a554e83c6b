/*
 * Body of a card request, wrapped by PostNewInsightParameters under card. It carries text,
 * visibility, pricing, access lists and attached files. Depending on the card, it can also carry a
 * video stream, resource, training, quiz or poll options. Only some fields carry @SerializedName;
 * the rest take their Java names under the Gson instance's policy.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostInsight
{
    public boolean hidden;
    public String message;
    public String state;
    public String title;
    public String language;
    public String uuid;

    @SerializedName("card_badging_attributes") public CardBadgingAttributes cardBadgingAttributes;
    /**
     * Primitive booleans such as this one, isPaid and canBeReanswered can never be null, so Gson
     * always writes them, as false when unset.
     */
    @SerializedName("auto_complete") public boolean autoComplete;

    /**
     * file_resource_ids, team_ids, users_with_access_ids and channel_ids are raw lists, so any
     * element type may be added and Gson writes each element by its runtime type.
     */
    @SerializedName("file_resource_ids") public List fileResourceIds;
    @SerializedName("team_ids")public List groupIds;

    @SerializedName(value="users_with_access_ids") public List usersId;
    public List<String> topics;

    @SerializedName("prices_attributes") public List<Currency> pricesAttributes;

    @SerializedName(value="card_subtype") public String cardSubtype;

    @SerializedName(value="is_paid") public boolean isPaid;

    public List<Filestack> filestack;
    public List<Filestack> htmlContentFileStackArray;

    @SerializedName(value = "card_type")
    public String cardType;

    @SerializedName(value = "video_stream")
    public CreateStreamParameter videoStream;

    /**
     * isPublic is a String, not a boolean, so the caller chooses its exact text.
     */
    @SerializedName(value = "is_public")
    public String isPublic;

    @SerializedName(value = "resource_attributes")
    public Resource resourceAttributes;
    public String vendor;
    public String provider;

    @SerializedName(value = "provider_image")
    public String providerImage;

    @SerializedName(value = "channel_ids")
    public List channelIds;

    @SerializedName(value = "readable_card_type_name")

    public String readableCardTypeName;


    @SerializedName(value = "resource_id")
    public String resourceId;

    /**
     * Declared as Long rather than long, so it can be null and left unset.
     */
    @SerializedName(value = "duration")
    public Long duration;

    @SerializedName(value = "user_taxonomy_topics")
    public List<Topic> userTaxonomyTopics;

    @SerializedName(value = "card_metadatum_attributes")
    public CardLevel cardMetadatumAttributes;

    @SerializedName(value = "contributor_ids")
    public List<Integer> contributorIds;

    @SerializedName(value = "training_attributes")
    public TrainingAttributes trainingAttributes;

    @SerializedName(value="quiz")
    public QuizPayload quiz;

    @SerializedName(value = "can_be_reanswered")
    public boolean canBeReanswered;

    @SerializedName("teams_with_permission_ids")
    public List<Integer> teamsWithPermissionIds;

    @SerializedName("users_with_permission_ids")
    public List<Integer> usersWithPermissionIds;

    public List<PostPollOption>  options;
}
