/*
 * One voter on a feed item, identified by id and display name.
 */
package com.galvatro.model;

public class GroupFeedVotersList {
    public int id;
    public String name;
}
