/*
 * Contract for the onboarding screen that shows top-level interest topics. Beyond the shared
 * loading, empty, retry and error states, it receives the topic list and the user profile, and it
 * is told whether the user was updated.
 */
package com.galvatro.feature.nasscomonboarding.view;

import android.content.Context;

import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;

import java.util.List;

public interface NasscomOnboardingInterestView {

    void setNextEnabled(boolean enabled);

    void showError(String message);

    void showEmptyView();

    void showRetry();

    void showLoading();

    void hideLoading();

    void showNoInterests();

    Context getContext();


    /**
     * The boolean and the user arrive together, so an implementation can check the flag before
     * trusting the user.
     */
    void onUserUpdated(boolean isUserUpdated, User user);

    void showMessageRes(int mgRes);

    void showTopics(List<TaxonomyTopics> taxonomyTopicsList);

    void showUserProfile(UserProfile userProfile);
}
