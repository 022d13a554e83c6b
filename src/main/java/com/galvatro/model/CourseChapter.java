/*
 * Second level of the course tree: a chapter under CourseStructure holding sequentials, which in
 * turn hold verticals.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class CourseChapter {
    public String id;
    public String name;
    public boolean graded;

    @SerializedName("student_view_url")
    public String studentViewUrl;

    public List<CourseSequential> sequentials;
}
