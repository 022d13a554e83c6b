package com.galvatro.data.feature.signup.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that creates different implementations of {@link SignUpUserDataStore}.
 */
@Singleton
public class SignUpUserDataStoreFactory extends BaseDataStoreFactory {

  /**
   * Cloud client shared by every store this factory creates.
   */
  private final Cloud cloud;

  /**
   * Built lazily on first request and then reused; creation is unsynchronized.
   */
  private CloudSignUpUserDataStore cloudStore;

  /**
   * Construct a {@link SignUpUserDataStoreFactory}.
   *
   * @param context A context.
   * @param cloud The {@link Cloud} implementation to retrieve data from the cloud.
   */
  @Inject
  public SignUpUserDataStoreFactory(Context context, Cloud cloud) {
    super(context);

    this.cloud = cloud;
  }

  /**
   * Create {@link SignUpUserDataStore}; the argument is ignored and the cloud store is returned.
   */
  public SignUpUserDataStore getStore(int apiUrl) {

    // The argument is not read, so every caller gets the cached cloud store.
    return getCloudStore();
  }

  /**
   * Create {@link CloudSignUpUserDataStore} to retrieve data from the Cloud.
   */
  public SignUpUserDataStore getCloudStore() {
    // First call creates the store; later calls return the same instance.
    if (this.cloudStore == null) {
      this.cloudStore = new CloudSignUpUserDataStore(cloud);
    }
    return this.cloudStore;
  }
}
