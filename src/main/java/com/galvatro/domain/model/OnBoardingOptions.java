/*
 * Serializable onboarding settings, one int each for profile, occupation, details, expertise,
 * address and interests.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingOptions implements Serializable {
    public int profileSetup;
    public int addOccupation;
    public int addAdditionalDetails;
    public int addExpertise;
    public int addAddress;
    public int addInterests;
}
