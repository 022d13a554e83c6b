/*
 * Serves course data from the remote Cloud API and converts each response to domain types with the
 * entity mappers. Several reads also write the converted result through CourseWorker inside the
 * map step. As a result, local caching happens only when the returned Single is subscribed and the
 * network call succeeds, and an exception thrown while caching surfaces as that Single's error.
 * The block-status and enrolment methods convert domain parameters to cloud models before the call
 * and return the Cloud Single directly.
 */
package com.galvatro.data.feature.course.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.CourseLastAccessEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.UserEnrolledCourses;

import java.util.List;

import rx.Single;

public class CloudCourseDataStore implements CourseDataStore {

    private final Cloud cloud;
    /**
     * Local cache writer. The private helpers use it to persist course types, premium content,
     * promotional courses, course structure and last-accessed items.
     */
    private final CourseWorker courseWorker;

    public CloudCourseDataStore(Cloud cloud, CourseWorker courseWorker) {
        this.cloud = cloud;
        this.courseWorker = courseWorker;
    }

    @Override
    public Single<SearchPromotionalCourse> searchCourses(String userId, String searchQuery, int version, int moduleId) {
        return cloud.searchPromotionalCourses(userId, searchQuery, version, moduleId)
                .map(CloudCourseDataStore::toDomainSearchCourse);
    }

    @Override
    public Single<String> updateBlockStatus(String courseId, int version, CourseBlockStatusParameter parameter, int userId) {
        // The domain parameter must be non-null, because mapBlockStatusParameter reads its fields
        // without a check.
        com.galvatro.model.CourseBlockStatusParameter dataKM = PromotionalCourseEntityDataMapper.mapBlockStatusParameter(parameter);
        return cloud.updateCourseBlockStatus(courseId, version, dataKM);
    }

    @Override
    public Single<String> enrollPromotionalCourse(String userId, int version, EnrollPromotionalCourseParameters parameters) {
        PromotionalCourseEntityDataMapper.mapEnrollParameters(parameters);
        // mapEnrollParameters returns null for a null parameters object, and that null is what
        // reaches cloud.enrollPromotionalCourse.
        return cloud.enrollPromotionalCourse(userId, version, PromotionalCourseEntityDataMapper.mapEnrollParameters(parameters));
    }

    /**
     * Fetches by courseId, then caches the mapped item under orgId and courseVersion. If Cloud
     * emits a null record, a non-null empty item is still cached and emitted, because mapToDomain
     * never returns null.
     */
    @Override
    public Single<LastAccessedCourseItem> getLastAccessedItem(String userId, int orgId, String courseId, int courseVersion) {
        return cloud.fetchLastAccessedCourse(userId, orgId, courseId).map(lastAccessedCourseItem -> cacheLastAccessedItem(orgId, courseVersion, lastAccessedCourseItem));
    }

    /**
     * Follows the same caching path as getLastAccessedItem but fetches by user and org instead of
     * a course id. courseVersion is used only as the cache key.
     */
    @Override
    public Single<LastAccessedCourseItem> getLastAccessedCourse(String userId, int orgId, int courseVersion) {
        return cloud.fetchLastAccessedByKey(userId, orgId).map(lastAccessedCourseItem -> cacheLastAccessedCourse(orgId, courseVersion, lastAccessedCourseItem));
    }

    /**
     * userId is handed to mapCourseTypes as its orgId parameter, so the cached lists are keyed by
     * this first argument.
     */
    @Override
    public Single<CourseTypes> getCourseTypes(int userId, int orgId, String visibility) {
        return cloud.fetchEnrolledCourses(orgId, visibility).map(userEnrolledCourses -> mapCourseTypes(userId, userEnrolledCourses));

    }

    @Override
    public Single<Boolean> validateCourseStructure(int userId, CourseStructure data, int orgId) {
        return null;
    }

    /**
     * userId, free, amount, version and startDate go into the request; order is used only as the
     * key for saving the mapped courses.
     */
    @Override
    public Single<List<PromotionalCourse>> getPromotionalCourses(String userId, boolean free, boolean amount, int version, int order, int startDate) {
        return cloud.fetchPromotionalCourses(userId, free, amount, version, startDate).map(domainCourses -> mapPromotionalCourses(order, domainCourses));
    }

    /**
     * updatedAt, page, perpage, forceSync and sequential go into the request, while dueAt is used
     * only as the key for the premium content saved through CourseWorker.
     */
    @Override
    public Single<List<PremiumContent>> getPremiumContent(int dueAt, String updatedAt, int page, int perpage, boolean forceSync, String sequential) {
        return cloud.fetchPremiumContent(updatedAt, page, perpage, forceSync, sequential).map(premiumContentData -> mapPremiumContents(dueAt, premiumContentData));
    }

    /**
     * featured is used for the request and, together with free, as the keys under which
     * mapCourseStructure saves the structure.
     */
    @Override
    public Single<CourseStructure> getCourseStructure(String userId, int featured, int free) {
        return cloud.fetchCourseStructure(userId, featured).map(courseStructure -> mapCourseStructure(featured, free, courseStructure));
    }

    @Override
    public Single<List<PromotionalCourse>> getEnrolledCourses(String apiEndpoint) {
        return cloud.fetchEnrolledCoursesByUser(apiEndpoint).map(enrolledCourses -> toEnrolledCourseList(enrolledCourses));
    }

    @Override
    public Single<ResponseResult> getResult(int moduleId) {
        // Forwards the id to cloud.markSeen and converts the reply with ResponseResultMapper.
        return cloud.markSeen(moduleId).map(responseResult -> mapResponseResult(responseResult));
    }

    @Override
    public Single<CourseCompleted> getCourseCompleted(String userId, int orgId, int courseId) {
        return cloud.fetchCourseCompleted(userId, orgId, courseId).map(CourseEntityDataMapper::toCourseCompleted);
    }

    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.toDomainResponseResult(result);
    }

    private static List toEnrolledCourseList(EnrolledCourses enrolledCourses) {
        return PromotionalCourseEntityDataMapper.mapEnrolledCourses(enrolledCourses);
    }

    /**
     * Clears everything stored under orgId before saving, so lists from an earlier sync do not
     * linger. Each of the enrolled, teaching and completed lists is then saved under its own
     * label, but only when it is non-empty. Example: 3 enrolled, 0 teaching and a null completed
     * list clears the store and then saves only the enrolled list. A null CourseTypes still clears
     * the store and is returned as null.
     */
    private CourseTypes mapCourseTypes(int orgId, UserEnrolledCourses userEnrolledCourses) {
        CourseTypes courseTypes = CourseEntityDataMapper.toCourseTypes(userEnrolledCourses);
        if (courseTypes != null) {
            courseWorker.clearCourse(orgId);
            if (courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0) {
                courseWorker.saveCourse(courseTypes.enrolledCoursesList, orgId, "enrolledCoursesList");
            }

            if (courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0) {
                courseWorker.saveCourse(courseTypes.teachingCoursesList, orgId, "teachingCoursesList");
            }

            if (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0) {
                courseWorker.saveCourse(courseTypes.completedCoursesList, orgId, "completedCoursesList");
            }
        } else {
            courseWorker.clearCourse(orgId);
        }


        return courseTypes;
    }

    /**
     * data must not be null, because data.data is read directly. The mapped list is saved under
     * the BackIntent key and then returned unchanged.
     */
    private List mapPremiumContents(int BackIntent, PremiumContentData data) {
        List premiumContents = PromotionalCourseEntityDataMapper.mapPremiumContents(data.data);
        this.courseWorker.savePremiumContent(BackIntent, premiumContents);
        return premiumContents;
    }

    /**
     * courses must not be null, because mapCourses iterates over it. The same mapped list that is
     * saved is returned to the stream.
     */
    private List mapPromotionalCourses(int orgId, List courses) {
        List domainCourses = PromotionalCourseEntityDataMapper.mapCourses(courses);
        this.courseWorker.savePromotionalCourses(orgId, domainCourses);
        return domainCourses;
    }

    /**
     * Saves the converted structure under userID and orgID before returning it to the stream.
     */
    private CourseStructure mapCourseStructure(int userID, int orgID, com.galvatro.model.CourseStructure data) {
        CourseStructure courseStructure = CourseEntityDataMapper.toCourseStructure(data);
        this.courseWorker.saveCourseStructureInfo(courseStructure, userID, orgID);
        return courseStructure;
    }

    private static SearchPromotionalCourse toDomainSearchCourse(com.galvatro.model.SearchPromotionalCourse searchPromotionalCourse) {
        return PromotionalCourseEntityDataMapper.mapSearchCourse(searchPromotionalCourse);
    }

    /**
     * mapToDomain always returns an item, so the worker never receives null here.
     */
    private LastAccessedCourseItem cacheLastAccessedItem(int orgId, int courseVersion, com.galvatro.model.LastAccessedCourseItem data) {
        LastAccessedCourseItem lastAccessedCourseItem = CourseLastAccessEntityDataMapper.mapToDomain(data);
        this.courseWorker.saveLastAccessedCourseItem(lastAccessedCourseItem, orgId, courseVersion);
        return lastAccessedCourseItem;
    }


    /**
     * Performs the same map-then-save steps as cacheLastAccessedItem, for the fetch by user and
     * org.
     */
    private LastAccessedCourseItem cacheLastAccessedCourse(int orgId, int courseVersion, com.galvatro.model.LastAccessedCourseItem data) {
        LastAccessedCourseItem lastAccessedCourseItem = CourseLastAccessEntityDataMapper.mapToDomain(data);
        this.courseWorker.saveLastAccessedCourseItem(lastAccessedCourseItem, orgId, courseVersion);
        return lastAccessedCourseItem;
    }
}
