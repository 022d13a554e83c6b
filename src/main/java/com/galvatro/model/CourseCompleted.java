/*
 * Lists completed module ids read from the completed_modules key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseCompleted {
    @SerializedName("completed_modules")
    public List<String> completedModule;
}
