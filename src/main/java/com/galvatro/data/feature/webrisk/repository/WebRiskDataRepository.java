/*
 * Serves the domain web-risk contract by asking the injected factory for a store and returning
 * that store's Boolean Single for a URL check, adding no logic of its own.
 */
package com.galvatro.data.feature.webrisk.repository;

import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class WebRiskDataRepository implements WebRiskRepository {

  private WebRiskDataStoreFactory dataStoreFactory;

    /**
     * @param dataStoreFactory Factory that creates data stores
     */
    @Inject
    public WebRiskDataRepository(WebRiskDataStoreFactory dataStoreFactory){
        this.dataStoreFactory = dataStoreFactory;
    }

  @Override public Single<Boolean> checkWebRisk(String accountName, String category, String url, String sourceType) {
    // All four arguments pass in the same order to the store's URL safety check.
    return dataStoreFactory.createStore().checkUrlSafety(accountName, category, url, sourceType);
  }
}
