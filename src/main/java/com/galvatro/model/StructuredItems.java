/*
 * An item in a structure: its id and the Card entity it points to.
 */
package com.galvatro.model;

public class StructuredItems {
    public int id;
    public Card entity;
}
