/*
 * Describes one filter entry with an id, type, count, display name and image URL, plus two flags
 * that start false. The static final strings group filter category labels and item type keys; as
 * compile-time constants they are inlined wherever they are used, so comparisons against them
 * should use equals.
 */
package com.galvatro.domain.model;

public class Aggregation {
    public String  id;
    public String  type;
    public int     count;
    public String  display_name;
    public String  source_image_url;
    public boolean isShow;
    public boolean isSelected;
    public String  mFirstSelectedItemFromList;

    // These are used to get different category
    public static final String FILTER_TYPE_OVERALL = "Filter";
    public static final String FILTER_TYPE_SOURCE  = "Sources";
    public static final String FILTER_TYPE_CONTENT     = "Type";
    public static final String FILTER_TYPE_YEAR  = "Year";
    public static final String FILTER_TYPE_RATING = "Rating";
    public static final String FILTER_TYPE_LEVEL = "Level";
    // These are used to get  specific item type from any category
    public static final String TYPE_SOURCE_ID   = "source_id";
    public static final String TYPE_SOURCE_NAME = "source_type_name";
    public static final String TYPE_CONTENT     = "content_type";
    public static final String CONTENT_TYPE_PATHWAY = "pathway";
    public static final String CONTENT_TYPE_JOURNEY = "journey";


}
