/*
 * Serializable holder for a course: its identity, descriptive text, links, dates, organization and
 * term. It also holds a nested course structure, instructors and lectures. Serializing a Course
 * also serializes those nested objects, so they must be serializable too.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {

    public int id;

    public String name;

    public String courseTitle;

    public String picture;

    public String url;

    public String courseWebsiteUrl;

    public String courseIntroLink;

    public String courseDescription;

    public String duration;

    public String startDate;

    public String endDate;

    public String courseOrganization;

    public String term;

    public CourseStructure courseStructure;

    public List<Instructor> instructors;

    public int savannahCourseId;

    public String savannahCourseDescription;

    public String courseImage;

    public List<Lecture> lectures;
}
