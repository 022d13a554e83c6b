package com.galvatro.model;

/**
 * Inner class in ChannelCollaborators and ChannelCurators holding the filtered values
 */

@SuppressWarnings("unused")
public class Filtered {
    /**
     * Wraps the values that hold the buckets.
     */
    public FilteredValues values;
}
