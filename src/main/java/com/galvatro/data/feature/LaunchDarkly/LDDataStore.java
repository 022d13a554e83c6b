/*
 * Contract for a source of feature flags, keyed by organisation, user and email.
 */
package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.domain.model.LaunchDarklyFlags;

import rx.Single;

public interface LDDataStore {
    Single<LaunchDarklyFlags> getFlags(String orgId, String userId, String email, int version);
}
