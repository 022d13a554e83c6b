/*
 * Holds one search filter entry together with the selections made for each kind of filter. The
 * string constants name filter keys and values. Lists of selected card types, sources, languages,
 * pricing, people, duration, level and rating each start as an empty ArrayList, and the year
 * selections sit in a map. A second set of fields keeps the last selected state beside the current
 * one, so both can be held at once.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchV3Filter {

    /**
     * Keys and values are compared as exact strings; most are snake_case, but FROM_DATE and
     * TILL_DATE are camelCase, so do not normalise case or separators when matching them.
     */
    public static final String EXPERT_TOPICS = "expert_topics";
    public static final String TYPE = "type";
    public static final String PEOPLE = "people";
    public static final String CHANNELS = "channels";
    public static final String CHANNEL_CURATORS = "channel_curators";
    public static final String CHANNEL_COLLABORATORS = "channel_collaborators";
    public static final String FOLLOWING = "following";
    public static final String FOLLOWER = "follower";
    public static final String CONTENT_SOURCE = "content_source";
    public static final String SOURCES = "sources";
    public static final String PUBLIC = "public";
    public static final String PRIVATE = "private";
    public static final String DURATION = "duration";
    public static final String ALL = "all";
    public static final String CONTENT = "content";
    public static final String CONTENT_INTERNAL = "internal_content";
    public static final String CONTENT_TYPE = "content_type";
    public static final String LEVEL = "level";
    public static final String RATING = "rating";
    public static final String YEAR = "year";
    public static final String FROM_DATE = "fromDate";
    public static final String TILL_DATE = "tillDate";
    public static final String PRICING = "pricing";
    public static final String LANGUAGES = "languages";
    public static final String CONTENT_LIBRARY = "content_library";
    public static final String GROUP_ADMIN = "group_admin";
    public static final String GROUP_LEADER = "group_leader";
    public static final String SEARCH = "search";
    public static final String GROUPS = "groups";
    public static final String POSTED_BY = "posted_by";

    /**
     * These start as empty lists, so a new filter can be added to or iterated without a null
     * check; assigning null to one later removes that guarantee.
     */
    public List<String> selectCardTypeList = new ArrayList<>();
    public List<String> selectSourceNameList = new ArrayList<>();
    public List<String> selectLanguageNameList = new ArrayList<>();
    public List<String> selectSourceIdList = new ArrayList<>();
    public List<String> pricingList = new ArrayList<>();
    public List<String> selectLanguageList = new ArrayList<>();
    public List<String> peopleFiltersList = new ArrayList<>();
    public List<String> durationFiltersList = new ArrayList<>();
    public List<String> levelFiltersList = new ArrayList<>();
    public List<String> ratingFiltersList = new ArrayList<>();
    /**
     * A HashMap, so iterating it gives no fixed key order; sort the entries where order matters.
     */
    public Map<String, String> yearFiltersList = new HashMap<>();

    /**
     * Per-entry fields; the booleans start false, count starts at 0 and the strings start null.
     */
    public boolean isSelected;
    public boolean isFilterOption;
    public String id;
    public String labelName;
    public String type;
    public String contentType;
    public String sourceId;
    public String language;
    public int count;

    //last selected states
    public List<String> lastSelectCardTypeList = new ArrayList<>();
    public List<String> lastSelectNameList = new ArrayList<>();
    public Map<String, String> lastYearFiltersList = new HashMap<>();

}
