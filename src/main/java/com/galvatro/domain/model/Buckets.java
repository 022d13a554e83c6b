/*
 * Pairs a string key with an int document count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Buckets implements Serializable {

    public String key;
    public int    docCount;


}
