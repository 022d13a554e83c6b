/*
 * Contract for the cloud and database course stores that CourseDataStoreFactory hands to
 * CourseDataRepository; every operation returns an rx Single. Parameter names differ between this
 * interface, its implementations and its callers. Java binds arguments by position, so for example
 * CloudCourseDataStore receives the fifth argument of getPromotionalCourses as order and uses it
 * as a cache key.
 */
package com.galvatro.data.feature.course.repository.datasource;

import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchPromotionalCourse;

import java.util.List;

import rx.Single;

public interface CourseDataStore {

    Single<SearchPromotionalCourse> searchCourses(String userId, String searchQuery, int version, int moduleId);

    Single<String> updateBlockStatus(String courseId, int version, CourseBlockStatusParameter parameter, int userId);

    Single<String> enrollPromotionalCourse(String userId, int version, EnrollPromotionalCourseParameters parameters);

    /**
     * Looks up the item for one course by courseId, whereas getLastAccessedCourse fetches without
     * a course id.
     */
    Single<LastAccessedCourseItem> getLastAccessedItem(String userId, int orgId, String courseId, int courseVersion);

    Single<LastAccessedCourseItem> getLastAccessedCourse(String userId, int orgId, int courseVersion);

    Single<CourseTypes> getCourseTypes(int userId, int orgId, String visibility);

    Single<List<PromotionalCourse>> getPromotionalCourses(String userId, boolean free, boolean amount, int version, int order, int userId1);

    /**
     * CourseDataRepository calls this only on the database store.
     */
    Single<Boolean> validateCourseStructure(int userId, CourseStructure data, int orgId);

    Single<List<PremiumContent>> getPremiumContent(int order, String userId, int userId1, int version, boolean free, String amount);

    Single<CourseStructure> getCourseStructure(String version, int userId, int order);

    Single<List<PromotionalCourse>> getEnrolledCourses(String apiEndpoint);

    Single<ResponseResult> getResult(int moduleId);

    Single<CourseCompleted> getCourseCompleted(String userId, int orgId, int courseId);
}
