/*
 * Taxonomy domain settings: taxonomy and node ids, fields, a visibility int and the max depth.
 */
package com.galvatro.model;

public class TaxonomyDomain {
    public String taxo_id;
    public String node_id;
    public String fields;
    public int filter_visible;
    public String maxdepth;
}
