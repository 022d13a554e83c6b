package com.galvatro.domain.model;

import java.io.Serializable;

public class CardBadgingAttributes implements Serializable{
    public String title;
    public int badgeId;
    /**
     * Boolean flag which indicates whether all quizzes are attempted for a card.
     * */
    public boolean allQuizzesAnswered;
}
