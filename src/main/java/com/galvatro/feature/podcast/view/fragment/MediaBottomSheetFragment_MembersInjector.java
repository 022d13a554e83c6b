/*
 * Fills the fragment's two dependency fields from providers: injectMembers sets the card use case
 * and then the event bus in one call, while each static method sets one field on its own. The
 * providers are kept from the constructor or create and are asked for a value on every call, so
 * whether a call returns a shared or a fresh object is up to the provider.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class MediaBottomSheetFragment_MembersInjector implements MembersInjector<MediaBottomSheetFragment> {
  private final Provider<GetCard> getCardProvider;

  private final Provider<EventBus> eventBusProvider;

  public MediaBottomSheetFragment_MembersInjector(Provider<GetCard> getCardProvider,
      Provider<EventBus> eventBusProvider) {
    this.getCardProvider = getCardProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MediaBottomSheetFragment> create(Provider<GetCard> getCardProvider,
      Provider<EventBus> eventBusProvider) {
    return new MediaBottomSheetFragment_MembersInjector(getCardProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MediaBottomSheetFragment instance) {
    // A null fragment fails fast here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGetCardUseCase = getCardProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGetCardUseCase(MediaBottomSheetFragment instance,
      Provider<GetCard> getCardProvider) {
    instance.mGetCardUseCase = getCardProvider.get();
  }

  public static void injectEventBus(MediaBottomSheetFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
