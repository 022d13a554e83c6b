/*
 * Loads feature flags from Cloud for an organisation, user and email, then converts them to the
 * domain model, attaching the caller's version.
 */
package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.LaunchDarkly.entity.LaunchDarklyMapper;
import com.galvatro.domain.model.LaunchDarklyFlags;

import rx.Single;

public class CloudLaunchDarklyStore implements LDDataStore {

    private Cloud cloud;

    public CloudLaunchDarklyStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<LaunchDarklyFlags> getFlags(String orgId, String userId, String email, int version) {
        // version is not sent to Cloud. It is captured by the lambda and passed to the mapper only
        // when the response arrives.
        return cloud.fetchFeatureFlags(orgId, userId, email)
            .map(featuredFlags -> mapFlags(version, featuredFlags));
    }

    private static LaunchDarklyFlags mapFlags(int version, com.galvatro.model.LaunchDarklyFlags entities) {
        return LaunchDarklyMapper.toDomainLaunchDarklyFlags(entities, version);
    }
}
