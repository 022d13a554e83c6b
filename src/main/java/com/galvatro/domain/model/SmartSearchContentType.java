/*
 * Serializable pair of a document count and a ContentType value.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SmartSearchContentType implements Serializable {
    public int docCount;
    public ContentType contentType;
}
