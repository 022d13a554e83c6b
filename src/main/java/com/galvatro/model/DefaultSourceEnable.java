/*
 * A response string plus the default_source_enabled flag, which reads false when absent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class DefaultSourceEnable {
    public String response;
    @SerializedName(value = "default_source_enabled")
    public boolean defaultSourceEnabled;
}
