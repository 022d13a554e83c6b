/*
 * Carries the id of a course as a single public field.
 */
package com.galvatro.domain.feature.course.event;

public class SyncCoursesEvent {
    public int courseId;
}
