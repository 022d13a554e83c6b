/*
 * Combined team and user listing: the overall total, a total for each kind, both lists, and leader
 * and admin aggregations.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamsAndIndividuals implements Serializable{
    public int total;
    @SerializedName("total_teams")
    public int totalTeams;
    @SerializedName("total_users")
    public int totalUsers;
    public List<TeamListItem> teams;
    public List<User> users;
    /**
     * The key "aggs" is read into teamAggregation.
     */
    @SerializedName("aggs")
    public TeamAggregation teamAggregation;
}
