/*
 * Groups course metadata into separate external and internal lists.
 */
package com.galvatro.model;

import java.util.List;

public class UserCourseModel {
    public List<CourseMetaData> externalCourses;
    public List<CourseMetaData> internalCourses;
}
