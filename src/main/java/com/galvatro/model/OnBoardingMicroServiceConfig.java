package com.galvatro.model;

/**
 * Holds Micro Service config data for Onboard screens.
 */

public class OnBoardingMicroServiceConfig {
    /**
     * Null when the payload has no "configs" key.
     */
    public MicroServiceConfig configs;
}
