/*
 * Builds and holds the object graph that supplies a channel detail fragment and a group-channel
 * bottom sheet wrapper with their presenters, event bus and analytics service. A caller gets a
 * Builder, sets an ActivityModule and an ApplicationComponent (the ChannelDetailV2Module is
 * optional), and build() hands the builder to the private constructor, which runs initialize once.
 * initialize wires providers in dependency order: repositories, thread executor and post-execution
 * thread come from the ApplicationComponent, use cases are built from those, and presenters are
 * built from the use cases. The two inject methods then push provider results into the target
 * objects' members. Providers wrapped in DoubleCheck hand out one instance for the life of this
 * component, while the rest build a new object on each request.
 */
package com.galvatro.feature.channelDetailV2.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.ChannelSubscribeUnSubscribeUseCase;
import com.galvatro.domain.feature.channel.interactor.ChannelSubscribeUnSubscribeUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList_Factory;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_EventBusFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter;
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter_Factory;
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2;
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements ChannelDetailComponentV2 with one provider or injector field per dependency; every
 * field is filled only by initialize during construction, so the object is fully wired by the time
 * build() returns it and the inject methods can be called.
 */
@SuppressWarnings("unchecked")
public final class DaggerChannelDetailComponentV2 implements ChannelDetailComponentV2 {
  /**
   * Cached through DoubleCheck, so every fragment injected by this component receives the same
   * EventBus.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Unscoped: each get() builds a new GetChannelInfoUseCase, so the channel detail presenter and
   * each bottom sheet presenter hold separate instances.
   */
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  /**
   * Reads through to the ApplicationComponent on every get(), so the repository's lifetime is
   * decided there, not by this component.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<PostPollCardOption> postPollCardOptionProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider;

  private Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider;

  private Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider;

  private Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider;

  /**
   * Cached: the first injection creates the presenter, and every later fragment injected through
   * this component shares it along with the use cases it was given.
   */
  private Provider<ChannelDetailV2Presenter> channelDetailV2PresenterProvider;

  /**
   * Cached after the first get() and supplied only to the channel detail fragment.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Combines the presenter, event bus and analytics providers; used by
   * injectChannelDetailFragment.
   */
  private MembersInjector<ChannelDetailFragmentV2> channelDetailFragmentV2MembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  /**
   * Not cached, so each wrapper injection gets a new bottom sheet presenter.
   */
  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Injects CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper rather than
   * the fragment itself; used only by injectGroupChannelBottomSheet.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  /**
   * Sole way to create the component, since the constructor is private; a new Builder starts with
   * all three dependencies unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in an order where each provider is set before any factory that takes it;
   * each create call receives the provider value at that moment, so moving an assignment below its
   * first use would pass null into that factory. Nothing here calls get(), so no repository, use
   * case or presenter is created until an inject method runs.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoizes the module's factory: the first get() calls into the module
    // and later calls return that same EventBus. If the module was never set, build() has already
    // replaced it with a new ChannelDetailV2Module, so builder.channelDetailV2Module is not null
    // here.
    this.eventBusProvider = DoubleCheck.provider(
        ChannelDetailV2Module_EventBusFactory.create(builder.channelDetailV2Module));

    // Each adapter like this one copies builder.applicationComponent into a final field when it is
    // constructed, so later changes to the builder do not affect it, and each get() asks the
    // component again rather than caching the result.
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        // checkNotNull turns a null repository from the ApplicationComponent into a
        // NullPointerException with this message at the point of request, instead of letting null
        // reach a use case.
        return Preconditions.checkNotNull(applicationComponent.getChannelRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Shared by every use case below; most of their factories take (repository, executor,
    // post-execution thread) in that order.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Also read from the ApplicationComponent, and like the other adapters it is fetched again on
    // each get().
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // noOp means no member injection runs on the new use case after its constructor; all its
    // dependencies arrive through the three providers.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getChannelFeaturedCardListUseCaseProvider =
        GetChannelFeaturedCardListUseCase_Factory.create(
            MembersInjectors.<GetChannelFeaturedCardListUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getChannelStreamCardListProvider =
        GetChannelStreamCardList_Factory.create(
            MembersInjectors.<GetChannelStreamCardList>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Unlike the use cases built from their own factories, this one comes from the module and is
    // wrapped in DoubleCheck, so one GetCarouselsChannelList serves every request made through
    // this component.
    this.getCarouselsChannelListProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));

    // The card repository backs the like, bookmark, poll, promote, completion and rating use cases
    // below.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // These card use cases are unscoped, but each is requested only when the cached presenter is
    // first built, so in practice the presenter holds one instance of each per component.
    this.likeCardProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardProvider = UnLikeCard_Factory.create(
        MembersInjectors.<UnLikeCard>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.bookmarkCardProvider = BookmarkCard_Factory.create(
        MembersInjectors.<BookmarkCard>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(
        MembersInjectors.<UnBookmarkCard>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.postPollCardOptionProvider = PostPollCardOption_Factory.create(
        MembersInjectors.<PostPollCardOption>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    // The pathway repository feeds PublishPathway here and GetPathwayDetail further down.
    this.pathwayRepositoryProvider = new Factory<PathwayRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PathwayRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getPathwayRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.publishPathwayProvider = PublishPathway_Factory.create(
        MembersInjectors.<PublishPathway>noOp(),
        pathwayRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(
        MembersInjectors.<PromoteCardUseCase>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(
        MembersInjectors.<UnPromoteCardUseCase>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    // DeleteCard is the only use case in this graph that draws on the user repository.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.deleteCardProvider = DeleteCard_Factory.create(
        MembersInjectors.<DeleteCard>noOp(),
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(
        MembersInjectors.<MarkUserContentCompletions>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.postContentRatingProvider = PostContentRating_Factory.create(
        MembersInjectors.<PostContentRating>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    // The detailed card repository is shared by GetCard and ContentAnalyticsUseCase.
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getCardProvider = GetCard_Factory.create(
        MembersInjectors.<GetCard>noOp(),
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.followChannelProvider = FollowChannel_Factory.create(
        MembersInjectors.<FollowChannel>noOp(),
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.unFollowChannelProvider = UnFollowChannel_Factory.create(
        MembersInjectors.<UnFollowChannel>noOp(),
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    // Module-provided and cached, like the carousel, remove, pin and search use cases; these five
    // are the only use cases in this graph held once per component.
    this.getChannelFollowersUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));

    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(
        MembersInjectors.<MarkUserContentInCompletions>noOp(),
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(
        MembersInjectors.<GetPathwayDetail>noOp(),
        pathwayRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.contentAnalyticsUseCaseProvider = ContentAnalyticsUseCase_Factory.create(
        MembersInjectors.<ContentAnalyticsUseCase>noOp(),
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    // The offline access repository feeds only OfflineContentUseCase.
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OfflineAccessRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getOfflineAccessRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(
        MembersInjectors.<OfflineContentUseCase>noOp(),
        offlineAccessRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    // The argument order differs here: executor and post-execution thread come before the channel
    // repository, matching this factory's create signature; the provider types differ, so swapping
    // them fails to compile rather than miswiring.
    this.channelSubscribeUnSubscribeUseCaseProvider =
        ChannelSubscribeUnSubscribeUseCase_Factory.create(
            MembersInjectors.<ChannelSubscribeUnSubscribeUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            channelRepositoryProvider);

    this.removeChannelCardUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));

    // Both this and the search use case below are created by the module from the channel
    // repository, executor and post-execution thread, and cached.
    this.pinnedUnPinnedUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));

    this.searchChannelCardUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_abgAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));

    // The 27 providers are passed in the order the factory's create expects, and each has a
    // distinct type, so a misplaced argument fails to compile. Wrapping in DoubleCheck means the
    // presenter is built once, on the first fragment injection, and reused afterwards.
    this.channelDetailV2PresenterProvider = DoubleCheck.provider(ChannelDetailV2Presenter_Factory.create(
        getChannelInfoUseCaseProvider,
        getChannelFeaturedCardListUseCaseProvider,
        getChannelStreamCardListProvider,
        getCarouselsChannelListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        postPollCardOptionProvider,
        publishPathwayProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        postContentRatingProvider,
        getCardProvider,
        followChannelProvider,
        unFollowChannelProvider,
        getChannelFollowersUseCaseProvider,
        markUserContentInCompletionsProvider,
        getPathwayDetailProvider,
        contentAnalyticsUseCaseProvider,
        offlineContentUseCaseProvider,
        channelSubscribeUnSubscribeUseCaseProvider,
        removeChannelCardUseCaseProvider,
        pinnedUnPinnedUseCaseProvider,
        searchChannelCardUseCaseProvider));

    // Comes from the ActivityModule that build() requires, and is cached for the component's life.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(
        ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
            builder.activityModule));

    // Injecting a fragment reads all three providers; the first injection creates the presenter,
    // event bus and analytics service, and later ones reuse them.
    this.channelDetailFragmentV2MembersInjector = ChannelDetailFragmentV2_MembersInjector.create(
        channelDetailV2PresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);

    // Only the bottom sheet path uses the group list repository.
    this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupListRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(
        MembersInjectors.<GetGroupDetailsUseCase>noOp(),
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    // Reuses getChannelInfoUseCaseProvider from the channel path; because that provider is
    // unscoped, this presenter gets its own use case instance.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider,
            getChannelInfoUseCaseProvider);

    // Each wrapper injection asks the unscoped presenter provider again, producing a new presenter
    // with new use cases every time.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(
            cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Fills the fragment's injected members; calling it again on the same fragment assigns the same
   * cached presenter, event bus and analytics instances.
   */
  @Override
  public void injectChannelDetailFragment(ChannelDetailFragmentV2 channelDetailFragment) {
    channelDetailFragmentV2MembersInjector.injectMembers(channelDetailFragment);
  }

  /**
   * Fills the wrapper's presenter member with a newly built
   * CardDetailGroupChannelBottomSheetPresenter on every call.
   */
  @Override
  public void injectGroupChannelBottomSheet(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper wrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(wrapper);
  }

  /**
   * Private so that only Builder.build(), after its checks, can create an instance; all wiring
   * happens in initialize.
   */
  private DaggerChannelDetailComponentV2(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects the two required dependencies and the optional module; setters may be called in any
   * order and repeatedly, and the last value is kept.
   */
  public static final class Builder {
    /**
     * Left null until set; build() fills it with a new ChannelDetailV2Module when it is absent.
     */
    private ChannelDetailV2Module channelDetailV2Module;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The module is defaulted first, then a missing ActivityModule or ApplicationComponent throws
     * IllegalStateException naming that class. The default module is stored back in the builder,
     * so a second build() from the same builder reuses it, while each build() returns a new
     * component with its own cached instances.
     */
    public ChannelDetailComponentV2 build() {
      if (channelDetailV2Module == null) {
        this.channelDetailV2Module = new ChannelDetailV2Module();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChannelDetailComponentV2(this);
    }

    /**
     * checkNotNull rejects null at once with a NullPointerException; to get the default module,
     * skip this call rather than pass null.
     */
    public Builder channelDetailV2Module(ChannelDetailV2Module channelDetailV2Module) {
      this.channelDetailV2Module = Preconditions.checkNotNull(channelDetailV2Module);
      return this;
    }

    /**
     * Required: build() throws if this is never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Required: every repository, the thread executor and the post-execution thread are read from
     * it on demand.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
