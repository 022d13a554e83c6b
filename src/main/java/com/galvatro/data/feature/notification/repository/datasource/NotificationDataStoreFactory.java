/*
 * Chooses and caches the data store that serves notification calls. The cloud and database stores
 * are built lazily from the injected Cloud, Database and NotificationWorker. After the first call,
 * one instance of each is kept and reused by later calls.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.notification.worker.NotificationWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationDataStoreFactory extends BaseDataStoreFactory {

  private Cloud cloud;
  private Database database;
  private NotificationWorker worker;
  private CloudNotificationDataStore cloudStore;
  private DBNotificationDataStore dbStore;

  @Inject public NotificationDataStoreFactory(Context context, Cloud cloud, Database database,
      NotificationWorker worker) {
    super(context);
    this.cloud = cloud;
    this.database = database;
    this.worker = worker;
  }

  // Uses the database when it has the data and no reload is forced, otherwise the cloud.
  public NotificationDataStore selectStore(int filterType, int limit, int offset, boolean isLoadedFromDb) {
    // hasLeaderBoard is evaluated first on every call, even when isLoadedFromDb is true. For
    // example, hasLeaderBoard true with isLoadedFromDb false picks the database store.
    // hasLeaderBoard false, or isLoadedFromDb true, gives the cloud store.
    return database.hasLeaderBoard(filterType, limit, offset)&& !isLoadedFromDb
        ? getDbStore() : getCloudStore();
  }

  public NotificationDataStore getCloudStore() {
    if (cloudStore == null) {
      cloudStore = new CloudNotificationDataStore(cloud, worker);
    }
    return cloudStore;
  }

  /**
   * The null check means the database store is built on the first call and the same instance is
   * returned afterwards, whether it was reached from here or through selectStore.
   */
  public DBNotificationDataStore getDbStore() {
    if (dbStore == null) {
      dbStore = new DBNotificationDataStore(database);
    }
    return dbStore;
  }
}
