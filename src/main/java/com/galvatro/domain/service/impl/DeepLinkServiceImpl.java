/*
 * Opening a deep link here only writes a debug log line, choosing a test or a release message from
 * the flag. Either line appears only when EdDomainConstant.isCacheEnabled is true.
 */
package com.galvatro.domain.service.impl;

import android.content.Context;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.service.DeepLinkService;

import javax.inject.Inject;

import timber.log.Timber;

public class DeepLinkServiceImpl implements DeepLinkService {

    @Inject
    public DeepLinkServiceImpl() { }

    @Override
    public void openDeepLink(Context context, boolean isTestInstance) {

        if (isTestInstance) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.d("Start a test Instance!");
        } else {
            if (EdDomainConstant.isCacheEnabled)
                Timber.d("Start a release Instance!");
        }
    }
}
