/*
 * Holds a content type's list of Buckets, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ContentType implements Serializable {

    public List<Buckets> buckets;
}
