/*
 * Groups three course lists, for enrolled, completed and teaching courses, next to a type string.
 * Each TYPE_ constant's value is exactly the name of one list field.
 */
package com.galvatro.domain.model;

import java.util.List;

public class CourseTypes {

    public String type;

    public List<CourseMetaData> enrolledCoursesList;

    public List<CourseMetaData> completedCoursesList;

    public List<CourseMetaData> teachingCoursesList;

    public static final String TYPE_ENROLLED_CONTENT = "enrolledCoursesList";
    public static final String TYPE_COMPLETED_CONTENT = "completedCoursesList";
    public static final String TYPE_TEACHING_CONTENT = "teachingCoursesList";
}
