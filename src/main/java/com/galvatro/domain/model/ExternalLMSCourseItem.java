/*
 * Listing item that wraps an ExternalCourse and adds its own name, source type, dates, duration,
 * status, course type and deep link URL. TYPE_CARD and TYPE_PROGRESS give values for the type
 * field.
 */
package com.galvatro.domain.model;

public class ExternalLMSCourseItem {

    public static final String TYPE_CARD = "card";
    public static final String TYPE_PROGRESS = "progress";

    public String courseId;

    public ExternalCourse course;

    public String name;

    public String sourceTypeName;

    public String startDate;

    public String endDate;

    public String duration;

    public String status;

    public String type;

    public String deeplinkUrl;

    public String courseType;
}
