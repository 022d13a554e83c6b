/*
 * Users list with a total count; the aggregations key fills userAggregations.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersModel {
    public int total;
    public List<User> users;
    @SerializedName("aggregations")
    public UserAggregation userAggregations;
}
