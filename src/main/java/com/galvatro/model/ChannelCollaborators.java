package com.galvatro.model;

/**
 * Inner model class for parsing the collaborators inside 'ChannelAggregation'
 */
@SuppressWarnings("unused")
public class ChannelCollaborators {

    /**
     * Holds the collaborator buckets under filtered, inside "aggs".
     */
    public Filtered filtered;
}
