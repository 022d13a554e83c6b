/*
 * Wires the object graph for the article detail screen and its child views (comment list, rating
 * container, footer and group/channel bottom sheet) with Dagger providers. A Builder collects
 * module instances and a parent ApplicationComponent, and build() fills in default modules where
 * it can before handing itself to the private constructor. The constructor runs initialize once,
 * which assigns the provider fields in dependency order. Repositories and the two thread types
 * come from the parent component; interactors are built from them, presenters from interactors,
 * and members injectors from presenters. Each public inject method passes a view to its members
 * injector, which sets that view's fields from those providers on every call.
 */
package com.galvatro.feature.articleDetailV2.di.component;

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
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter_Factory;
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment;
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment_MembersInjector;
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
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule;
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory;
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
 * Instances come only from builder().build(), because the constructor is private. Providers
 * wrapped in DoubleCheck hand out one instance for the life of this component. The other providers
 * call their factory again on each get(), so what they share depends on the factory or on the
 * parent component.
 */
public final class DaggerArticleDetailV2Component implements ArticleDetailV2Component {
  /**
   * Every repository provider in this class is an anonymous Factory that asks the
   * ApplicationComponent again on each get(). The parent component, not this one, therefore
   * decides whether callers share one repository.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Passed with postExecutionThreadProvider and one repository provider to each interactor factory
   * in initialize.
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

  private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  /**
   * Memoized with DoubleCheck, so every ArticleDetailV2Presenter built by this component gets the
   * same detail use case. The content use case next to it is constructed anew for each presenter.
   */
  private Provider<GetJciSumTotalActivityDetailUseCase> provideGetJciSumTotalActivityDetailUseCaseProvider;

  private Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  private Provider<ArticleDetailV2Presenter> articleDetailV2PresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Sets the web risk use case on a WebRiskMiddleware after construction; only the middleware
   * factory below uses it.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  /**
   * Memoized: one middleware per component instance, shared by all article fragments injected
   * through it.
   */
  private Provider<WebRiskMiddleware> provideWebRiskMiddlewareProvider;

  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private MembersInjector<ArticleDetailV2Fragment> articleDetailV2FragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;

  /**
   * Built through the LikeCard constructor factory and used by the comment list presenter. The
   * footer presenter takes its LikeCard from provideLikCardUseCaseProvider instead, which goes
   * through CardFooterModule.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;

  /**
   * Backed by the constructor factory of MarkUserContentInCompletions, not by
   * CardRatingContainerModule like the two rating providers above it.
   */
  private Provider<MarkUserContentInCompletions> provideMarkUserContentInCompletionsUseCaseProvider;

  private Provider<GetUser> provideGetUserUseCaseProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerFragmentMembersInjector;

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

  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  /**
   * Only Builder.build() reaches this, after it has checked the required inputs, so initialize can
   * rely on the builder's module fields being non-null.
   */
  private DaggerArticleDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set at least applicationComponent and activityModule on the returned builder
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory that consumes it, because create(...) takes the
   * provider reference held in the field at that moment. If, for example, the getCardProvider
   * assignment moved above detailedCardRepositoryProvider, the factory would receive null instead
   * of a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Reads builder.applicationComponent once, when this factory is created, and delegates to it
    // on each get(). A null result throws NullPointerException with the message below, so a
    // misconfigured parent fails at injection time instead of leaving a null field in a view.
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

    // Same pattern for the background executor. Nothing is cached here, so the parent's scoping
    // decides whether interactors share one executor.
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

    // Result-delivery thread, used alongside the executor by every interactor factory below.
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

    // GetCard goes through CardDetailCommonModule. The module instance is either the one the
    // caller set on the builder or the default created in build().
    this.getCardProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Takes the same three inputs as GetCard; each get() resolves the repository again through the
    // parent component.
    this.contentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // User repository feeds DeleteCard here, and later GetUser and the user suggestion list.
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

    // DeleteCard is built from the user repository, not the card repository.
    this.deleteCardProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Card repository backs promotion, likes, bookmarks, rating and completion interactors further
    // down.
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

    // Promote and unpromote both come from CardDetailCommonModule with identical inputs and differ
    // only in the module method called.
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

    // Built from the detailed card repository, like GetCard and content analytics.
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

    // Constructor-based factory. The noOp members injector means no field injection runs after the
    // constructor, so the constructor arguments are the whole setup.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.jciSumTotalRepositoryProvider =
        new Factory<JciSumTotalRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public JciSumTotalRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getJciSumTotalRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the module result, so later get() calls return the first instance; the
    // first call is synchronized, so concurrent callers still see one object.
    this.provideGetJciSumTotalActivityDetailUseCaseProvider =
        DoubleCheck.provider(
            JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory.create(
                builder.jciSumTotalModule,
                jciSumTotalRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // This create takes the two threads before the repository, unlike its neighbours. Because the
    // argument types differ, putting them in the wrong order does not compile.
    this.getJciSumTotalActivityContentUseCaseProvider =
        GetJciSumTotalActivityContentUseCase_Factory.create(
            MembersInjectors.<GetJciSumTotalActivityContentUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            jciSumTotalRepositoryProvider);

    // Not memoized: each get() builds a new presenter with fresh unscoped interactors. Of its
    // inputs, only the JciSumTotal detail use case is shared between presenters.
    this.articleDetailV2PresenterProvider =
        ArticleDetailV2Presenter_Factory.create(
            MembersInjectors.<ArticleDetailV2Presenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider,
            provideGetJciSumTotalActivityDetailUseCaseProvider,
            getJciSumTotalActivityContentUseCaseProvider);

    // Depends only on the module, with no DoubleCheck wrapper. Whether fragments share one bus is
    // therefore decided by what the module method returns.
    this.eventBusProvider =
        CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);

    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Web risk interactor, built through its constructor and consumed only through the
    // middleware's members injector.
    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The use case is set on the middleware after it is constructed, which is why
    // WebRiskMiddleware_Factory receives this injector rather than the use case provider.
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

    this.provideWebRiskMiddlewareProvider =
        DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));

    // Analytics service from ActivityModule, memoized per component. Because build() throws when
    // ActivityModule is missing, the factory always has a module to call.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    // Sets the four injected fields of ArticleDetailV2Fragment. Injecting two fragments with the
    // same component gives them separate presenters but the same middleware and analytics service.
    this.articleDetailV2FragmentMembersInjector =
        ArticleDetailV2Fragment_MembersInjector.create(
            articleDetailV2PresenterProvider,
            eventBusProvider,
            provideWebRiskMiddlewareProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Comments repository backs the comment list, comment deletion and posting a comment from the
    // footer.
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

    // Loads the card's comments and is constructed anew for each comment list presenter.
    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Memoized, so all comment list presenters from this component share one delete-comment use
    // case even though their other inputs are fresh.
    this.provideDeleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Constructor factories for like and unlike, separate from the CardFooterModule providers used
    // by the footer.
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

    // Each get() yields a new presenter with new list, like and unlike interactors, plus the
    // shared delete-comment use case.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            provideDeleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);

    // Injector behind injectCardDetailCommentList.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);

    // Content rating and completion marking come from CardRatingContainerModule using the card
    // repository.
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

    this.provideMarkUserContentInCompletionsUseCaseProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // GetUser is built from the user repository through its own constructor factory, not through a
    // module.
    this.provideGetUserUseCaseProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Rating container presenter; none of its four inputs is memoized here, so each injection
    // builds all four again.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            providePostContentRatingUseCaseProvider,
            provideMarkUserContentCompletionsUseCaseProvider,
            provideMarkUserContentInCompletionsUseCaseProvider,
            provideGetUserUseCaseProvider);

    // Injector behind injectCardContentRatingContainer.
    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    // Suggestion list for the footer, built from the user repository.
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

    // Posting a comment uses the comments repository, although it is supplied by the footer
    // module.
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

    // Six inputs, all unscoped, so each footer injection calls the six module methods again along
    // with building a new presenter.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            provideGetUserSuggestionListUseCaseProvider,
            provideLikCardUseCaseProvider,
            provideUnLikeCardUseCaseProvider,
            providePostCardCommentUseCaseProvider,
            provideBookmarkCardUseCaseProvider,
            provideUnBookmarkCardUseCaseProvider);

    // Injector behind injectCardDetailFooter.
    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

    // Group list repository, used only for the group details in the bottom sheet.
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

    // Group details are supplied by CardRatingContainerModule, so the bottom sheet also relies on
    // that module being set or created by default in build().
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

    // Channel info through its constructor factory, paired with group details in the bottom sheet
    // presenter.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            provideGroupDetailsProvider, getChannelInfoUseCaseProvider);

    // Targets the nested GroupChannelBottomSheetWrapper type, not the bottom sheet fragment
    // itself.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Each call pulls a new presenter from its provider, so injecting the same wrapper twice
   * replaces its presenter with a different instance.
   */
  @Override
  public void injectGroupChannelBottomSheet(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper wrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(wrapper);
  }

  /**
   * Sets the footer fragment's presenter, which carries six newly obtained interactors.
   */
  @Override
  public void injectCardDetailFooter(CardDetailFooterFragment footerFragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(footerFragment);
  }

  /**
   * Sets the comment list fragment's presenter; deletion is the only interactor shared with
   * earlier injections.
   */
  @Override
  public void injectCardDetailCommentList(CardDetailCommentListFragment commentListFragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(commentListFragment);
  }

  /**
   * Sets the rating container fragment's presenter from a new set of rating and user interactors.
   */
  @Override
  public void injectCardContentRatingContainer(
      CardContentRatingContainerFragment ratingContainerFragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(ratingContainerFragment);
  }

  /**
   * Fills the article fragment's presenter, event bus, web risk middleware and analytics service;
   * the last two are the same for every call on this component.
   */
  @Override
  public void injectArticleDetailV2Fragment(ArticleDetailV2Fragment articleDetailV2Fragmentt) {
    articleDetailV2FragmentMembersInjector.injectMembers(articleDetailV2Fragmentt);
  }

  /**
   * Collects modules and the parent component. Setters may be called in any order, and each
   * returns the builder for chaining.
   */
  public static final class Builder {
    /**
     * Required: build() throws if it is unset, because no default instance is created for it here.
     */
    private ActivityModule activityModule;

    private CardDetailCommonModule cardDetailCommonModule;

    private JciSumTotalModule jciSumTotalModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private CardRatingContainerModule cardRatingContainerModule;

    /**
     * Required: the source of every repository and of both thread types used in initialize.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Modules with no-argument constructors are created here when absent; ActivityModule and
     * ApplicationComponent are not, so omitting either throws IllegalStateException naming the
     * missing class. Because the check is here, a missing input surfaces when the component is
     * built rather than during a later injection.
     */
    public ArticleDetailV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      if (jciSumTotalModule == null) {
        this.jciSumTotalModule = new JciSumTotalModule();
      }
      // The message uses the canonical class name, so the exception names exactly which module is
      // missing.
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
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed on; initialize reads its module and component fields while
      // wiring providers.
      return new DaggerArticleDetailV2Component(this);
    }

    /**
     * Null is rejected with NullPointerException at once; a custom instance replaces the default
     * that build() would otherwise create.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder jciSumTotalModule(JciSumTotalModule jciSumTotalModule) {
      this.jciSumTotalModule = Preconditions.checkNotNull(jciSumTotalModule);
      return this;
    }

    /**
     * Must be called before build() because this module has no default; null is rejected
     * immediately rather than at build time.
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

    public Builder cardRatingContainerModule(
        CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
      return this;
    }

    /**
     * Must be called before build(); every repository and thread provider delegates to the
     * component passed here.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
