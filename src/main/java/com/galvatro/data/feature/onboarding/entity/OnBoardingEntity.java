/*
 * Holds the id and title of an onboarding interest. mapOnBoardingInterest copies both into the
 * domain OnBoardingInterest.
 */
package com.galvatro.data.feature.onboarding.entity;

public class OnBoardingEntity {

    public String title;

    public int id;
}
