/*
 * One configurable menu entry, reused as the entry type across the menu config classes: labels,
 * visibility, position, link, value, carousel options and languages.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgLabelMenuConfig implements Serializable {
    public int id;
    public String design;
    public String label;
    public String defaultLabel;
    public boolean visible;
    public int index;
    public String url;
    public String value;
    public boolean customCarousel;
    public String carouselsKey;
    public List<Languages> languages;
}
