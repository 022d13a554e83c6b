/*
 * A Dagger factory that builds a new PayWallPresenter on every get(), taking a GetCurrentUser from
 * its provider at that moment. DaggerPayWallComponent wraps it in DoubleCheck to keep a single
 * instance.
 */
package com.galvatro.feature.payment.presenter;

import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayWallPresenter_Factory implements Factory<PayWallPresenter> {
    private final Provider<GetCurrentUser> getCurrentUserProvider;

    public PayWallPresenter_Factory(Provider<GetCurrentUser> getCurrentUserProvider) {

        this.getCurrentUserProvider = getCurrentUserProvider;
    }

    @Override
    public PayWallPresenter get() {
        return new PayWallPresenter(getCurrentUserProvider.get());
    }

    public static Factory<PayWallPresenter> create(Provider<GetCurrentUser> getCurrentUserProvider) {

        return new PayWallPresenter_Factory(getCurrentUserProvider);
    }
}
