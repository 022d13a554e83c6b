/*
 * One bucket pairing a string key with its document count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FilteredValuesBucket implements Serializable {
    public String key;
    public int docCount;
}
