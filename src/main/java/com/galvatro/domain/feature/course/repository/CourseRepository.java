/*
 * Declares the course data operations that the domain interactors depend on: reading and updating
 * courses, their structure and progress, enrolling, and searching promotional courses. Every
 * method returns an RxJava Single, so each call yields one value or one error. Interactors such as
 * GetPromotionalCourseList apply subscribeOn and observeOn themselves before subscribing. Many
 * methods take an xApiVersion, which the interactors pass through unchanged from their own
 * callers.
 */
package com.galvatro.domain.feature.course.repository;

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

/**
 * Paging parameters appear as page with size or limit. The interactors forward them as received,
 * so any base index or upper bound is set by the implementation.
 */
public interface CourseRepository {

    /**
     * Get back the response result
     */
    Single<ResponseResult> getResponseResult(int xApiVersion);

    /**
     * Get course completed
     */
    Single<CourseCompleted> getCourseCompleted(String openedFrom, int courseId, int version);

    /**
     * Get the enrolled courses list from the given API endpoint (the request's base URL)
     */
    Single<List<PromotionalCourse>> getEnrolledCourses(String apiEndpoint);

    /**
     * Get the promotional course list
     */
    Single<List<PromotionalCourse>> getPromotionalCourses(String coverCardImageSize,
                                                          boolean includeUsersCourses,
                                                          boolean checkLiveStreamingAssociation,
                                                          int xApiVersion, int page, int size,
                                                          boolean isCompleted);

    /**
     * Returns the CourseStructure for courseId, taking also an ownerId and an isSharedContent
     * flag. GetSimplifiedCourseStructure passes all four arguments unchanged, and the same
     * CourseStructure type is what updateCourseStructure accepts.
     */
    Single<CourseStructure> getSimplifiedCourseStructure(String ownerId, int courseId,
                                                         boolean isSharedContent,
                                                         int xApiVersion);

    /**
     * Update Course Structure
     */
    Single<Boolean> updateCourseStructure(int courseId,
                                          CourseStructure courseStructure,
                                          int xApiVersion);

    /**
     * Get CourseTypes
     */
    Single<CourseTypes> getCourseTypes(int userId, int page, boolean isRefresh,
                                       String filterTypesSpaceSeparated);

    /**
     * Get premium content
     */
    Single<List<PremiumContent>> getPremiumContent(
            int userId, String contentQuery, int page, int size,
            boolean addOwner, boolean refetch, String channelId);


    /**
     * Get the last accessed item
     */
    Single<LastAccessedCourseItem> getLastAccessedItem(
            String userId, int contentItemId, int xApiVersion, boolean bypassCached);

    /**
     * save last accessed item
     */
    Single<LastAccessedCourseItem> saveLastAccessedItem(
            String courseId, int contentItemId, String type, int xApiVersion);

    /**
     * Enroll in a promotional course
     */
    Single<String> enrollPromotionalCourse(String courseId, int contentItemId,
                                           EnrollPromotionalCourseParameters parameter);

    /**
     * Update the block status
     */
    Single<String> updateBlockStatus(String
                                             courseId, int contentItemId,
                                     CourseBlockStatusParameter parameter, int xApiVersion);

    /**
     * Search promotional courses
     */
    Single<SearchPromotionalCourse> searchPromotionalCourses(String channels, String query,
                                                             int page, int limit);
}
