package com.galvatro.model;

/**
 * Model class to parse the "curators" inside 'ChannelAggregation'
 */
@SuppressWarnings("unused")
public class ChannelCurators {

    /**
     * Holds the curator buckets under filtered, inside "aggs".
     */
    public Filtered filtered;
}
