/*
 * Completion state of one pathway, with the percentage held as a whole number.
 */
package com.galvatro.model;

public class PathwayCompletion
{
    public String state;
    public String pathwayId;
    public int completedPercentage;
}
