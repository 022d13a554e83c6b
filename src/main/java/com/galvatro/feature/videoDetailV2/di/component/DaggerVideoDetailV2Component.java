/*
 * Builds the object graph for a video detail screen and its card sub-fragments out of Dagger
 * providers. The Builder collects modules and a parent ApplicationComponent, fills in default
 * modules, and hands itself to the private constructor, which runs initialize exactly once.
 * initialize wraps the parent's getters in null-checked Factory objects and chains them into
 * use-case providers, then presenter providers, then one MembersInjector per injectable class.
 * Each inject method only forwards its target to the matching injector. Only the analytics service
 * and the comment-deletion use case are wrapped in DoubleCheck, so this component reuses one
 * instance of each; it asks the other providers again on every injection.
 */
package com.galvatro.feature.videoDetailV2.di.component;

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
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment;
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public final class DaggerVideoDetailV2Component implements VideoDetailV2Component {
  /**
   * Every provider and injector field below is assigned once, inside initialize, and only the
   * constructor calls initialize. The fields are not final, so only the statement order in
   * initialize ensures a field is set before another factory reads it.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Passed to every repository-backed use-case provider in initialize, together with
   * postExecutionThreadProvider. Both come from the parent component, so the threading choice is
   * made outside this class.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so every VideoDetailV2Fragment injected by this
   * component instance receives the same service object.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  /**
   * Injector for the top-level fragment; the sub-fragments and the bottom-sheet wrapper each have
   * their own injector field below.
   */
  private MembersInjector<VideoDetailV2Fragment> videoDetailV2FragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  /**
   * The only use case here wrapped in DoubleCheck, so all comment-list presenters built by one
   * component share a single deletion use case.
   */
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;

  /**
   * Separate from provideLikCardUseCaseProvider. This one builds LikeCard through LikeCard_Factory
   * for the comment list, while the footer gets LikeCard from CardFooterModule, so changing one
   * binding leaves the other screen unaffected. unLikeCardProvider and
   * provideUnLikeCardUseCaseProvider are split the same way.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private MembersInjector<CardContentRatingContainerFragment> cardContentRatingContainerFragmentMembersInjector;

  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;

  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> provideGroupDetailsProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Injects the nested GroupChannelBottomSheetWrapper type, not
   * CardDetailGroupChannelBottomSheetFragment itself.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  /**
   * Entry point for callers, since the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order: first the bridges to the parent component, then the use
   * cases built from them, then the presenters, then the members injectors. Each create call
   * receives the field values as they stand at that moment, so moving a statement above the field
   * it reads would pass null into that factory.
   */
  private void initialize(final Builder builder) {
    // Bridges a parent getter into a Provider. The component reference is copied into a final
    // field when this Factory is made, so later changes to the builder do not affect it. Each
    // get() asks the parent again and throws a NullPointerException with the given message if the
    // getter returns null. The other anonymous factories in this method follow the same pattern.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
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

    // A use case supplied by a module. cardDetailCommonModule cannot be null here because build()
    // creates a default one when none was set.
    this.getCardProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Shares detailedCardRepositoryProvider with getCardProvider and cardStartedUseCaseProvider;
    // all three read the detailed card through the same parent bridge.
    this.contentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Feeds deleteCardProvider, getUserProvider and provideGetUserSuggestionListUseCaseProvider.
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

    // Card deletion is wired to the user repository rather than to cardRepositoryProvider.
    this.deleteCardProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The most widely shared bridge. Promote and unpromote, both like/unlike pairs, content
    // rating, completion marking and bookmarking all reach cards through it.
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

    this.promoteCardUseCaseProvider =
        CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unPromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.cardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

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

    // Built through the class's own factory with a no-op members injector. The use case therefore
    // gets its dependencies only from the three constructor providers given here, not from field
    // injection. The same holds for the other noOp-based factories below.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines seven use-case providers. The presenter factory receives providers, not built
    // objects, and its argument order must match CardDetailBasePresenter_Factory.create.
    this.cardDetailBasePresenterProvider =
        CardDetailBasePresenter_Factory.create(
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);

    // The event bus depends only on the module and on none of the parent's providers.
    this.eventBusProvider =
        CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);

    // DoubleCheck makes this provider return the first service it obtains for the life of this
    // component instance. A second component built from a new Builder makes its own.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // The fragment receives the base presenter, the event bus and the analytics service, in the
    // argument order the injector's create method expects.
    this.videoDetailV2FragmentMembersInjector =
        VideoDetailV2Fragment_MembersInjector.create(
            cardDetailBasePresenterProvider,
            eventBusProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Shared by the comment-list query, comment deletion and the footer's post-comment use case.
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

    // The delete use case comes from CommentModule, which build() defaults when it is unset, and
    // is then cached by DoubleCheck.
    this.provideDeleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    // Uses likeCardProvider and unLikeCardProvider, the factory-built pair, not the
    // CardFooterModule pair that the footer presenter receives.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            provideDeleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);

    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);

    // The rating presenter's first two use cases come from CardRatingContainerModule. The
    // incompletion use case and GetUser are built through their own class factories instead.
    this.providePostContentRatingUseCaseProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            builder.cardRatingContainerModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideMarkUserContentCompletionsUseCaseProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            builder.cardRatingContainerModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Argument order follows CardContentRatingContainerPresenter_Factory.create: rating,
    // completions, incompletions, then user lookup.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            providePostContentRatingUseCaseProvider,
            provideMarkUserContentCompletionsUseCaseProvider,
            markUserContentInCompletionsProvider,
            getUserProvider);

    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    // The six footer use cases below all come from CardFooterModule and are built in the same
    // order that CardFooterPresenter_Factory.create takes them.
    this.provideGetUserSuggestionListUseCaseProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideLikCardUseCaseProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideUnLikeCardUseCaseProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Posting a comment goes through commentsRepositoryProvider, unlike the other footer use
    // cases, which use the card or user repository.
    this.providePostCardCommentUseCaseProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule,
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideUnBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            provideGetUserSuggestionListUseCaseProvider,
            provideLikCardUseCaseProvider,
            provideUnLikeCardUseCaseProvider,
            providePostCardCommentUseCaseProvider,
            provideBookmarkCardUseCaseProvider,
            provideUnBookmarkCardUseCaseProvider);

    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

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

    // The bottom-sheet presenter's group lookup is supplied by CardRatingContainerModule, so
    // replacing that module in the Builder also changes how group details are obtained here.
    this.provideGroupDetailsProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            builder.cardRatingContainerModule,
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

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

    // The bottom-sheet presenter needs only the group-details and channel-info providers.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            provideGroupDetailsProvider, getChannelInfoUseCaseProvider);

    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(
            cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Forwards the wrapper to the injector built in initialize. Each of the inject methods below
   * does only this, so all construction work happens through the provider chain when the injector
   * runs.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  /**
   * Gives the footer fragment its CardFooterPresenter.
   */
  @Override
  public void injectCardDetailFooterFragment(CardDetailFooterFragment cardDetailFooterFragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
  }

  /**
   * Gives the comment-list fragment its CardCommentListPresenter.
   */
  @Override
  public void injectCardDetailCommentListFragment(
      CardDetailCommentListFragment cardDetailCommentListFragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentListFragment);
  }

  /**
   * Gives the rating container fragment its CardContentRatingContainerPresenter.
   */
  @Override
  public void injectCardContentRatingContainerFragment(
      CardContentRatingContainerFragment cardContentRatingContainerFragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(
        cardContentRatingContainerFragment);
  }

  /**
   * Gives the video fragment its base presenter, event bus and the cached analytics service.
   */
  @Override
  public void injectVideoDetailV2Fragment(VideoDetailV2Fragment videoDetailV2Fragment) {
    videoDetailV2FragmentMembersInjector.injectMembers(videoDetailV2Fragment);
  }

  /**
   * Private so that build() always runs its module checks first; initialize then reads the
   * builder's fields directly.
   */
  private DaggerVideoDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects optional and required dependencies. Four modules have defaults, while activityModule
   * and applicationComponent must be supplied.
   */
  public static final class Builder {
    private CardDetailCommonModule cardDetailCommonModule;

    private ActivityModule activityModule;

    private CommentModule commentModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private CardFooterModule cardFooterModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private so that callers start from DaggerVideoDetailV2Component.builder().
     */
    private Builder() {}

    /**
     * Fills in defaults before checking what is required. For example, a builder given only
     * activityModule and applicationComponent gets new CardDetailCommonModule, CommentModule,
     * CardRatingContainerModule and CardFooterModule instances. A builder missing either required
     * item throws IllegalStateException, and no component is created.
     */
    public VideoDetailV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      // No default exists for ActivityModule, so the analytics service cannot be provided without
      // one.
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardRatingContainerModule == null) {
        this.cardRatingContainerModule = new CardRatingContainerModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      // The parent component backs every repository, the thread executor and the post-execution
      // thread, so building without it fails here.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoDetailV2Component(this);
    }

    /**
     * Each setter rejects null immediately through checkNotNull. Passing null therefore never
     * falls back to the default that build() would create, and the setter returns the builder for
     * chaining.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule =
          Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    /**
     * Required; build() throws if this setter is never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder cardRatingContainerModule(CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
      return this;
    }

    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
      return this;
    }

    /**
     * Required; every anonymous bridge factory in initialize copies this reference.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
