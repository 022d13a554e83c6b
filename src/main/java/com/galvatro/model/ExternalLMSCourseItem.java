/*
 * One external LMS enrollment entry with status, duration, deep link, type and dates, plus the
 * nested ExternalCourse it refers to; entries arrive in the data list of ExternalLMSCourseList.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ExternalLMSCourseItem {
    public String name;
    public String status;
    public String duration;
    public String course_id;

    @SerializedName("deeplink_url")
    public String deeplinkUrl;

    @SerializedName("course_type")
    public String courseType;

    @SerializedName("source_type_name")
    public String sourceTypeName;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    public ExternalCourse course;
}
