/*
 * Serializable course summary for listings: name, description, images, status and dates, and
 * whether the current user is enrolled or has completed it. It also holds instructors, a related
 * course id and two separate lecture totals.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseMetaData implements Serializable{
    public String name;

    public String description;

    public String duration;

    public int id;

    public String image;

    public String logoUrl;

    public String savannahCourseDescription;

    public String status;

    public String startDate;

    public String endDate;

    public String courseUrl;

    public boolean isUserEnrolled;

    public boolean isUserCourseCompleted;

    public List<Instructor> instructors;

    public int savannahCourseId;

    public int lecturesCount;
    public int lecturesSize;
}
