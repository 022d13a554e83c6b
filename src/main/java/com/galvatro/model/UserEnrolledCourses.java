/*
 * Combines EnrolledCourses with a UserCourseModel of internal and external courses.
 */
package com.galvatro.model;

public class UserEnrolledCourses {
    public EnrolledCourses savannahEnrolledCourses;
    public UserCourseModel userCourse;
}
