/*
 * Fetches content analytics from Cloud and converts the network models to domain models inside the
 * returned Single. Each public method makes one Cloud request. Its static helper then delegates to
 * the entity mappers, so the conversion runs on whichever thread emits the response.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.ContentAnalytics.mapper.ContentAnalyticsEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public class CloudContentAnalyticsDataStore implements ContentAnalyticsDataStore {
  private final Cloud cloud;

  public CloudContentAnalyticsDataStore(Cloud cloud) {
    this.cloud = cloud;
  }

  @Override
  public Single<List<User>> getUsers(String contentId, String type, int offset, int limit) {
    // All four arguments go to Cloud unchanged. The resulting list is converted only after the
    // response arrives.
    return cloud.fetchUsersByRole(contentId,type,offset,limit)
        .map(CloudContentAnalyticsDataStore::mapUsers);
  }

  @Override
  public Single<ContentAnalyticCount> getCount(String resourceId) {
    return cloud.fetchContentAnalyticCount(resourceId)
        .map(CloudContentAnalyticsDataStore::mapCount);
  }

  /**
   * Passes null through: a null entity maps to a null domain count.
   */
  private static ContentAnalyticCount mapCount(
      com.galvatro.model.ContentAnalyticCount caCount) {
    return ContentAnalyticsEntityDataMapper.map(caCount);
  }

  /**
   * How each list entry is converted, including null handling, is decided by UserEntityDataMapper.
   */
  private static List<User> mapUsers(List<com.galvatro.model.User> users) {
    return UserEntityDataMapper.mapUsers(users);
  }

}
