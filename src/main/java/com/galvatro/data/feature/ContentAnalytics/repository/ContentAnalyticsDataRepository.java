package com.galvatro.data.feature.ContentAnalytics.repository;

import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Each call is forwarded straight to the store returned by the injected factory, with no caching
 * or mapping of its own.
 */
public class ContentAnalyticsDataRepository implements ContentAnalyticRepository {
  private final ContentAnalyticDataStoreFactory dataStoreFactory;

  @Inject
  public ContentAnalyticsDataRepository(ContentAnalyticDataStoreFactory dataStoreFactory) {
    this.dataStoreFactory = dataStoreFactory;
  }

  @Override
  public Single<List<User>> getUsers(String contentId, String type, int offset, int limit) {
    // Paging arguments pass through unchanged. The shown factory always returns the cloud store,
    // so this becomes a remote request.
    return dataStoreFactory.getDataStore().getUsers(contentId,type,offset,limit);
  }

  @Override
  public Single<ContentAnalyticCount> getContentAnalyticCount(String resourceId) {
    // The emitted count can be null, because the mapper returns null when the cloud entity is
    // null.
    return dataStoreFactory.getDataStore().getCount(resourceId);
  }

}
