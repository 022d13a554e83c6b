/*
 * A Serializable pair of a team name and its integer teamId.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserTeams implements Serializable {

    public String name;
    public int teamId;
}
