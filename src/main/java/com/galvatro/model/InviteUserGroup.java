/*
 * Invitation body listing roles, user ids as strings under user_ids, and emails.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InviteUserGroup {
    public String roles;
    @SerializedName("user_ids")
    public ArrayList<String> userIds;
    public ArrayList<String> emails;
}
