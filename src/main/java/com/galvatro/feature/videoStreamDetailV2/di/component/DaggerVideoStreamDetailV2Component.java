/*
 * Connects the video stream detail screen and its card sub-screens (comment list, footer, content
 * rating, group/channel bottom sheet) to presenters and the use cases behind them. A caller fills
 * the Builder with modules and an ApplicationComponent, then calls build, which supplies default
 * instances for the modules that can be made with no arguments and refuses to continue without an
 * ActivityModule or ApplicationComponent. The private constructor runs initialize once, and it
 * assigns every provider field in dependency order. Repositories and the two threading objects are
 * fetched from the ApplicationComponent on each request, while use cases and presenters come from
 * factories that combine them. Each inject method hands its target to one members injector
 * prepared in initialize.
 */
package com.galvatro.feature.videoStreamDetailV2.di.component;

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
import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.feature.card.presenter.CardDetailBasePresenter_Factory;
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
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment;
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Holds one provider or members injector per binding. All of them are assigned once in initialize,
 * before the instance is returned from build, so the inject methods never see an unset field.
 */
public final class DaggerVideoStreamDetailV2Component implements VideoStreamDetailV2Component {
  /**
   * Backed by CardDetailCommonModule and passed only to the video stream fragment's injector.
   */
  private Provider<EventBus> provideEventBusProvider;
  /**
   * Each provider typed by a repository, ThreadExecutor or PostExecutionThread wraps one
   * ApplicationComponent getter. None of them caches, so every get() asks the application
   * component again.
   */
  private Provider<DetailedCardRepository> getDetailedCardRepositoryProvider;
  private Provider<ThreadExecutor> getThreadExecutorProvider;
  private Provider<PostExecutionThread> getPostExecutionThreadProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;
  private Provider<UserRepository> getUserRepositoryProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<CardRepository> getCardRepositoryProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  private Provider<CardStartedUseCase> provideCardStartedUseCaseProvider;
  private Provider<AssignmentRepository> getAssignmentRepositoryProvider;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
  private Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;
  /**
   * Same type as the imported GalvaTroAnalyticsService, only written with its package. It is
   * wrapped in DoubleCheck, so one instance serves every injection done through this component.
   */
  private Provider<com.galvatro.service.GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private MembersInjector<VideoStreamDetailV2Fragment> videoStreamDetailV2FragmentMembersInjector;
  private Provider<CommentsRepository> getCommentsRepositoryProvider;
  private Provider<GetCardCommentList> getCardCommentListProvider;
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;
  /**
   * LikeCard and UnLikeCard exist twice here. These two come from their own constructor factories
   * and feed only the comment list presenter. provideLikCardUseCaseProvider and
   * provideUnLikeCardUseCaseProvider come from CardFooterModule and feed only the footer
   * presenter.
   */
  private Provider<LikeCard> likeCardProvider;
  private Provider<UnLikeCard> unLikeCardProvider;
  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;
  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<CardFooterPresenter> cardFooterPresenterProvider;
  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;
  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<GetUser> getUserProvider;
  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;
  private MembersInjector<CardContentRatingContainerFragment> cardContentRatingContainerFragmentMembersInjector;
  private Provider<GroupListRepository> getGroupListRepositoryProvider;
  private Provider<GetGroupDetailsUseCase> provideGroupDetailsProvider;
  private Provider<ChannelRepository> getChannelRepositoryProvider;
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;
  private Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;
  /**
   * Targets a nested class of the bottom sheet fragment, not the fragment itself.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper> groupChannelBottomSheetWrapperMembersInjector;

  /**
   * Only Builder.build calls this constructor, after it has checked that the ActivityModule and
   * the ApplicationComponent are set and that the other four modules are present.
   */
  private DaggerVideoStreamDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for callers: set modules on the returned Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the current value of the provider fields it
   * depends on, so a field read before its assignment would be passed in as null. For example,
   * cardDetailBasePresenterProvider is built only after all seven use-case providers it takes.
   * Likewise, the threading providers are assigned before the first use case needs them.
   */
  private void initialize(final Builder builder) {
    // builder.cardDetailCommonModule is never null here, because build creates a default
    // CardDetailCommonModule when none was set.
    this.provideEventBusProvider = CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);
    // The anonymous Factory copies the application component reference once, when it is built, and
    // calls its getter on every get(). checkNotNull turns a null result into a
    // NullPointerException carrying the message below, instead of letting null reach a use case.
    this.getDetailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getDetailedCardRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The ThreadExecutor and PostExecutionThread pair is passed, as the last two arguments, to
    // every use case created in this method.
    this.getThreadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getPostExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // GetCard, ContentAnalyticsUseCase and CardStartedUseCase are all built by
    // CardDetailCommonModule on top of the same DetailedCardRepository provider.
    this.provideGetCardUseCaseProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            getDetailedCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.provideContentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule,
            getDetailedCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getUserRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DeleteCard is built on the UserRepository provider, not on a card repository.
    this.provideDeleteCardUseCaseProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            getUserRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getCardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getCardRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Promote and unpromote share the CardRepository provider, each getting its own module factory
    // method.
    this.providePromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.provideUnPromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.provideCardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            builder.cardDetailCommonModule,
            getDetailedCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getAssignmentRepositoryProvider = new Factory<AssignmentRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AssignmentRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getAssignmentRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built by the use case's own factory. The no-op members injector means only constructor
    // arguments are supplied and no fields are injected afterwards.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            getAssignmentRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // The seven providers are passed in the factory's parameter order. Since the factory is not
    // scoped, each get() asks every one of them for a new dependency, and none are reused between
    // presenters.
    this.cardDetailBasePresenterProvider =
        CardDetailBasePresenter_Factory.create(
            provideGetCardUseCaseProvider,
            provideContentAnalyticsUseCaseProvider,
            provideDeleteCardUseCaseProvider,
            providePromoteCardUseCaseProvider,
            provideUnPromoteCardUseCaseProvider,
            provideCardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);
    // DoubleCheck memoizes the wrapped factory. The first get() creates the analytics service, and
    // every later get() on this component returns that same object, with the first creation
    // guarded for concurrent callers. A second component built from a new Builder gets its own
    // instance.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));
    // The fragment's injector receives the EventBus, the base presenter and the analytics service,
    // in the order its create method expects.
    this.videoStreamDetailV2FragmentMembersInjector =
        VideoStreamDetailV2Fragment_MembersInjector.create(
            provideEventBusProvider,
            cardDetailBasePresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);
    this.getCommentsRepositoryProvider = new Factory<CommentsRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CommentsRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getCommentsRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Shares getThreadExecutorProvider and getPostExecutionThreadProvider with every other use
    // case, but uses the comments repository for data.
    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            getCommentsRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // Scoped with DoubleCheck, unlike the other use cases. Every comment list presenter made by
    // this component therefore receives the same DeleteCardCommentUseCase instance.
    this.provideDeleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                getCommentsRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));
    this.likeCardProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.unLikeCardProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // The comment list presenter takes the constructor-built like and unlike providers above, not
    // the footer module's versions.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            provideDeleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);
    // Used by injectCardDetailCommentListFragment, and its only dependency is the comment list
    // presenter provider.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);
    // The six footer use cases all come from CardFooterModule. User suggestions use the
    // UserRepository, posting a comment uses the CommentsRepository, and the rest use the
    // CardRepository.
    this.provideGetUserSuggestionListUseCaseProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule,
            getUserRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // This is the footer's separate LikeCard source, distinct from likeCardProvider above,
    // although both read from the same CardRepository provider.
    this.provideLikCardUseCaseProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            builder.cardFooterModule,
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.provideUnLikeCardUseCaseProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.cardFooterModule,
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.providePostCardCommentUseCaseProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule,
            getCommentsRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.provideBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.provideUnBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // Argument order follows the footer presenter factory, from suggestion lookup through like,
    // unlike, comment posting, bookmark and unbookmark.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            provideGetUserSuggestionListUseCaseProvider,
            provideLikCardUseCaseProvider,
            provideUnLikeCardUseCaseProvider,
            providePostCardCommentUseCaseProvider,
            provideBookmarkCardUseCaseProvider,
            provideUnBookmarkCardUseCaseProvider);
    // Used by injectCardDetailFooterFragment, and its only dependency is the footer presenter
    // provider.
    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);
    // Posting a rating and marking completion come from CardRatingContainerModule, while marking
    // non-completion just below uses its own constructor factory. All three read from the
    // CardRepository provider.
    this.providePostContentRatingUseCaseProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            builder.cardRatingContainerModule,
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.provideMarkUserContentCompletionsUseCaseProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            builder.cardRatingContainerModule,
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // GetUser uses the UserRepository provider and is consumed only by the content rating
    // presenter.
    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            getUserRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // Combines the three completion and rating use cases with GetUser, for the rating container
    // fragment.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            providePostContentRatingUseCaseProvider,
            provideMarkUserContentCompletionsUseCaseProvider,
            markUserContentInCompletionsProvider,
            getUserProvider);
    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);
    // Group list and channel repositories are needed only for the bottom sheet presenter, at the
    // end of this method.
    this.getGroupListRepositoryProvider = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupListRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getGroupListRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Group details are provided by CardRatingContainerModule even though only the bottom sheet
    // presenter uses them. That module is always present, because build creates a default one when
    // none was set.
    this.provideGroupDetailsProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            builder.cardRatingContainerModule,
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getChannelRepositoryProvider = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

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
            getChannelRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // The bottom sheet presenter takes exactly two use cases, one for group details and one for
    // channel info.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            provideGroupDetailsProvider, getChannelInfoUseCaseProvider);
    // Last assignment in initialize. Every provider it depends on, through the presenter, has been
    // set above.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(
            cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Fills the fragment's injected fields. Calling it again re-injects with a new base presenter
   * from the unscoped factory, but with the same memoized analytics service.
   */
  @Override
  public void injectVideoStreamDetailV2Fragment(VideoStreamDetailV2Fragment videoStreamDetailV2Fragment) {
    videoStreamDetailV2FragmentMembersInjector.injectMembers(videoStreamDetailV2Fragment);
  }

  /**
   * Each call gives the fragment a newly created comment list presenter, while the delete-comment
   * use case inside it is shared across calls.
   */
  @Override
  public void injectCardDetailCommentListFragment(CardDetailCommentListFragment cardDetailCommentListFragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentListFragment);
  }

  /**
   * Each call gives the footer fragment a newly created footer presenter with newly created use
   * cases.
   */
  @Override
  public void injectCardDetailFooterFragment(CardDetailFooterFragment cardDetailFooterFragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
  }

  /**
   * Each call gives the rating container fragment a newly created rating presenter.
   */
  @Override
  public void injectCardContentRatingContainerFragment(CardContentRatingContainerFragment cardContentRatingContainerFragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(cardContentRatingContainerFragment);
  }

  /**
   * Injects the wrapper object nested in the bottom sheet fragment with a newly created bottom
   * sheet presenter.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  /**
   * Module fields start as null and are filled either by the setters below or, for the four
   * modules that can be built here, by build.
   */
  public static final class Builder {
    private CardDetailCommonModule cardDetailCommonModule;

    private ActivityModule activityModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder can be obtained only from builder().
     */
    private Builder() {
    }

    /**
     * Four modules are created with their no-argument constructors when missing. ActivityModule
     * and ApplicationComponent have no default. For example,
     * builder().applicationComponent(app).build() without an activityModule call throws
     * IllegalStateException with the message "com.galvatro.di.modules.ActivityModule must be set".
     */
    public VideoStreamDetailV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      // Checked before applicationComponent. When both are missing, the exception names
      // ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      if (cardRatingContainerModule == null) {
        this.cardRatingContainerModule = new CardRatingContainerModule();
      }
      // Every repository and both threading providers depend on this component, so it must be set
      // by the caller.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The same Builder can be built again. Each result is a separate component with its own
      // DoubleCheck instances but the same module objects.
      return new DaggerVideoStreamDetailV2Component(this);
    }

    /**
     * Each setter rejects null at the moment of the call with a NullPointerException, and it
     * returns the Builder for chaining. Setting a module twice keeps the last value.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    /**
     * Required. Without this call, build throws IllegalStateException.
     */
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

    public Builder cardRatingContainerModule(CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
      return this;
    }

    /**
     * Required. It supplies every repository, the ThreadExecutor and the PostExecutionThread used
     * in initialize.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
