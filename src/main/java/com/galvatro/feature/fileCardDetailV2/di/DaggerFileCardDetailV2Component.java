/*
 * Wires the card-detail screen's fragments to their presenters with Dagger. The private
 * constructor runs initialize, which builds a graph of javax.inject providers, and each of the
 * five inject methods hands a fragment to a member injector that fills its fields from that graph.
 * Repositories and the two threading objects come from the ApplicationComponent given to the
 * Builder, and are looked up again on every get(). Each use case is built from one repository plus
 * the shared ThreadExecutor and PostExecutionThread, and each presenter is built from use cases.
 * The Builder must receive an ApplicationComponent and an ActivityModule before build(); the other
 * four modules fall back to fresh default instances.
 */
package com.galvatro.feature.fileCardDetailV2.di;

import static dagger.internal.Preconditions.checkNotNull;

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
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements FileCardDetailV2Component and is created only through builder().build(). Each
 * instance owns its own provider graph, so the DoubleCheck-memoized objects below are shared
 * within one component but not between two components built separately.
 */
public final class DaggerFileCardDetailV2Component implements FileCardDetailV2Component {
  /**
   * Fills CardContentRatingContainerFragment from cardContentRatingContainerPresenterProvider;
   * injectCardContentRatingContainer is its only user.
   */
  private MembersInjector<CardContentRatingContainerFragment> cardContentRatingContainerFragmentMembersInjector;

  private MembersInjector<FileCardDetailV2Fragment> fileCardDetailV2FragmentMembersInjector;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  /**
   * LikeCard built through CardFooterModule, which feeds CardFooterPresenter only;
   * likeCardProvider2 builds LikeCard through LikeCard_Factory for CardCommentListPresenter, so
   * the footer and the comment list are given different providers.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<LikeCard> likeCardProvider2;

  private Provider<PostCardComment> postCardCommentProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Passed together with threadExecutorProvider to every use-case factory in initialize, and
   * fetched from the ApplicationComponent on each get().
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  private Provider<EventBus> eventBusProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * UnLikeCard from CardFooterModule for the footer presenter; unLikeCardProvider2 comes from
   * UnLikeCard_Factory for the comment list, mirroring the two LikeCard providers.
   */
  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Wrapped in DoubleCheck, so the ActivityModule factory runs at most once per component, and
   * every later file-card fragment injection receives that same service.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceImplProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<UnLikeCard> unLikeCardProvider2;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<CardStartedUseCase> providesCardStartedUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> providesGetCardUseCaseProvider;

  private Provider<ContentAnalyticsUseCase> providesContentAnalyticsUseCaseProvider;

  private Provider<DeleteCard> providesDeleteCardUseCaseProvider;

  private Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Also memoized through DoubleCheck: each CardCommentListPresenter built by this component
   * shares one DeleteCardCommentUseCase, whereas the other use cases here are not wrapped.
   */
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;

  /**
   * Reachable only from Builder.build(), after the required inputs have been checked, so
   * initialize can read the builder's modules directly.
   */
  private DaggerFileCardDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts with every module unset; build() decides which ones get defaults and which ones are
   * required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in an order where each provider already exists before a factory that takes
   * it is created. create() receives the field's current value, so moving the
   * threadExecutorProvider assignment below a use-case factory would hand that factory null. The
   * builder is read here, at construction time, so changing the builder after build() leaves this
   * component as it was.
   */
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies the ApplicationComponent when it is created and asks it again
    // on every get(). A null answer becomes a NullPointerException with the message below, because
    // the component method is not marked @Nullable.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public DetailedCardRepository get() {
            return checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public ThreadExecutor get() {
            return checkNotNull(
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
            return checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The CardDetailCommonModule use cases share one shape: module, repository, ThreadExecutor and
    // PostExecutionThread. GetCard, ContentAnalytics and CardStarted read DetailedCardRepository,
    // DeleteCard reads UserRepository, and promote and unpromote read CardRepository.
    this.providesGetCardUseCaseProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.providesContentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public UserRepository get() {
            return checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providesDeleteCardUseCaseProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public CardRepository get() {
            return checkNotNull(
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

    this.providesCardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            Builder.getCardDetailCommonModule(builder),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // AssignmentRepository is needed only by DismissAssignmentUseCase, which is the one use case
    // of the base presenter that is not built by CardDetailCommonModule.
    this.assignmentRepositoryProvider =
            new Factory<AssignmentRepository>() {
      private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

      @Override
      public AssignmentRepository get() {
        return checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // MembersInjectors.noOp() means the created use case gets no field injection after its
    // constructor. The same holds for each of the other *_Factory use cases below that take
    // noOp().
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Receives seven use-case providers: six from CardDetailCommonModule and the
    // DismissAssignmentUseCase; none of them is wrapped in DoubleCheck here.
    this.cardDetailBasePresenterProvider =
        CardDetailBasePresenter_Factory.create(
            providesGetCardUseCaseProvider,
            providesContentAnalyticsUseCaseProvider,
            providesDeleteCardUseCaseProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            providesCardStartedUseCaseProvider, dismissAssignmentUseCaseProvider);

    // Comes from CardDetailCommonModule and is not memoized here, so whether injected fragments
    // share one EventBus depends on that module's method.
    this.eventBusProvider =
        CardDetailCommonModule_EventBusFactory.create(
            Builder.getCardDetailCommonModule(builder));

    // build() rejects a missing ActivityModule, so this factory is never created with a null
    // module.
    this.galvaTroAnalyticsServiceImplProvider =
            DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(Builder.getActivityModule(builder)));

    // The file-card fragment receives three providers: its base presenter, the event bus and the
    // memoized analytics service.
    this.fileCardDetailV2FragmentMembersInjector =
        FileCardDetailV2Fragment_MembersInjector.create(
            cardDetailBasePresenterProvider,
            eventBusProvider,
            galvaTroAnalyticsServiceImplProvider);

    // One CommentsRepository provider serves three use cases: listing comments, deleting a comment
    // (CommentModule) and posting a comment (CardFooterModule).
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public CommentsRepository get() {
            return checkNotNull(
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

    // The first get() runs the CommentModule factory, and every later get() on this component
    // returns that first result.
    this.provideDeleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                Builder.getCommentModule(builder),
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Used only by the comment-list presenter; the footer gets its LikeCard from CardFooterModule
    // instead.
    this.likeCardProvider2 =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardProvider2 =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines listing and deleting comments with like and unlike, so the comment list can react
    // to likes without the footer's providers.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            provideDeleteCardCommentUseCaseProvider,
            likeCardProvider2,
            unLikeCardProvider2);

    // injectCardDetailCommentList uses this injector, which fills the fragment with a presenter
    // from cardCommentListPresenterProvider.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);

    // The six footer use cases come from CardFooterModule: the suggestion list reads
    // UserRepository, posting a comment reads CommentsRepository, and like, unlike, bookmark and
    // unbookmark read CardRepository.
    this.getUserSuggestionListProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.likeCardProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.postCardCommentProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.bookmarkCardProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unBookmarkCardProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            Builder.getCardFooterModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Arguments follow CardFooterPresenter_Factory's parameter order; swapping two providers of
    // the same type, such as bookmark and unbookmark, would still compile but would wire the
    // actions the wrong way round.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            getUserSuggestionListProvider,
            likeCardProvider,
            unLikeCardProvider,
            postCardCommentProvider,
            bookmarkCardProvider,
            unBookmarkCardProvider);

    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

    // PostContentRating and MarkUserContentCompletions come from CardRatingContainerModule,
    // whereas MarkUserContentInCompletions and GetUser use their own factories with noOp
    // injectors.
    this.postContentRatingProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            Builder.getCardRatingContainerModule(builder),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.markUserContentCompletionsProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            Builder.getCardRatingContainerModule(builder),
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

    // The rating presenter combines posting a rating, marking content complete or incomplete, and
    // loading the user.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            postContentRatingProvider,
            markUserContentCompletionsProvider,
            markUserContentInCompletionsProvider,
            getUserProvider);

    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    // GroupListRepository is used only for the group-details use case of the bottom sheet.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public GroupListRepository get() {
            return checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built by CardRatingContainerModule, yet it feeds only the bottom-sheet presenter below, not
    // the rating presenter.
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
            return checkNotNull(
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

    // The bottom-sheet presenter needs both group details and channel info, each backed by its own
    // repository.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider);

    // Injection targets the nested GroupChannelBottomSheetWrapper rather than the bottom-sheet
    // fragment itself.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Fills the wrapper's presenter field; the wrapper must exist before this is called, and
   * injectMembers is given it as is.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper
          groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  /**
   * Gives the footer fragment a presenter built from the six footer use cases.
   */
  @Override
  public void injectCardDetailFooter(CardDetailFooterFragment cardDetailFooter) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooter);
  }

  /**
   * Gives the comment-list fragment its presenter, which shares the memoized delete-comment use
   * case.
   */
  @Override
  public void injectCardDetailCommentList(CardDetailCommentListFragment cardDetailCommentList) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentList);
  }

  /**
   * Gives the rating fragment its presenter.
   */
  @Override
  public void injectCardContentRatingContainer(
      CardContentRatingContainerFragment cardContentRatingContainer) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(cardContentRatingContainer);
  }

  /**
   * Fills the file-card fragment's presenter, event bus and analytics service in one call.
   */
  @Override
  public void injectFileCardDetailFragment(FileCardDetailV2Fragment fileCardDetailV2Fragment) {
    fileCardDetailV2FragmentMembersInjector.injectMembers(fileCardDetailV2Fragment);
  }

  /**
   * Collects the modules and the parent ApplicationComponent; build() passes itself to the
   * constructor, which reads them once during initialize.
   */
  public static final class Builder {
    private CardDetailCommonModule cardDetailCommonModule;

    private CommentModule commentModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private ApplicationComponent applicationComponent;

    private CardFooterModule cardFooterModule;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * These static accessors are how initialize and its anonymous factories read the builder's
     * fields.
     */
    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    public static CardDetailCommonModule getCardDetailCommonModule(Builder builder) {
      return builder.cardDetailCommonModule;
    }

    public static ActivityModule getActivityModule(Builder builder) {
      return builder.activityModule;
    }

    public static CommentModule getCommentModule(Builder builder) {
      return builder.commentModule;
    }

    public static CardFooterModule getCardFooterModule(Builder builder) {
      return builder.cardFooterModule;
    }

    public static CardRatingContainerModule getCardRatingContainerModule(Builder builder) {
      return builder.cardRatingContainerModule;
    }

    /**
     * Example: builder().applicationComponent(app).activityModule(act).build() succeeds with four
     * default modules. Omitting activityModule throws IllegalStateException naming
     * ActivityModule's canonical class before the applicationComponent check is reached, so if
     * both are missing, the ActivityModule message is the one seen.
     */
    public FileCardDetailV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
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
      return new DaggerFileCardDetailV2Component(this);
    }

      /**
       * Rejects null immediately with a NullPointerException, so build() reports a missing
       * ActivityModule only when this setter was never called; calling it again replaces the
       * earlier module.
       */
      public Builder activityModule(ActivityModule activityModule) {
          this.activityModule = checkNotNull(activityModule);
          return this;
      }

    /**
     * Optional: without this call, build() supplies a new CardDetailCommonModule. The same default
     * rule holds for the comment, footer and rating modules below.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = checkNotNull(commentModule);
      return this;
    }

    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      this.cardFooterModule = checkNotNull(cardFooterModule);
      return this;
    }

    public Builder cardRatingContainerModule(CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = checkNotNull(cardRatingContainerModule);
      return this;
    }

    /**
     * Required: it supplies every repository and both threading objects, so build() throws
     * IllegalStateException when it was never set.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }
  }
}
