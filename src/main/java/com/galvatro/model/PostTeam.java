package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Team settings sent when creating a group. The four flags are primitive booleans, so each is
 * always written and each defaults to false.
 */
public class PostTeam
{
    public String name;
    public String image;
    public String description;
    @SerializedName("auto_assign_content")public boolean autoAassignContent;
    @SerializedName("is_mandatory") public boolean isMandatory;
    @SerializedName("only_admin_can_post") public boolean onlyAdminCanPost;
    @SerializedName("is_private") public boolean isPrivate;
}
