/*
 * Supplies CardDetailGroupChannelBottomSheetPresenter instances to Dagger. It stores one provider
 * for group details and one for channel info, and combines a value from each into a new presenter
 * whenever get() is called.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDetailGroupChannelBottomSheetPresenter_Factory
    implements Factory<CardDetailGroupChannelBottomSheetPresenter> {
  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCase;

  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCase;

  public CardDetailGroupChannelBottomSheetPresenter_Factory(
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCase,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCase) {
    this.getGroupDetailsUseCase = getGroupDetailsUseCase;
    this.getChannelInfoUseCase = getChannelInfoUseCase;
  }

  /**
   * Providers are read lazily here, so neither use case is obtained until a presenter is
   * requested, and each request reads both again.
   */
  @Override
  public CardDetailGroupChannelBottomSheetPresenter get() {
    return new CardDetailGroupChannelBottomSheetPresenter(
        getGroupDetailsUseCase.get(), getChannelInfoUseCase.get());
  }

  public static Factory<CardDetailGroupChannelBottomSheetPresenter> create(
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCase,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCase) {
    return new CardDetailGroupChannelBottomSheetPresenter_Factory(
        getGroupDetailsUseCase, getChannelInfoUseCase);
  }
}
