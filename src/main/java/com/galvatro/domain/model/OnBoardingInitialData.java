/*
 * Serializable onboarding state: current step, JWT token, user and completion flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingInitialData implements Serializable {
    public int step;
    public String jwtToken;
    public User user;
    public boolean onBoardingCompleted;
}
