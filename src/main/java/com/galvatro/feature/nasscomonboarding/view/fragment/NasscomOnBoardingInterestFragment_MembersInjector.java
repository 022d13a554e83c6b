/*
 * Supplies the fragment's two injected fields, the presenter and the event bus, from providers.
 * injectMembers sets both, and the static methods set one each.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NasscomOnBoardingInterestFragment_MembersInjector implements MembersInjector<NasscomOnBoardingInterestFragment> {
  private final Provider<OnBoardingPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public NasscomOnBoardingInterestFragment_MembersInjector(
      Provider<OnBoardingPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NasscomOnBoardingInterestFragment> create(
      Provider<OnBoardingPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new NasscomOnBoardingInterestFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(NasscomOnBoardingInterestFragment instance) {
    // A null instance throws before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether instances are shared depends on each
    // provider's scope.
    instance.mOnBoardingPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectEventBus(NasscomOnBoardingInterestFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(NasscomOnBoardingInterestFragment instance,
      Provider<OnBoardingPresenter> presenterProvider) {
    instance.mOnBoardingPresenter = presenterProvider.get();
  }
}
