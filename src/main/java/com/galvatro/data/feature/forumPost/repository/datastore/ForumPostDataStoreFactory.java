/*
 * Chooses between the cloud and the database forum store, building each one on its first request
 * and reusing it afterwards. Both selection methods ask Database whether matching data is present
 * and fall back to the cloud store otherwise. Both stores are built from the same injected Cloud,
 * Database and ForumPostWorker, which are also passed to BaseDataStoreFactory along with the
 * Context.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumPostDataStoreFactory extends BaseDataStoreFactory {

  /**
   * Kept only so that the stores can be built on first request.
   */
  private Cloud cloud;
  private Database database;
  private ForumPostWorker worker;
  private CloudForumPostDataStore cloudDataStore;
  private DBForumDataStore dbDataStore;
  @Inject
  public ForumPostDataStoreFactory( Context context, Cloud cloud, Database database,
      ForumPostWorker worker) {
    super(context);
    this.cloud = cloud;
    this.database = database;
    this.worker = worker;
  }

  // The local store is used only when the database reports the data and no refresh is forced.
  public ForumPostDataStore selectDataStore(int channelId, int pathId, int cardId , int page, boolean fetchFromLocal) {
    // Example: isCardCompleted true with fetchFromLocal false gives the database store.
    // isCardCompleted false, or fetchFromLocal true, gives the cloud store.
    if (database.isCardCompleted(channelId, pathId, cardId, page) && !fetchFromLocal) {
      return getDbDataStore();
    } else {
      return getCloudDataStore();
    }
  }

  /**
   * Same rule as selectDataStore, except that the database check is isCardInChannel and the
   * parameter order is (channelId, pathId, page, cardId). Passing fetchFromLocal true always
   * selects the cloud store.
   */
  public ForumPostDataStore selectCachedDataStore(int channelId, int pathId, int page, int cardId
      , boolean fetchFromLocal) {
    if (database.isCardInChannel(channelId, pathId, page, cardId) && !fetchFromLocal) {
      return getDbDataStore();
    } else {
      return getCloudDataStore();
    }
  }

  /**
   * Built on first use and then reused, so every caller of this factory shares one cloud store and
   * its worker.
   */
  public ForumPostDataStore getCloudDataStore() {
    if (cloudDataStore == null) {
      cloudDataStore = new CloudForumPostDataStore(cloud, worker);
    }
    return cloudDataStore;
  }

  /**
   * Built on first use and then reused, so every caller of this factory shares one database store.
   */
  public ForumPostDataStore getDbDataStore() {
    if (dbDataStore == null) {
      dbDataStore = new DBForumDataStore(database);
    }
    return dbDataStore;
  }
}
