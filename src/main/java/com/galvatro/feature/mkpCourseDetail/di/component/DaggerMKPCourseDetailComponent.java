/*
 * Wires the object graph for the MKP course detail screen and the card-detail views shown with it.
 * Repositories come from an ApplicationComponent. Use cases are built from those repositories plus
 * a shared thread executor and post-execution thread. Presenters are built from the use cases, and
 * members injectors fill the fields of five view types. Builder collects the modules and the
 * required ApplicationComponent, then build() hands itself to the private constructor, which runs
 * initialize once to assign every provider in dependency order. Each inject method then passes a
 * view instance to its matching members injector.
 */
package com.galvatro.feature.mkpCourseDetail.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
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
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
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
import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter;
import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter_Factory;
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment;
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment_MembersInjector;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements MKPCourseDetailComponent by holding one provider or members injector per binding. All
 * of them are assigned in initialize, so the declaration order of the fields below carries no
 * meaning; only the assignment order inside initialize matters.
 */
@SuppressWarnings("unchecked")
public final class DaggerMKPCourseDetailComponent implements MKPCourseDetailComponent {
  /**
   * Comes from CardRatingContainerModule, while its counterpart below is built by the class's own
   * factory; both read the same card repository.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsUseCaseProvider;

  private Provider<GetUser> getUserUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each rating container fragment injection asks the presenter
   * factory for a presenter again.
   */
  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  /**
   * Fills a CardContentRatingContainerFragment's injected members with a presenter taken from
   * cardContentRatingContainerPresenterProvider at injection time.
   */
  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerFragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListUseCaseProvider;

  /**
   * Wrapped in DoubleCheck, so one DeleteCardCommentUseCase instance is shared by every comment
   * list presenter created from this component instance.
   */
  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  /**
   * Built by LikeCard's own factory and fed only to the comment list presenter; the footer
   * presenter uses the separate module-provided binding footerLikeCardUseCaseProvider.
   */
  private Provider<LikeCard> likeCardUseCaseProvider;

  private Provider<UnLikeCard> unLikeCardUseCaseProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment>
      cardDetailCommentListFragmentMembersInjector;

  private Provider<GetUserSuggestionList> getUserSuggestionListUseCaseProvider;

  /**
   * Same type as likeCardUseCaseProvider but supplied by CardFooterModule, so changing how the
   * footer builds its like use case leaves the comment list untouched.
   */
  private Provider<LikeCard> footerLikeCardUseCaseProvider;

  private Provider<UnLikeCard> footerUnLikeCardUseCaseProvider;

  private Provider<PostCardComment> postCardCommentUseCaseProvider;

  private Provider<BookmarkCard> bookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      groupChannelBottomSheetPresenterProvider;

  /**
   * Targets the nested GroupChannelBottomSheetWrapper type rather than the bottom sheet fragment
   * itself.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Shared by every use case factory in this component; it must be assigned before any of them is
   * created.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The first of eleven use case providers passed to the MKP course detail presenter.
   */
  private Provider<GetCard> getCardUseCaseProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  private Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider;

  private Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider;

  private Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider;

  private Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider;

  private Provider<MKPCourseDetailPresenter> mkpCourseDetailPresenterProvider;

  /**
   * Supplies whatever CardDetailCommonModule returns for its event bus method; nothing at this
   * level caches it.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Sets WebRiskUseCase on a WebRiskMiddleware after its factory constructs it.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  /**
   * Cached through DoubleCheck, so all course detail fragments injected by this component share
   * one middleware.
   */
  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Fills MKPCourseDetailFragment with three values: a presenter, an event bus and the cached web
   * risk middleware.
   */
  private MembersInjector<MKPCourseDetailFragment> mkpCourseDetailFragmentMembersInjector;

  /**
   * Declared last but assigned in initialize before the rating container presenter that consumes
   * it.
   */
  private Provider<PostContentRating> postContentRatingUseCaseProvider;

  /**
   * Private so instances come only from Builder.build(), which has already defaulted the modules
   * and checked that ApplicationComponent is set.
   */
  private DaggerMKPCourseDetailComponent(Builder builder) {
    // All providers are created here eagerly, but no repository, use case or presenter is actually
    // requested until an inject method runs.
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, and each component built from one has its own DoubleCheck
   * caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is load-bearing: each create call receives the current value of the provider
   * fields passed to it, so a field used before it is assigned would be handed in as null. Builder
   * state, meaning the modules and the ApplicationComponent, is read only during this method.
   */
  private void initialize(final Builder builder) {
    // Repository providers delegate to the ApplicationComponent and construct nothing themselves.
    // Each get() asks the component again, so whether a repository is shared depends entirely on
    // how ApplicationComponent supplies it.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          // The component reference is copied from the builder once, when this factory object is
          // created; changing the builder after build() has no effect on it.
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public DetailedCardRepository get() {
            // checkNotNull turns a null from the parent component into an exception with this
            // message at the moment the value is requested, instead of letting null reach a use
            // case constructor.
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The thread executor and post-execution thread providers are passed to every use case factory
    // created below, which is why they are assigned this early.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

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
              Builder.getApplicationComponent(builder);

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // GetCard, ContentAnalytics and CardStarted all come from CardDetailCommonModule methods and
    // share detailedCardRepositoryProvider. The module is the builder's instance, which build()
    // replaces with a default one if none was supplied.
    this.getCardUseCaseProvider =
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

    // The user repository feeds three use cases below: DeleteCard, GetUser and
    // GetUserSuggestionList.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DeleteCard reads the user repository, not the card repository, even though it is a card
    // action.
    this.deleteCardUseCaseProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // A single CardRepository provider feeds the promote, unpromote, rating, completion, like,
    // unlike, bookmark and unbookmark use cases below.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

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

    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Use cases built by their own class factory receive MembersInjectors.noOp(), so nothing is
    // injected after construction. The remaining arguments must match each factory's create order:
    // DismissAssignment takes the repository first, while the four course-event use cases take the
    // executors first and the repository last.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // One course detail repository provider is shared by the schedule, enrolled-events, enroll and
    // influx-event use cases.
    this.mkpCourseDetailRepositoryProvider =
        new Factory<MKPCourseDetailRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public MKPCourseDetailRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getMKPCourseDetailRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getScheduleCourseEventUseCaseProvider =
        GetScheduleCourseEventUseCase_Factory.create(
            MembersInjectors.<GetScheduleCourseEventUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            mkpCourseDetailRepositoryProvider);

    this.getEnrolledCourseEventsUseCaseProvider =
        GetEnrolledCourseEventsUseCase_Factory.create(
            MembersInjectors.<GetEnrolledCourseEventsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            mkpCourseDetailRepositoryProvider);

    this.enrollCourseEventUseCaseProvider =
        EnrollCourseEventUseCase_Factory.create(
            MembersInjectors.<EnrollCourseEventUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            mkpCourseDetailRepositoryProvider);

    this.recordInfluxEventUseCaseProvider =
        RecordInfluxEventUseCase_Factory.create(
            MembersInjectors.<RecordInfluxEventUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            mkpCourseDetailRepositoryProvider);

    // Needs all eleven use case providers assigned above. It is not wrapped in DoubleCheck, so
    // nothing here reuses a presenter between fragment injections.
    this.mkpCourseDetailPresenterProvider =
        MKPCourseDetailPresenter_Factory.create(
            MembersInjectors.<MKPCourseDetailPresenter>noOp(),
            getCardUseCaseProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardUseCaseProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider,
            getScheduleCourseEventUseCaseProvider,
            getEnrolledCourseEventsUseCaseProvider,
            enrollCourseEventUseCaseProvider,
            recordInfluxEventUseCaseProvider);

    // Takes only the module, with no other dependencies, so its position in this method matters
    // only relative to the fragment injector that consumes it.
    this.eventBusProvider =
        CardDetailCommonModule_EventBusFactory.create(Builder.getCardDetailCommonModule(builder));

    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The web risk chain runs repository, then use case, then a members injector that sets the use
    // case on the middleware, then the middleware factory, then a DoubleCheck cache.
    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Must exist before WebRiskMiddleware_Factory.create is called, since the factory receives
    // this injector to apply to each middleware it builds.
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

    // DoubleCheck stores the first middleware requested and returns it on later calls. For
    // example, injecting two course detail fragments from the same component gives both the same
    // middleware, while a second component yields a different one.
    this.webRiskMiddlewareProvider =
        DoubleCheck.provider(
            WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));

    // The three providers must match the order MKPCourseDetailFragment_MembersInjector.create
    // expects; swapping them would mismatch types only where the generic types differ.
    this.mkpCourseDetailFragmentMembersInjector =
        MKPCourseDetailFragment_MembersInjector.create(
            mkpCourseDetailPresenterProvider,
            eventBusProvider,
            webRiskMiddlewareProvider);

    // The rating container bindings begin here. PostContentRating, MarkUserContentCompletions and
    // GetGroupDetails all come from the builder's CardRatingContainerModule.
    this.postContentRatingUseCaseProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            Builder.getCardRatingContainerModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.markUserContentCompletionsUseCaseProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            Builder.getCardRatingContainerModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Unlike the completions binding just above, this one uses the class's own factory, so a
    // module change to the completions use case does not affect it.
    this.markUserContentInCompletionsUseCaseProvider =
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

    // Argument order is rating, completions, incompletions, then user, matching the presenter
    // factory's create signature.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            postContentRatingUseCaseProvider,
            markUserContentCompletionsUseCaseProvider,
            markUserContentInCompletionsUseCaseProvider,
            getUserUseCaseProvider);

    // Consumed only by injectCardContentRatingContainerFragment.
    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getCardCommentListUseCaseProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The only use case cached with DoubleCheck. The module method runs once per component, and
    // its result is reused by each comment list presenter.
    this.deleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                Builder.getCommentModule(builder),
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // LikeCard and UnLikeCard for the comment list are built by their class factories rather than
    // CardFooterModule; the footer gets its own pair further down.
    this.likeCardUseCaseProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardUseCaseProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines the uncached comment list, like and unlike providers with the cached delete-comment
    // provider, so every presenter from this component shares only the delete use case.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListUseCaseProvider,
            deleteCardCommentUseCaseProvider,
            likeCardUseCaseProvider,
            unLikeCardUseCaseProvider);

    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);

    // All six footer use cases are taken from the builder's CardFooterModule instance.
    this.getUserSuggestionListUseCaseProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Same type as likeCardUseCaseProvider but supplied by CardFooterModule, so the two presenters
    // never share a LikeCard binding.
    this.footerLikeCardUseCaseProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.footerUnLikeCardUseCaseProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Posting a comment reads the comments repository, while the other footer actions read the
    // user or card repository.
    this.postCardCommentUseCaseProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.bookmarkCardUseCaseProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Argument order is suggestions, like, unlike, post comment, bookmark, then unbookmark.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            getUserSuggestionListUseCaseProvider,
            footerLikeCardUseCaseProvider,
            footerUnLikeCardUseCaseProvider,
            postCardCommentUseCaseProvider,
            bookmarkCardUseCaseProvider,
            unBookmarkCardUseCaseProvider);

    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // GetGroupDetails comes from CardRatingContainerModule even though only the group/channel
    // bottom sheet presenter uses it.
    this.getGroupDetailsUseCaseProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            Builder.getCardRatingContainerModule(builder),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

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

    // The bottom sheet presenter takes exactly two use cases, group details and channel info, and
    // is not cached.
    this.groupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider);

    // Injects the nested wrapper type, so callers must pass a GroupChannelBottomSheetWrapper
    // rather than the bottom sheet fragment.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(groupChannelBottomSheetPresenterProvider);
  }

  /**
   * Each inject method sets fields on a view that already exists; the view is not created here,
   * and it must come from a component that build() returned.
   */
  @Override
  public void injectMKPCourseDetailFragment(MKPCourseDetailFragment mkpCourseDetailFragment) {
    // Values are pulled from the providers at call time, so injecting the same fragment twice
    // gives it a new presenter but the same cached middleware.
    mkpCourseDetailFragmentMembersInjector.injectMembers(mkpCourseDetailFragment);
  }

  /**
   * Delegates to the wrapper's members injector, which supplies a bottom sheet presenter built
   * from the group details and channel info use cases.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper
          groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  /**
   * The footer fragment receives a CardFooterPresenter whose like and unlike use cases come from
   * CardFooterModule.
   */
  @Override
  public void injectCardDetailFooterFragment(
      CardDetailFooterFragment cardDetailFooterFragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
  }

  /**
   * The comment list fragment receives a fresh presenter that still shares the component's single
   * delete-comment use case.
   */
  @Override
  public void injectCardDetailCommentListFragment(
      CardDetailCommentListFragment cardDetailCommentListFragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentListFragment);
  }

  /**
   * The rating container fragment receives a fresh CardContentRatingContainerPresenter on each
   * call.
   */
  @Override
  public void injectCardContentRatingContainerFragment(
      CardContentRatingContainerFragment cardContentRatingContainerFragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(
        cardContentRatingContainerFragment);
  }

  /**
   * Collects the modules and parent component before construction. The module setters are
   * optional, but applicationComponent must be called before build().
   */
  public static final class Builder {
    private CardDetailCommonModule cardDetailCommonModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    /**
     * The only required input: every repository, the thread executor and the post-execution thread
     * are obtained through it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Static accessors used by initialize and the anonymous repository factories to read the
     * builder's fields during construction.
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

    public static CommentModule getCommentModule(Builder builder) {
      return builder.commentModule;
    }

    public static CardFooterModule getCardFooterModule(Builder builder) {
      return builder.cardFooterModule;
    }

    /**
     * Fills in missing modules before checking the parent component, so a missing
     * ApplicationComponent fails even when every module was supplied.
     */
    public MKPCourseDetailComponent build() {
      // Each module is replaced with a no-argument instance only when its setter was never called;
      // a module that was supplied is kept as is.
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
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
      // The exception message is the ApplicationComponent's canonical class name followed by "
      // must be set".
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; the component reads its fields once during initialize and keeps
      // no reference to it afterwards.
      return new DaggerMKPCourseDetailComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Still rejects a null argument even though the module is discarded.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null immediately. Calling a setter twice keeps only the last module, and only calls
     * made before build() affect the component.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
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
     * Setting this is mandatory; build() throws IllegalStateException if it was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
