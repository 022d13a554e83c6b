/*
 * Holds one quiz question and its answer options in the nested-attributes shape used for Gson
 * serialization.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizQuestionsAttribute {

    public String question;

    @SerializedName("question_options_attributes")
    public ArrayList<QuestionOptionsAttribute> questionOptionsAttributes;

    /**
     * Written as "_destroy". Because the field is a primitive, it is always serialized and stays
     * false unless it is set.
     */
    @SerializedName("_destroy")
    public boolean destroy;
}
