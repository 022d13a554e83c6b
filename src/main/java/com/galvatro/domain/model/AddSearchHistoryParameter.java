/*
 * Carries a search query string together with an entity class name.
 */
package com.galvatro.domain.model;

public class AddSearchHistoryParameter {
    public String query;
    public String entityClass;
}
