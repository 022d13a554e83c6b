/*
 * Reads two settings whose JSON keys are slash-separated paths, each into the same shape of
 * default value plus label.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PathwayCompletionConfig
{
    @SerializedName(value = "web/pathways/pathwaysCompletionBehaviour") public PathwayCompletionState pathwayCompletionBehaviour;
    @SerializedName(value = "web/pathways/pathwaysComplete") public PathwayCompletionState pathwayCompletionState;
}
