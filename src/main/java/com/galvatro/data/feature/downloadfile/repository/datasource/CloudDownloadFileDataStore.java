/*
 * Gets a file's size by asking the Cloud client for a long value at the given URL and emitting it
 * as a Single.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

public class CloudDownloadFileDataStore implements DownloadFileDataStore {

    private final Cloud cloud;

    public CloudDownloadFileDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Long> getFileSize(String fileUrl) {
        return cloud.fetchLongValue(fileUrl);
    }
}
