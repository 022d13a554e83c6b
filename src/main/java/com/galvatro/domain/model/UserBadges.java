/*
 * Holds one Serializable badge entry with fields for both card and clc forms. The type string can
 * be compared with the two constants, but nothing here enforces that it matches one of them.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserBadges implements Serializable {

    public int selectedItemPosition;
    public int id;
    public String title;
    public String identifier;
    public int badgeId;
    public String type;
    public ContinuousLearningCredits clc;
    public Card card;
    public String imageUrl;
    public String createdAt;
    public boolean allQuizzesAnswered;

    public static final String CARD_TYPE_BADGE = "CardBadge";
    public static final String CLC_TYPE_BADGE = "ClcBadge";

}
