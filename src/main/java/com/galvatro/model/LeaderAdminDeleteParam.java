/*
 * Request body pairing a list of integer user_ids with one role string.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaderAdminDeleteParam {

    @SerializedName("user_ids")
    public List<Integer> userIds;
    public String role;


}
