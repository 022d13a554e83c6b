/*
 * Journey id and state string with a completed percentage that is 0 when absent.
 */
package com.galvatro.model;

public class JourneyCompletion {
    public String journeyId;
    public String state;
    public int completedPercentage;
}
