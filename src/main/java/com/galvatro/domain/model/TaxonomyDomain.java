/*
 * Serializable taxonomy settings held as strings, except filterVisible, an int that starts at 0.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TaxonomyDomain implements Serializable {
    public String taxoId;
    public String fields;
    public String nodeId;
    public String maxDepth;
    public int filterVisible;
}
