/*
 * Converts a cloud-layer last-accessed record into the domain type by copying the visited module
 * id and path. A null input still yields a fresh domain item with those fields left at their
 * defaults, so the result is never null.
 */
package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.LastAccessedCourseItem;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CourseLastAccessEntityDataMapper {

    @Inject
    public CourseLastAccessEntityDataMapper() {
    }

    public static LastAccessedCourseItem mapToDomain(com.galvatro.model.LastAccessedCourseItem lastAccessedCourseItem) {
        LastAccessedCourseItem item = new LastAccessedCourseItem();
        if (lastAccessedCourseItem != null) {
            item.lastVisitedModuleId = lastAccessedCourseItem.lastVisitedModuleId;
            item.lastVisitedModulePath = lastAccessedCourseItem.lastVisitedModulePath;
        }
        return item;
    }
}
