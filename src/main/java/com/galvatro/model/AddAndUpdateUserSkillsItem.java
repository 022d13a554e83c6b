/*
 * Skill entry carrying credential details, a level and experience; snake_case keys map the
 * credential name, credential URL and skill level.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddAndUpdateUserSkillsItem {
    public String name;
    @SerializedName("credential_name")
    public String credentialName;
    public List<Filestack> credential;
    @SerializedName("credential_url")
    public String credentialUrl;
    public String description;
    public String experience;
    @SerializedName("skill_level")
    public String skillLevel;
    /**
     * Primitive int, so an id missing from the JSON stays 0.
     */
    public int id;
}
