/*
 * Implements a Dagger component that connects four view types (the quiz detail fragment, the
 * comment list fragment, the footer fragment and the bottom-sheet wrapper) to their presenters and
 * the use cases behind them. The Builder collects modules and a parent ApplicationComponent,
 * build() fills in defaults for the optional modules, and the private constructor runs initialize
 * once to link every Provider. Repositories, the thread executor and the post-execution thread
 * come from the parent component on each request, and each use case combines one repository with
 * those two threading objects. The inject methods hand a view to its MembersInjector, which reads
 * values from these providers.
 */
package com.galvatro.feature.quiz.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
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
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.presenter.CardCommentListPresenter;
import com.galvatro.feature.card.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.card.presenter.CardFooterPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_EventBusFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter_Factory;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Instances come only from builder().build(), because the constructor is private. Each instance
 * creates its own provider graph in initialize, so the two DoubleCheck-cached values (the
 * analytics service and the delete-comment use case) are shared within one component but never
 * across two components.
 */
public final class DaggerMultiQuestionQuizDetailComponent implements MultiQuestionQuizDetailComponent {
  /**
   * Each provider field below is assigned exactly once, inside initialize, and stays null until
   * then; any field passed to a factory must already be assigned at that point.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Bound through MultiQuestionQuizDetailModule rather than a constructor factory, so the module
   * instance held by the Builder decides how GetCard is built.
   */
  private Provider<GetCard> getCardUseCaseProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PostContentRating> postContentRatingUseCaseProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() builds a new presenter with new unscoped use cases,
   * and each injected quiz fragment receives its own presenter.
   */
  private Provider<MultiQuestionQuizDetailPresenter> multiQuestionQuizDetailPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Cached with DoubleCheck, so every fragment injected by this component receives the same
   * analytics service instance.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private MembersInjector<MultiQuestionQuizDetailFragment> multiQuestionQuizDetailFragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  /**
   * Cached with DoubleCheck, so each CardCommentListPresenter created by this component shares one
   * delete-comment use case.
   */
  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  /**
   * Comment-list binding from MultiQuestionQuizDetailModule; footerLikeCardProvider below is a
   * separate binding of the same type from CardFooterModule, and each presenter uses only its own.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment>
      cardDetailCommentListFragmentMembersInjector;

  private Provider<GetUserSuggestionList> footerGetUserSuggestionListProvider;

  /**
   * Footer bindings all come from CardFooterModule and feed only CardFooterPresenter.
   */
  private Provider<LikeCard> footerLikeCardProvider;

  private Provider<UnLikeCard> footerUnLikeCardProvider;

  private Provider<PostCardComment> footerPostCardCommentProvider;

  private Provider<BookmarkCard> footerBookmarkCardProvider;

  private Provider<UnBookmarkCard> footerUnBookmarkCardProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the graph bottom-up. Each provider is assigned before any factory that takes it as an
   * argument, because Java passes the field's current value. If, for example,
   * threadExecutorProvider were moved below getCardUseCaseProvider, the GetCard factory would be
   * given null.
   */
  private void initialize(final Builder builder) {
    // Bridges a parent-component getter into a Factory. The same anonymous pattern is repeated for
    // each repository and threading object taken from ApplicationComponent.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            // Copies the parent component into the factory when initialize runs, so a later
            // Builder setter call does not change what this provider delegates to.
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public DetailedCardRepository get() {
            // Asks the parent component on each get() and fails with a NullPointerException
            // carrying this message if the parent returns null, instead of passing null into a use
            // case.
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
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
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // First consumer of the three parent-backed providers above, which is why those three are
    // assigned first.
    this.getCardUseCaseProvider =
        MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory.create(
            builder.multiQuestionQuizDetailModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // MembersInjectors.noOp() is passed because the use case is built through its constructor and
    // this factory adds no field injection afterwards.
    this.contentAnalyticsUseCaseProvider =
        ContentAnalyticsUseCase_Factory.create(
            MembersInjectors.noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DeleteCard is built on the user repository, not the card repository used by most other card
    // actions here.
    this.deleteCardUseCaseProvider =
        MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory.create(
            builder.multiQuestionQuizDetailModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Content rating goes through the module, while promote and unpromote below use constructor
    // factories, though all three take the same card repository and threading pair.
    this.postContentRatingUseCaseProvider =
        MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory.create(
            builder.multiQuestionQuizDetailModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.promoteCardUseCaseProvider =
        PromoteCardUseCase_Factory.create(
            MembersInjectors.noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unPromoteCardUseCaseProvider =
        UnPromoteCardUseCase_Factory.create(
            MembersInjectors.noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Uses the detailed-card repository, the same one GetCard and ContentAnalyticsUseCase receive.
    this.cardStartedUseCaseProvider =
        CardStartedUseCase_Factory.create(
            MembersInjectors.noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The assignment repository is used only by this use case.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The incomplete and complete markers are separate use cases over the same card repository.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.markUserContentCompletionsProvider =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The arguments follow the factory's parameter order, which here puts the card repository last
    // instead of first.
    this.downloadReportUseCaseProvider =
        MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory.create(
            builder.multiQuestionQuizDetailModule,
            threadExecutorProvider,
            postExecutionThreadProvider,
            cardRepositoryProvider);

    // The presenter factory takes eleven use-case providers. None of them is cached, so each new
    // presenter pulls fresh instances of all eleven.
    this.multiQuestionQuizDetailPresenterProvider =
        MultiQuestionQuizDetailPresenter_Factory.create(
            MembersInjectors.noOp(),
            getCardUseCaseProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardUseCaseProvider,
            postContentRatingUseCaseProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider,
            markUserContentInCompletionsProvider,
            markUserContentCompletionsProvider,
            downloadReportUseCaseProvider);

    // Not cached here: every get() calls the module's event bus method again, so whether fragments
    // share one bus depends on what that method returns.
    this.eventBusProvider =
        MultiQuestionQuizDetailModule_EventBusFactory.create(
            builder.multiQuestionQuizDetailModule);

    // DoubleCheck calls the ActivityModule factory on the first get() only and returns that same
    // instance afterwards. This is the one place builder.activityModule is read.
    this.galvaTroAnalyticsServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // Combines the unscoped presenter, the event bus and the cached analytics service. Each
    // injectMultiQuestionQuizDetailFragment call draws from all three.
    this.multiQuestionQuizDetailFragmentMembersInjector =
        MultiQuestionQuizDetailFragment_MembersInjector.create(
            multiQuestionQuizDetailPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);

    // The comments repository feeds both the comment-list use cases and the footer's post-comment
    // use case.
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Wrapped in DoubleCheck, so CommentModule's factory runs once per component and its result is
    // reused.
    this.deleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Like and unlike for the comment list come from the quiz module, not from CardFooterModule.
    this.likeCardProvider =
        MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory.create(
            builder.multiQuestionQuizDetailModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardProvider =
        MultiQuestionQuizDetailModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.multiQuestionQuizDetailModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The comment list presenter receives four providers, not built instances; it gets values when
    // it calls get() on them.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            deleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);

    // Used only by injectCardDetailCommentListFragment.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);

    // All six footer use cases are bound through builder.cardFooterModule, which build() sets by
    // default when the caller left it unset.
    this.footerGetUserSuggestionListProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.footerLikeCardProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.footerUnLikeCardProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Posting a comment uses the comments repository, while the other footer actions use the card
    // repository.
    this.footerPostCardCommentProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule,
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.footerBookmarkCardProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.footerUnBookmarkCardProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Unscoped: each footer fragment injection gets a new presenter and new footer use cases.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            footerGetUserSuggestionListProvider,
            footerLikeCardProvider,
            footerUnLikeCardProvider,
            footerPostCardCommentProvider,
            footerBookmarkCardProvider,
            footerUnBookmarkCardProvider);

    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

    // Group and channel lookups each have their own parent-backed repository and are used only by
    // the bottom-sheet presenter.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getGroupDetailsUseCaseProvider =
        GetGroupDetailsUseCase_Factory.create(
            MembersInjectors.noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The last presenter wired here, built from the group-details and channel-info use cases.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider);

    // Assigned last because it needs the bottom-sheet presenter provider above.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Fills the wrapper's injected fields from the bottom-sheet presenter provider, which gives a
   * new presenter on each call.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper wrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(wrapper);
  }

  /**
   * Each call builds a new CardFooterPresenter for the given fragment.
   */
  @Override
  public void injectCardDetailFooterFragment(CardDetailFooterFragment fragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new comment list presenter, which still shares this component's cached
   * delete-comment use case.
   */
  @Override
  public void injectCardDetailCommentListFragment(CardDetailCommentListFragment fragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the quiz fragment's presenter, event bus and analytics service. Only the analytics
   * service is the same instance across calls.
   */
  @Override
  public void injectMultiQuestionQuizDetailFragment(MultiQuestionQuizDetailFragment fragment) {
    multiQuestionQuizDetailFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Runs only from Builder.build(), after the required inputs have been checked, so initialize can
   * read builder fields without null checks of its own.
   */
  private DaggerMultiQuestionQuizDetailComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Holds the inputs until build(). ActivityModule and ApplicationComponent are required, and the
   * other three modules fall back to no-argument instances.
   */
  public static final class Builder {
    private MultiQuestionQuizDetailModule multiQuestionQuizDetailModule;

    private ActivityModule activityModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so callers obtain a Builder through
     * DaggerMultiQuestionQuizDetailComponent.builder().
     */
    private Builder() {}

    /**
     * Each setter rejects null at once with a NullPointerException. Calling a setter twice keeps
     * the last value.
     */
    public Builder multiQuestionQuizDetailModule(MultiQuestionQuizDetailModule multiQuestionQuizDetailModule) {
      this.multiQuestionQuizDetailModule = Preconditions.checkNotNull(multiQuestionQuizDetailModule);
      return this;
    }

    /**
     * Required: without it, build() throws, because the analytics service binding reads this
     * module.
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

    /**
     * Required parent: every repository and the two threading objects are fetched from it lazily,
     * on each provider get().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the inputs, fills defaults, then constructs the component; the graph is fully wired
     * when this returns.
     */
    public MultiQuestionQuizDetailComponent build() {
      // Defaults the quiz module to a new instance, so callers only need to set it when they want
      // different bindings.
      if (multiQuestionQuizDetailModule == null) {
        this.multiQuestionQuizDetailModule = new MultiQuestionQuizDetailModule();
      }
      // No default exists for ActivityModule, so a missing one fails here with
      // IllegalStateException naming the class, not later during injection.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // CommentModule and CardFooterModule receive new default instances when they were left
      // unset.
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      // Checked last, after defaults are applied. A missing parent component fails here with
      // IllegalStateException, not on the first repository lookup.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The Builder is passed to the constructor, where initialize reads the module fields and the
      // parent component.
      return new DaggerMultiQuestionQuizDetailComponent(this);
    }
  }
}
