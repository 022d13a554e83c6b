/*
 * A named setting entry with an id, a value and an optional header background colour string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrganizationConfig implements Serializable {
    public int id;
    public String name;
    public String value;
    public String headerBackgroundColor;
    public OrganizationConfig() {
        super();
    }

}
