/*
 * The last visited module id plus a list of strings for its path, both read from snake_case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastAccessedCourseItem {
    @SerializedName("last_visited_module_id")
    public String lastVisitedModuleId;
    @SerializedName("last_visited_module_path")
    public List<String> lastVisitedModulePath;
}
