/*
 * Serializable wrapper around a list of buckets, each a key with a count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Filtered implements Serializable {
    public List<FilteredValuesBucket> buckets;
}
