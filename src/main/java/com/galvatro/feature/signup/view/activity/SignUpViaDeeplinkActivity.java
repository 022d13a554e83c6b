/*
 * The payload read in onCreate reaches the fragment through getDeeplinkPayload and is forwarded on
 * every navigation. The fragment may report a user through onUserReady, which only stores it.
 * onOrganizationReady then passes that user into sign-up, or null if none has been reported yet.
 * onOrganizationSelected opens login with the same payload.
 */
package com.galvatro.feature.signup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment;
import com.galvatro.view.BaseActivity;

/**
 * Sign-up from a join link (BaseNavigator.openSignUpViaDeeplink: the whole payload under
 * "hostname"). Hosts SignUpViaDeeplinkFragment, which verifies the link's organization. A verified
 * organization goes on to sign-up into it (with the user, once known); an organization the
 * fragment sends the user to goes to its login.
 */
public class SignUpViaDeeplinkActivity extends BaseActivity
        implements HasComponent<SignUpComponent>, SignUpViaDeeplinkFragment.SignUpViaDeeplinkFragmentListener {

    private SignUpComponent component;
    private DeeplinkPayload deeplinkPayload;
    /**
     * Set only by onUserReady; it stays null if the fragment reports the organization first.
     */
    private User user;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpViaDeeplinkActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_without_actionbar);
        // The payload travels under the "hostname" key; a missing extra leaves it null.
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("hostname");
        component = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectBaseActivity(this);
        // Skipped on recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_common_container, SignUpViaDeeplinkFragment.newInstance());
        }
    }

    @Override
    public SignUpComponent getComponent() {
        return component;
    }

    @Override
    public void onOrganizationSelected(Organization organization) {
        mBaseNavigator.openLogin(this, organization, false, deeplinkPayload);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public DeeplinkPayload getDeeplinkPayload() {
        return deeplinkPayload;
    }

    @Override
    public void onOrganizationReady(Organization organization) {
        // Passes whatever user is stored at this moment, so a user reported after this call does
        // not reach sign-up.
        mBaseNavigator.openSignUp(this, organization, false, deeplinkPayload, user);
    }

    @Override
    public void onUserReady(User readyUser) {
        user = readyUser;
    }
}
