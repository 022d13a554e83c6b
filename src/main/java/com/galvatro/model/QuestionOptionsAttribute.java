package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * One quiz question option for a request. Its is_correct and _destroy flags are primitives, so
 * they always go out as true or false.
 */
public class QuestionOptionsAttribute {

    public String option;

    @SerializedName("is_correct")
    public boolean isCorrect;

    @SerializedName("_destroy")
    public boolean destroy;

}
