/*
 * Fills the four dependency fields of a SuggestedStreamListFragment from providers it keeps since
 * construction. injectMembers pulls one value from each stored provider and writes it straight
 * into the fragment's fields. The static inject methods do the same for a single field, using a
 * provider passed in on that call rather than a stored one. Whether a field receives a shared or a
 * fresh object depends only on how the provider it reads from was built.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SuggestedStreamListFragment_MembersInjector implements MembersInjector<SuggestedStreamListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public SuggestedStreamListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.suggestedStreamListPresenterProvider = suggestedStreamListPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Has the same effect as the constructor; the caller keeps the returned object and reuses it for
   * every fragment it injects.
   */
  public static MembersInjector<SuggestedStreamListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new SuggestedStreamListFragment_MembersInjector(eventBusProvider,
        suggestedStreamListPresenterProvider, markAsCompletePresenterProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(SuggestedStreamListFragment instance) {
    // The null check runs before any provider is touched, so a null fragment fails without
    // creating or fetching any dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on every injection, so a provider that does not cache hands
    // each fragment its own new object.
    instance.mEventBus = eventBusProvider.get();
    instance.mSuggestedStreamListPresenter = suggestedStreamListPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * The static helpers read no state of this class and have no null check, so a null instance
   * fails with a NullPointerException at the field write.
   */
  public static void injectEventBus(SuggestedStreamListFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectSuggestedStreamListPresenter(SuggestedStreamListFragment instance,
      Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider) {
    instance.mSuggestedStreamListPresenter = suggestedStreamListPresenterProvider.get();
  }

  public static void injectMarkAsCompletePresenter(SuggestedStreamListFragment instance,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(SuggestedStreamListFragment instance,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
