/*
 * Declares fetching SCORM content from a URL as a single RxJava result.
 */
package com.galvatro.domain.feature.scorm.repository;

import rx.Single;

public interface ScormRepository {
  Single<String> fetchScormContent(String url);

}
