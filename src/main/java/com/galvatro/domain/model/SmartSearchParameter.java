/*
 * Inputs for a smart search request: paging, search term, ids, date range strings and flags, with
 * List fields for content type, standard type, source, level, language, rating, duration and plan.
 */
package com.galvatro.domain.model;

import java.util.List;

public class SmartSearchParameter {

    public String type;
    public List<String> contentType;
    public int offset;
    public int limit;
    public String localSearchTime;
    public boolean clearAll;
    public boolean isAdmin;
    public boolean isContentTypeStandardizationEnable;
    /**
     * uid and userId are separate ints, and both read 0 until set.
     */
    public int uid;
    public boolean aggsEnabled;
    public boolean loadHidden;
    public List<String> standardType;
    public List<String> sourceId;
    public List<String> level;
    public int organizationId;
    public int userId;
    public String searchTerm;
    public String tillDate;
    public String fromDate;
    public String candidates;
    public List<String> language;
    public List<String> rating;
    public List<String> duration;
    public List<String> plan;

}
