/*
 * Backs SCORM content with the network client: a fetch forwards the same content id straight to
 * Cloud and returns its Single, adding no caching or transformation.
 */
package com.galvatro.data.feature.scorm.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

public class CloudScormDataStore implements ScormDataStore {

    private Cloud cloud;

    public CloudScormDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<String> fetchScormContent(String contentId) {
        return cloud.fetchScormContent(contentId);
    }
}
