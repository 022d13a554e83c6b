/*
 * Count entry with id, type and a name read from display_name.
 */
package com.galvatro.model;

public class Aggregation {

    public String id;

    public int count;

    public String display_name;

    public String type;

}
