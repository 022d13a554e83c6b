/*
 * Builds the interest list from the host's initial topics plus its learning topics whose ids are
 * not already present, and preselects the initial ones. Each topic is shown as a checkable chip
 * whose toggle edits `selectedTopics` and the count header. "Next" packs the selection into
 * UpdateProfileParameters and sends it through the presenter: the profile path when the source
 * screen is "from_profile", otherwise the onboarding path with the organization's interests step.
 * Presenter results come back through the view callbacks below, which re-enable the button and
 * tell the host where to go. The presenter is attached in onCreate, started and stopped with the
 * fragment, and unsubscribed in onDestroy.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvatro.R;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter;
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingInterestsV2View;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Onboarding step where the user picks learning interests (OnBoardingInterestsV2Activity). The
 * topics come from the host ({@link OnBoardingInterestsV2Listener#getInitialTopics()}) as chips;
 * "next" saves the selection as the profile's learning topics. Uses the layout it shares with the
 * skills step (fragment_on_boarding_v2_common_interest_skill).
 */
public class OnBoardingInterestV2Fragment extends LoadDataFragment implements OnBoardingInterestsV2View {

    /** Implemented by the host activity. */
    public interface OnBoardingInterestsV2Listener {
        /**
         * Compared with "from_profile", ignoring case, to choose the save path.
         */
        String getSourceScreen();

        /**
         * Called afresh on each view creation; these topics are both listed and preselected.
         */
        List<Topic> getInitialTopics();

        void onUserChanged(User user);

        void closeActivity();

        void onNextScreen();

        User getUser();

        Organization getOrganization();

        /**
         * Listed after the initial topics when their ids are new, but not preselected.
         */
        List<Topic> getLearningTopics();

        /**
         * Called after the onboarding-path save, with the host's current user.
         */
        void navigateToNextScreen(User user);

        void navigateBack();

        SessionManagerService getSessionManager();

        /**
         * Called after a successful submit.
         */
        void onOnboardingCompleted();
    }

    /**
     * Matched ignoring case; any other value, including null, takes the onboarding path.
     */
    private static final String FROM_PROFILE = "from_profile";

    // Set by OnBoardingInterestV2Fragment_MembersInjector.
    @Inject
    OnBoardingInterestsV2Presenter mPresenter;

    /**
     * Stays null if the host does not implement the interface; then the list starts empty and the
     * buttons do nothing.
     */
    private OnBoardingInterestsV2Listener listener;
    private ChipGroup chipGroup;
    private View nextButton;
    private View nextProgress;
    private View searchView;
    private TextView selectedCountView;
    /**
     * All topics shown as chips, in order; duplicates are judged by topicId.
     */
    private final List<Topic> topics = new ArrayList<>();
    /**
     * Topics currently chosen; matching and removal go by topicId, not by object identity.
     */
    private final List<Topic> selectedTopics = new ArrayList<>();

    public static OnBoardingInterestV2Fragment newInstance() {
        return new OnBoardingInterestV2Fragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnBoardingInterestsV2Listener) {
            listener = (OnBoardingInterestsV2Listener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection sets mPresenter, so it must come before attachView.
        getComponent(OnBoardingV2Component.class).injectInterestV2Fragment(this);
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_boarding_v2_common_interest_skill, container, false);
        chipGroup = view.findViewById(R.id.chipGroup_onBoarding_selection);
        nextButton = view.findViewById(R.id.btn_onBoardingV2Common_next);
        nextProgress = view.findViewById(R.id.pb_onBoardingV2Common_nextProgress);
        searchView = view.findViewById(R.id.cl_onBoardingCommon_searchView);
        selectedCountView = view.findViewById(R.id.tv_onBoardingCommonHeader_selectedCount);
        nextButton.setOnClickListener(v -> onClickNext());
        view.findViewById(R.id.tv_onBoardingCommonHeader_back).setOnClickListener(v -> {
            if (listener != null) listener.navigateBack();
        });
        view.findViewById(R.id.tv_onBoardingCommonHeader_skip).setOnClickListener(v -> {
            if (listener != null) listener.closeActivity();
        });
        // Hidden on every new view; collapseSearchIfVisible reports true only if something has
        // shown it since.
        searchView.setVisibility(View.GONE);

        // onCreateView can run again on the same instance, and without clearing, the lists would
        // gain duplicate entries.
        topics.clear();
        selectedTopics.clear();
        if (listener != null) {
            // Example: initial [A, B] and learning [B, C] give topics [A, B, C] and selected [A,
            // B].
            if (listener.getInitialTopics() != null) topics.addAll(listener.getInitialTopics());
            if (listener.getLearningTopics() != null) {
                for (Topic topic : listener.getLearningTopics()) {
                    if (!containsTopic(topics, topic)) topics.add(topic);
                }
            }
            if (listener.getInitialTopics() != null) selectedTopics.addAll(listener.getInitialTopics());
        }
        showTopics(topics);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        // The presenter stops before the fragment's own onStop runs.
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Ends the presenter's subscriptions when the fragment is destroyed, so no result callback
        // arrives after that.
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    /**
     * Back press from the host: closes the topic search when it is open.
     *
     * @return true when the back press was used here.
     */
    public boolean collapseSearchIfVisible() {
        // Gives the host a way to consume the back press: the search closes first and the next
        // press goes through.
        if (searchView != null && searchView.getVisibility() == View.VISIBLE) {
            searchView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void onClickNext() {
        // An empty selection only shows the generic error; nothing is sent.
        if (selectedTopics.isEmpty()) {
            showMessageRes(R.string.something_went_wrong);
            return;
        }
        User user = listener != null ? listener.getUser() : null;
        // Without a user it returns without a message, and the button stays enabled.
        if (user == null) return;
        // The button stays disabled until a presenter callback calls enableSubmit, so a second tap
        // cannot send twice.
        disableSubmit();
        UpdateProfileParameters parameters = new UpdateProfileParameters();
        ProfileAttributes profileAttributes = new ProfileAttributes();
        parameters.profileAttributes = profileAttributes;
        // A copy, so chip toggles made while the request runs do not change what is sent.
        profileAttributes.learningTopics = new ArrayList<>(selectedTopics);
        Organization organization = listener.getOrganization();
        if (FROM_PROFILE.equalsIgnoreCase(listener.getSourceScreen())) {
            mPresenter.updateProfileInfo(user.id, user.organizationId, parameters);
        } else {
            if (organization != null && organization.onBoardingOptions != null) {
                // The step is set only when the organization and its onboarding options exist;
                // otherwise it keeps its default.
                parameters.step = organization.onBoardingOptions.addInterests;
            }
            mPresenter.updateOnBoardingInfo(parameters, user.id, user.organizationId);
        }
    }

    /**
     * A topic with a null topicId never matches, so it counts as absent from any list.
     */
    private static boolean containsTopic(List<Topic> list, Topic topic) {
        for (Topic item : list) {
            if (item.topicId != null && item.topicId.equals(topic.topicId)) return true;
        }
        return false;
    }

    private void updateSelectedCount() {
        if (selectedCountView != null) {
            // Shows the size of `selectedTopics`, not a count of checked chips.
            selectedCountView.setText(String.valueOf(selectedTopics.size()));
        }
    }

    // region OnBoardingInterestsV2View
    @NonNull
    @Override
    public Context getViewContext() {
        // Throws if the fragment is not attached.
        return requireContext();
    }

    @Override
    public void populateInitialData(OnBoardingInitialData onBoardingInitialData) {
    }

    @Override
    public void onSubmitSuccess() {
        // The button is re-enabled before the host is told that onboarding is complete.
        enableSubmit();
        if (listener != null) listener.onOnboardingCompleted();
    }

    @Override
    public void showRetryPrompt() {
        showMessageRes(R.string.something_went_wrong);
    }

    @Override
    public void enableSubmit() {
        if (nextButton != null) nextButton.setEnabled(true);
        if (nextProgress != null) nextProgress.setVisibility(View.GONE);
    }

    @Override
    public void disableSubmit() {
        if (nextButton != null) nextButton.setEnabled(false);
        if (nextProgress != null) nextProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormErrors() {
    }

    @Override
    public void clearFormErrors() {
    }

    @Override
    public void showSkipOption() {
    }

    @Override
    public void showNextStep() {
        enableSubmit();
    }

    @Override
    public void dismissDialog() {
        hideLoading();
    }

    @Override
    public void showUserProfile(UserProfile userProfile) {
    }

    @Override
    public void showTopics(List<? extends Topic> topicList) {
        // Does nothing before onCreateView has set chipGroup, or for a null list.
        if (chipGroup == null || topicList == null) return;
        // Every call rebuilds all the chips, with checked state restored from `selectedTopics`.
        chipGroup.removeAllViews();
        for (Topic topic : topicList) {
            Chip chip = new Chip(chipGroup.getContext());
            chip.setText(topic.topicLabel != null ? topic.topicLabel : topic.topicName);
            chip.setCheckable(true);
            // Checked before the listener is attached, so setting the initial state does not fire
            // it.
            chip.setChecked(containsTopic(selectedTopics, topic));
            chip.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    if (!containsTopic(selectedTopics, topic)) selectedTopics.add(topic);
                } else {
                    // Walks backwards so that removing an entry does not skip the next one; it
                    // removes every entry with the same id.
                    for (int i = selectedTopics.size() - 1; i >= 0; i--) {
                        Topic item = selectedTopics.get(i);
                        if (item.topicId != null && item.topicId.equals(topic.topicId)) selectedTopics.remove(i);
                    }
                }
                updateSelectedCount();
            });
            chipGroup.addView(chip);
        }
        // Refreshes the header once after the rebuild, since no listener fires during setup.
        updateSelectedCount();
    }

    /** The profile was saved (opened from the profile): hand the user back and close. */
    @Override
    public void showUserDetails(@NonNull User user) {
        enableSubmit();
        if (listener != null) {
            listener.onUserChanged(user);
            listener.onNextScreen();
        }
    }

    @Override
    public void showSuggestedTopics(List<? extends Topic> suggestedTopics) {
        if (suggestedTopics == null) return;
        for (Topic topic : suggestedTopics) {
            // Merged by id and the whole list redrawn; current selections keep their checks.
            if (!containsTopic(topics, topic)) topics.add(topic);
        }
        showTopics(topics);
    }

    @Override
    public void showTaxonomyTopics(List<? extends TaxonomyTopics> taxonomyTopics) {
    }

    @Override
    public void clearSelections() {
        // Redrawn so that every chip shows unchecked.
        selectedTopics.clear();
        showTopics(topics);
    }

    @Override
    public void showInterestsSaved() {
        enableSubmit();
    }

    /** The onboarding step was saved: on to the next onboarding screen. */
    @Override
    public void showInterestsEmpty() {
        enableSubmit();
        // Passes the host's current user, which may be null.
        if (listener != null) listener.navigateToNextScreen(listener.getUser());
    }

    @Override
    public void showSelectionLimit() {
    }
    // endregion
}
