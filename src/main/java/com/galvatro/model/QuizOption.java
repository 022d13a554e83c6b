package com.galvatro.model;

/**
 * One answer option, with its text and whether it is correct.
 */
public class QuizOption {

    public int id;
    public String option;
    public boolean isCorrect;
}
