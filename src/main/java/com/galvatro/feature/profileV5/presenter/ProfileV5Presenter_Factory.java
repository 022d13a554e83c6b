/*
 * Builds ProfileV5Presenter instances for Dagger from twenty-six providers of profile, card,
 * pathway, skills-passport and related use cases. The constructor and create() only store the
 * providers; no provider is asked for a value until get() runs. Each get() call pulls one value
 * from every provider, in the positional order of the presenter's constructor, and returns a new
 * presenter. The factory itself does no caching, so any sharing of use-case instances comes from
 * how the providers are scoped.
 */
package com.galvatro.feature.profileV5.presenter;

import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get() is the single method the generated graph calls to
 * obtain a presenter.
 */
public final class ProfileV5Presenter_Factory implements Factory<ProfileV5Presenter> {
  /**
   * Supplies GetUser. It is the only provider read twice per get() call, for the first and the
   * twentieth presenter arguments.
   */
  private final Provider<GetUser> userProvider;

  private final Provider<GetSmartBiteScore> smartBiteScoreProvider;

  /**
   * Feeds the third presenter argument; like every field here it is final, so the factory's wiring
   * cannot change after construction.
   */
  private final Provider<UserClcDataUseCase> userClcDataProvider;

  private final Provider<UserBadgeUseCase> userBadgeProvider;

  private final Provider<GetSkillsPassportUseCase> skillsPassportProvider;

  private final Provider<GetSkillsPassportCredentialListUseCase> skillsPassportCredentialListProvider;

  private final Provider<GetUserInsightList> userInsightListProvider;

  /**
   * The shared, completed and private card providers feed presenter arguments eight, nine and ten,
   * in that order.
   */
  private final Provider<GetSharedCardUseCase> sharedCardProvider;

  private final Provider<GetCompletedCardUseCase> completedCardProvider;

  private final Provider<GetPrivateCardUseCase> privateCardProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * Field order follows constructor parameter order, not presenter argument positions. Because
   * GetUser is inserted again at position twenty in get(), this provider fills the twenty-first
   * argument rather than the twentieth.
   */
  private final Provider<GetCard> cardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<OfflineContentUseCase> offlineContentProvider;

  private final Provider<GetUserAssignmentList> userAssignmentListProvider;

  private final Provider<GetSearchTopics> searchTopicsProvider;

  private final Provider<GetUserTranscriptUseCase> userTranscriptProvider;

  /**
   * Last both here and in get(), supplying the twenty-seventh and final presenter argument.
   */
  private final Provider<GetManagerUseCase> managerProvider;

  /**
   * Stores each provider as given, with no null checks and no calls to get(), so building the
   * factory is cheap. A null provider would only fail later, with a NullPointerException inside
   * get().
   */
  public ProfileV5Presenter_Factory(Provider<GetUser> userProvider,
      Provider<GetSmartBiteScore> smartBiteScoreProvider,
      Provider<UserClcDataUseCase> userClcDataProvider,
      Provider<UserBadgeUseCase> userBadgeProvider,
      Provider<GetSkillsPassportUseCase> skillsPassportProvider,
      Provider<GetSkillsPassportCredentialListUseCase> skillsPassportCredentialListProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<GetSharedCardUseCase> sharedCardProvider,
      Provider<GetCompletedCardUseCase> completedCardProvider,
      Provider<GetPrivateCardUseCase> privateCardProvider, Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider, Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider, Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, Provider<DeleteCard> deleteCardProvider,
      Provider<GetCard> cardProvider, Provider<PublishPathway> publishPathwayProvider,
      Provider<OfflineContentUseCase> offlineContentProvider,
      Provider<GetUserAssignmentList> userAssignmentListProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<GetUserTranscriptUseCase> userTranscriptProvider,
      Provider<GetManagerUseCase> managerProvider) {
    // The assignments mirror the parameter list one to one; create() forwards its arguments in
    // this same order.
    this.userProvider = userProvider;
    this.smartBiteScoreProvider = smartBiteScoreProvider;
    this.userClcDataProvider = userClcDataProvider;
    this.userBadgeProvider = userBadgeProvider;
    this.skillsPassportProvider = skillsPassportProvider;
    this.skillsPassportCredentialListProvider = skillsPassportCredentialListProvider;
    this.userInsightListProvider = userInsightListProvider;
    this.sharedCardProvider = sharedCardProvider;
    this.completedCardProvider = completedCardProvider;
    this.privateCardProvider = privateCardProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.promoteCardProvider = promoteCardProvider;
    this.unPromoteCardProvider = unPromoteCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.cardProvider = cardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.offlineContentProvider = offlineContentProvider;
    this.userAssignmentListProvider = userAssignmentListProvider;
    this.searchTopicsProvider = searchTopicsProvider;
    this.userTranscriptProvider = userTranscriptProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Called by the component each time a ProfileV5Presenter is needed. Because it constructs
   * directly, every call yields a distinct presenter even when every provider returns the same
   * use-case objects.
   */
  @Override
  public ProfileV5Presenter get() {
    // Arguments are positional and must match the presenter constructor's parameter list. That
    // list has twenty-seven parameters for twenty-six providers because userProvider.get() is
    // passed again at position twenty, and whether both GetUser values are the same object depends
    // on that provider's scope. Providers are invoked left to right, so any side effects of a
    // provider's get() happen in this order.
    return new ProfileV5Presenter(userProvider.get(), smartBiteScoreProvider.get(), userClcDataProvider.get(), userBadgeProvider.get(), skillsPassportProvider.get(), skillsPassportCredentialListProvider.get(), userInsightListProvider.get(), sharedCardProvider.get(), completedCardProvider.get(), privateCardProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), promoteCardProvider.get(), unPromoteCardProvider.get(), deleteCardProvider.get(), userProvider.get(), cardProvider.get(), publishPathwayProvider.get(), offlineContentProvider.get(), userAssignmentListProvider.get(), searchTopicsProvider.get(), userTranscriptProvider.get(), managerProvider.get());
  }

  /**
   * Static entry point for generated component code. It returns the Factory interface type rather
   * than the concrete class and does nothing beyond forwarding to the constructor.
   */
  public static Factory<ProfileV5Presenter> create(Provider<GetUser> userProvider,
      Provider<GetSmartBiteScore> smartBiteScoreProvider,
      Provider<UserClcDataUseCase> userClcDataProvider,
      Provider<UserBadgeUseCase> userBadgeProvider,
      Provider<GetSkillsPassportUseCase> skillsPassportProvider,
      Provider<GetSkillsPassportCredentialListUseCase> skillsPassportCredentialListProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<GetSharedCardUseCase> sharedCardProvider,
      Provider<GetCompletedCardUseCase> completedCardProvider,
      Provider<GetPrivateCardUseCase> privateCardProvider, Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider, Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider, Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, Provider<DeleteCard> deleteCardProvider,
      Provider<GetCard> cardProvider, Provider<PublishPathway> publishPathwayProvider,
      Provider<OfflineContentUseCase> offlineContentProvider,
      Provider<GetUserAssignmentList> userAssignmentListProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<GetUserTranscriptUseCase> userTranscriptProvider,
      Provider<GetManagerUseCase> managerProvider) {
    // Every provider here has a distinct type argument, so forwarding them in the wrong order
    // fails to compile instead of miswiring the presenter.
    return new ProfileV5Presenter_Factory(userProvider, smartBiteScoreProvider, userClcDataProvider, userBadgeProvider, skillsPassportProvider, skillsPassportCredentialListProvider, userInsightListProvider, sharedCardProvider, completedCardProvider, privateCardProvider, likeCardProvider, unLikeCardProvider, followUserProvider, unFollowUserProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardProvider, unPromoteCardProvider, deleteCardProvider, cardProvider, publishPathwayProvider, offlineContentProvider, userAssignmentListProvider, searchTopicsProvider, userTranscriptProvider, managerProvider);
  }
}
