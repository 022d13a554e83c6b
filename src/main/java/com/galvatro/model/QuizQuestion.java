package com.galvatro.model;

import java.util.List;

/**
 * A question with its options, a nullable passed flag and its attempts as strings.
 */
public class QuizQuestion {

    public int id;
    public String question;
    public List<QuizOption> questionOptions;
    public Boolean passed;
    public List<String> questionAttempts;
}
