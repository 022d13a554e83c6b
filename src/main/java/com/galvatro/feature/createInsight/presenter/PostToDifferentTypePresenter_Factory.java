/*
 * Builds a new PostToDifferentTypePresenter on each get() call by asking each of its five
 * providers for a value at that moment. create() is a static shortcut to the constructor and
 * returns the result as the Factory interface. The providers follow the order of the presenter
 * constructor's parameters, so any change to that constructor needs the same change here.
 */
package com.galvatro.feature.createInsight.presenter;

import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostToDifferentTypePresenter_Factory implements Factory<PostToDifferentTypePresenter> {
  /**
   * The factory holds the providers, not their values, so each get() asks them again. Whether that
   * gives shared or new use case instances depends on how each provider is scoped.
   */
  private final Provider<GetWritableChannelUseCase> writableChannelProvider;

  private final Provider<GetUserSuggestionList> userSuggestionProvider;

  private final Provider<ShareToGroupUseCase> shareToGroupProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  private final Provider<GetLeaderBoardGroupListUseCase> laeaderBoardGroupProvider;

  public PostToDifferentTypePresenter_Factory(Provider<GetWritableChannelUseCase> writableChannelProvider, Provider<GetUserSuggestionList> userSuggestionProvider, Provider<ShareToGroupUseCase> shareToGroupProvider, Provider<EditSmartbite> editSmartbiteProvider, Provider<GetLeaderBoardGroupListUseCase> laeaderBoardGroupProvider) {
    this.writableChannelProvider = writableChannelProvider;
    this.userSuggestionProvider = userSuggestionProvider;
    this.shareToGroupProvider = shareToGroupProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
    this.laeaderBoardGroupProvider = laeaderBoardGroupProvider;
  }

  @Override
  public PostToDifferentTypePresenter get() {
    // Argument order must match the presenter constructor: channels, user suggestions, share,
    // edit, then leaderboard groups.
    return new PostToDifferentTypePresenter(writableChannelProvider.get(), userSuggestionProvider.get(), shareToGroupProvider.get(), editSmartbiteProvider.get(), laeaderBoardGroupProvider.get());
  }

  public static Factory<PostToDifferentTypePresenter> create(Provider<GetWritableChannelUseCase> writableChannelProvider, Provider<GetUserSuggestionList> userSuggestionProvider, Provider<ShareToGroupUseCase> shareToGroupProvider, Provider<EditSmartbite> editSmartbiteProvider, Provider<GetLeaderBoardGroupListUseCase> laeaderBoardGroupProvider) {
    return new PostToDifferentTypePresenter_Factory(writableChannelProvider, userSuggestionProvider, shareToGroupProvider, editSmartbiteProvider, laeaderBoardGroupProvider);
  }
}
