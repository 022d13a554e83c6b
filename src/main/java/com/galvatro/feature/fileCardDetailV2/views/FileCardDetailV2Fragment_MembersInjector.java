/*
 * Fills a card-detail fragment's injected fields through Dagger. Each time injectMembers runs, it
 * asks each of the three providers given at creation for a value. The results are written straight
 * into the fragment's presenter, event bus and analytics fields, in that order.
 */
package com.galvatro.feature.fileCardDetailV2.views;

import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class FileCardDetailV2Fragment_MembersInjector implements MembersInjector<FileCardDetailV2Fragment> {
  private final Provider<CardDetailBasePresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public FileCardDetailV2Fragment_MembersInjector(Provider<CardDetailBasePresenter> presenterProvider,
      Provider<EventBus> eventBusProvider, Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<FileCardDetailV2Fragment> create(
      Provider<CardDetailBasePresenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    // This static factory has the same effect as calling the constructor with the same three
    // providers.
    return new FileCardDetailV2Fragment_MembersInjector(presenterProvider, eventBusProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(FileCardDetailV2Fragment instance) {
    // A null fragment fails fast with a NullPointerException carrying this message, before any
    // provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // get() is called anew on every injection, so whether two fragments receive the same presenter
    // depends on how that provider is scoped.
    instance.mFileCardDetailV2FragmentPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
