/*
 * Fills six fields of an existing ProfileV5Fragment: the event bus, the four presenters and the
 * analytics service, each taken from its own provider. The fragment is built elsewhere, and
 * injectMembers only assigns fields. Until it is called, these fields hold whatever the fragment
 * set itself.
 */
package com.galvatro.feature.profileV5.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ProfileV5Fragment_MembersInjector implements MembersInjector<ProfileV5Fragment> {
  /**
   * Providers are stored rather than their values, so each injectMembers call asks them again.
   * Whether two fragments end up with the same object depends on how each provider was built, not
   * on this class.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ProfileV5Presenter> profileV5PresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public ProfileV5Fragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ProfileV5Presenter> profileV5PresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.profileV5PresenterProvider = profileV5PresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Same as the constructor; kept as the static entry point, and it performs no null checks on the
   * providers.
   */
  public static MembersInjector<ProfileV5Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<ProfileV5Presenter> profileV5PresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new ProfileV5Fragment_MembersInjector(eventBusProvider, profileV5PresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, shareBadgePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(ProfileV5Fragment instance) {
    // A null fragment is rejected before any provider is asked, so no provider side effects happen
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order, with one get() per provider. If a provider throws
    // partway, the fields after it keep their earlier values.
    instance.mEventBus = eventBusProvider.get();
    instance.mProfileV5Presenter = profileV5PresenterProvider.get();
    instance.markAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
