package com.galvatro.data.feature.webrisk.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

/**
 * Web risk data store backed by the remote Cloud API.
 */
public class CloudWebRiskDataStore implements WebRiskDataStore {

  private Cloud cloud;

  /**
   * @param cloud Cloud for API calls
   */
  public CloudWebRiskDataStore(Cloud cloud) {
    this.cloud = cloud;
  }

  /**
   * Delegates the web risk check to the cloud.
   */
  @Override public Single<Boolean> checkUrlSafety(String accountName, String category, String url, String sourceType) {
    // All four arguments go to the cloud unchanged and in the same order.
    return cloud.verifyAccount(accountName, category, url, sourceType);
  }
}
