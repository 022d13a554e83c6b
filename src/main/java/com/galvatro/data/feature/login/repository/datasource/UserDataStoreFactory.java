/*
 * Hands out the user data store, building one CloudUserDataStore on the first request and
 * returning that same instance afterwards. getDataStore always goes to the cloud store.
 */
package com.galvatro.data.feature.login.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserDataStoreFactory extends BaseDataStoreFactory {

  private final Cloud cloud;
  /**
   * Stays null until getCloudDataStore first runs, and is reused from then on.
   */
  private CloudUserDataStore cloudDataStore;

  @Inject public UserDataStoreFactory(Context context, Cloud galvatroCloud) {
    super(context);
    this.cloud = galvatroCloud;
  }

  public UserDataStore getDataStore() {
    return getCloudDataStore();
  }

  public UserDataStore getCloudDataStore() {
    if (cloudDataStore == null) {
      cloudDataStore = new CloudUserDataStore(cloud);
    }
    return cloudDataStore;
  }

}
