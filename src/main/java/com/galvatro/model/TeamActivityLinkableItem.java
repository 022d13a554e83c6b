/*
 * The id and type of the item an activity links to.
 */
package com.galvatro.model;

public class TeamActivityLinkableItem {

    public int id;
    public String type;

}
