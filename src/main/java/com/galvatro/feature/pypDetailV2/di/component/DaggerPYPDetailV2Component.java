/*
 * Builds the object graph for a detail fragment and for the footer, comment-list, content-rating
 * and group/channel bottom-sheet views that receive injection from it. The Builder collects module
 * instances and a parent ApplicationComponent, and build() passes the builder to the private
 * constructor, which runs initialize once to link every provider field. Repositories, the thread
 * executor and the post-execution thread are fetched from the parent component on each request.
 * Use cases are built from those, presenters from the use cases, and members injectors from the
 * presenters. The five inject methods only hand their argument to the matching members injector,
 * which initialize has already set by the time any caller can reach them.
 */
package com.galvatro.feature.pypDetailV2.di.component;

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
import com.galvatro.feature.pypDetailV2.di.module.PYPDetailV2Module;
import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter;
import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter_Factory;
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment;
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Instances can be created only through Builder.build, because the constructor is private. Every
 * provider and injector field below is assigned exactly once, inside initialize, and is not
 * reassigned afterwards.
 */
public final class DaggerPYPDetailV2Component implements PYPDetailV2Component {
  /**
   * The fields are declared in a different order from the one initialize assigns them in.
   * Declaration order has no effect; only assignment order matters, because each create call reads
   * other fields' values at the moment it runs.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Read only by the fragment's members injector. Each lookup goes through
   * PYPDetailV2Presenter_Factory with the seven use case providers assigned before it.
   */
  private Provider<PYPDetailV2Presenter> pypDetailV2PresenterProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Used by injectPYPDetailV2Fragment to fill the fragment with three values: the EventBus, the
   * presenter and the analytics service.
   */
  private MembersInjector<PYPDetailV2Fragment> pYPDetailV2FragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  /**
   * Feeds only the bottom-sheet wrapper's injector. It combines the group-details and channel-info
   * use cases.
   */
  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Targets the nested wrapper type inside CardDetailGroupChannelBottomSheetFragment, not the
   * fragment itself, so that wrapper is what injectGroupChannelBottomSheetWrapper expects.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * A second LikeCard provider, separate from likeCardProvider. This one is built through
   * CardFooterModule and feeds only the footer presenter. likeCardProvider uses the LikeCard
   * factory directly and feeds only the comment-list presenter.
   */
  private Provider<LikeCard> cardFooterLikeCardProvider;

  /**
   * Pairs with cardFooterLikeCardProvider. It is the footer's own UnLikeCard source, distinct from
   * unLikeCardProvider, which the comment list uses.
   */
  private Provider<UnLikeCard> cardFooterUnLikeCardProvider;

  private Provider<PostCardComment> postCardCommentProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerFragmentMembersInjector;

  /**
   * Supplies the EventBus that the fragment injector hands to PYPDetailV2Fragment. It is not
   * wrapped in DoubleCheck here, so each injection asks CardDetailCommonModule again.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * A fresh Builder starts with every module and the parent component unset. build() decides which
   * gaps get defaults and which cause a failure.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. The steps are ordered so that each provider is assigned
   * before any later create call passes it on. A create call receives the field's current value,
   * so moving, say, getCardCommentListProvider above commentsRepositoryProvider would hand that
   * factory null. The unchecked suppression covers the generic provider and injector assignments.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Bridges to the parent component. The ApplicationComponent reference is copied into this
    // object's final field when it is created, so setting a different parent on the builder after
    // build() does not reach this component. Every get() asks the parent again, with no caching at
    // this level. A null result fails checkNotNull with a NullPointerException carrying the quoted
    // message, instead of slipping into a use case.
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

    // Every use case in this graph shares this executor and the post-execution thread below. Both
    // are looked up from the parent on each get(), the same way as the repositories.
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

    // Paired with threadExecutorProvider as the last two arguments of every use case factory in
    // initialize.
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

    // The noOp members injector means the use case gets nothing injected after construction. The
    // repository, executor and post-execution thread all arrive through the three providers passed
    // here.
    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // DoubleCheck memoizes the result. The first get() builds the delete-comment use case through
    // CommentModule, and every later get() on this component returns that same instance. The other
    // use cases in this file are not wrapped this way, so their factories are consulted on each
    // request.
    this.deleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Shared by every card action in the graph: like, unlike, bookmark, unbookmark, rating,
    // completion marking, promote and unpromote.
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

    // Built from its own factory with a noOp members injector, not through a module. This is the
    // LikeCard that the comment-list presenter receives.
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

    // The comment-list presenter takes four use case providers: list comments, delete a comment,
    // like and unlike. The delete use case is the memoized one.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            deleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);

    // Later used by injectCardDetailCommentListFragment. It must come after
    // cardCommentListPresenterProvider, which it receives.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(
            cardCommentListPresenterProvider);

    // Used by three consumers in this graph: the footer's suggestion list, GetUser for the rating
    // container, and DeleteCard.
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

    // This and the five footer use cases that follow all come from the same
    // builder.cardFooterModule instance. That instance is either the one the caller set or the
    // default that build() created.
    this.getUserSuggestionListProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                builder.cardFooterModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    this.cardFooterLikeCardProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
                builder.cardFooterModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    this.cardFooterUnLikeCardProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
                builder.cardFooterModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    // Posting a comment goes through the comments repository, unlike the other footer actions,
    // which use the card repository.
    this.postCardCommentProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
                builder.cardFooterModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    this.bookmarkCardProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
                builder.cardFooterModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    this.unBookmarkCardProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
                builder.cardFooterModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    // The footer presenter is the only consumer of the six footer providers above, and its
    // argument order matches their creation order.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            getUserSuggestionListProvider,
            cardFooterLikeCardProvider,
            cardFooterUnLikeCardProvider,
            postCardCommentProvider,
            bookmarkCardProvider,
            unBookmarkCardProvider);

    // Later used by injectCardDetailFooterFragment.
    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

    // Rating and completion marking share builder.cardRatingContainerModule. That module instance
    // also supplies the group-details use case further down.
    this.postContentRatingProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
                builder.cardRatingContainerModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    this.markUserContentCompletionsProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
                builder.cardRatingContainerModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    // Unlike the two rating use cases above, the incompletion use case is built from its own
    // factory with a noOp injector, not through CardRatingContainerModule.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // GetUser reads from the user repository. In this graph it feeds only the rating container
    // presenter.
    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines four use cases for the rating container: post a rating, mark complete, mark
    // incomplete and fetch the user.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            postContentRatingProvider,
            markUserContentCompletionsProvider,
            markUserContentInCompletionsProvider,
            getUserProvider);

    // Later used by injectCardContentRatingContainerFragment.
    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    // Takes only the module instance and no other provider, so its position in the sequence only
    // needs to precede the fragment injector.
    this.eventBusProvider =
        CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);

    // Assigned late in the sequence, but still before the three steps that read it:
    // getCardProvider, contentAnalyticsUseCaseProvider and cardStartedUseCaseProvider.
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

    // Fetching the card, reporting content analytics and marking a card as started all use the
    // detailed-card repository through CardDetailCommonModule.
    this.getCardProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.contentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // DeleteCard is built from the user repository, not the card repository, even though it comes
    // from the card-detail module.
    this.deleteCardProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Promote and unpromote both use the card repository through CardDetailCommonModule.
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

    // Reached from the parent component in the same way as the other repositories. Its only
    // consumer is the dismiss-assignment use case.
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

    // Dismissing an assignment is the one presenter dependency that does not come from
    // CardDetailCommonModule. It is built from its own factory with a noOp injector.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The detail presenter receives seven use case providers, all assigned above. Its members
    // injector is noOp, so every dependency arrives through this factory. Moving this step above
    // cardStartedUseCaseProvider or dismissAssignmentUseCaseProvider would pass null in their
    // place.
    this.pypDetailV2PresenterProvider =
        PYPDetailV2Presenter_Factory.create(
            MembersInjectors.<PYPDetailV2Presenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);

    // DoubleCheck makes the analytics service a single instance per component. Two
    // PYPDetailV2Fragment objects injected by the same component receive the same service, while a
    // component from a separate build() call gets its own.
    this.galvaTroAnalyticsServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // The argument order is EventBus, presenter, analytics service. All three providers must
    // already be assigned, which is why this step comes after the presenter and the analytics
    // service.
    this.pYPDetailV2FragmentMembersInjector =
        PYPDetailV2Fragment_MembersInjector.create(
            eventBusProvider, pypDetailV2PresenterProvider, galvaTroAnalyticsServiceProvider);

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

    // The group-details use case comes from CardRatingContainerModule, even though its only
    // consumer here is the bottom-sheet presenter. It shares that module instance with the two
    // rating use cases.
    this.getGroupDetailsUseCaseProvider =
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

    // The channel-info use case is built from its own factory with a noOp injector, reading the
    // channel repository from the parent component.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The bottom-sheet presenter combines the group-details and channel-info providers, which are
    // assigned just above.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider);

    // The last assignment in initialize. After it, every injector field that the inject methods
    // read is set.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Fills the wrapper's injected members with a bottom-sheet presenter built from the
   * group-details and channel-info use cases.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(
        groupChannelBottomSheetWrapper);
  }

  /**
   * Fills the footer fragment with a presenter built from the six footer use cases.
   */
  @Override
  public void injectCardDetailFooterFragment(CardDetailFooterFragment cardDetailFooterFragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
  }

  /**
   * Fills the comment-list fragment with a presenter. Its delete-comment use case is shared across
   * every injection made by this component.
   */
  @Override
  public void injectCardDetailCommentListFragment(CardDetailCommentListFragment cardDetailCommentListFragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(
        cardDetailCommentListFragment);
  }

  /**
   * Fills the rating container fragment with a presenter built from the rating, completion and
   * user use cases.
   */
  @Override
  public void injectCardContentRatingContainerFragment(
      CardContentRatingContainerFragment cardContentRatingContainerFragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(
        cardContentRatingContainerFragment);
  }

  /**
   * Injecting one fragment sets three values: an EventBus from CardDetailCommonModule, a presenter
   * from seven use cases, and the per-component analytics service. Two fragments injected by the
   * same component share only the analytics service; the presenter and EventBus lookups are made
   * again for each.
   */
  @Override
  public void injectPYPDetailV2Fragment(PYPDetailV2Fragment pypDetailV2Fragment) {
    pYPDetailV2FragmentMembersInjector.injectMembers(pypDetailV2Fragment);
  }

  /**
   * Private, so Builder.build is the only entry point. By the time it runs, build() has ensured
   * that all six builder fields are non-null.
   */
  private DaggerPYPDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Holds one optional instance for each module plus the parent component. All setters return the
   * builder, so calls can be chained before build().
   */
  public static final class Builder {
    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private CardDetailCommonModule cardDetailCommonModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each call creates a new component with its own providers and memoized instances, even when
     * it uses the same builder.
     */
    public PYPDetailV2Component build() {
      // Four modules fall back to a default instance when unset. These defaults are written into
      // the builder, so a later build() reuses them.
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      if (cardRatingContainerModule == null) {
        this.cardRatingContainerModule = new CardRatingContainerModule();
      }
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      // ActivityModule and the parent component have no default. Because these checks run after
      // the defaults are filled in, a failing build still leaves the four default modules on the
      // builder. For example, a builder with only the parent component set throws
      // IllegalStateException with "com.galvatro.di.modules.ActivityModule must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPYPDetailV2Component(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder pYPDetailV2Module(PYPDetailV2Module pypDetailV2Module) {
      // The argument is null-checked and then dropped, so passing null still throws
      // NullPointerException.
      Preconditions.checkNotNull(pypDetailV2Module);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      // Rejecting null here means the field is either unset or a real instance. An unset field
      // gets a default in build(), so null never reaches initialize.
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      // Once set, this instance is the single CardFooterModule passed to all six footer use case
      // factories.
      this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
      return this;
    }

    public Builder cardRatingContainerModule(
        CardRatingContainerModule cardRatingContainerModule) {
      // This instance serves both the rating use cases and the group-details use case.
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
      return this;
    }

    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      // This instance is passed to the EventBus factory and all six card-detail use case
      // factories.
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected immediately here. Leaving the module unset instead fails later, in
      // build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required. The built component pulls every repository, the executor and the post-execution
      // thread from this parent on each lookup.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
