package com.galvatro.data.feature.webrisk.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WebRiskDataStoreFactory extends BaseDataStoreFactory {

  /**
   * Shared by every store this factory creates.
   */
  private Cloud cloud;

    /**
     * @param context Context passed to the base factory
     * @param cloud Cloud service for API calls
     */
    @Inject
    public WebRiskDataStoreFactory(Context context, Cloud cloud){
        super(context);
        this.cloud = cloud;
    }

  /**
   * Returns a new cloud-backed store on each call.
   */
  public WebRiskDataStore createStore() {
    return new CloudWebRiskDataStore(cloud);
  }
}
