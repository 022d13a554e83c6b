package com.galvatro.data.feature.uploadImage.repository.datasource;

import com.galvatro.model.FileResource;

import rx.Observable;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface FileResourceDataStore {
    /**
     * The path identifies a local file to upload; the stream emits the resulting resource entity.
     */
    Observable<FileResource> getFileResource(String filePath);

    Single<FileResource> getFileResourceById(int fileId);
}
