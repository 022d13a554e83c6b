/*
 * onCreate builds the sign-up component and adds the fragment. The fragment pulls the component
 * through getComponent and its arguments through getArgument. Failure and cancellation both open
 * the launcher and finish. On success the user is saved with the fetched onboarding data and
 * routed to onboarding or home; if that data cannot be fetched, home opens without the user being
 * saved.
 */
package com.galvatro.feature.signup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Confirms a sign-up from the confirmation link. No screen starts it by name: it is opened by the
 * link itself, so SignUpConfirmAuthTokenFragment's arguments ("confirmation_token", "host") are
 * read from the intent's extras or, failing that, from the link (its query, and its host). A
 * confirmed user goes on to onboarding or home; a failed or cancelled confirmation goes back to the
 * launcher or to login.
 */
public class SignUpConfirmAuthTokenActivity extends BaseActivity
        implements HasComponent<SignUpComponent>, SignUpConfirmAuthTokenFragment.ConfirmAuthTokenListener {

    /**
     * Created in onCreate; it is null if asked for before then.
     */
    private SignUpComponent component;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpConfirmAuthTokenActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide fragment_common_container for the fragment added below.
        setContentView(R.layout.activity_common_without_actionbar);
        component = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectBaseActivity(this);
        // Skipped on recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_common_container, SignUpConfirmAuthTokenFragment.newInstance());
        }
    }

    @Override
    public SignUpComponent getComponent() {
        return component;
    }

    @Override
    public void onAuthFailed() {
        // finish() runs after the launcher is opened, so this screen is removed once the launcher
        // starts.
        mBaseNavigator.openLauncher(this);
        finish();
    }

    @Override
    public void onAuthCancelled() {
        mBaseNavigator.openLauncher(this);
        finish();
    }

    @Override
    public String getArgument(String key) {
        Intent intent = getIntent();
        // Returns null when there is no intent, and also when neither an extra nor the link
        // supplies the key.
        if (intent == null) {
            return null;
        }
        String value = intent.getStringExtra(key);
        Uri data = intent.getData();
        if (value == null && data != null) {
            // The key "host" is answered from the link's host part; every other key comes from the
            // query parameter of the same name.
            value = "host".equals(key) ? data.getHost() : data.getQueryParameter(key);
        }
        return value;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public void onUserAuthenticated(final User user, final Organization organization) {
        // Runs before the onboarding lookup starts, whatever that lookup's outcome.
        GalvaTroApplication.updateUserTracking(user);
        mGetOnBoardingInitialDataRequest.executeGetInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                PresentationUtility.saveOrgColors(SignUpConfirmAuthTokenActivity.this, organization);
                user.onBoardingInitialData = onBoardingInitialData;
                mSessionManagerService.saveUser(user);
                // Null data or completed onboarding goes home instead.
                if (onBoardingInitialData != null && !onBoardingInitialData.onBoardingCompleted) {
                    mOnBoardingNavigator.routeAfterOnBoarding(SignUpConfirmAuthTokenActivity.this,
                            onBoardingInitialData, null, user, organization, false);
                } else {
                    mBaseNavigator.openHomeAfterOrgSwitch(SignUpConfirmAuthTokenActivity.this, user, false, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the user is not saved with onboarding data; the colors are still saved
                // and home opens.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + e.getMessage());
                }
                PresentationUtility.saveOrgColors(SignUpConfirmAuthTokenActivity.this, organization);
                mBaseNavigator.openHomeAfterOrgSwitch(SignUpConfirmAuthTokenActivity.this, user, false, false);
            }
        });
    }
}
