package com.galvatro.feature.settings.view;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.User;

/**
 * The settings screen, as SettingsPresenter reports to it (profile language saved, onboarding data
 * loaded), plus the switch that turns its actions on and off while logout runs.
 */
public interface SettingsView {

    void setNotificationsEnabled(boolean enable);

    void onUserUpdated(User updatedUser);

    void showOnBoardingData(OnBoardingInitialData initialData);
}
