package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Quiz body sent inside PostInsight under quiz. reAnswerable and mandatory have no annotation, so
 * their keys follow the field names.
 */
public class QuizPayload {

    public boolean reAnswerable;
    public boolean mandatory;
    @SerializedName("passing_criteria")
    public int passingCriteria;

    @SerializedName("quiz_questions_attributes")
    public ArrayList<QuizQuestionsAttribute> quizQuestionsAttributes;
}
