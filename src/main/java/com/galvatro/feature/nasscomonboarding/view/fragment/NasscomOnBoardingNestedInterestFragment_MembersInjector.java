/*
 * Fills the fragment's presenter field from a Dagger Provider. injectMembers rejects a null
 * fragment with a NullPointerException and otherwise assigns whatever the provider returns. create
 * wraps a provider in a new injector, and injectMOnBoardingPresenter does the same assignment
 * statically, without the null check.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NasscomOnBoardingNestedInterestFragment_MembersInjector implements MembersInjector<NasscomOnBoardingNestedInterestFragment> {
    /**
     * get() is called on every injection, so how long a presenter lives is set by the provider.
     */
    private final Provider<OnBoardingPresenter> presenterProvider;

    public NasscomOnBoardingNestedInterestFragment_MembersInjector(Provider<OnBoardingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(NasscomOnBoardingNestedInterestFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mOnBoardingPresenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<NasscomOnBoardingNestedInterestFragment> create(Provider<OnBoardingPresenter> presenterProvider) {
        return new NasscomOnBoardingNestedInterestFragment_MembersInjector(presenterProvider);
    }

    public static void injectMOnBoardingPresenter(NasscomOnBoardingNestedInterestFragment instance, Provider<OnBoardingPresenter> presenterProvider) {
        instance.mOnBoardingPresenter = presenterProvider.get();
    }
}
