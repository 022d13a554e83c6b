/*
 * Wires a podcast detail screen and four card sub-views (rating container, comment list, footer
 * and group/channel bottom sheet) to their presenters and use cases through Dagger providers and
 * members injectors. A Builder collects modules and an ApplicationComponent, and build() fills in
 * optional modules and rejects missing required ones. The private constructor then runs initialize
 * once, which links Provider objects but creates no repository, use case or presenter.
 * Repositories and both executors are fetched from the ApplicationComponent on demand; use cases
 * are built over them, presenters over the use cases, and each inject method lets a
 * MembersInjector pull from this graph. Only two providers are wrapped in DoubleCheck; nothing
 * else in this class holds on to an instance.
 */
package com.galvatro.feature.podcastDetailV2.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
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
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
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
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter;
import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter_Factory;
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment;
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * One instance serves all five injection targets, so fragments injected through the same component
 * share its two DoubleCheck-cached objects. Any object reached through the other providers is
 * requested again on every injection.
 */
public final class DaggerPodcastDetailV2Component implements PodcastDetailV2Component {
  /**
   * Comes straight from CardDetailCommonModule and is not cached here, so each fragment injection
   * calls the module's factory again.
   */
  private Provider<EventBus> eventBus;

  /**
   * Shared by the GetCard, ContentAnalytics and CardStarted use case providers; each of their
   * get() calls reaches back to the ApplicationComponent through this provider.
   */
  private Provider<DetailedCardRepository> detailedCardRep;

  /**
   * Passed, together with postExecutionThreadProvider, to every use case provider in this
   * component, so each use case takes both executors from the ApplicationComponent.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCard> provideGetCardUseCaseProvider;

  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> provideCardStartedUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Combines seven use case providers; a get() on it triggers a get() on each of them, and through
   * them on the repositories and executors.
   */
  private Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider;

  /**
   * One of only two DoubleCheck-wrapped providers: the first get() asks ActivityModule for the
   * service, and later calls on this component return that same instance.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private MembersInjector<PodcastDetailV2Fragment> podcastDetailV2FragmentMembersInjector;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;

  /**
   * Built by the type's own constructor factory, not a module, so no builder module can replace
   * it.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<GetUser> getUserUseCaseProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerFragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;

  /**
   * A separate LikeCard source from provideLikCardUseCaseProvider: this one uses the class's
   * constructor factory and feeds only the comment list presenter, while the footer presenter gets
   * its LikeCard from CardFooterModule. Changing one path leaves the other as it is.
   */
  private Provider<LikeCard> commentLikeCardUseCaseProvider;

  private Provider<UnLikeCard> commentUnLikeCardUseCaseProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;

  /**
   * Supplied by CardFooterModule and used only by CardFooterPresenter; the comment list uses
   * commentLikeCardUseCaseProvider instead.
   */
  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  /**
   * Although it comes from CardRatingContainerModule, its only consumer here is the group/channel
   * bottom sheet presenter.
   */
  private Provider<GetGroupDetailsUseCase> provideGroupDetailsProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Targets a nested wrapper type inside the bottom sheet fragment, not the fragment itself, so
   * callers have to inject the wrapper instance.
   */
  private MembersInjector<
          CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  /**
   * The Builder is the only way in, because the component constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory's create call receives the current value of the provider
   * fields it depends on. For example, threadExecutorProvider has to be assigned before
   * provideGetCardUseCaseProvider is built. If a dependency were assigned later, the factory would
   * hold null and fail on its first get(). The method runs once from the constructor, after
   * build() has made sure every builder field is non-null.
   */
  private void initialize(final Builder builder) {
    this.eventBus =
        CardDetailCommonModule_EventBusFactory.create(
            builder.cardDetailCommonModule);

    // Each anonymous Factory copies builder.applicationComponent into its own final field when it
    // is built, so it keeps no reference to the builder, and it calls the component method again
    // on every get() without caching.
    this.detailedCardRep =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            // Turns a null repository from the ApplicationComponent into a NullPointerException
            // with this message at the point of use, so the failure surfaces when a use case is
            // built rather than later inside it.
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // GetCard, ContentAnalytics and CardStarted all draw on the same detailedCardRep, but each
    // get() fetches the repository from the ApplicationComponent again.
    this.provideGetCardUseCaseProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule, detailedCardRep, threadExecutorProvider, postExecutionThreadProvider);

    this.provideContentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule, detailedCardRep, threadExecutorProvider, postExecutionThreadProvider);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Card deletion is built over the user repository, not the card repository, so a change to
    // UserRepository wiring also affects deleting from the podcast screen.
    this.provideDeleteCardUseCaseProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule, this.userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule, this.cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.provideUnPromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.provideCardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            builder.cardDetailCommonModule, detailedCardRep, threadExecutorProvider, postExecutionThreadProvider);

    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op members injector means the factory injects no fields after construction; the use
    // case gets only its repository and two executors through its constructor.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The arguments are positional: their order has to match the presenter factory's create
    // signature. Two providers of the same type placed in the wrong order would still compile and
    // silently swap roles.
    this.podcastDetailV2PresenterProvider =
        PodcastDetailV2Presenter_Factory.create(
            MembersInjectors.<PodcastDetailV2Presenter>noOp(),
            provideGetCardUseCaseProvider,
            provideContentAnalyticsUseCaseProvider,
            provideDeleteCardUseCaseProvider,
            providePromoteCardUseCaseProvider,
            provideUnPromoteCardUseCaseProvider,
            provideCardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);

    // DoubleCheck caches lazily per component: the first injectPodcastDetailV2Fragment call
    // creates the service, and later calls on the same component reuse it. A new component built
    // from the same Builder creates its own instance.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // Ties the event bus, presenter and analytics service to the fragment. Each injection asks all
    // three providers, so only the analytics service is shared between injections.
    this.podcastDetailV2FragmentMembersInjector =
        PodcastDetailV2Fragment_MembersInjector.create(
            eventBus, podcastDetailV2PresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);

    // PostContentRating and MarkUserContentCompletions come from CardRatingContainerModule, while
    // MarkUserContentInCompletions below comes from its constructor factory; all three use
    // cardRepositoryProvider.
    this.providePostContentRatingUseCaseProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory
            .create(builder.cardRatingContainerModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.provideMarkUserContentCompletionsUseCaseProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            builder.cardRatingContainerModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uses a no-op members injector like the other constructor-built use cases, so nothing is
    // field-injected after construction.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getUserUseCaseProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The rating presenter's four use cases cover rating, marking complete, marking incomplete and
    // loading the user; the last goes through userRepositoryProvider, not the card repository.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            providePostContentRatingUseCaseProvider,
            provideMarkUserContentCompletionsUseCaseProvider,
            markUserContentInCompletionsProvider,
            getUserUseCaseProvider);

    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The second DoubleCheck-wrapped provider: the comment deletion use case is created once per
    // component and shared by every comment list presenter this component supplies, unlike the
    // presenter's other three use cases.
    this.provideDeleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Built with the same card repository and executors as the footer's LikeCard, but through a
    // different factory, so the two paths can diverge if CardFooterModule changes.
    this.commentLikeCardUseCaseProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.commentUnLikeCardUseCaseProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Receives the cached delete use case next to three providers that are requested anew, so two
    // comment lists injected from one component share only the delete use case.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            provideDeleteCardCommentUseCaseProvider,
            commentLikeCardUseCaseProvider,
            commentUnLikeCardUseCaseProvider);

    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(
            cardCommentListPresenterProvider);

    // All six footer use cases come from CardFooterModule; the suggestion list reads from the user
    // repository, comment posting from the comments repository, and like/bookmark actions from the
    // card repository.
    this.provideGetUserSuggestionListUseCaseProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.provideLikCardUseCaseProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.provideUnLikeCardUseCaseProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.providePostCardCommentUseCaseProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.provideBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.provideUnBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // The six providers go in positionally, so like/unlike and bookmark/unbookmark must keep the
    // order that CardFooterPresenter_Factory expects.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            provideGetUserSuggestionListUseCaseProvider,
            provideLikCardUseCaseProvider,
            provideUnLikeCardUseCaseProvider,
            providePostCardCommentUseCaseProvider,
            provideBookmarkCardUseCaseProvider,
            provideUnBookmarkCardUseCaseProvider);

    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(
            cardFooterPresenterProvider);

    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The group repository reaches this use case only through CardRatingContainerModule, so
    // replacing that module in the Builder also changes the bottom sheet's group details.
    this.provideGroupDetailsProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            builder.cardRatingContainerModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines group details and channel info, each of which fetches its own repository from the
    // ApplicationComponent on every get().
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            provideGroupDetailsProvider, getChannelInfoUseCaseProvider);

    // Must come last in initialize because it reads
    // cardDetailGroupChannelBottomSheetPresenterProvider, which is assigned just before it.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Sets the wrapper's injected members from the bottom sheet presenter provider; each call asks
   * that provider again, and no presenter is reused between calls by this class.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper
          groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  /**
   * Injects the footer fragment's presenter; each call goes through the six footer use case
   * providers again.
   */
  @Override
  public void injectCardDetailFooterFragment(
      CardDetailFooterFragment cardDetailFooterFragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
  }

  /**
   * Injects the comment list fragment; the only object it may share with earlier injections is the
   * DoubleCheck-cached delete comment use case.
   */
  @Override
  public void injectCardDetailCommentListFragment(
      CardDetailCommentListFragment cardDetailCommentListFragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentListFragment);
  }

  /**
   * Injects the rating container fragment through its presenter provider, which builds on four use
   * case providers.
   */
  @Override
  public void injectCardContentRatingContainerFragment(
      CardContentRatingContainerFragment cardContentRatingContainerFragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(cardContentRatingContainerFragment);
  }

  /**
   * Walks through the whole podcast chain: the event bus from the module, the presenter with its
   * seven use cases, and the analytics service, which is created on the first call and reused
   * after that.
   */
  @Override
  public void injectPodcastDetailV2Fragment(PodcastDetailV2Fragment podcastDetailV2Fragment) {
    podcastDetailV2FragmentMembersInjector.injectMembers(podcastDetailV2Fragment);
  }

  /**
   * Private, so a component only exists after build() has checked the required inputs; initialize
   * relies on that.
   */
  private DaggerPodcastDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Setters can be called in any order and more than once, with the last value kept. build()
   * writes default modules back into these fields, so repeated builds from one Builder share the
   * same module instances and ApplicationComponent.
   */
  public static final class Builder {
    /**
     * Optional: left null, it becomes a new CardDetailCommonModule in build(). The same applies to
     * the rating container, comment and footer modules.
     */
    private CardDetailCommonModule cardDetailCommonModule;

    private ActivityModule activityModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    /**
     * Required, along with activityModule; it supplies all six repositories and both executors
     * through the anonymous Factory classes.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private so Builder instances come only from DaggerPodcastDetailV2Component.builder().
     */
    private Builder() {}

    /**
     * The checks run in field order, so if both activityModule and applicationComponent are
     * missing, the exception names ActivityModule first. A missing required input fails here,
     * before any provider is linked.
     */
    public PodcastDetailV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      // There is no default for ActivityModule, unlike the four card and comment modules.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (cardRatingContainerModule == null) {
        this.cardRatingContainerModule = new CardRatingContainerModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      // Without this check, the anonymous Factory classes in initialize would copy a null
      // component and fail only on their first get().
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each call returns a new component with its own DoubleCheck caches, even when it is built
      // from the same Builder.
      return new DaggerPodcastDetailV2Component(this);
    }

    /**
     * Passing null throws a NullPointerException at once instead of falling back to the default
     * module that build() would create.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder cardRatingContainerModule(CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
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

    /**
     * Passing null throws a NullPointerException here; leaving it unset instead makes build()
     * throw IllegalStateException.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
