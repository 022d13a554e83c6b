/*
 * Bucket entry with a document count, a name and a key.
 */
package com.galvatro.model;

public class Buckets {
    public int doc_count;
    public String name;
    public String key;
}
