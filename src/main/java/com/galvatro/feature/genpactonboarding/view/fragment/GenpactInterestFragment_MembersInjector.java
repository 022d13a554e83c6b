/*
 * Fills the fragment's two presenter fields from Dagger providers. The fragment is set up either
 * through injectMembers, which sets both fields, or through one of the two static helpers, each of
 * which sets one field. The create factory only wraps the two providers, and the injector reads
 * them only when an injection method runs.
 */
package com.galvatro.feature.genpactonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class GenpactInterestFragment_MembersInjector
        implements MembersInjector<GenpactInterestFragment> {

    /**
     * Read once per injection call, so injecting the same fragment twice calls get() again.
     */
    private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;

    private final Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;

    public GenpactInterestFragment_MembersInjector(
            Provider<OnBoardingPresenter> onBoardingPresenterProvider,
            Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
        this.onBoardingPresenterProvider = onBoardingPresenterProvider;
        this.signUpToOrgPresenterProvider = signUpToOrgPresenterProvider;
    }

    public static MembersInjector<GenpactInterestFragment> create(
            Provider<OnBoardingPresenter> onBoardingPresenterProvider,
            Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
        return new GenpactInterestFragment_MembersInjector(onBoardingPresenterProvider, signUpToOrgPresenterProvider);
    }

    @Override
    public void injectMembers(GenpactInterestFragment instance) {
        // Fails fast with a NullPointerException carrying this message before either provider is
        // read.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // The onboarding presenter is assigned before the sign-up presenter, so if the first get()
        // throws, neither field is set.
        instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
        instance.mSignUpToOrgPresenter = signUpToOrgPresenterProvider.get();
    }

    /**
     * Unlike injectMembers, this has no explicit null check, so a null instance fails with a
     * NullPointerException at the field write.
     */
    public static void injectOnBoardingPresenter(
            GenpactInterestFragment instance, Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
        instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
    }

    public static void injectSignUpToOrgPresenter(
            GenpactInterestFragment instance, Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
        instance.mSignUpToOrgPresenter = signUpToOrgPresenterProvider.get();
    }
}
