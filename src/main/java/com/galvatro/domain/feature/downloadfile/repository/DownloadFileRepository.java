/*
 * Emits once the size, as a Long, of the file at a URL.
 */
package com.galvatro.domain.feature.downloadfile.repository;

import rx.Single;

public interface DownloadFileRepository {
    Single<Long> getFileSize(String url);
}
