/*
 * A page of promotional course offerings with the total, page number and page size.
 */
package com.galvatro.model;

import java.util.List;

public class SearchPromotionalCourse {

    public int total;
    public int page;
    public int perpage;
    public List<PromotionalCourse> offerings;

}
