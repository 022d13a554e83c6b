/*
 * Carries one PromotionalCourse in a public field, with no other state.
 */
package com.galvatro.domain.feature.course.event;

import com.galvatro.domain.model.PromotionalCourse;

public class UpdateCourseEnrollEvent {
    public PromotionalCourse promotionalCourse;
}
