/*
 * Fills the four dependency fields of PitchHomeCardListFragment by assigning them directly, so
 * those fields cannot be private in the fragment. The constructor and create() only store the
 * providers, and injectMembers() does the actual work. Whether a field receives a shared or a
 * fresh object is decided by the scope of the provider passed in, not by this class.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's 4 injected fields from their providers, in the order the components pass them; every injection calls get() again.
 */
public final class PitchHomeCardListFragment_MembersInjector implements MembersInjector<PitchHomeCardListFragment> {
  /**
   * Supplies mPitchHomeCardListPresenter; it is held for the injector's lifetime and read on each
   * injectMembers() call.
   */
  private final Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public PitchHomeCardListFragment_MembersInjector(Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.pitchHomeCardListPresenterProvider = pitchHomeCardListPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<PitchHomeCardListFragment> create(Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PitchHomeCardListFragment_MembersInjector(pitchHomeCardListPresenterProvider, markAsCompletePresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(PitchHomeCardListFragment instance) {
    // A null fragment is rejected before any provider is touched, so a bad call triggers no
    // provider side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order. If one provider throws, the fields before it stay set and
    // the fields after it keep their old values.
    instance.mPitchHomeCardListPresenter = pitchHomeCardListPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
