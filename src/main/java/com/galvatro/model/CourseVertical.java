/*
 * Fourth level of the course tree: a vertical inside a CourseSequential whose content_items list
 * holds the leaf CourseContentItem entries.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class CourseVertical {

    public String id;
    public String name;

    @SerializedName("student_view_url")
    public String studentViewUrl;

    public boolean graded;

    @SerializedName("content_items")
    public List<CourseContentItem> contentItems;

}
