/*
 * Team fields: name, description, image, and privacy, posting, assignment and mandatory flags that
 * all default to false.
 */
package com.galvatro.domain.model;

public class PostTeam {
    public String name;
    public String description;
    public boolean isPrivate;
    public boolean autoAssignContent;
    public boolean onlyAdminCanPost;
    public String image;
    public boolean isMandatory;
}
