/*
 * Serializable result holding team and user lists, their aggregation, and total, totalTeams and
 * totalUsers counts with a request type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TeamsAndIndividuals implements Serializable {

    public List<TeamListItem> teams;
    public List<User> users;
    public TeamAggregation aggs;
    public int total;
    public int totalTeams;
    public String requestType;
    public int totalUsers;
}
