/*
 * Builds and holds the object graph for the poll and quiz detail screens and for the card footer,
 * comment list, content rating and group/channel bottom sheet fragments shown with them. The
 * nested Builder collects module instances and the ApplicationComponent, defaulting most modules
 * and failing when ActivityModule or ApplicationComponent is missing. build() then runs initialize
 * once, which wires every Provider and MembersInjector field in dependency order. Repositories and
 * the two executor types come from ApplicationComponent on request, use cases are built from them,
 * presenters from the use cases, and fragment injectors from the presenters. Callers pass an
 * existing fragment to the matching inject method, which fills that fragment's injected members
 * from these fields.
 */
package com.galvatro.feature.pollQuizDetailV2.di.component;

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
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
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
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module;
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module_ProvideDownloadReportUseCaseFactory;
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module_ProvideSubmitQuizUseCaseFactory;
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter;
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter_Factory;
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter;
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter_Factory;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements PollQuizDetailV2Component with Dagger Provider and MembersInjector objects. Every
 * field is assigned only inside initialize, which only the constructor calls, so the inject
 * methods can run any number of times on one instance and all reuse the same graph.
 */
public final class DaggerPollQuizDetailV2Component implements PollQuizDetailV2Component {
  /**
   * Supplied by CardDetailCommonModule and handed to both the poll and the quiz fragment
   * injectors. It is not wrapped in DoubleCheck here, so whether both fragments get one EventBus
   * is decided by the module.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Delegates to ApplicationComponent and feeds the poll option, quiz, like, bookmark, promote,
   * rating and completion use cases.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  /**
   * Passed to every use case factory in this graph, together with the repository that use case
   * needs.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Wrapped in DoubleCheck, so the poll presenter gets one cached PostPollCardOption per component
   * instance.
   */
  private Provider<PostPollCardOption> postPollCardOptionProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Built on the user repository rather than the card repository.
   */
  private Provider<DeleteCard> deleteCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Poll screen presenter provider; it is not cached, so each get() goes back to
   * PollDetailV2Presenter_Factory.
   */
  private Provider<PollDetailV2Presenter> pollDetailV2PresenterProvider;

  /**
   * Cached with DoubleCheck and shared by the poll and quiz fragment injectors, so both fragments
   * injected by one component receive the same analytics service object.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private MembersInjector<PollDetailV2Fragment> pollDetailV2FragmentMembersInjector;

  /**
   * Cached like postPollCardOptionProvider, giving one submit use case per component.
   */
  private Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  /**
   * Not cached, unlike the submit use case next to it.
   */
  private Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

  private Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider;

  private MembersInjector<QuizDetailV2Fragment> quizDetailV2FragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  /**
   * Cached with DoubleCheck, so the comment list presenter reuses one delete use case per
   * component, while listing comments through getCardCommentListProvider is not cached.
   */
  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  /**
   * One of two separate LikeCard bindings: this one comes from LikeCard_Factory and feeds only the
   * comment list presenter. provideLikCardUseCaseProvider comes from CardFooterModule and feeds
   * only the footer presenter, so changing one does not affect the other.
   */
  private Provider<LikeCard> likeCardProvider;

  /**
   * Same split as LikeCard: this UnLikeCard goes to the comment list,
   * provideUnLikeCardUseCaseProvider to the footer.
   */
  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private Provider<GetUserSuggestionList> getUserSuggestionListUseCaseProvider;

  /**
   * Footer's own LikeCard binding from CardFooterModule, independent of likeCardProvider.
   */
  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;

  /**
   * Built through its constructor factory, while the completions counterpart comes from
   * CardRatingContainerModule; both go only to the rating container presenter.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private MembersInjector<CardContentRatingContainerFragment> cardContentRatingContainerFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> provideGroupDetailsProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Targets the nested GroupChannelBottomSheetWrapper type rather than the bottom sheet fragment
   * itself; injectGroupChannelBottomSheet is its only user.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  /**
   * Assigns the fields in dependency order. Each create call captures the provider references it
   * is given at that moment, so a provider must be assigned before any line that passes it on;
   * otherwise the consumer would receive null in place of that provider. For example,
   * dismissAssignmentUseCaseProvider is set before pollDetailV2PresenterProvider and is reused
   * later by quizDetailV2PresenterProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Reads builder.cardDetailCommonModule, which build() has already defaulted when it was unset,
    // so it is never null here.
    this.eventBusProvider =
        CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);
    // Bridges to the parent ApplicationComponent. Each get() asks it again, so any caching of the
    // repository is decided there, not in this component.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          // Copied from the builder when this factory object is created, so setting a different
          // ApplicationComponent on the builder afterwards does not reach this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            // Throws NullPointerException with this message if the parent returns null, so a
            // missing repository surfaces as soon as a dependent object is requested, not later
            // inside a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same delegation pattern for the background executor; this one provider object is shared by
    // every use case factory below.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same delegation for the thread that results are delivered on, paired with
    // threadExecutorProvider in every use case.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck memoizes the first result using double-checked locking, so every later get() on
    // this provider returns that same PostPollCardOption.
    this.postPollCardOptionProvider =
        DoubleCheck.provider(
            PollDetailV2Module_ProvidePostPollCardOptionUseCaseFactory.create(
                builder.pollDetailV2Module,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Detailed card data feeds GetCard, ContentAnalyticsUseCase and CardStartedUseCase, which both
    // detail presenters use.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not wrapped in DoubleCheck, so each get() goes back to the module factory and any reuse of
    // GetCard depends on CardDetailCommonModule.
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
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Note the user repository here: card deletion is wired to UserRepository, not CardRepository.
    this.deleteCardProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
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
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The noOp members injector injects nothing into fields, so DismissAssignmentUseCase gets all
    // its dependencies through its constructor.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // The poll presenter takes its own PostPollCardOption plus seven card detail providers that
    // the quiz presenter also receives. Only the DoubleCheck-wrapped providers hand both
    // presenters cached objects; the rest are asked again on each get().
    this.pollDetailV2PresenterProvider =
        PollDetailV2Presenter_Factory.create(
            MembersInjectors.<PollDetailV2Presenter>noOp(),
            postPollCardOptionProvider,
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);
    // Needs builder.activityModule, which build() never defaults; this binding is why
    // ActivityModule must be supplied.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));
    // The poll fragment receives the event bus, a poll presenter and the cached analytics service
    // each time it is injected.
    this.pollDetailV2FragmentMembersInjector =
        PollDetailV2Fragment_MembersInjector.create(
            eventBusProvider, pollDetailV2PresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    // Built from the same repository and threads as postPollCardOptionProvider, and cached the
    // same way.
    this.submitQuizUseCaseProvider =
        DoubleCheck.provider(
            PollDetailV2Module_ProvideSubmitQuizUseCaseFactory.create(
                builder.pollDetailV2Module,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The argument order here (executor, post-execution thread, repository) differs from the other
    // module factories; because the three types differ, Java only accepts the order that the
    // create method declares.
    this.downloadReportUseCaseProvider =
        PollDetailV2Module_ProvideDownloadReportUseCaseFactory.create(
            builder.pollDetailV2Module,
            threadExecutorProvider,
            postExecutionThreadProvider,
            cardRepositoryProvider);
    // Quiz presenter: its two quiz providers (submit and download report) come first, followed by
    // the same seven card detail providers the poll presenter uses, in the same order.
    this.quizDetailV2PresenterProvider =
        QuizDetailV2Presenter_Factory.create(
            MembersInjectors.<QuizDetailV2Presenter>noOp(),
            submitQuizUseCaseProvider,
            downloadReportUseCaseProvider,
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);
    // Mirrors the poll fragment injector, swapping in the quiz presenter provider while sharing
    // the event bus and analytics service providers.
    this.quizDetailV2FragmentMembersInjector =
        QuizDetailV2Fragment_MembersInjector.create(
            eventBusProvider, quizDetailV2PresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    // The comments repository feeds comment listing, deleting and posting; posting is wired into
    // the footer, not the comment list.
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Constructor-built with a noOp members injector, and not cached.
    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // The only comment use case wrapped in DoubleCheck.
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
    // Unlike the use case factories above, this create takes no members injector argument; it
    // combines listing, deleting and the constructor-built like and unlike use cases.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            deleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);
    // The comment list fragment gets only this presenter injected.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);
    // All footer use cases come from CardFooterModule; suggestions are read from the user
    // repository.
    this.getUserSuggestionListUseCaseProvider =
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
    // Posting a comment uses the comments repository; the other footer actions use the card
    // repository.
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
    // Combines the six footer providers; none of them is cached, so each presenter built here asks
    // them again.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            getUserSuggestionListUseCaseProvider,
            provideLikCardUseCaseProvider,
            provideUnLikeCardUseCaseProvider,
            providePostCardCommentUseCaseProvider,
            provideBookmarkCardUseCaseProvider,
            provideUnBookmarkCardUseCaseProvider);
    // The footer fragment gets only this presenter injected.
    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);
    // Rating and completion come from CardRatingContainerModule, both on the card repository.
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
    // Marking content incomplete goes through the constructor factory, while marking it complete
    // goes through CardRatingContainerModule above.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Constructor-built user lookup, used only by the rating container presenter.
    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Combines rating, completion, incompletion and user lookup for the rating container fragment.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            providePostContentRatingUseCaseProvider,
            provideMarkUserContentCompletionsUseCaseProvider,
            markUserContentInCompletionsProvider,
            getUserProvider);
    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);
    // Group list repository, needed only for the bottom sheet's group details.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Group details are provided by CardRatingContainerModule even though only the bottom sheet
    // presenter consumes them.
    this.provideGroupDetailsProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            builder.cardRatingContainerModule,
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Channel repository, needed only for the bottom sheet's channel info.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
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
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // The bottom sheet presenter combines group details and channel info.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            provideGroupDetailsProvider, getChannelInfoUseCaseProvider);
    // Last assignment, since it depends on the bottom sheet presenter provider set just above.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(
            cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Fills the wrapper's injected members with a presenter obtained from
   * cardDetailGroupChannelBottomSheetPresenterProvider; the caller must pass a wrapper it has
   * already created.
   */
  @Override
  public void injectGroupChannelBottomSheet(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheet) {
    // The injector was assigned during construction, so this works on any built component.
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheet);
  }

  /**
   * Injects a footer presenter into the given footer fragment; calling it again asks the presenter
   * provider for another instance.
   */
  @Override
  public void injectCardDetailFooter(CardDetailFooterFragment cardDetailFooter) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooter);
  }

  /**
   * Injects a comment list presenter, which in turn uses the cached delete comment use case.
   */
  @Override
  public void injectCardDetailCommentList(CardDetailCommentListFragment cardDetailCommentList) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentList);
  }

  /**
   * Injects a rating container presenter into the given fragment.
   */
  @Override
  public void injectCardContentRatingContainer(
      CardContentRatingContainerFragment cardContentRatingContainer) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(cardContentRatingContainer);
  }

  /**
   * Injects the event bus, a quiz presenter and the shared analytics service into the quiz
   * fragment.
   */
  @Override
  public void injectQuizDetailV2(QuizDetailV2Fragment quizDetailV2) {
    quizDetailV2FragmentMembersInjector.injectMembers(quizDetailV2);
  }

  /**
   * Injects the event bus, a poll presenter and the shared analytics service into the poll
   * fragment.
   */
  @Override
  public void injectPollDetailV2(PollDetailV2Fragment pollDetailV2) {
    pollDetailV2FragmentMembersInjector.injectMembers(pollDetailV2);
  }

  /**
   * Private so that components can only come from Builder.build(), which has defaulted or checked
   * every module before initialize reads them.
   */
  private DaggerPollQuizDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new Builder with every field null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules and the parent component. The setters reject null with
   * NullPointerException and return this for chaining. build() can run more than once, and each
   * call yields a separate component with its own DoubleCheck-cached objects.
   */
  public static final class Builder {
    /**
     * Optional: build() creates a default PollDetailV2Module when unset.
     */
    private PollDetailV2Module pollDetailV2Module;

    /**
     * Required: build() throws IllegalStateException when it is unset, since no default is created
     * for it.
     */
    private ActivityModule activityModule;

    private CommentModule commentModule;

    private CardDetailCommonModule cardDetailCommonModule;

    private CardFooterModule cardFooterModule;

    private CardRatingContainerModule cardRatingContainerModule;

    /**
     * Required parent that supplies every repository and both thread types to this graph.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Defaults the five modules that have no-argument constructors, then checks the two required
     * inputs. Defaults are stored back into this builder, so a second build() reuses the same
     * module objects.
     */
    public PollQuizDetailV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      if (pollDetailV2Module == null) {
        this.pollDetailV2Module = new PollDetailV2Module();
      }
      // The message uses the canonical class name; the modules defaulted above stay stored in the
      // builder even when this throws.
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
      // Checked last; without it, every repository factory in initialize would capture a null
      // parent component.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder fields only during this constructor call.
      return new DaggerPollQuizDetailV2Component(this);
    }

    /**
     * Replacing a module after build() does not change components already built, because
     * initialize handed the module object in use at that time to the factories.
     */
    public Builder pollDetailV2Module(PollDetailV2Module pollDetailV2Module) {
      this.pollDetailV2Module = Preconditions.checkNotNull(pollDetailV2Module);
      return this;
    }

    /**
     * Must be called before build(); a null argument is rejected here rather than being turned
     * into the missing-module error.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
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
     * Must be called before build(); the value is copied into each repository factory during
     * initialize.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
