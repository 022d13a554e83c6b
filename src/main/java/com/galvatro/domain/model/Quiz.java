/*
 * Serializable quiz state with its questions; the Boolean and Integer fields can be null, while
 * the primitive flags start false and the int ids start 0, so only the boxed ones can tell unset
 * apart from false or zero.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Quiz implements Serializable {
    public long cardId;
    public int id;
    public Boolean canDownloadReport;
    public boolean reAnswerable;
    public Integer passingCriteria;
    public List<QuizQuestion> quizQuestions;
    public boolean hasAttempted;
    public Double averageScore;
    public Boolean passed;
    public boolean canBeEdited;
    public boolean mandatory;
    public Integer quizAttemptsCount;
    public Integer quizPassedAttempts;
}
