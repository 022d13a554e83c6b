/*
 * Holds the list of standard-type buckets.
 */
package com.galvatro.model;

import java.util.List;

public class StandardCardTypeInnerModel {
    public List<StandardCardTypeBuckets> buckets;
}
