package com.galvatro.data.feature.uploadImage.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.FileResource;

import rx.Observable;
import rx.Single;

/**
 * {@link FileResourceDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudFileResourceDataStore implements FileResourceDataStore {

    /**
     * Every request from this store goes to this api connection.
     */
    private final Cloud cloud;

    /**
     * Construct a {@link FileResourceDataStore} based on connections to the api (Cloud).
     *
     * @param cloud The {@link Cloud} implementation to retrieve data from.
     */

    public CloudFileResourceDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Observable<FileResource> getFileResource(String filePath) {
       return this.cloud.observeFile(filePath);
    }

    @Override
    public Single<FileResource> getFileResourceById(int fileId) {
        return this.cloud.fetchFileResource(fileId);
    }
}
