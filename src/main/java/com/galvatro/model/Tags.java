/*
 * A tag with its name, id and usage count.
 */
package com.galvatro.model;

public class Tags {

    public String name;
    public int id;
    public int count;
}
