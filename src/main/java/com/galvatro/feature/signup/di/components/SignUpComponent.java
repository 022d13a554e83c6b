/*
 * Declares the activity-scoped dependency graph for the sign-up screens and injects six sign-up
 * fragments. It combines the bindings of the listed modules with whatever the application-level
 * component exposes. Each fragment passes itself to its matching inject method to receive its
 * @Inject members, so that call must happen before those members are read.
 */
package com.galvatro.feature.signup.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment;
import com.galvatro.feature.signup.view.fragment.SignUpFragment;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeepLinkLandingFragment;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, SignUpModule.class, UserModule.class,
        RestApiServiceModule.class, SessionModule.class, LaunchDarklyModule.class})
public interface SignUpComponent extends ActivityComponent {
    // Re-declares the parent's provision method; the Activity it returns must be bound somewhere
    // in this component's graph.
    @Override
    Activity getActivity();

    // Members-injection only: fills the fragment's injected fields and returns nothing.
    void injectSignUpFragment(SignUpFragment fragment);

    void injectSignUpViaDeeplinkFragment(SignUpViaDeeplinkFragment signUpViaDeeplinkFragment);

    void injectSignUpConfirmAuthTokenFragment(SignUpConfirmAuthTokenFragment signUpConfirmAuthTokenFragment);

    void injectSignUpWithEmailFragment(SignUpWithEmailFragment signUpWithEmailFragment);

    void injectSignUpViaUserInfoFragment(SignUpViaUserInfoFragment fragment);

    void injectSignUpViaDeepLinkLandingFragment(SignUpViaDeepLinkLandingFragment fragment);
}
