/*
 * Search query inputs: paging, query text and type, list filters for content type, source, level
 * and rating, a date range as fromDate and tillDate strings, and two flags that start false.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;

public class SearchQueryModel {
    public int offset;
    public int limit;
    public String query;
    public String queryType;
    public ArrayList<String> contentType;
    public ArrayList<String> sourceId;
    public boolean segregatePathways;
    public boolean loadMentions;
    public String loadTags;
    public ArrayList<String> level;
    public ArrayList<String> rating;
    public String fromDate;
    public String tillDate;
}
