/*
 * Holds the source aggregation's list of buckets.
 */
package com.galvatro.model;

import java.util.List;

public class SourceId {
    public List<Buckets> buckets;
}
