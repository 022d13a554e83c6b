/*
 * Holds a calculated duration as an integer plus its display string, both read from snake-case
 * keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EclDurationMetaData {
    @SerializedName("calculated_duration")
    public int calculatedDuration;

    @SerializedName("calculated_duration_display")
    public String calculatedDurationString;
}
