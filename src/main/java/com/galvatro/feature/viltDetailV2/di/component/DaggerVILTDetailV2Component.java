/*
 * Wires together the objects for the VILT detail screen and the card fragments it hosts, and
 * produces the injectors for six fragment types from a set of modules and an ApplicationComponent.
 * The Builder collects the modules, fills in defaults, and passes itself to the private
 * constructor, which builds every Provider once, in dependency order. Repositories, the thread
 * executor and the post-execution thread come from the ApplicationComponent. Use cases are built
 * on those by module factories or constructor factories, presenters are built from use cases, and
 * fragment injectors are built from presenters. The inject methods only delegate to those
 * injectors, so providers are assembled at build time and the objects themselves are created when
 * an injector asks for them.
 */
package com.galvatro.feature.viltDetailV2.di.component;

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
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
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
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter;
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter_Factory;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment_MembersInjector;
import com.galvatro.feature.viltDetailV2.di.modules.VILTDetailV2Module;
import com.galvatro.feature.viltDetailV2.di.modules.VILTDetailV2Module_ProvideVILTCardActionUseCaseFactory;
import com.galvatro.feature.viltDetailV2.di.modules.VILTDetailV2Module_ProvideVILTCardAttendeesUseCaseFactory;
import com.galvatro.feature.viltDetailV2.di.modules.VILTDetailV2Module_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory;
import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter;
import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter_Factory;
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment;
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Holds one field per binding. Each field is assigned exactly once in initialize, and afterwards
 * it is read only by other providers and by the inject methods.
 */
public final class DaggerVILTDetailV2Component implements VILTDetailV2Component {
  /**
   * Sets the event bus, presenter and analytics service on a VILTDetailV2Fragment. It is assigned
   * near the end of the VILT detail wiring because it needs all three of those providers to exist
   * first.
   */
  private MembersInjector<VILTDetailV2Fragment> vILTDetailV2FragmentMembersInjector;

  private Provider<EventBus> eventBusProvider;

  /**
   * GetCard comes from CardDetailCommonModule and is not wrapped in DoubleCheck, so the module
   * factory is asked again for every VILTDetailV2Presenter that is built.
   */
  private Provider<GetCard> getCardProvider;

  /**
   * Returns the DetailedCardRepository from the ApplicationComponent. It feeds the GetCard,
   * ContentAnalyticsUseCase and CardStartedUseCase factories.
   */
  private Provider<DetailedCardRepository> getAnalyticsRepositoryProvider;

  /**
   * Every use-case factory in this component receives this provider. Like the other
   * ApplicationComponent-backed providers, it calls the parent component on each get().
   */
  private Provider<ThreadExecutor> getThreadExecutorProvider;

  /**
   * Paired with the thread executor in every use-case factory here, always as the third argument
   * after the repository.
   */
  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<ContentAnalyticsUseCase> providePostCardAnalyticsUseCaseProvider;

  /**
   * The DeleteCard use case is built from the UserRepository, while promote and unpromote are
   * built from the CardRepository.
   */
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> provideCardStartedUseCaseProvider;

  private Provider<AssignmentRepository> getAssignmentRepositoryProvider;

  /**
   * Built by its constructor factory with a no-op members injector, so nothing beyond its
   * constructor arguments is set on it.
   */
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<CardRepository> getCardRepositoryProvider;

  /**
   * Cached with DoubleCheck, so one VILTCardRegistrationUseCase serves every VILTDetailV2Presenter
   * made by this component.
   */
  private Provider<VILTCardRegistrationUseCase> provideVILTCardActionUseCaseProvider;

  /**
   * Also cached. The same VILTCardAttendeesUseCase instance is handed to both
   * VILTDetailV2Presenter and AttendeesPresenter, so both presenters from one component work on
   * one object.
   */
  private Provider<VILTCardAttendeesUseCase> provideVILTCardAttendeesUseCaseProvider;

  /**
   * Not scoped, so each VILTDetailV2Fragment injection gets a presenter newly constructed by its
   * factory.
   */
  private Provider<VILTDetailV2Presenter> vILTDetailV2PresenterProvider;

  /**
   * One analytics service per component instance, created through the ActivityModule on first use.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private MembersInjector<AttendeesBottomSheetFragment> attendeesBottomSheetFragmentMembersInjector;

  private Provider<VILTCardStateApprovedOrDeniedUseCase>
      provideVILTCardStateApprovedOrDeniedUseCaseProvider;

  private Provider<GetUser> getUserProvider;

  /**
   * Wrapped in DoubleCheck, unlike the other presenters here. Every AttendeesBottomSheetFragment
   * injected by this component therefore shares one AttendeesPresenter.
   */
  private Provider<AttendeesPresenter> attendeesPresenterProvider;

  /**
   * Injects the nested GroupChannelBottomSheetWrapper, not the
   * CardDetailGroupChannelBottomSheetFragment itself.
   */
  private MembersInjector<
          CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  private Provider<GroupListRepository> getGroupListRepositoryProvider;

  /**
   * The group-details use case is provided by CardRatingContainerModule, and the group/channel
   * bottom sheet presenter is its only consumer in this component.
   */
  private Provider<GetGroupDetailsUseCase> provideGroupDetailsProvider;

  private Provider<ChannelRepository> getChannelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  /**
   * Not scoped, so each CardDetailFooterFragment injection receives its own presenter.
   */
  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;

  /**
   * LikeCard as supplied by CardFooterModule for the footer. The comment list obtains LikeCard
   * through a separate provider built from the LikeCard constructor factory.
   */
  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerFragmentMembersInjector;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;

  /**
   * No module supplies this use case, so it is constructed through its own factory with a no-op
   * members injector.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private Provider<CommentsRepository> getCommentsRepositoryProvider;

  /**
   * Cached, so one DeleteCardCommentUseCase is reused by every CardCommentListPresenter created by
   * this component.
   */
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;

  /**
   * Constructor-built LikeCard for the comment list. It is separate from
   * provideLikCardUseCaseProvider, so the footer and the comment list get LikeCard through
   * different factories.
   */
  private Provider<LikeCard> likeCardProvider;

  /**
   * The comment-list counterpart of provideUnLikeCardUseCaseProvider, built from the UnLikeCard
   * constructor factory in the same way.
   */
  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  /**
   * Private, so Builder.build is the only way in. build makes sure the required module and parent
   * component are present before initialize reads them.
   */
  private DaggerVILTDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Nothing is checked until build is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field so that each one is set before any factory that takes it as an
   * argument. Java passes the field's current value, so moving a line above its dependency would
   * hand a null provider to that factory. Module instances are read from the builder here, once,
   * and kept by the factories.
   */
  private void initialize(final Builder builder) {
    // Each ApplicationComponent-backed factory copies the parent component into a final field when
    // it is created and calls it on every get(). A null result throws NullPointerException with
    // this message instead of reaching a use case.
    this.getCommentsRepositoryProvider =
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
    // Same pattern for the executor. Repeated get() calls do not cache the result and simply
    // return what the parent component returns each time.
    this.getThreadExecutorProvider =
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
    this.getPostExecutionThreadProvider =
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
    // Constructor factory with a no-op members injector. The three providers are the repository,
    // executor and post-execution thread that every use case in this component is built from.
    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            this.getCommentsRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // DoubleCheck memoizes the module result: the first get() calls the module, and every later
    // call returns that same object, including under concurrent access.
    this.provideDeleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                this.getCommentsRepositoryProvider,
                this.getThreadExecutorProvider,
                this.getPostExecutionThreadProvider));
    // CardRepository is the most widely used repository here: like, unlike, bookmark, rating,
    // completion, promote and all VILT use cases read from it.
    this.getCardRepositoryProvider =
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
    // The comment list's LikeCard and UnLikeCard come from constructor factories, not from
    // CardFooterModule. Changing the footer module's like bindings therefore leaves the comment
    // list unaffected.
    this.likeCardProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.unLikeCardProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // Combines the cached delete-comment use case with unscoped list, like and unlike providers.
    // Only the delete use case is shared between presenter instances.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            this.getCardCommentListProvider,
            this.provideDeleteCardCommentUseCaseProvider,
            this.likeCardProvider,
            this.unLikeCardProvider);
    // Built after its presenter provider exists. Injecting a CardDetailCommentListFragment pulls
    // one presenter from that provider.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(this.cardCommentListPresenterProvider);
    this.getUserRepositoryProvider =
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
    // All six footer use cases come from the single CardFooterModule held by the builder. build
    // creates that module with its no-arg constructor when none was set.
    this.provideGetUserSuggestionListUseCaseProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule,
            this.getUserRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.provideLikCardUseCaseProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            builder.cardFooterModule,
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.provideUnLikeCardUseCaseProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.cardFooterModule,
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // Posting a comment reads the CommentsRepository, while the other footer use cases read the
    // CardRepository or, for suggestions, the UserRepository.
    this.providePostCardCommentUseCaseProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule,
            this.getCommentsRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.provideBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.provideUnBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // The six providers supply the suggestion, like, unlike, post-comment, bookmark and unbookmark
    // use cases. None is cached, so each footer presenter gets its own set.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            this.provideGetUserSuggestionListUseCaseProvider,
            this.provideLikCardUseCaseProvider,
            this.provideUnLikeCardUseCaseProvider,
            this.providePostCardCommentUseCaseProvider,
            this.provideBookmarkCardUseCaseProvider,
            this.provideUnBookmarkCardUseCaseProvider);
    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(this.cardFooterPresenterProvider);
    // Rating and completion use cases are built by CardRatingContainerModule from the
    // CardRepository.
    this.providePostContentRatingUseCaseProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            builder.cardRatingContainerModule,
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.provideMarkUserContentCompletionsUseCaseProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            builder.cardRatingContainerModule,
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // The in-completion use case comes from its own constructor factory, while the completion use
    // case comes from the rating module. Both feed the rating presenter.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // GetUser is unscoped and is passed as a provider to both the rating presenter and
    // AttendeesPresenter. Each get() yields a use case built anew by the constructor factory.
    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            this.getUserRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // Not scoped, so every CardContentRatingContainerFragment injection constructs a new rating
    // presenter with fresh unscoped use cases.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            this.providePostContentRatingUseCaseProvider,
            this.provideMarkUserContentCompletionsUseCaseProvider,
            this.markUserContentInCompletionsProvider,
            this.getUserProvider);
    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            this.cardContentRatingContainerPresenterProvider);
    // EventBus comes from CardDetailCommonModule without DoubleCheck, so each VILTDetailV2Fragment
    // injection asks the module again.
    this.eventBusProvider =
        CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);
    this.getAnalyticsRepositoryProvider =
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
    // GetCard, ContentAnalyticsUseCase and CardStartedUseCase all use the DetailedCardRepository
    // provider assigned just above, so that provider has to come first.
    this.getCardProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            this.getAnalyticsRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.providePostCardAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule,
            this.getAnalyticsRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.provideDeleteCardUseCaseProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            this.getUserRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.providePromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.provideUnPromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            this.getCardRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    this.provideCardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            builder.cardDetailCommonModule,
            this.getAnalyticsRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // AssignmentRepository is used only by the dismiss-assignment use case that follows.
    this.getAssignmentRepositoryProvider =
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
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            this.getAssignmentRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // Each of the VILT-specific use cases is wrapped in DoubleCheck. Within one component, each is
    // created once no matter how many presenters request it.
    this.provideVILTCardActionUseCaseProvider =
        DoubleCheck.provider(
            VILTDetailV2Module_ProvideVILTCardActionUseCaseFactory.create(
                builder.vILTDetailV2Module,
                this.getCardRepositoryProvider,
                this.getThreadExecutorProvider,
                this.getPostExecutionThreadProvider));
    this.provideVILTCardAttendeesUseCaseProvider =
        DoubleCheck.provider(
            VILTDetailV2Module_ProvideVILTCardAttendeesUseCaseFactory.create(
                builder.vILTDetailV2Module,
                this.getCardRepositoryProvider,
                this.getThreadExecutorProvider,
                this.getPostExecutionThreadProvider));
    // The nine providers line up with the presenter's constructor arguments. Only the last two are
    // cached; the other seven are requested anew for each presenter.
    this.vILTDetailV2PresenterProvider =
        VILTDetailV2Presenter_Factory.create(
            MembersInjectors.<VILTDetailV2Presenter>noOp(),
            this.getCardProvider,
            this.providePostCardAnalyticsUseCaseProvider,
            this.provideDeleteCardUseCaseProvider,
            this.providePromoteCardUseCaseProvider,
            this.provideUnPromoteCardUseCaseProvider,
            this.provideCardStartedUseCaseProvider,
            this.dismissAssignmentUseCaseProvider,
            this.provideVILTCardActionUseCaseProvider,
            this.provideVILTCardAttendeesUseCaseProvider);
    // This is the only binding that reads activityModule, the one module build insists on having
    // set.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));
    // Combines the unscoped event bus and presenter with the cached analytics service. Repeated
    // injections therefore share the service but not the presenter.
    this.vILTDetailV2FragmentMembersInjector =
        VILTDetailV2Fragment_MembersInjector.create(
            this.eventBusProvider,
            this.vILTDetailV2PresenterProvider,
            this.provideGalvaTroAnalyticsServiceImplProvider);
    // Assigned after the VILT detail injector because AttendeesPresenter is its only consumer.
    this.provideVILTCardStateApprovedOrDeniedUseCaseProvider =
        DoubleCheck.provider(
            VILTDetailV2Module_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory.create(
                builder.vILTDetailV2Module,
                this.getCardRepositoryProvider,
                this.getThreadExecutorProvider,
                this.getPostExecutionThreadProvider));
    // AttendeesPresenter receives the same cached attendees use case as VILTDetailV2Presenter,
    // together with the cached approve/deny use case and the unscoped GetUser.
    this.attendeesPresenterProvider =
        DoubleCheck.provider(
            AttendeesPresenter_Factory.create(
                this.provideVILTCardAttendeesUseCaseProvider,
                this.provideVILTCardStateApprovedOrDeniedUseCaseProvider,
                this.getUserProvider));
    this.attendeesBottomSheetFragmentMembersInjector =
        AttendeesBottomSheetFragment_MembersInjector.create(this.attendeesPresenterProvider);
    // The GroupListRepository feeds only the group-details use case below.
    this.getGroupListRepositoryProvider =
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
    this.provideGroupDetailsProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            builder.cardRatingContainerModule,
            this.getGroupListRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // The ChannelRepository feeds only the channel-info use case below.
    this.getChannelRepositoryProvider =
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
    // Constructor factory with a no-op members injector, like the other use cases that have no
    // module binding.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            this.getChannelRepositoryProvider,
            this.getThreadExecutorProvider,
            this.getPostExecutionThreadProvider);
    // Neither argument is cached, so each wrapper injection gets a new presenter with its own
    // group and channel use cases.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            this.provideGroupDetailsProvider, this.getChannelInfoUseCaseProvider);
    // Built last because it depends on the group/channel presenter provider assigned just above.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(this.cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Fills the fragment's injected members from providers built in initialize. Injecting the same
   * fragment again gives it a new presenter but the same analytics service instance.
   */
  @Override
  public void inject(VILTDetailV2Fragment f) {
    vILTDetailV2FragmentMembersInjector.injectMembers(f);
  }

  /**
   * Repeated injections, even into different AttendeesBottomSheetFragment instances, receive the
   * same AttendeesPresenter because its provider is cached.
   */
  @Override
  public void inject(AttendeesBottomSheetFragment f) {
    attendeesBottomSheetFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Injects the wrapper's presenter. Each call builds a new presenter from unscoped group and
   * channel use cases.
   */
  @Override
  public void inject(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper f) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(f);
  }

  /**
   * Each call gives the footer fragment a newly constructed CardFooterPresenter.
   */
  @Override
  public void inject(CardDetailFooterFragment f) {
    cardDetailFooterFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Each call gives the rating fragment a newly constructed CardContentRatingContainerPresenter.
   */
  @Override
  public void inject(CardContentRatingContainerFragment f) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Each call gives the comment list fragment a new presenter, which shares only the cached
   * delete-comment use case with earlier ones.
   */
  @Override
  public void inject(CardDetailCommentListFragment f) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Collects modules and the parent component. Setters may be called in any order, and the last
   * call for a given input wins.
   */
  public static final class Builder {
    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private CardDetailCommonModule cardDetailCommonModule;

    /**
     * Required, because no default exists and every repository, the executor and the
     * post-execution thread are read from it.
     */
    private ApplicationComponent applicationComponent;

    private VILTDetailV2Module vILTDetailV2Module;

    /**
     * Also required; it supplies the analytics service.
     */
    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Rejects null immediately with NullPointerException, so a bad argument is caught at the call
     * site rather than in build.
     */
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

    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null is rejected here too. Leaving this unset is reported only when build runs.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder vILTDetailV2Module(VILTDetailV2Module vILTDetailV2Module) {
      this.vILTDetailV2Module = Preconditions.checkNotNull(vILTDetailV2Module);
      return this;
    }

    /**
     * Creates no-arg defaults for five modules and fails for the two inputs that have none; a
     * missing ActivityModule is reported before a missing ApplicationComponent. Calling build
     * twice yields two components that share module objects but keep separate DoubleCheck caches.
     */
    public VILTDetailV2Component build() {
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
      if (vILTDetailV2Module == null) {
        this.vILTDetailV2Module = new VILTDetailV2Module();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder's fields immediately in initialize. Setter calls made
      // after this have no effect on an already built component.
      return new DaggerVILTDetailV2Component(this);
    }
  }
}
