/*
 * Gson model of a course that accepts several key spellings for image, title, description and
 * website URL, and holds its nested CourseStructure tree, instructors and lectures.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for getting Course Information
 */
@SuppressWarnings("unused")
public class Course {
    public int id;
    public String duration;
    public String url;
    public String endDate;

    /**
     * Written as course_image; imageUrl is accepted only when reading.
     */
    @SerializedName(value = "course_image", alternate = "imageUrl")
    public String courseImage;

    /**
     * Any of courseTitle, course_title or name fills this field, and courseTitle is the key used
     * when writing.
     */
    @SerializedName(value = "courseTitle", alternate = {"course_title", "name"})
    public String courseTitle;

    @SerializedName(value = "courseDescription", alternate = {"course_description", "description"})
    public String courseDescription;

    public String picture;

    @SerializedName("course_structure")
    public CourseStructure courseStructure;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("course_organization")
    public String courseOrganization;

    @SerializedName(value = "courseWebsiteUrl", alternate = {"course_website_url", "websiteUrl"})
    public String courseWebsiteUrl;

    public List<Instructor> instructors;
    public List<Lecture>    lectures;
}
