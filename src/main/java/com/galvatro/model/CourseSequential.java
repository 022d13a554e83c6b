/*
 * Third level of the course tree: a sequential inside a CourseChapter that holds CourseVertical
 * entries.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseSequential {

    public String id;
    public String name;

    @SerializedName("student_view_url")
    public String studentViewUrl;

    public boolean graded;
    public List<CourseVertical> verticals;

}
