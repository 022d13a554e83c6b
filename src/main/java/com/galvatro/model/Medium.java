/*
 * An id and label pair, both strings.
 */
package com.galvatro.model;

public class Medium {
    public String id;
    public String label;
}
