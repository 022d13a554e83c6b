/*
 * Describes the learn menu's assignments, courses and bookmarks entries; each type string equals
 * the name of its matching field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgLearnMenuConfig implements Serializable {
    public static final String TYPE_ASSIGNMENT = "assignments";
    public static final String TYPE_COURSE = "courses";
    public static final String TYPE_BOOKMARKS = "bookmarks";
    public OrgLabelMenuConfig assignments;
    public OrgLabelMenuConfig courses;
    public OrgLabelMenuConfig bookmarks;
}
