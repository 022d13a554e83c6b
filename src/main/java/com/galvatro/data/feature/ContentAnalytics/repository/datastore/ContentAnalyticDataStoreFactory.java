/*
 * Chooses the data store for content analytics. getDataStore builds one
 * CloudContentAnalyticsDataStore on its first call and returns that same instance on every later
 * call, so every request goes to the cloud source.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.channel.repository.datastore.DBChannelDataStore;

import javax.inject.Inject;

public class ContentAnalyticDataStoreFactory extends BaseDataStoreFactory {

  private Cloud cloud;
  private Database database;
  private CloudContentAnalyticsDataStore cloudDataStore;
  private DBChannelDataStore dbChannelDataStore;

  @Inject
  public ContentAnalyticDataStoreFactory(Context context,
                                              Cloud cloud,
                                              Database database) {
    // The base constructor resolves the REST services from the Context before Cloud and Database
    // are stored here.
    super(context);
    this.cloud = cloud;
    this.database = database;
  }

  public ContentAnalyticsDataStore getDataStore() {
    // The store is created on first use. Because cloud is captured at that moment, it must already
    // be set by the constructor.
    if (cloudDataStore == null) {
      cloudDataStore = new CloudContentAnalyticsDataStore(cloud);
    }
    return cloudDataStore;
  }

}
