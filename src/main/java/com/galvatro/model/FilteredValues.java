package com.galvatro.model;

import java.util.List;

/**
 * Inner class in the model 'Filtered'
 */

@SuppressWarnings("unused")
public class FilteredValues {

    /**
     * May be null when there are no buckets.
     */
    public List<FilteredValuesBucket> buckets;
}
