/*
 * Search inputs with offset, limit, card id, search type and query; excludedUsers is an ArrayList
 * of Integer ids that stays null until assigned.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;

public class SearchOption {
    public int offset;
    public int limit;
    public String cardId;
    public String isWritables;
    public String searchType;
    public String query;

    public ArrayList<Integer> excludedUsers;
}
