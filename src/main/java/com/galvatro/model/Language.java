/*
 * Language aggregation result holding a list of count buckets.
 */
package com.galvatro.model;

import java.util.List;

public class Language {
    public List<LanguageBuckets> buckets;

}
