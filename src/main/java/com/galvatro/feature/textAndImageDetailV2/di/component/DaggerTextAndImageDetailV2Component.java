/*
 * Builds and holds the object graph for a text-and-image detail screen and the child views that
 * sit inside it: the comment list, the footer, the content-rating container and the group/channel
 * bottom sheet. A caller obtains a Builder, supplies an ActivityModule and an ApplicationComponent
 * (the other four modules may be left to defaults), and calls build(), whose constructor
 * immediately runs initialize() to chain every provider together. Repositories and the two
 * threading objects come from the ApplicationComponent, use cases are built from them, and
 * presenters are built from the use cases. Each inject method then hands one view object to its
 * members injector, which pulls fresh values from those providers at that moment.
 */
package com.galvatro.feature.textAndImageDetailV2.di.component;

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
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment;
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment_MembersInjector;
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
 * One instance is one independent graph: scoped providers inside it are shared only among views
 * injected through this same instance, and a second build() produces separate ones.
 */
public final class DaggerTextAndImageDetailV2Component implements TextAndImageDetailV2Component {
  /**
   * Not wrapped in DoubleCheck, so every get() calls into CardDetailCommonModule again; whether
   * that yields one bus depends on the module. Only the main detail fragment's injector reads it.
   */
  private Provider<EventBus> eventBus;

  /**
   * Like every repository provider here, this holds no repository itself and asks the
   * ApplicationComponent on each get().
   */
  private Provider<WebRiskRepository> webRiskRepository;

  /**
   * This executor and postExecutionThread below are handed to every use-case provider in the
   * component, so all use cases share the same threading pair.
   */
  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  private Provider<WebRiskUseCase> webRiskUseCase;

  /**
   * Fills WebRiskMiddleware's injected members with a WebRiskUseCase after
   * WebRiskMiddleware_Factory constructs it, rather than through a constructor argument.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  private Provider<WebRiskMiddleware> webRiskMiddleware;

  private Provider<DetailedCardRepository> detailedCardRepository;

  private Provider<GetCard> getCardUseCase;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase;

  private Provider<UserRepository> userRepository;

  private Provider<DeleteCard> deleteCardUseCase;

  private Provider<CardRepository> cardRepository;

  private Provider<PromoteCardUseCase> promoteCardUseCase;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCase;

  private Provider<CardStartedUseCase> cardStartedUseCase;

  private Provider<AssignmentRepository> assignmentRepository;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCase;

  /**
   * Combines seven use cases; only the main detail fragment's injector uses it.
   */
  private Provider<CardDetailBasePresenter> cardDetailBasePresenter;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsService;

  private MembersInjector<TextAndImageDetailV2Fragment>
      textAndImageDetailV2FragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepository;

  private Provider<GetCardCommentList> getCardCommentListUseCase;

  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCase;

  /**
   * The comment list gets its LikeCard and UnLikeCard from these class factories, while the footer
   * uses the CardFooterModule versions below, so the two never share an instance.
   */
  private Provider<LikeCard> likeCard;

  private Provider<UnLikeCard> unLikeCard;

  private Provider<CardCommentListPresenter> cardCommentListPresenter;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListMembersInjector;

  /**
   * The six footer providers all go through CardFooterModule provide methods, which is why the
   * builder needs a CardFooterModule (defaulted if absent).
   */
  private Provider<GetUserSuggestionList> footerGetUserSuggestionList;

  private Provider<LikeCard> footerLikeCard;

  private Provider<UnLikeCard> footerUnLikeCard;

  private Provider<PostCardComment> footerPostCardComment;

  private Provider<BookmarkCard> footerBookmarkCard;

  private Provider<UnBookmarkCard> footerUnBookmarkCard;

  private Provider<CardFooterPresenter> cardFooterPresenter;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterMembersInjector;

  private Provider<PostContentRating> postContentRating;

  private Provider<MarkUserContentCompletions> markUserContentCompletions;

  /**
   * Unlike markUserContentCompletions just above, which comes from CardRatingContainerModule, this
   * one is built by the use case's own factory.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletions;

  private Provider<GetUser> getUserUseCase;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenter;

  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerMembersInjector;

  private Provider<GroupListRepository> groupListRepository;

  /**
   * Comes from CardRatingContainerModule, yet its only consumer is the group/channel bottom sheet
   * presenter.
   */
  private Provider<GetGroupDetailsUseCase> groupDetailsUseCase;

  private Provider<ChannelRepository> channelRepository;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCase;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenter;

  /**
   * Targets the nested wrapper class rather than the bottom sheet fragment itself.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  /**
   * The only way to create a component, since the constructor and the Builder constructor are
   * private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Field order matters because each provider is built from providers assigned earlier. Moving an
   * assignment above something it depends on passes a null provider into a factory. Only
   * webRiskMiddleware, galvaTroAnalyticsService and deleteCardCommentUseCase are wrapped in
   * DoubleCheck, so each of these yields one shared instance per component. Every other provider
   * builds a fresh object on each get().
   */
  private void initialize(final Builder builder) {
    // The one provider that needs neither the ApplicationComponent nor threading objects.
    this.eventBus = CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);
    this.webRiskRepository =
        new Factory<WebRiskRepository>() {
          // Copied from the builder when initialize() runs, which happens only from build() after
          // the null check, so this field is non-null; later builder changes do not reach it.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public WebRiskRepository get() {
            // If the application component returns null, checkNotNull throws NullPointerException
            // with this message. That happens on get(), meaning during injection, not at build
            // time.
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutor =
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
    this.postExecutionThread =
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
    // The no-op members injector means WebRiskUseCase receives only its constructor arguments:
    // repository, executor and post-execution thread.
    this.webRiskUseCase =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepository,
            threadExecutor,
            postExecutionThread);
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCase);
    // With DoubleCheck the factory behind it is consulted once per component, so every fragment
    // injected through this component receives the same middleware.
    this.webRiskMiddleware =
        DoubleCheck.provider(
            WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));
    this.detailedCardRepository =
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
    // GetCard, ContentAnalyticsUseCase and CardStartedUseCase all read from the same
    // detailedCardRepository provider.
    this.getCardUseCase =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepository,
            threadExecutor,
            postExecutionThread);
    this.contentAnalyticsUseCase =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepository,
            threadExecutor,
            postExecutionThread);
    this.userRepository =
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
    this.deleteCardUseCase =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            userRepository,
            threadExecutor,
            postExecutionThread);
    this.cardRepository =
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
    // Promote and unpromote share the cardRepository provider but, being unscoped, each get()
    // yields its own use-case object.
    this.promoteCardUseCase =
        CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            cardRepository,
            threadExecutor,
            postExecutionThread);
    this.unPromoteCardUseCase =
        CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            cardRepository,
            threadExecutor,
            postExecutionThread);
    this.cardStartedUseCase =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepository,
            threadExecutor,
            postExecutionThread);
    this.assignmentRepository =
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
    // Built with the class factory and a no-op members injector, not through a module, so no
    // module controls its creation.
    this.dismissAssignmentUseCase =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepository,
            threadExecutor,
            postExecutionThread);
    // Each get() calls all seven providers again, so two fragments injected separately end up with
    // two distinct presenters and distinct use cases.
    this.cardDetailBasePresenter =
        CardDetailBasePresenter_Factory.create(
            getCardUseCase,
            contentAnalyticsUseCase,
            deleteCardUseCase,
            promoteCardUseCase,
            unPromoteCardUseCase,
            cardStartedUseCase,
            dismissAssignmentUseCase);
    // Comes from activityModule, the reason build() refuses to proceed without one; DoubleCheck
    // makes it one shared service per component.
    this.galvaTroAnalyticsService =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));
    // When injectMembers runs, this injector reads eventBus, webRiskMiddleware,
    // cardDetailBasePresenter and galvaTroAnalyticsService, in that order as passed here.
    this.textAndImageDetailV2FragmentMembersInjector =
        TextAndImageDetailV2Fragment_MembersInjector.create(
            eventBus, webRiskMiddleware, cardDetailBasePresenter, galvaTroAnalyticsService);
    this.commentsRepository =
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
    // Reads comments through the commentsRepository provider that the footer's PostCardComment
    // also uses.
    this.getCardCommentListUseCase =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepository,
            threadExecutor,
            postExecutionThread);
    // Scoped, so every CardCommentListPresenter this component creates holds the same
    // DeleteCardCommentUseCase even though the presenters themselves differ.
    this.deleteCardCommentUseCase =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepository,
                threadExecutor,
                postExecutionThread));
    // Both like and unlike use cases read the same cardRepository provider as the bookmark and
    // rating use cases.
    this.likeCard =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(), cardRepository, threadExecutor, postExecutionThread);
    this.unLikeCard =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(), cardRepository, threadExecutor, postExecutionThread);
    // Not scoped: each comment list fragment injection creates a new presenter with a new
    // GetCardCommentList, LikeCard and UnLikeCard, but the shared delete use case.
    this.cardCommentListPresenter =
        CardCommentListPresenter_Factory.create(
            getCardCommentListUseCase, deleteCardCommentUseCase, likeCard, unLikeCard);
    this.cardDetailCommentListMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenter);
    // Suggestions come from the user repository, unlike the other five footer use cases, which use
    // card or comments repositories.
    this.footerGetUserSuggestionList =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule, userRepository, threadExecutor, postExecutionThread);
    this.footerLikeCard =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepository, threadExecutor, postExecutionThread);
    this.footerUnLikeCard =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepository, threadExecutor, postExecutionThread);
    this.footerPostCardComment =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule, commentsRepository, threadExecutor, postExecutionThread);
    this.footerBookmarkCard =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepository, threadExecutor, postExecutionThread);
    this.footerUnBookmarkCard =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule, cardRepository, threadExecutor, postExecutionThread);
    // Argument order must match the presenter factory's parameters; swapping two same-typed
    // providers, such as the like and unlike ones, would compile only if types match and would
    // then wire actions to the wrong use case.
    this.cardFooterPresenter =
        CardFooterPresenter_Factory.create(
            footerGetUserSuggestionList,
            footerLikeCard,
            footerUnLikeCard,
            footerPostCardComment,
            footerBookmarkCard,
            footerUnBookmarkCard);
    this.cardDetailFooterMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenter);
    // Posting a rating and marking completion both come from CardRatingContainerModule and the
    // card repository.
    this.postContentRating =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            builder.cardRatingContainerModule,
            cardRepository,
            threadExecutor,
            postExecutionThread);
    this.markUserContentCompletions =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            builder.cardRatingContainerModule,
            cardRepository,
            threadExecutor,
            postExecutionThread);
    this.markUserContentInCompletions =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);
    // The rating container is the only consumer of GetUser in this graph.
    this.getUserUseCase =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(), userRepository, threadExecutor, postExecutionThread);
    // Each rating container injection receives a new presenter and four new use cases.
    this.cardContentRatingContainerPresenter =
        CardContentRatingContainerPresenter_Factory.create(
            postContentRating,
            markUserContentCompletions,
            markUserContentInCompletions,
            getUserUseCase);
    this.cardContentRatingContainerMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenter);
    // Group data is read only through this provider, and only the bottom sheet path depends on it.
    this.groupListRepository =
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
    // Uses the rating container module even though the result feeds the bottom sheet presenter, so
    // replacing that module in the builder also changes group lookups.
    this.groupDetailsUseCase =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            builder.cardRatingContainerModule, groupListRepository, threadExecutor, postExecutionThread);
    this.channelRepository =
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
    // Channel info uses its class factory with a no-op members injector, like the other
    // factory-built use cases.
    this.getChannelInfoUseCase =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepository,
            threadExecutor,
            postExecutionThread);
    // The bottom sheet presenter is built from two use cases only: group details and channel info.
    this.cardDetailGroupChannelBottomSheetPresenter =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            groupDetailsUseCase, getChannelInfoUseCase);
    // Last assignment in initialize(), since it depends on the bottom sheet presenter created just
    // before.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(
            cardDetailGroupChannelBottomSheetPresenter);
  }

  /**
   * Each inject call pulls a fresh presenter, so injecting the same object twice replaces its
   * presenter with a new one.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper wrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(wrapper);
  }

  @Override
  public void injectCardDetailFooterFragment(CardDetailFooterFragment fragment) {
    cardDetailFooterMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectCardDetailCommentListFragment(CardDetailCommentListFragment fragment) {
    // The comment list's presenter arrives with the component-wide delete-comment use case.
    cardDetailCommentListMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectCardContentRatingContainerFragment(CardContentRatingContainerFragment fragment) {
    // Injects a new rating container presenter on every call.
    cardContentRatingContainerMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectTextAndImageDetailV2Fragment(TextAndImageDetailV2Fragment fragment) {
    // Populates the detail fragment's four injected members; the middleware and analytics service
    // are the same objects on every call for this component.
    textAndImageDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Reachable only from build(), so initialize() always sees a builder whose six modules and
   * component are non-null.
   */
  private DaggerTextAndImageDetailV2Component(Builder builder) {

    initialize(builder);
  }

  /**
   * Collects modules and the parent component; setters may be called in any order and any number
   * of times, with the last value winning.
   */
  public static final class Builder {
    private CardDetailCommonModule cardDetailCommonModule;

    private ActivityModule activityModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private so instances come only from the static builder() method.
     */
    private Builder() {}

    /**
     * Four modules fall back to no-arg instances; activityModule and applicationComponent have no
     * default. Example: builder().applicationComponent(app).build() first defaults
     * cardDetailCommonModule, then throws IllegalStateException naming ActivityModule, so the
     * later defaults are never reached.
     */
    public TextAndImageDetailV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      if (activityModule == null) {
        // Fails at build time instead of later, since the analytics provider in initialize() needs
        // this module.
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
        // The message uses the canonical class name, so it reads as the fully qualified
        // ApplicationComponent name followed by "must be set".
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Calling build() again on the same builder creates another component that reuses these
      // module instances but has its own scoped providers.
      return new DaggerTextAndImageDetailV2Component(this);
    }

    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      // A null argument throws NullPointerException at once rather than requesting the default, so
      // the only way to get a default module is to not call the setter.
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Required: without this call build() throws, because no default ActivityModule is created.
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

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required: every repository, the thread executor and the post-execution thread are read
      // from this component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
