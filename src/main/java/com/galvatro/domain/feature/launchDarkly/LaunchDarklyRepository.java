/*
 * Contract for fetching one flag set per client, user, email and version code as a Single.
 */
package com.galvatro.domain.feature.launchDarkly;

import com.galvatro.domain.model.LaunchDarklyFlags;

import rx.Single;

public interface LaunchDarklyRepository {
    Single<LaunchDarklyFlags> fetchFlags(String clientCode, String userId, String email, int currentVersionCode);
}
