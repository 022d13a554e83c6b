/*
 * Serializable answer option; both flags start false on a new instance.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class QuizOption implements Serializable {
    public int id;
    public String option;
    public boolean isCorrect;
    public boolean isSelected;
}
