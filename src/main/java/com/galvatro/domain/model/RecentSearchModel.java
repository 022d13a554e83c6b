/*
 * Groups recent keywords and recent entities as two lists, both null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class RecentSearchModel implements Serializable {
    public List<RecentKeyword> recentKeywords;
    public List<RecentEntity> recentEntities;
}
