/*
 * Id and type string of the object a group activity links to.
 */
package com.galvatro.model;

public class GroupLinkable {
    public int id;
    public String type;
}
