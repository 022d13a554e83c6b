/*
 * Holds one smart-search filter entry and the values selected for each kind of filter. Every
 * selection list starts as an empty ArrayList and the years sit in a HashMap, so a new instance
 * can be filled without null checks.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartSearchFilter {

    /**
     * Display-style strings, capitalised and with a space in Content Source; match them exactly as
     * written.
     */
    public static final String FILTER_TYPE_ALL = "All";
    public static final String FILTER_TYPE_CONTENT = "Type";
    public static final String FILTER_TYPE_YEAR = "Year";
    public static final String FILTER_TYPE_ORGANIZATION = "Organization";
    public static final String FILTER_TYPE_LANGUAGE = "Language";
    public static final String FILTER_TYPE_SOURCE = "Content Source";
    public static final String FILTER_TYPE_LEVEL = "Level";
    public static final String FILTER_TYPE_RATING = "Rating";

    /**
     * Capitalised field name: inside this class, an unqualified ContentType in an expression
     * resolves to this String and hides the ContentType model type of the same name.
     */
    public String ContentType;
    public String language;
    public String sourceId;
    public String label;
    public String price;
    public String duration;
    public int count;
    public boolean isAllClear;

    public List<String> mSelectCardType = new ArrayList<>();
    public List<String> mSelectSourceId = new ArrayList<>();
    public List<String> mSelectSourceName = new ArrayList<>();
    public List<String> mSelectLevelType = new ArrayList<>();
    public List<String> mSelectLanguage = new ArrayList<>();
    public List<String> mSelectLanguageName = new ArrayList<>();
    public List<String> mSelectRating = new ArrayList<>();
    public List<String> mSelectOrganization = new ArrayList<>();
    public List<String> pricingList = new ArrayList<>();
    public List<String> durationList = new ArrayList<>();
    public List<String> levelList = new ArrayList<>();
    public Map<String, String> yearList = new HashMap<>();

}
