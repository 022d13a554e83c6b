/*
 * Sends a state for one course module, with its id and type under snake-case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CourseBlockStatusParameter {

    @SerializedName("module_id")
    public String moduleId;

    @SerializedName("module_type")
    public String moduleType;

    public String state;
}
