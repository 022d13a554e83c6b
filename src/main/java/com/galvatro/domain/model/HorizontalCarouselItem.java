/*
 * Horizontal carousel state: label, loading flag, total, id, type, URL, card or course items, and
 * translation label.
 */
package com.galvatro.domain.model;

import java.util.List;

public class HorizontalCarouselItem {
    public String label;
    public boolean isLoading;
    public int total;
    public int carouselId;
    public String carouselType;
    public String url;
    public List<Card> cardList;
    public List<ExternalLMSCourseItem> courseItemList;
    public String translationLabel;
}
