/*
 * Reads new_assignments_count into assignmentCount, which is 0 when missing.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class NewAssignmentCount {
    @SerializedName("new_assignments_count")
    public int assignmentCount;
}
