/*
 * Contract for sources that fetch SCORM content by id as a Single of a string.
 */
package com.galvatro.data.feature.scorm.datasource;

import rx.Single;

public  interface ScormDataStore {

    Single<String> fetchScormContent(String contentId);

}
