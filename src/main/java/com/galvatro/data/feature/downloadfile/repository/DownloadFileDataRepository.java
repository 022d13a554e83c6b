/*
 * Domain-facing repository for file downloads that answers file-size queries by delegating to the
 * single store handed out by DownloadFileDataStoreFactory.
 */
package com.galvatro.data.feature.downloadfile.repository;

import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class DownloadFileDataRepository implements DownloadFileRepository {

    private final DownloadFileDataStoreFactory dataStoreFactory;

    @Inject
    public DownloadFileDataRepository(DownloadFileDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Long> getFileSize(String videoUrl) {
        // The factory always returns the same cloud store, so the size comes from a cloud lookup
        // of this URL.
        return dataStoreFactory.getDataStore().getFileSize(videoUrl);
    }
}
