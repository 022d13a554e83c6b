/*
 * Declares the per-activity injection surface for the login screens: it depends on
 * ApplicationComponent, draws on seven modules, exposes the Activity, and offers one inject method
 * per login fragment type.
 */
package com.galvatro.feature.login.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.login.view.fragment.LoginFragment;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment;
import com.galvatro.feature.login.view.fragment.LoginViaEnterpriseSSOFragment;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Bindings scoped this way are created once per component instance. ApplicationComponent supplies
 * the repositories and executors through its getters, and the listed modules provide the use cases
 * and the Activity.
 */
@PerActivity
@Component(
        dependencies = {
            ApplicationComponent.class,
        },
        modules = {
            ActivityModule.class,
            LoginModule.class,
            UserModule.class,
            RestApiServiceModule.class,
            ChannelModule.class,
            DetailedCourseModule.class,
            LaunchDarklyModule.class
        }
)
public interface LoginComponent extends ActivityComponent {
    void injectLoginWithPasswordFragment(LoginWithPasswordFragment fragment);

    void injectLoginToOrgFragment(LoginToOrgFragment loginToOrgFragment);

    void injectLoginWithEmailFragment(LoginWithEmailFragment loginWithEmailFragment);

    // The implementation injects nothing into this fragment, so none of its members are filled
    // from the graph.
    void injectLoginViaEnterpriseSSOFragment(LoginViaEnterpriseSSOFragment loginWithEmailFragment);

    void injectLoginWithMagicLinkFragment(LoginWithMagicLinkFragment fragment);


    // Redeclared from ActivityComponent; the implementation returns the single Activity memoized
    // from ActivityModule.
    @Override
    Activity getActivity();

    void injectNewLoginFragment(NewLoginFragment fragment);

    void injectSingleSignOnLauncherFragment(SingleSignOnLauncherFragment fragment);

    // Fills LoginFragment's members, including the LoginUserPresenter it shares with the email,
    // password, magic-link and new-login fragments.
    void injectLoginFragment(LoginFragment loginWithFreeTrialFragment);
}
