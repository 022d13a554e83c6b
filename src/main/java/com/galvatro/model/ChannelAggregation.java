package com.galvatro.model;

/**
 * Model class to parse the "aggs" object of a channel listing
 */
@SuppressWarnings("unused")
public class ChannelAggregation {

    /**
     * Each aggregation wraps its values in filtered.values.buckets.
     */
    public ChannelCollaborators collaborators;
    public ChannelCurators curators;
}
