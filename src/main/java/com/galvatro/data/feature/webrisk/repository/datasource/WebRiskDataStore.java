/*
 * Contract for sources that answer a URL risk check with one Boolean.
 */
package com.galvatro.data.feature.webrisk.repository.datasource;

import rx.Single;

public interface WebRiskDataStore {

    Single<Boolean> checkUrlSafety(String accountName, String category, String url, String sourceType);
}
