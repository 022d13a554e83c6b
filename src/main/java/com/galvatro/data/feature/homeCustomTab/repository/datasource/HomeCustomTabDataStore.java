/*
 * Contract for fetching one page of home custom tab course items, as a Single, from a backing
 * source.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import com.galvatro.domain.model.ExternalLMSCourseItem;

import java.util.List;

import rx.Single;

public interface HomeCustomTabDataStore {

    Single<List<ExternalLMSCourseItem>> fetchCourses(String type, String external_uuid, int offset, int limit, int state, String sortOrder, String query);

}
