/*
 * Implements the domain CourseRepository by forwarding each call to a CourseDataStore obtained
 * from the injected CourseDataStoreFactory and returning that store's rx Single unchanged. Search,
 * block status, enrolment, saving the last-accessed item, enrolled courses, results and completion
 * always use the cloud store. updateCourseStructure always uses the database store. Course types,
 * the last-accessed course, premium content, course structure and promotional course lists go
 * through a select method. That method picks the database store only when forceSync is false and
 * its database check passes. Arguments are passed by position, so each store receives them under
 * its own parameter names.
 */
package com.galvatro.data.feature.course.repository;

import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;
import com.galvatro.domain.feature.course.repository.CourseRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CourseDataRepository implements CourseRepository {

    /**
     * This is the only collaborator. The factory caches its store instances, so repeated calls
     * reuse the same cloud and database stores.
     */
    private final CourseDataStoreFactory dataStoreFactory;

    @Inject
    public CourseDataRepository(CourseDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String query, String sort, int orgId, int pageNo) {
        return dataStoreFactory.getCloudDataStore().searchCourses(query, sort, orgId, pageNo);
    }

    @Override
    public Single<String> updateBlockStatus(String courseId, int version, CourseBlockStatusParameter parameter, int userId) {
        return dataStoreFactory.getCloudDataStore().updateBlockStatus(courseId, version, parameter, userId);
    }

    @Override
    public Single<String> enrollPromotionalCourse(String userId, int orgId, EnrollPromotionalCourseParameters parameters) {
        return dataStoreFactory.getCloudDataStore().enrollPromotionalCourse(userId, orgId, parameters);
    }

    /**
     * Fetches the last-accessed item for courseId from the cloud through getLastAccessedItem.
     * Before emitting the mapped item, the cloud store writes it to CourseWorker keyed by orgId
     * and courseVersion.
     */
    @Override
    public Single<LastAccessedCourseItem> saveLastAccessedItem(String userId, int orgId, String courseId, int courseVersion) {
        return dataStoreFactory.getCloudDataStore().getLastAccessedItem(userId, orgId, courseId, courseVersion);
    }

    /**
     * sectionOffset drives the store selection and is also passed third to getLastAccessedCourse.
     * The cloud store uses that third argument as the version key when caching.
     */
    @Override
    public Single<LastAccessedCourseItem> getLastAccessedItem(String userId, int orgId, int sectionOffset, boolean forceSync) {
        return dataStoreFactory.selectCourseTypesDataStore(orgId, sectionOffset, forceSync)
                .getLastAccessedCourse(userId, orgId, sectionOffset);
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContent(int userId, String searchQuery, int page, int perpage, boolean isCatalog, boolean forceSync, String visibility) {
        return dataStoreFactory.selectPromotionalDataStore(userId, page, perpage, forceSync)
                .getPremiumContent(userId, searchQuery, page, perpage, isCatalog, visibility);
    }

    @Override
    public Single<CourseTypes> getCourseTypes(int userId, int orgId, boolean forceSync, String visibility) {
        return dataStoreFactory.selectDataStore(userId, forceSync)
                .getCourseTypes(userId, orgId, visibility);
    }

    /**
     * Always goes to the database store; no sync flag is involved.
     */
    @Override
    public Single<Boolean> updateCourseStructure(int courseId, CourseStructure data, int userId) {
        return dataStoreFactory.getDbDataStore().validateCourseStructure(courseId, data, userId);
    }

    @Override
    public Single<CourseStructure> getSimplifiedCourseStructure(String userId, int orgId, boolean forceSync, int courseId) {
        return dataStoreFactory.selectCourseStructureDataStore(orgId, forceSync, courseId)
                .getCourseStructure(userId, orgId, courseId);
    }

    /**
     * selectSearchDataStore receives perpage, page and courseId in that order. With forceSync
     * true, the cloud store is used whatever the database reports.
     */
    @Override
    public Single<List<PromotionalCourse>> getPromotionalCourses(String searchQuery, boolean eclCatalogEnabled, boolean catalogEnabled, int page, int perpage, int courseId, boolean forceSync) {
        return dataStoreFactory.selectSearchDataStore(perpage, page, courseId, forceSync)
                .getPromotionalCourses(searchQuery, eclCatalogEnabled, catalogEnabled, page, perpage, courseId);
    }

    @Override
    public Single<List<PromotionalCourse>> getEnrolledCourses(String apiEndpoint) {
        return dataStoreFactory.getCloudDataStore().getEnrolledCourses(apiEndpoint);
    }

    @Override
    public Single<ResponseResult> getResponseResult(int cardId) {
        return dataStoreFactory.getCloudDataStore().getResult(cardId);
    }

    @Override
    public Single<CourseCompleted> getCourseCompleted(String userId, int orgId, int courseId) {
        return dataStoreFactory.getCloudDataStore().getCourseCompleted(userId, orgId, courseId);
    }
}
