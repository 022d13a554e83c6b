/*
 * Serializable wrapper around one SmartSearchContentType value, null until set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SmartSearchAggregations implements Serializable {

    public SmartSearchContentType contentType;

}
