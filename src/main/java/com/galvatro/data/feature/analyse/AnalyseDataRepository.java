/*
 * Serves the domain home-key query by forwarding it to the store from AnalyseDataStoreFactory and
 * returning its Single unchanged. Unlike the Agora repository it does no type mapping, because the
 * store already emits the domain RequiredHomeKeyResult.
 */
package com.galvatro.data.feature.analyse;

import com.galvatro.domain.feature.analyse.AnalyseRepository;
import com.galvatro.domain.model.RequiredHomeKeyResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class AnalyseDataRepository implements AnalyseRepository {
    public AnalyseDataStoreFactory dataStoreFactory;

    @Inject
    public AnalyseDataRepository(AnalyseDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<RequiredHomeKeyResult> getRequiredHomeKey(String analyseUrl, String analyseWhat, boolean isNotification) {
        return dataStoreFactory.getDataStore().getRequiredHomeKey(analyseUrl, analyseWhat, isNotification);
    }
}
