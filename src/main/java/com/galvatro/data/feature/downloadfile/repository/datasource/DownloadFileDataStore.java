/*
 * Contract for looking up the size of a file at a URL.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import rx.Single;

public interface DownloadFileDataStore {

    Single<Long> getFileSize(String videoUrl);
}
