/*
 * Hosts the interest-picking fragment during onboarding. onCreate reads the screen type, the
 * get-started flag and a deeplink payload from the launching intent, then asks the session manager
 * for the current user asynchronously. On success or failure alike, that callback builds the
 * dependency component and attaches the fragment, so neither exists before it returns. The
 * fragment reports back through the listener methods, which open home, relaunch this screen or
 * finish it. The fragment also pulls the user and session manager from here.
 */
package com.galvatro.feature.genpactonboarding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class GenpactInterestActivity extends BaseActivity
        implements HasComponent<OnBoardingComponent>, GenpactInterestFragment.GenpactInterestFragmentListener {

    /**
     * Built in createComponent once the user lookup returns; getComponent yields null before that.
     */
    private OnBoardingComponent onBoardingComponent;

    private GenpactInterestFragment interestFragment;

    private boolean isGetStarted;
    private Context context;
    private String screenType;
    private DeeplinkPayload deeplinkPayload;
    /**
     * Set only by a successful session lookup; otherwise it stays null and is passed on as null to
     * navigation.
     */
    private User user;

    public static Intent createIntent(Context context) {
        return new Intent(context, GenpactInterestActivity.class);
    }

    private void createComponent() {
        onBoardingComponent = DaggerOnBoardingComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void addInterestFragment() {
        // After re-creation the fragment manager may already hold the fragment in the container;
        // reusing it avoids adding a second copy and keeps interestFragment pointing at the live
        // instance.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GenpactInterestFragment) {
            interestFragment = (GenpactInterestFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return;
        }
        addFragment(R.id.fragment_container, interestFragment = GenpactInterestFragment.newInstance(screenType, isGetStarted, deeplinkPayload));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        getApplicationComponent().injectBaseActivity(this);
        context = GenpactInterestActivity.this;
        // These keys must match what the launcher puts in; missing extras give a null string,
        // false and a null payload.
        screenType = getIntent().getStringExtra("screen_type");
        isGetStarted = getIntent().getBooleanExtra("is_get_started", false);
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("hostname");

        loadUser();
    }

    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    GenpactInterestActivity.this.user = user;
                    setupComponent(GenpactInterestActivity.this);
                    showInterestFragment(GenpactInterestActivity.this);
                }

                @Override
                public void onError(Throwable error) {
                    // Logging is gated on settings having loaded; either way the screen still
                    // proceeds without a user.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    setupComponent(GenpactInterestActivity.this);
                    showInterestFragment(GenpactInterestActivity.this);
                }
            });
        }
    }

    public static void setupComponent(GenpactInterestActivity object) {
        object.createComponent();
    }

    public static void showInterestFragment(GenpactInterestActivity object) {
        object.addInterestFragment();
    }

    @Override
    public OnBoardingComponent getComponent() {
        return onBoardingComponent;
    }

    @Override
    public void onBack() {
        mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, true);
    }

    @Override
    public void onContinueClicked() {
        // Relaunches this same screen with the get-started flag set to false, keeping the deeplink
        // and screen type, then closes the current instance.
        OnBoardingNavigator.openGenpactInterest(context, deeplinkPayload, screenType, false);
        finish();
    }

    @Override
    public void onInterestsCompleted(String screenType) {
        // Case-insensitive match; when reached from the profile the screen just closes, otherwise
        // the fragment carries on with its next step.
        if ("from_profile".equalsIgnoreCase(screenType)) {
            finish();
        } else {
            interestFragment.initLaunchDarkly();
        }
    }

    @Override
    public User provideUser() {
        return user;
    }

    @Override
    public SessionManagerService provideSessionManager() {
        return mSessionManagerService;
    }
}
