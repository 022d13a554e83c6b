/*
 * Content-type aggregation: a doc count beside the nested content-type breakdown.
 */
package com.galvatro.model;

public class SmartSearchContentType {
    public int doc_count;
    public ContentType content_type;
}
