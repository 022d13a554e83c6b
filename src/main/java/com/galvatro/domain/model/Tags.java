/*
 * Serializable tag with id, type, name, a count and a selected flag that starts false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Tags implements Serializable {
    public int id;
    public String type;
    public String name;
    public int count;
    public boolean selected;
}
