/*
 * Single-method contract for fetching the home-key result, which is emitted already in the domain
 * type.
 */
package com.galvatro.data.feature.analyse;

import com.galvatro.domain.model.RequiredHomeKeyResult;

import rx.Single;

public interface AnalyseDataStore {
    Single<RequiredHomeKeyResult> getRequiredHomeKey(String analsyseURL, String analyseWhat, boolean isNotification);
}
