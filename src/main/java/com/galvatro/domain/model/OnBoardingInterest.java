/*
 * Serializable onboarding topic with id, title, type and selected flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingInterest implements Serializable {
    public int id;
    public String title;
    public String type;
    public boolean selected;
}
