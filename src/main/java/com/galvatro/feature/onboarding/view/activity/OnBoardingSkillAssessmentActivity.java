/*
 * Loads the signed-in user from the session manager and only then adds the assessment fragment,
 * which calls back through the listener methods below. onCreate reads the screen type and
 * onboarding data from the intent and builds the DI component before starting the user load, so
 * both are in place before the fragment can ask for them. The fetch shows the screen whether it
 * succeeds or fails, so `user` may still be null when the buttons are used.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The onboarding step that offers the skill assessment (OnBoardingNavigator.openSkillAssessment:
 * "screen_type" and the onboarding data under EdDataConstant.onboardingInitialDataKey). Hosts
 * OnBoardingSkillAssessmentFragment once the user is loaded. Taking the assessment opens the
 * talent assessment page for the user; skipping goes on to the step the navigator opens when no
 * assessment is offered (user info for the profile-setup step, interests otherwise).
 */
public class OnBoardingSkillAssessmentActivity extends BaseActivity
        implements HasComponent<OnBoardingComponent>, OnBoardingSkillAssessmentFragment.OnBoardingSkillAssessmentListener {

    /**
     * Built in onCreate before loadUser, so it exists before the fragment is added and calls
     * getComponent().
     */
    private OnBoardingComponent onBoardingComponent;
    /**
     * Null when the intent has no "screen_type" extra; onSkipClicked passes it to the interests
     * screen as it is.
     */
    private String screenType;
    /**
     * Null when the intent lacks this extra, which onSkipClicked checks before asking about the
     * profile-setup step.
     */
    private OnBoardingInitialData onBoardingInitialData;
    /**
     * Set only when the session fetch succeeds; after a failure it stays null for the life of the
     * activity.
     */
    private User user;

    /**
     * Adds no extras, so the caller must put "screen_type" and the onboarding data on the intent,
     * or both fields stay null.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardingSkillAssessmentActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        // Kept ahead of loadUser, which calls mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        screenType = getIntent().getStringExtra("screen_type");
        // A missing extra yields null, and the cast lets null through.
        onBoardingInitialData = (OnBoardingInitialData) getIntent()
                .getSerializableExtra(EdDataConstant.onboardingInitialDataKey);
        onBoardingComponent = DaggerOnBoardingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // The fragment is added only from this fetch's callbacks, never directly from onCreate.
        loadUser();
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                // Logs only once settings have loaded; either way the screen is shown with `user`
                // left null.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void showScreen() {
        // The activity may be finishing when the callback arrives. After recreation the restored
        // fragment is already in the container, so the check stops a second copy from being added.
        if (!isFinishing() && getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            addFragment(R.id.fragment_container, OnBoardingSkillAssessmentFragment.newInstance());
        }
    }

    @Override
    public OnBoardingComponent getComponent() {
        return onBoardingComponent;
    }

    @Override
    public void onSkipClicked() {
        // Example: data present and marked as the profile-setup step opens user info; null data or
        // any other step opens interests with the stored screen type.
        if (onBoardingInitialData != null && PresentationUtility.isProfileSetupStep(onBoardingInitialData)) {
            mOnBoardingNavigator.openSetUserInfo(this, null, true);
        } else {
            OnBoardingNavigator.openInterestsV2(this, false, screenType, false);
        }
    }

    @Override
    public void onTakeAssessmentClicked() {
        // With user uid 42 the URL ends in "42"; without a user it ends in "0", and the
        // organization id passed is 0.
        BrowserNavigator.openBrowser(this, EdDataConstant.talentAssessmentUrl + (user != null ? user.uid : 0),
                getString(R.string.take_the_skills_assessment), false, user != null ? user.organizationId : 0);
    }

    /**
     * The fragment is added only after the fetch ends, so it sees the final value: null only if
     * the fetch failed.
     */
    @Nullable
    @Override
    public User getUser() {
        return user;
    }
}
