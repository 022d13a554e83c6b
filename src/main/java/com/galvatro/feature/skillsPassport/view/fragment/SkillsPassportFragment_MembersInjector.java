/*
 * Dagger member injector that sets the fragment's EventBus and presenter fields from their
 * providers. Each injection calls get() on each provider once, and whether the result is a shared
 * instance depends on how that provider is scoped.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SkillsPassportFragment_MembersInjector implements MembersInjector<SkillsPassportFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SkillsPassportPresenter> presenterProvider;

  public SkillsPassportFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<SkillsPassportPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SkillsPassportFragment> create(Provider<EventBus> eventBusProvider, Provider<SkillsPassportPresenter> presenterProvider) {
    return new SkillsPassportFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SkillsPassportFragment instance) {
    // Fails at once with a clear message instead of failing later at a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    instance.mSkillsPassportPresenter = presenterProvider.get();
  }

  /**
   * Static helpers that each set one field, so a single member can be injected alone.
   */
  public static void injectEventBus(SkillsPassportFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(SkillsPassportFragment instance,
      Provider<SkillsPassportPresenter> presenterProvider) {
    instance.mSkillsPassportPresenter = presenterProvider.get();
  }
}
