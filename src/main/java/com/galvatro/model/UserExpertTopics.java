/*
 * Holds the Filtered part of the expert topic aggregation data.
 */
package com.galvatro.model;

public class UserExpertTopics {
    public Filtered filtered;
}
