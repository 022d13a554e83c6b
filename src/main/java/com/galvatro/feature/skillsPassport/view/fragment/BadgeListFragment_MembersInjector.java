/*
 * Fills a BadgeListFragment's injected fields from three Dagger providers. The constructor or
 * create stores the providers, and each injectMembers call reads one value from each provider and
 * assigns it to the matching field.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class BadgeListFragment_MembersInjector implements MembersInjector<BadgeListFragment> {
  private final Provider<SkillsListPresenter> skillsListPresenterProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The providers are kept rather than their values, so every injection asks them again.
   */
  public BadgeListFragment_MembersInjector(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.skillsListPresenterProvider = skillsListPresenterProvider;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory that returns the same object the constructor would build.
   */
  public static MembersInjector<BadgeListFragment> create(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new BadgeListFragment_MembersInjector(
        skillsListPresenterProvider, shareBadgePresenterProvider, eventBusProvider);
  }

  /**
   * A null instance fails with NullPointerException before any provider is touched. Fields are set
   * in the order skills presenter, share presenter, event bus, so if one provider throws, the
   * fields assigned before it stay set.
   */
  @Override
  public void injectMembers(BadgeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a new or a shared object depends on how the provider is bound.
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
