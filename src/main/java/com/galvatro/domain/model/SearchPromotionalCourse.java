/*
 * Serializable paged list of PromotionalCourse offerings with total, page and perPage counts.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SearchPromotionalCourse implements Serializable {
    public int total;
    public int page;
    public int perPage;
    public List<PromotionalCourse> offerings;
}
