package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A promoted course with its enrolment state, instructors, student count, dates and fee. Every
 * field names its JSON key explicitly.
 */
public class PromotionalCourse {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    /**
     * Read from imageUrl or logoUrl, whichever appears; if both appear, Gson keeps the one read
     * later. It is always written as imageUrl.
     */
    @SerializedName(value = "imageUrl",alternate ={"logoUrl"})
    public String imageUrl;

    @SerializedName("isUserEnrolled")
    public boolean isUserEnrolled;

    /**
     * Declared as Boolean, so a missing key stays null and can be told apart from false, unlike
     * isUserEnrolled.
     */
    @SerializedName("feeRequired")
    public Boolean feeRequired;

    @SerializedName("taughtBy")
    public String taughtBy;

    @SerializedName("instructors")
    public List<Instructor> instructors;

    @SerializedName("studentsCount")
    public int studentsCount;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("duration")
    public String duration;

    @SerializedName("fee")
    public Fee fee;
}
