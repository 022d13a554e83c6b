/*
 * Builds one dependency graph for the pathway and journey detail fragments and the card detail
 * fragments (comment list, footer, rating container, group/channel bottom sheet), then fills each
 * fragment's injected fields on request. Callers go through builder(), supply at least an
 * ActivityModule and an ApplicationComponent, and call build(), whose private constructor runs
 * initialize() once. initialize() wraps the ApplicationComponent's repositories and threading
 * objects as providers, feeds them into use-case providers, feeds those into presenter providers,
 * and finally into members injectors. Each inject method only hands its fragment to the matching
 * members injector, so every lookup happens lazily when a fragment field is filled. The three
 * DoubleCheck-wrapped providers cache one instance per component, shared by every fragment this
 * component injects.
 */
package com.galvatro.feature.pathwayDetailV2;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList_Factory;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_EventBusFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideCardStartedUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvideGroupDetailsFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.presenter.CardCommentListPresenter;
import com.galvatro.feature.card.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter;
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter_Factory;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.card.presenter.CardFooterPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.journeyDetailV2.JourneyDetailV2Fragment;
import com.galvatro.feature.journeyDetailV2.JourneyDetailV2Fragment_MembersInjector;
import com.galvatro.feature.journeyDetailV2.JourneyDetailV2Presenter;
import com.galvatro.feature.journeyDetailV2.JourneyDetailV2Presenter_Factory;
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter;
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Holds one Provider or MembersInjector field per node of the graph; all fields are assigned once
 * inside initialize() and never reassigned, so the component is immutable after construction.
 */
public final class DaggerPathwayJourneyDetailV2Component implements PathwayJourneyDetailV2Component {
  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareInjector;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the middleware and every later get(), from
   * either detail fragment, returns that same instance for the life of this component.
   */
  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the module's EventBus method again; whether
   * that yields a shared bus depends on the module.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Cached with DoubleCheck, so both detail fragments receive the same analytics service object
   * from this component.
   */
  private Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  private MembersInjector<PathwayDetailV2Fragment> pathwayDetailV2FragmentInjector;

  /**
   * Built directly from LikeCard's own factory and shared by the journey presenter and the comment
   * list presenter; the footer presenter uses footerLikeCardProvider instead, which goes through
   * CardFooterModule.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<JourneyDetailV2Presenter> journeyDetailV2PresenterProvider;

  private MembersInjector<JourneyDetailV2Fragment> journeyDetailV2FragmentInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  /**
   * The one use-case provider here that is cached with DoubleCheck, so all comment list presenters
   * from this component share one delete-comment use case.
   */
  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentInjector;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Separate from likeCardProvider: this one is produced by CardFooterModule, so changing that
   * module's method changes only the footer's LikeCard.
   */
  private Provider<LikeCard> footerLikeCardProvider;

  private Provider<UnLikeCard> footerUnLikeCardProvider;

  private Provider<PostCardComment> postCardCommentProvider;

  private Provider<BookmarkCard> footerBookmarkCardProvider;

  private Provider<UnBookmarkCard> footerUnBookmarkCardProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentInjector;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  /**
   * Shared by nearly every use-case factory in initialize(); it comes straight from the
   * ApplicationComponent, so all use cases here run on the executor the application supplies.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private Provider<GetCard> getCardProvider;

  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerFragmentInjector;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperInjector;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<JourneyRepository> journeyRepositoryProvider;

  private Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider;

  /**
   * Constructed through BookmarkCard's factory and used by both detail presenters; the footer
   * presenter gets footerBookmarkCardProvider from CardFooterModule instead.
   */
  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider;

  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  /**
   * Entry point for callers; the Builder constructor is private, so this is the only way to obtain
   * one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers strictly in dependency order: each create() call captures the current value
   * of the provider fields it is given, so moving an assignment below a line that reads its field
   * would pass null into that factory and fail only later, on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Adapts the ApplicationComponent's repository accessor to the Provider interface so module
    // factories can depend on it like any other provider.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            // Runs when this anonymous factory is created, so it reads the builder's
            // ApplicationComponent once, during initialize(); build() has already rejected a
            // missing component.
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public DetailedCardRepository get() {
            // The accessor is called on every get(), with no caching here; if it returns null,
            // get() throws NullPointerException carrying this message at injection time rather
            // than at build time.
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The module instance is read from the builder; build() substitutes a default
    // CardDetailCommonModule when the caller set none, so this argument is not null.
    this.getCardProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.contentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unlike the other card use cases in this module, delete is wired to the UserRepository, not
    // the CardRepository or DetailedCardRepository.
    this.deleteCardProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // The most widely shared repository here: like, unlike, bookmark, promote, rating and
    // completion use cases all draw on this one provider.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.promoteCardUseCaseProvider =
        CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.cardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Comes from the rating container module yet is also passed to both detail presenters and the
    // rating container presenter, so all three share this one provider.
    this.markUserContentCompletionsProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            Builder.getCardRatingContainerModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // A no-op members injector tells the factory that PublishPathway has no injected fields, so
    // only its constructor arguments are supplied.
    MembersInjector<PublishPathway> publishPathwayMembersInjector =
        MembersInjectors.noOp();
    this.publishPathwayProvider =
        PublishPathway_Factory.create(
            publishPathwayMembersInjector,
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Same pattern as PublishPathway: constructor injection only, over the pathway repository and
    // the two threading providers.
    MembersInjector<GetPathwayDetail> getPathwayDetailMembersInjector = MembersInjectors.noOp();
    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            getPathwayDetailMembersInjector,
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.journeyRepositoryProvider =
        new Factory<JourneyRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public JourneyRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getJourneyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Reads journey sections through the JourneyRepository; both detail presenters receive this
    // provider.
    MembersInjector<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseMembersInjector =
        MembersInjectors.noOp();
    this.getJourneySectionDetailUseCaseProvider =
        GetJourneySectionDetailUseCase_Factory.create(
            getJourneySectionDetailUseCaseMembersInjector,
            journeyRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    MembersInjector<BookmarkCard> bookmarkCardMembersInjector = MembersInjectors.noOp();
    this.bookmarkCardProvider =
        BookmarkCard_Factory.create(
            bookmarkCardMembersInjector,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    MembersInjector<UnBookmarkCard> unBookmarkCardMembersInjector =
        MembersInjectors.noOp();
    this.unBookmarkCardProvider =
        UnBookmarkCard_Factory.create(
            unBookmarkCardMembersInjector,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
     // Wraps the assignment repository the same way as the other repositories; it feeds only the
     // dismiss-assignment use case.
     assignmentRepositoryProvider = new Factory<AssignmentRepository>() {
       private final ApplicationComponent applicationComponent;

        {
            this.applicationComponent =
                Builder.getApplicationComponent(builder);
        }

        @Override
        public AssignmentRepository get() {
          return Preconditions.checkNotNull(
            applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    };
    MembersInjector<DismissAssignmentUseCase> dismissAssignmentUseCaseMembersInjector =
            MembersInjectors.noOp();

    // Shared by three consumers: both detail presenters and the AssignmentPresenter all get this
    // same provider.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            dismissAssignmentUseCaseMembersInjector,
                assignmentRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    // Every argument must already be assigned above; the factory keeps these thirteen providers
    // and calls get() on each only when a presenter is requested, so each new presenter receives
    // freshly provided use cases.
    this.pathwayDetailV2PresenterProvider =
        PathwayDetailV2Presenter_Factory.create(
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            markUserContentCompletionsProvider,
            publishPathwayProvider,
            getPathwayDetailProvider,
            getJourneySectionDetailUseCaseProvider,
            bookmarkCardProvider,
            unBookmarkCardProvider,
            dismissAssignmentUseCaseProvider);
    MembersInjector<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseMembersInjector =
        MembersInjectors.noOp();
    // Argument order here is executor, post-execution thread, repository, unlike the
    // repository-first order of most other use-case factories; it must match the factory's
    // parameter order.
    this.analyticsShareBadgeUseCaseProvider =
        AnalyticsShareBadgeUseCase_Factory.create(
            analyticsShareBadgeUseCaseMembersInjector,
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);
    // The share-badge presenter depends only on the analytics share-badge use case, which in turn
    // uses the UserRepository.
    this.shareBadgePresenterProvider =
        ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
    // Gives the pathway fragment a presenter whose only dependency is the dismiss-assignment use
    // case.
    this.assignmentPresenterProvider
            = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Web risk chain: repository, then use case, then a members injector that fills the
    // middleware's use-case field, then a cached middleware provider; each step needs the previous
    // one assigned first.
    MembersInjector<WebRiskUseCase> webRiskUseCaseMembersInjector = MembersInjectors.noOp();
    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            webRiskUseCaseMembersInjector,
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // The middleware receives its use case through field injection, so the injector must exist
    // before the middleware factory is created.
    this.webRiskMiddlewareInjector = WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);
    // DoubleCheck makes creation lazy and single: the first get() builds and injects the
    // middleware, and every later get() returns that same object.
    this.webRiskMiddlewareProvider =
        DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareInjector));
    // Passes the builder's module, which build() defaults when unset, so the factory always has a
    // module to call.
    this.eventBusProvider =
            CardDetailCommonModule_EventBusFactory.create(
                    Builder.getCardDetailCommonModule(builder));
    // ActivityModule has no default in build(), so this is the module that makes setting it
    // mandatory.
    this.analyticsServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                Builder.getActivityModule(builder)));
    // Six providers fill the pathway fragment's fields; they are stored as providers, so
    // presenters are created when the fragment is injected, not here.
    this.pathwayDetailV2FragmentInjector =
            PathwayDetailV2Fragment_MembersInjector.create(
                pathwayDetailV2PresenterProvider,shareBadgePresenterProvider,assignmentPresenterProvider,
                webRiskMiddlewareProvider,eventBusProvider,analyticsServiceProvider);
    // The explicit noOp type argument stands in for a separate local variable; it still means
    // LikeCard has no injected fields.
    this.likeCardProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.unLikeCardProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.offlineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Offline content support is wired only into the journey presenter, not the pathway presenter.
    this.offlineContentUseCaseProvider =
        OfflineContentUseCase_Factory.create(
            MembersInjectors.<OfflineContentUseCase>noOp(),
            offlineAccessRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Paired with markUserContentCompletionsProvider: the journey presenter and rating container
    // presenter receive both, the pathway presenter only the completion one.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Seventeen providers: the thirteen given to the pathway presenter plus like, unlike, offline
    // content and mark-incomplete; the order must match the factory's parameters exactly because
    // several share types such as LikeCard-related ones.
    this.journeyDetailV2PresenterProvider =
        JourneyDetailV2Presenter_Factory.create(
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            markUserContentCompletionsProvider,
            publishPathwayProvider,
            getPathwayDetailProvider,
            getJourneySectionDetailUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider,
            offlineContentUseCaseProvider,
            bookmarkCardProvider,
            unBookmarkCardProvider,
            markUserContentInCompletionsProvider,
                dismissAssignmentUseCaseProvider);
    // Unlike the pathway fragment, the journey fragment gets no share-badge or assignment
    // presenter, only its presenter, the shared middleware, the event bus and analytics.
    this.journeyDetailV2FragmentInjector =
            JourneyDetailV2Fragment_MembersInjector.create(
                journeyDetailV2PresenterProvider,webRiskMiddlewareProvider,eventBusProvider,analyticsServiceProvider);
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Comment listing and comment deletion share this one comments repository provider.
    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Wrapping in DoubleCheck means the CommentModule method runs at most once per component, even
    // if many comment list fragments are injected.
    this.deleteCardCommentUseCaseProvider =
            DoubleCheck.provider(CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                    Builder.getCommentModule(builder),
                    commentsRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));
    // Reuses likeCardProvider from the journey presenter wiring, not the footer's module-provided
    // LikeCard.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider, deleteCardCommentUseCaseProvider, likeCardProvider, unLikeCardProvider);
    // Only the presenter is injected into the comment list fragment.
    this.cardDetailCommentListFragmentInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);
    // Footer providers below all come from CardFooterModule, read from the builder, which build()
    // defaults when unset.
    this.getUserSuggestionListProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Distinct from likeCardProvider even though both yield LikeCard, because the footer's copy
    // goes through the module method.
    this.footerLikeCardProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.footerUnLikeCardProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.postCardCommentProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.footerBookmarkCardProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.footerUnBookmarkCardProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Six providers, all from CardFooterModule, in the order the footer presenter's factory
    // expects.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            getUserSuggestionListProvider,
            footerLikeCardProvider,
            footerUnLikeCardProvider,
            postCardCommentProvider,
            footerBookmarkCardProvider,
            footerUnBookmarkCardProvider);
    this.cardDetailFooterFragmentInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);
    this.postContentRatingProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            Builder.getCardRatingContainerModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // GetUser is built by its own factory over the UserRepository and is used only by the rating
    // container presenter.
    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Rating container presenter combines rating posting, both completion markers and user lookup;
    // all four providers are assigned above this line.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            postContentRatingProvider,
            markUserContentCompletionsProvider,
            markUserContentInCompletionsProvider,
            getUserProvider);
    this.cardContentRatingContainerFragmentInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);
    // Group list repository feeds only the group-details use case for the bottom sheet.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Despite serving the bottom sheet, group details comes from the rating container module, so
    // that module's defaults affect the bottom sheet.
    this.getGroupDetailsUseCaseProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            Builder.getCardRatingContainerModule(builder),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Channel info is built through its own factory with no injected fields, over the channel
    // repository.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Bottom sheet presenter needs group details and channel info; both providers are assigned
    // just above.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider);
    // The target is the nested wrapper type, not the bottom sheet fragment itself, so callers must
    // pass the wrapper to injectGroupChannelBottomSheet.
    this.groupChannelBottomSheetWrapperInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Fills the journey fragment's fields through its injector; each call asks the presenter
   * provider again, so every injected fragment gets its own presenter while sharing the cached
   * middleware and analytics service.
   */
  @Override
  public void injectJourneyDetail(JourneyDetailV2Fragment journeyDetailV2Fragment) {
    journeyDetailV2FragmentInjector.injectMembers(journeyDetailV2Fragment);
  }

  /**
   * Injects the nested wrapper of the bottom sheet fragment with its presenter.
   */
  @Override
  public void injectGroupChannelBottomSheet(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  /**
   * Footer injection draws only on the CardFooterModule-based use-case providers.
   */
  @Override
  public void injectCardDetailFooter(CardDetailFooterFragment cardDetailFooterFragment) {
    cardDetailFooterFragmentInjector.injectMembers(cardDetailFooterFragment);
  }

  /**
   * Comment list injection; the delete-comment use case inside is the cached one shared across
   * injections.
   */
  @Override
  public void injectCommentList(CardDetailCommentListFragment cardDetailCommentListFragment) {
    cardDetailCommentListFragmentInjector.injectMembers(cardDetailCommentListFragment);
  }

  /**
   * Rating container injection; a new presenter is provided per call.
   */
  @Override
  public void injectRatingContainer(CardContentRatingContainerFragment ratingContainerFragment) {
    cardContentRatingContainerFragmentInjector.injectMembers(ratingContainerFragment);
  }

  /**
   * Fills the pathway fragment's six fields, including the shared cached middleware and analytics
   * service.
   */
  @Override
  public void injectPathwayDetail(PathwayDetailV2Fragment pathwayJourneyDetailV2Fragment) {
    pathwayDetailV2FragmentInjector.injectMembers(pathwayJourneyDetailV2Fragment);
  }

  /**
   * Private so only Builder.build(), after its checks and defaults, can construct the component;
   * the whole graph is wired before the constructor returns.
   */
  private DaggerPathwayJourneyDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects five modules and the parent ApplicationComponent; four modules may be omitted and get
   * defaults, while ActivityModule and ApplicationComponent are required.
   */
  public static final class Builder {
    private CardDetailCommonModule cardDetailCommonModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private ActivityModule activityModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private ApplicationComponent applicationComponent;

    /**
     * Static accessors let initialize() and the anonymous factories read builder state; they
     * return whatever is set, which after build() is never null.
     */
    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    public static CardDetailCommonModule getCardDetailCommonModule(Builder builder) {
      return builder.cardDetailCommonModule;
    }

    public static CardRatingContainerModule getCardRatingContainerModule(Builder builder) {
      return builder.cardRatingContainerModule;
    }

    public static ActivityModule getActivityModule(Builder builder) {
      return builder.activityModule;
    }

    public static CommentModule getCommentModule(Builder builder) {
      return builder.commentModule;
    }

    public static CardFooterModule getCardFooterModule(Builder builder) {
      return builder.cardFooterModule;
    }

    /**
     * Private constructor forces creation through builder().
     */
    private Builder() {}

    /**
     * Each setter rejects null immediately with NullPointerException, so a null argument never
     * reaches build(); calling a setter twice keeps the last value.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder cardRatingContainerModule(
        CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks and defaults run in field order, so a builder missing both required parts reports
     * ActivityModule first; for example, builder().applicationComponent(app).build() throws
     * IllegalStateException naming ActivityModule.
     */
    public PathwayJourneyDetailV2Component build() {
      // Optional modules are created with their no-argument constructors when the caller did not
      // set one.
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      if (cardRatingContainerModule == null) {
        this.cardRatingContainerModule = new CardRatingContainerModule();
      }
      // ActivityModule has no default because the analytics service factory needs a
      // caller-supplied instance.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      // Required because every repository and both threading objects are read from this parent
      // component.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is handed over, so modules set or defaulted above are what initialize()
      // reads.
      return new DaggerPathwayJourneyDetailV2Component(this);
    }
  }
}
