/*
 * Holds only a team id string.
 */
package com.galvatro.domain.model;

public class Team {
    public String id;
}
