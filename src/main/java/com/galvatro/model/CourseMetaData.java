/*
 * Summary of a course with image, dates, status, instructors and an enrollment flag; the image and
 * flag accept an alternate key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for getting Course Information
 */
@SuppressWarnings("unused")
public class CourseMetaData {

    public int id;
    public int courseId;

    @SerializedName(value = "image", alternate = "imageUrl")
    public String image;
    public String name;
    public String status;
    public String description;
    public String startDate;
    public String endDate;
    public String logoUrl;
    public String duration;
    public String courseUrl;

    public List<Instructor> instructors;

    /**
     * Filled from isUserEnrolled or isEnrolled, and false when neither key is present.
     */
    @SerializedName(value = "isUserEnrolled", alternate = "isEnrolled")
    public boolean isUserEnrolled;

}
