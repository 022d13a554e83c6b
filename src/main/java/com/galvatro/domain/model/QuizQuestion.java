/*
 * Serializable question with its options and attempts; passed is boxed, so it can be null as well
 * as true or false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class QuizQuestion implements Serializable {
    public int id;
    public String question;
    public List<String> questionAttempts;
    public Boolean passed;
    public List<QuizOption> questionOptions;
}
