/*
 * Dagger factory that assembles a ShareAssignPresenter from eleven use-case providers. The
 * constructor and create() store one provider per use case. get() then asks every provider for an
 * instance and passes the instances positionally to the presenter constructor. Because the
 * arguments are positional, the order of the fields, the parameters and the get() calls must stay
 * aligned with ShareAssignPresenter's constructor. That order begins with GetUserSuggestionList
 * and ends with GetSearchTeamsUseCase.
 */
package com.galvatro.feature.shareassign.presenter;

import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShareAssignPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class ShareAssignPresenter_Factory implements Factory<ShareAssignPresenter> {
  /**
   * Feeds the first constructor argument; the fields below are declared in the same order as the
   * presenter's parameters.
   */
  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Feeds the second argument.
   */
  private final Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

  /**
   * Feeds the third argument.
   */
  private final Provider<GetAssignableItemUseCase> getAssignableItemUseCaseProvider;

  /**
   * Feeds the fourth argument.
   */
  private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  /**
   * Feeds the fifth argument.
   */
  private final Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  /**
   * Feeds the sixth argument.
   */
  private final Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  /**
   * Feeds the seventh argument.
   */
  private final Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  /**
   * Feeds the eighth argument.
   */
  private final Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  /**
   * Feeds the ninth argument.
   */
  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  /**
   * Feeds the tenth argument.
   */
  private final Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  /**
   * Feeds the eleventh and last argument.
   */
  private final Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  public ShareAssignPresenter_Factory(
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider,
      Provider<GetAssignableItemUseCase> getAssignableItemUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider,
      Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider,
      Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider,
      Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider) {
    // These are plain assignments; a null provider is not rejected here and only fails once get()
    // dereferences it.
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
    this.getWritableChannelUseCaseProvider = getWritableChannelUseCaseProvider;
    this.getAssignableItemUseCaseProvider = getAssignableItemUseCaseProvider;
    this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
    this.userSmartSearchUseCaseProvider = userSmartSearchUseCaseProvider;
    this.getShareableGroupListUseCaseProvider = getShareableGroupListUseCaseProvider;
    this.getNotContributorsUseCaseProvider = getNotContributorsUseCaseProvider;
    this.getNotCuratorsUseCaseProvider = getNotCuratorsUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.getUserInviteGroupUseCaseProvider = getUserInviteGroupUseCaseProvider;
    this.getSearchTeamsUseCaseProvider = getSearchTeamsUseCaseProvider;
  }

  @Override
  public ShareAssignPresenter get() {
    // Providers are called left to right, one get() each, so each presenter receives whatever each
    // provider hands out at that moment. If any provider throws, no presenter is built. All eleven
    // parameter types differ, so two swapped arguments would not compile.
    return new ShareAssignPresenter(getUserSuggestionListProvider.get(), getWritableChannelUseCaseProvider.get(), getAssignableItemUseCaseProvider.get(), getLeaderBoardGroupListUseCaseProvider.get(), userSmartSearchUseCaseProvider.get(), getShareableGroupListUseCaseProvider.get(), getNotContributorsUseCaseProvider.get(), getNotCuratorsUseCaseProvider.get(), getAllGroupMemberListUseCaseProvider.get(), getUserInviteGroupUseCaseProvider.get(), getSearchTeamsUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same eleven parameters in the same order; it
   * adds nothing beyond the constructor call.
   */
  public static Factory<ShareAssignPresenter> create(
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider,
      Provider<GetAssignableItemUseCase> getAssignableItemUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider,
      Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider,
      Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider,
      Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider) {
    // Keeps the parameter order unchanged when passing the providers to the constructor, so
    // create() and new give the same factory.
    return new ShareAssignPresenter_Factory(getUserSuggestionListProvider, getWritableChannelUseCaseProvider, getAssignableItemUseCaseProvider, getLeaderBoardGroupListUseCaseProvider, userSmartSearchUseCaseProvider, getShareableGroupListUseCaseProvider, getNotContributorsUseCaseProvider, getNotCuratorsUseCaseProvider, getAllGroupMemberListUseCaseProvider, getUserInviteGroupUseCaseProvider, getSearchTeamsUseCaseProvider);
  }
}
