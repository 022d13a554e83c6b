package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A quiz as read back, with its settings, attempt statistics, questions and permissions.
 */
public class Quiz {

    public int id;

    @SerializedName("reanswerable")
    public boolean reAnswerable;
    public boolean mandatory;
    public boolean hasAttempted;
    /**
     * Boxed fields such as averageScore, the attempt counts, passed and canDownloadReport stay
     * null when the reply leaves them out, so callers must check them before unboxing.
     */
    public Double averageScore;
    public Integer quizAttemptsCount;
    public Integer quizPassedAttempts;
    public Integer passingCriteria;
    public List<QuizQuestion> quizQuestions;
    public Boolean passed;
    public long cardId;
    public boolean canBeEdited;
    public Boolean canDownloadReport;

}
