package com.galvatro.model;

import java.util.List;

/**
 * Holds the bucket list, which stays null when the JSON has no buckets key.
 */
public class PlanInnerModel {

    public List<PlanBuckets> buckets;
}
