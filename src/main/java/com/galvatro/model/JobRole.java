/*
 * Job role label and id, read from either key name. Writing always uses job_role and role_id; if
 * both names arrive, the last one read wins.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class JobRole {
    @SerializedName(value = "job_role", alternate = {"label"})
    public String label;

    @SerializedName(value = "role_id", alternate = {"roleId"})
    public String roleId;
}
