/*
 * Recent and popular search strings, kept as two separate lists.
 */
package com.galvatro.model;

import java.util.List;

public class InitialSearchResult {
    public List<String> recent;
    public List<String> popular;

}
