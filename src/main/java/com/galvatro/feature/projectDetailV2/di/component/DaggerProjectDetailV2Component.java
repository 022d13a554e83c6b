/*
 * Builds the object graph for the project detail screen and the card views shown with it. A
 * Builder collects six feature modules and an ApplicationComponent. The private constructor then
 * wires every provider and members injector once, in initialize. Repositories and the two
 * threading objects come from the ApplicationComponent. Use cases combine one repository with
 * those threading objects, presenters combine use cases, and members injectors combine presenters
 * with other services. Six public inject methods push the results into fragments and a
 * bottom-sheet wrapper, and providers wrapped in DoubleCheck keep a single instance for the life
 * of the component.
 */
package com.galvatro.feature.projectDetailV2.di.component;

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
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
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
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter_Factory;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment_MembersInjector;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment_MembersInjector;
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
 * Every field is assigned inside initialize during construction. Because of that, each inject
 * method can use its members injector without a null check. No field is reassigned afterwards, so
 * a component's wiring is fixed once builder().build() returns it.
 */
public final class DaggerProjectDetailV2Component implements ProjectDetailV2Component {
  /**
   * Passed to every use-case provider created in initialize. Its get() asks the
   * ApplicationComponent again on each call, since nothing caches the value at this level.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Paired with threadExecutorProvider in every use-case provider below and fetched from the
   * ApplicationComponent the same way, without caching here.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Comes from CardDetailCommonModule and is read only by the ProjectDetailV2Fragment members
   * injector.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Backs three use cases from CardDetailCommonModule: GetCard, ContentAnalyticsUseCase and
   * CardStartedUseCase.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  /**
   * Shared by three use cases: DeleteCard, GetUser and GetUserSuggestionList.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  /**
   * Shared by eleven use cases: promote, unpromote, both pairs of like and unlike, bookmark,
   * unbookmark, content rating and the two completion markers.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Feeds the six submission and metric use cases. Four of them are built through
   * ProjectDetailV2Module and two through their own injectable constructors.
   */
  private Provider<ProjectDetailV2Repository> projectDetailV2RepositoryProvider;

  private Provider<GetProjectDetailV2MetricUseCase> getProjectDetailV2MetricUseCaseProvider;

  private Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider;

  private Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider;

  private Provider<GetProjectCardSubmissionsUseCase> getProjectCardSubmissionsUseCaseProvider;

  private Provider<PostProjectCardSubmissionGradeUseCase>
      postProjectCardSubmissionGradeUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * One binding shared by two consumers, ProjectDetailV2Presenter and
   * CardContentRatingContainerPresenter.
   */
  private Provider<GetUser> getUserProvider;

  /**
   * Read by two members injectors, the one for ProjectDetailV2Fragment and the one for
   * ProjectViewSubmissionFragment. It is not wrapped in DoubleCheck, so this component keeps no
   * cached presenter for them to share.
   */
  private Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Only used to build webRiskMiddlewareProvider, so the middleware's injected members are filled
   * with WebRiskUseCase whenever it is constructed.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private MembersInjector<ProjectDetailV2Fragment> projectDetailV2FragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  /**
   * Built through LikeCard's own injectable constructor and consumed only by
   * CardCommentListPresenter. The footer uses the separate footerLikeCardProvider, so changing one
   * binding leaves the other untouched.
   */
  private Provider<LikeCard> likeCardProvider;

  /**
   * The constructor-built UnLikeCard for the comment list. It is independent of
   * footerUnLikeCardProvider, which goes through CardFooterModule instead.
   */
  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Same type as likeCardProvider, but it comes from CardFooterModule and is consumed only by
   * CardFooterPresenter.
   */
  private Provider<LikeCard> footerLikeCardProvider;

  private Provider<UnLikeCard> footerUnLikeCardProvider;

  private Provider<PostCardComment> postCardCommentProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  /**
   * Built through its own injectable constructor, unlike its sibling
   * markUserContentCompletionsProvider, which goes through CardRatingContainerModule.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerFragmentMembersInjector;

  private MembersInjector<ProjectViewSubmissionFragment> projectViewSubmissionFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * The nested GroupChannelBottomSheetWrapper type is injected here, not the fragment itself, so
   * injectGroupChannelBottomSheetWrapper must be given the wrapper instance.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  /**
   * Only way to obtain a component, because the constructor is private. The returned Builder must
   * receive at least an ActivityModule and an ApplicationComponent before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the fields in dependency order. Each create call receives the current value of a
   * field, not a reference to it, so a provider must be assigned before any line that passes it
   * on. For example, getCardProvider needs detailedCardRepositoryProvider, threadExecutorProvider
   * and postExecutionThreadProvider to be set already; moving it above them would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.eventBusProvider =
            CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);
    // Same adapter pattern as the other anonymous factories in this method, all of which expose
    // one ApplicationComponent getter as a Provider. That pattern covers the detailed-card,
    // thread, user, card, project, assignment, web-risk, comments, group-list and channel
    // bindings.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          // Copied when the anonymous factory is created, which happens during initialize. The
          // component used is therefore whatever the builder held at build() time.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            // Calls the component method again on every get(). If that method returns null,
            // checkNotNull throws a NullPointerException carrying this message instead of letting
            // null reach a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Assigned after detailedCardRepositoryProvider but still before getCardProvider, which is the
    // first binding that needs it.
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

    // Unscoped: nothing here caches the GetCard instance, so each injection that asks for it goes
    // through the module factory again.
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
    // DeleteCard is wired to the user repository, not the card repository, while promote and
    // unpromote below use the card repository.
    this.deleteCardProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Must be assigned before promoteCardUseCaseProvider and the footer, comment-list and rating
    // bindings that pass it on.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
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

    // Declared here because the four module-built project use cases below depend on it, followed
    // by the two constructor-built ones.
    this.projectDetailV2RepositoryProvider =
        new Factory<ProjectDetailV2Repository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ProjectDetailV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getProjectDetailV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck creates the use case on the first get() and returns that same object on every
    // later call on this component. For example, a ProjectDetailV2Presenter built for
    // ProjectDetailV2Fragment and another built for ProjectViewSubmissionFragment both receive one
    // shared metric use case. A second component gets its own instance.
    this.getProjectDetailV2MetricUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Scoped the same way as the metric use case, so one user-list use case per component.
    this.getProjectDetailV2UserListUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Unlike the neighbouring project use cases, it is not wrapped in DoubleCheck.
    this.cardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Scoped per component, as is deleteProjectCardSubmissionUseCaseProvider below.
    this.postProjectCardSubmissionUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.deleteProjectCardSubmissionUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Built from the class's own injectable constructor. noOp means no field or method injection
    // follows construction. The argument order here is executor, post-execution thread, then
    // repository, which differs from the module factories above that take the repository first.
    this.getProjectCardSubmissionsUseCaseProvider =
        GetProjectCardSubmissionsUseCase_Factory.create(
            MembersInjectors.<GetProjectCardSubmissionsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    // Constructor-built and unscoped like GetProjectCardSubmissionsUseCase. Its arguments follow
    // the same executor, thread, repository order.
    this.postProjectCardSubmissionGradeUseCaseProvider =
        PostProjectCardSubmissionGradeUseCase_Factory.create(
            MembersInjectors.<PostProjectCardSubmissionGradeUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    // Read only by dismissAssignmentUseCaseProvider.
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

    // Repository-first argument order here, unlike the two project submission factories just
    // above.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // A single provider serving both the project presenter and the content-rating presenter.
    this.getUserProvider =
            GetUser_Factory.create(MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Takes fourteen providers in positional order. Four of them, metric, user list, post
    // submission and delete submission, are DoubleCheck-backed and shared across every presenter
    // this provider yields on the same component. The rest are obtained without caching at this
    // level.
    this.projectDetailV2PresenterProvider =
        ProjectDetailV2Presenter_Factory.create(
            MembersInjectors.<ProjectDetailV2Presenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
                deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            getProjectDetailV2MetricUseCaseProvider,
            getProjectDetailV2UserListUseCaseProvider,
            cardStartedUseCaseProvider,
            postProjectCardSubmissionUseCaseProvider,
            deleteProjectCardSubmissionUseCaseProvider,
            getProjectCardSubmissionsUseCaseProvider,
            postProjectCardSubmissionGradeUseCaseProvider,
            dismissAssignmentUseCaseProvider, getUserProvider);

    // Used only by webRiskUseCaseProvider.
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Has to exist before webRiskMiddlewareProvider, whose factory takes this injector to fill the
    // middleware's members after constructing it.
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

    // Scoped, so every ProjectDetailV2Fragment injected through this component receives the same
    // WebRiskMiddleware object.
    this.webRiskMiddlewareProvider =
        DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));

    // The only binding read from builder.activityModule. build() never creates a default
    // ActivityModule, so leaving it unset fails there rather than here.
    this.galvaTroAnalyticsServiceProvider =
        DoubleCheck.provider(
                ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // Bundles four providers: event bus, presenter, web-risk middleware and analytics service.
    // Each injectMembers call draws from them at that moment.
    this.projectDetailV2FragmentMembersInjector =
        ProjectDetailV2Fragment_MembersInjector.create(
                eventBusProvider,
            projectDetailV2PresenterProvider,
            webRiskMiddlewareProvider,
            galvaTroAnalyticsServiceProvider);

    // Shared by three comment use cases: list, delete and post.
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

    // Constructor-built and unscoped, while deleteCardCommentUseCaseProvider just below is
    // module-built and cached per component.
    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Scoped through DoubleCheck, so every CardCommentListPresenter from this component shares one
    // delete-comment use case.
    this.deleteCardCommentUseCaseProvider =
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

    // Uses the constructor-built likeCardProvider and unLikeCardProvider rather than the footer's
    // module-built pair.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            deleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);

    // The comment list fragment needs only its presenter, which is unscoped here.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);

    // Takes userRepositoryProvider, not commentsRepositoryProvider, even though it sits with the
    // footer's comment features.
    this.getUserSuggestionListProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Second LikeCard binding, built through CardFooterModule's provider method under its existing
    // name.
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

    // The only footer use case that is backed by the comments repository.
    this.postCardCommentProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule,
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Bookmark and unbookmark share the card repository with the like bindings.
    this.bookmarkCardProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider,
            postExecutionThreadProvider);

    this.unBookmarkCardProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines six footer use cases, none of them wrapped in DoubleCheck.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            getUserSuggestionListProvider,
            footerLikeCardProvider,
            footerUnLikeCardProvider,
            postCardCommentProvider,
            bookmarkCardProvider,
            unBookmarkCardProvider);

    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

    // The first two rating-container use cases come from CardRatingContainerModule, while the
    // third comes from a constructor factory.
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

    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Reuses getUserProvider, the same binding the project presenter receives.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            postContentRatingProvider,
            markUserContentCompletionsProvider,
            markUserContentInCompletionsProvider, getUserProvider);

    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    // Draws on the same projectDetailV2PresenterProvider as the main fragment's injector. Since
    // that provider has no DoubleCheck, this component does not cache a presenter for the two
    // fragments to share.
    this.projectViewSubmissionFragmentMembersInjector =
        ProjectViewSubmissionFragment_MembersInjector.create(projectDetailV2PresenterProvider);

    // Read only by getGroupDetailsUseCaseProvider.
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

    // Built by CardRatingContainerModule even though its sole consumer is the group/channel
    // bottom-sheet presenter, so removing that module would affect the bottom sheet.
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

    // Constructor-built and unscoped, and fed by the channel repository only.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines the group-details and channel-info use cases, the last presenter wired in this
    // method.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider);

    // Assigned last, since it depends on the bottom-sheet presenter provider above.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(
            cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Each call fills the fragment's injected members from the providers at that moment. Injecting
   * the same fragment twice overwrites those members: DoubleCheck-backed dependencies stay the
   * same objects, while the presenter is obtained again.
   */
  @Override
  public void injectProjectDetailV2Fragment(ProjectDetailV2Fragment projectDetailV2Fragment) {
    projectDetailV2FragmentMembersInjector.injectMembers(projectDetailV2Fragment);
  }

  /**
   * Delegates to the rating container injector, which holds only the rating presenter provider.
   */
  @Override
  public void injectCardContentRatingContainerFragment(CardContentRatingContainerFragment fragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Delegates to the comment list injector.
   */
  @Override
  public void injectCardDetailCommentListFragment(CardDetailCommentListFragment fragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Delegates to the footer injector.
   */
  @Override
  public void injectCardDetailFooterFragment(CardDetailFooterFragment fragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The argument is the nested wrapper type, matching the injector built from the bottom-sheet
   * presenter.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  /**
   * Fills the submission fragment from the presenter binding that ProjectDetailV2Fragment also
   * uses.
   */
  @Override
  public void injectProjectViewSubmissionFragment(ProjectViewSubmissionFragment fragment) {
    projectViewSubmissionFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Reached only from Builder.build(), after the required inputs have been checked and defaults
   * filled in.
   */
  private DaggerProjectDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Holds the inputs for one build. ActivityModule and ApplicationComponent are mandatory; the
   * other five modules fall back to no-argument instances.
   */
  public static final class Builder {
    private CardDetailCommonModule cardDetailCommonModule;

    private ProjectDetailV2Module projectDetailV2Module;

    private ActivityModule activityModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Rejects null at call time by throwing a NullPointerException. Calling it again replaces the
     * earlier module; the other setters follow the same rule.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder projectDetailV2Module(ProjectDetailV2Module projectDetailV2Module) {
      this.projectDetailV2Module = Preconditions.checkNotNull(projectDetailV2Module);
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

    public Builder cardRatingContainerModule(
        CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
      return this;
    }

    /**
     * Required input. It backs every repository and both threading providers, and build() throws
     * if it is still unset.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Example: with only activityModule and applicationComponent set, this creates five default
     * modules (card detail common, project detail, comment, card footer and rating container) and
     * then the component.
     */
    public ProjectDetailV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      if (projectDetailV2Module == null) {
        this.projectDetailV2Module = new ProjectDetailV2Module();
      }
      // Checked before applicationComponent. When both are missing, the exception names
      // ActivityModule only.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName()
                + " must be set");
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
      // Checked after the defaults are filled in, so an IllegalStateException here leaves the
      // newly created default modules stored in the builder.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The defaults were written back into the builder's fields. A second build() on the same
      // builder therefore reuses those module objects, but it yields a fresh component with its
      // own DoubleCheck caches.
      return new DaggerProjectDetailV2Component(this);
    }
  }
}
