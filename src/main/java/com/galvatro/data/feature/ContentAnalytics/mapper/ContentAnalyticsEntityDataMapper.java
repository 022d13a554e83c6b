/*
 * Converts the network ContentAnalyticCount into the domain ContentAnalyticCount by copying its
 * five counters field by field. A null input yields null, not an empty object.
 */
package com.galvatro.data.feature.ContentAnalytics.mapper;

import com.galvatro.domain.model.ContentAnalyticCount;

import javax.inject.Inject;

public class ContentAnalyticsEntityDataMapper {
  /**
   * map is static and needs no instance. This constructor only lets Dagger supply the mapper.
   */
  @Inject
  public ContentAnalyticsEntityDataMapper() {

  }

  public static ContentAnalyticCount map(
      com.galvatro.model.ContentAnalyticCount caCount) {
    ContentAnalyticCount channelCount = null;
    if (caCount != null) {
      channelCount = new ContentAnalyticCount();
      channelCount.bookmarksCount = caCount.bookmarks_count;
      channelCount.commentsCount = caCount.comments_count;
      channelCount.likesCount = caCount.likes_count;
      channelCount.viewsCount = caCount.views_count;
      channelCount.completesCount = caCount.completes_count;
    }
    return channelCount;
  }
}
