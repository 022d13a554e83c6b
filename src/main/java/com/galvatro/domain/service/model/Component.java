/*
 * Holds a type and name pair; Event carries one in its component field.
 */
package com.galvatro.domain.service.model;

public class Component {

    public String type;
    public String name;
}
