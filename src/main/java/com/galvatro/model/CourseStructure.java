/*
 * Root of the course tree read from course_structure, holding chapters that nest sequentials,
 * verticals and content items.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class CourseStructure {
    public String id;
    public String name;

    @SerializedName("student_view_url")
    public String studentViewUrl;

    public boolean graded;
    public List<CourseChapter> chapters;

}
