/*
 * An id and title pair for one category entry.
 */
package com.galvatro.model;

@SuppressWarnings({"unused"})
public class FspCategoryInfo {
    public int id;
    public String title;
}
