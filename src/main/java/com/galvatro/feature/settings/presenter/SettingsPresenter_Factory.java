/*
 * Creates a fresh SettingsPresenter on each get() by pulling one instance from each of its two
 * providers; no presenter is cached here.
 */
package com.galvatro.feature.settings.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link SettingsPresenter}.
 */
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
    private final Provider<UpdateProfileInfo> updateProfileInfoProvider;
    private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

    public SettingsPresenter_Factory(Provider<UpdateProfileInfo> updateProfileInfoProvider,
                                     Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider) {
        this.updateProfileInfoProvider = updateProfileInfoProvider;
        this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    }

    @Override
    public SettingsPresenter get() {
        // Argument order matches the presenter constructor: the profile-update use case first, the
        // onboarding-data use case second. Each provider is asked once per presenter.
        return new SettingsPresenter(updateProfileInfoProvider.get(), getOnBoardingInitialDataProvider.get());
    }

    /**
     * Static shortcut that only wraps the constructor.
     */
    public static Factory<SettingsPresenter> create(Provider<UpdateProfileInfo> updateProfileInfoProvider,
                                                    Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider) {
        return new SettingsPresenter_Factory(updateProfileInfoProvider, getOnBoardingInitialDataProvider);
    }
}
