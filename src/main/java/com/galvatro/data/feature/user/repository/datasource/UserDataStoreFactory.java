/*
 * Chooses, for each request, whether user data comes from the cloud store or the database store.
 * Each selector asks Database whether the needed data is already held locally for the given
 * arguments. It returns the cloud store when the data is not held or when isSync forces a refresh,
 * and the database store otherwise. Both stores are created on first request and reused after
 * that. The factory keeps the collaborators that it needs to build them.
 */
package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserDataStoreFactory extends BaseDataStoreFactory {
  private Context context;
  private Cloud cloud;
  private Cache cache;
  private Database database;
  private UserWorker worker;
  private CloudUserDataStore cloudStore;
  private DBUserDataStore dbStore;

  @Inject
  public UserDataStoreFactory(Context context, Cloud cloud, Cache cache, Database database,
                              UserWorker worker) {
    super(context);
    this.context = context;
    this.cloud = cloud;
    this.cache = cache;
    this.database = database;
    this.worker = worker;
  }


  /**
   * With isSkillPassportSaved true and isSync false, the database store is chosen. With isSync
   * true, the cloud store is chosen, but the database check still runs first because it sits left
   * of ||.
   */
  public UserDataStore selectStoreByCount(int len, int version, int option, boolean isSync) {
    return !database.isSkillPassportSaved(len, version, option) || isSync ? getCloudStore() : getDbStore();
  }

  public UserDataStore selectStore(int len, int version, int option, int action, boolean isSync, String encCardsJson, String value) {
    // Unlike the other selectors, the isSync short-circuit comes first, so hasInsights is not
    // called when a sync is forced.
    return isSync || !database.hasInsights(len, version, option, action, encCardsJson, value) ? getCloudStore() : getDbStore();
  }

  /**
   * isSync comes first, so isUserSynced is skipped when a refresh is forced.
   */
  public UserDataStore selectStoreById(int len, boolean isSync) {
    return isSync || !database.isUserSynced(len) ? getCloudStore() : getDbStore();
  }


  /**
   * Same pattern as selectStoreByCount, with hasChannelAccess as the local check.
   */
  public UserDataStore selectStoreByDate(int len, int version, int option, boolean isSync) {
    return !database.hasChannelAccess(len, version, option) || isSync ? getCloudStore() : getDbStore();
  }

  public UserDataStore selectStoreByStatus(int len, int version, int option, boolean isSync) {
    return !database.isBadgeSynced(len, version, option) || isSync ? getCloudStore() : getDbStore();
  }

  public UserDataStore selectStoreByType(int len, int version, boolean isSync) {
    return !database.isCourseCompleted(len, version) || isSync ? getCloudStore() : getDbStore();
  }

  public UserDataStore selectStoreByQuery(int len, int version, int option, int action, boolean isSync, String encCardsJson) {
    // isSync is checked first, so hasCardsByFilter is skipped when a sync is forced.
    return isSync || !database.hasCardsByFilter(len, version, option, action, encCardsJson) ? getCloudStore() : getDbStore();
  }

  /**
   * Built on first call and cached in cloudStore, so later selectors return the same instance.
   */
  public UserDataStore getCloudStore() {
    if (cloudStore == null) {
      cloudStore = new CloudUserDataStore(context, cloud, cache, worker);
    }
    return cloudStore;
  }

  /**
   * Built on first call and cached in dbStore, and it shares the same Cache instance as the cloud
   * store.
   */
  public UserDataStore getDbStore() {
    if (dbStore == null) {
      dbStore = new DBUserDataStore(database, cache);
    }
    return dbStore;
  }
}
