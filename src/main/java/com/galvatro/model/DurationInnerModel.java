package com.galvatro.model;

import java.util.List;

/**
 * Inner class in the model 'Duration'.
 */
@SuppressWarnings("unused")
public class DurationInnerModel {
    /**
     * Bucket list, null when absent.
     */
    public List<PlanBuckets> buckets;
}
