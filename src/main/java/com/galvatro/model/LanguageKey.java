/*
 * The key meta.ecl.lang is matched as one literal name, not as a nested path.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LanguageKey {
    @SerializedName("meta.ecl.lang")
    public String langauge;

}
