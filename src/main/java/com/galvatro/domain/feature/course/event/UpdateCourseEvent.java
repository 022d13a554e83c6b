/*
 * Carries one CourseMetaData instance in a public field for subscribers.
 */
package com.galvatro.domain.feature.course.event;

import com.galvatro.domain.model.CourseMetaData;

public class UpdateCourseEvent {
    public CourseMetaData courseMetaData;
}
