/*
 * Declares uploading a file by path as an Observable and fetching one by id as a Single.
 */
package com.galvatro.domain.feature.uploadImage.repository;

import com.galvatro.domain.model.FileResource;

import rx.Observable;
import rx.Single;

public interface FileResourceRepository {

    Observable<FileResource> uploadFile(String filePath);

    Single<FileResource> fetchFileResource(int fileId);
}
