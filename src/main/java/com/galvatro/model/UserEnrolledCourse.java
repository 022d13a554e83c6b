/*
 * Pairs a PromotionalCourse with a Course for one enrollment entry.
 */
package com.galvatro.model;

public class UserEnrolledCourse {
    public PromotionalCourse savannahCourse;
    public Course course;
}
