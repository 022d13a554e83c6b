/*
 * Declares the callbacks that drive an onboarding screen. They cover opening the next screen,
 * showing suggested, full and selected topic lists (selected ones with their auto-selected ids),
 * and loading, button and message state. They also report errors and the results of loading the
 * profile, user, organization and initial data. The Android context and session manager are
 * exposed through getters. No implementation or call order is given here.
 */
package com.galvatro.feature.genpactonboarding;

import android.content.Context;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;

import java.util.List;

public interface GenpactOnBoardingView {
    void openNextScreen();

    void showSuggestedTopics(List<Topic> data);

    void onProfileLoaded(UserProfile profile);

    Context getContext();

    void onInitialDataLoaded(OnBoardingInitialData initialData);

    void showTopicList(List<Topic> topics);

    void setLoadingVisible(boolean visible);

    void onCustomTopicExists(boolean alreadyCreated);

    SessionManagerService getSessionManagerService();

    void showSelectedTopics(List<Topic> data, List<String> autoSelectedIds);

    void showMessage(String message);

    void showError(Exception e);

    void onOrganizationLoaded(Organization organization);

    void setButtonEnabled(boolean isEnabled);

    void onUserLoaded(User user);
}
