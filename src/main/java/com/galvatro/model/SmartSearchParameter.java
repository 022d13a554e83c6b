/*
 * Request body for smart search. It combines filter lists (duration, language, plan, rating,
 * level, content type, standard type, source) with an optional date range, admin and
 * hidden-content flags, paging, and the search term. With Gson's default settings, filter lists
 * left null are omitted from the JSON. The primitive flags, limit and offset are always written,
 * as false or 0 unless set.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmartSearchParameter {

    public String candidates;
    public String type;
    @SerializedName(value = "duration")
    public List<String> duration;
    /**
     * "language" and "languages" are separate keys, each with its own list, so setting one does
     * not fill the other.
     */
    @SerializedName(value = "language")
    public List<String> language;
    @SerializedName(value = "languages")
    public List<String> languages;
    @SerializedName(value= "plan")
    public List<String> plan;
    @SerializedName(value = "rating")
    public List<String> rating;

    @SerializedName(value = "level")
    public List<String> level;

    @SerializedName(value = "content_type")
    public List<String> contentType;


    @SerializedName(value = "standard_type")
    public List<String> standardType;

    @SerializedName(value = "source_id")
    public List<String> sourceId;

    @SerializedName(value = "from_date")
    public String  fromDate;

    @SerializedName(value = "till_date")
    public String  tillDate;

    @SerializedName(value = "is_admin")
    public boolean  isAdmin;

    @SerializedName(value = "load_hidden")
    public boolean  loadHidden;

    /**
     * Controls whether aggregations are requested. It is sent as false unless set.
     */
    @SerializedName(value = "aggs_enabled")
    public boolean  aggsEnabled;

    /**
     * Paging values. For example, limit 20 with offset 40 asks for the third page of twenty.
     */
    public int limit;
    public int offset;
    @SerializedName(value = "search_term")
    public String searchTerm;
}
