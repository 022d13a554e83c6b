package com.galvatro.model;

/**
 * Properties of a content analytics event
 *
 */
@SuppressWarnings("unused")
public class ContentAnalyticsProperties {
    /**
     * Both values are free-form strings, null when absent.
     */
    public String view;
    public String status;
}
