/*
 * One team membership entry: the team id and the team name.
 */
package com.galvatro.model;

public class UserTeams {
    public int teamId;
    public String name;
}
