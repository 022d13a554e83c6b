/*
 * Cloud-backed store for home custom tab courses. It passes the query to
 * Cloud.fetchExternalCourses and maps the returned ExternalLMSCourseList into domain course items
 * through CourseEntityDataMapper.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.model.ExternalLMSCourseList;

import java.util.List;

import rx.Single;

public class CloudHomeCustomTabDataStore implements HomeCustomTabDataStore {

    private final Cloud cloud;

    public CloudHomeCustomTabDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<List<ExternalLMSCourseItem>> fetchCourses(String type, String external_uuid, int offset, int limit, int state, String sortOrder, String query) {
        // The mapping step runs inside the Single, only after the cloud call succeeds. An error
        // from the cloud reaches the subscriber without any mapping.
        return cloud.fetchExternalCourses(type, external_uuid, offset, limit, state, sortOrder, query).map(CloudHomeCustomTabDataStore::mapToCourseItems);
    }

    /**
     * Static so it can serve as the method reference in the map step of fetchCourses.
     */
    private static List mapToCourseItems(ExternalLMSCourseList externalLMSCourseList) {
        return CourseEntityDataMapper.toExternalLmsCourseItems(externalLMSCourseList);
    }

}
