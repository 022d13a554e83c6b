package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One credential record, used inside PostSkillsPassportCredentialModel under credential_details.
 * Each field has an explicit JSON key. Dates are plain strings, skills holds Topic entries and
 * credential holds Filestack files.
 */
public class PostSkillsPassportCredentialDataModel {

    /**
     * id, score and credential_type are ints, so an absent key reads as 0 and is written back as
     * 0.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public String status;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("credential_name")
    public String credentialName;
    @SerializedName("description")
    public String description;
    @SerializedName("credential_url")
    public String credentialUrl;
    @SerializedName("skill_level")
    public String skillLevel;
    @SerializedName("experience")
    public String experience;
    @SerializedName("issuer")
    public String issuer;
    @SerializedName("issue_date")
    public String issueDate;
    @SerializedName("expiry_date")
    public String expiryDate;
    @SerializedName("score")
    public int score;
    @SerializedName("credential_type")
    public int credentialType;
    @SerializedName("skills")
    public List<Topic> skills;
    @SerializedName("credential_id")
    public String credentialId;
    /**
     * verified is a primitive as well, so it defaults to false.
     */
    @SerializedName("verified")
    public boolean verified;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("credential")
    public List<Filestack> credential;
}
