/*
 * One standard type option: id, slug, label and a default flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrganizationStandardTypes implements Serializable {
    public int id;
    public String slug;
    public boolean isDefault;
    public String label;
}
