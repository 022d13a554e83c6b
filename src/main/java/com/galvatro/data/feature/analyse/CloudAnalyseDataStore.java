/*
 * Fetches the home-key result from Cloud. analyseWhat and isNotification are combined by
 * AnalyseMapper.createAnalyse into one request object, the URL passes through unchanged, and the
 * entity result is mapped to the domain RequiredHomeKeyResult.
 */
package com.galvatro.data.feature.analyse;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.analyse.entity.AnalyseMapper;
import com.galvatro.domain.model.RequiredHomeKeyResult;

import rx.Single;

public class CloudAnalyseDataStore implements AnalyseDataStore {
    private Cloud cloud;

    public CloudAnalyseDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * createAnalyse runs while this method executes, before subscription. mapRequiredHomeKeyResult
     * runs only if Cloud emits a value, and errors pass through unmapped.
     */
    @Override
    public Single<RequiredHomeKeyResult> getRequiredHomeKey(String analsyseURL, String analyseWhat, boolean isNotification) {
        return cloud.analyseRequiredHomeKey(analsyseURL, AnalyseMapper.createAnalyse(analyseWhat, isNotification))
                .map(entityRequiredHomeKeyResult -> AnalyseMapper.mapRequiredHomeKeyResult(entityRequiredHomeKeyResult));
    }
}
