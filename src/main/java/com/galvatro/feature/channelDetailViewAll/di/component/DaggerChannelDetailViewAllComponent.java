/*
 * Builds the object graph for the channel detail view-all screen and injects it into
 * ChannelDetailViewAllFragment. Builder collects ChannelDetailViewAllModule, ActivityModule and an
 * ApplicationComponent; build() checks them and constructs the component, whose constructor runs
 * initialize() once to assign every provider field. Repositories and executors come from the
 * ApplicationComponent on demand. Use cases are built from those providers, the presenter from the
 * use cases, and inject() hands the presenter, EventBus and analytics providers to the fragment's
 * members injector.
 */
package com.galvatro.feature.channelDetailViewAll.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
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
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList_Factory;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule_EventBusFactory;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelDetailViewAll.presenter.ChannelDetailViewAllPresenter;
import com.galvatro.feature.channelDetailViewAll.presenter.ChannelDetailViewAllPresenter_Factory;
import com.galvatro.feature.channelDetailViewAll.view.fragment.ChannelDetailViewAllFragment;
import com.galvatro.feature.channelDetailViewAll.view.fragment.ChannelDetailViewAllFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each instance holds its own provider graph, so the DoubleCheck-backed providers below keep one
 * value per component instance and never share it with other instances.
 */
public final class DaggerChannelDetailViewAllComponent implements ChannelDetailViewAllComponent {
  /**
   * Every field below is null until initialize() assigns it, and none is reassigned afterwards;
   * fields assigned later in initialize() take the earlier ones as inputs.
   */
  private Provider<ChannelRepository> channelRepository;

  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  private Provider<GetChannelStreamCardList> getChannelStreamCardList;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCase;

  /**
   * Backed by DoubleCheck, so the first get() builds the use case through the module and every
   * later get() on this component returns that same instance; removeChannelCardUseCase,
   * pinnedUnPinnedUseCase, eventBusProvider and the analytics provider work the same way.
   */
  private Provider<GetCarouselsChannelList> getCarouselsChannelList;

  private Provider<CardRepository> cardRepository;

  private Provider<LikeCard> likeCard;

  private Provider<UnLikeCard> unLikeCard;

  private Provider<BookmarkCard> bookmarkCard;

  private Provider<UnBookmarkCard> unBookmarkCard;

  private Provider<PathwayRepository> pathwayRepository;

  private Provider<GetPathwayDetail> getPathwayDetail;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletions;

  private Provider<UserRepository> userRepository;

  private Provider<DeleteCard> deleteCard;

  private Provider<PublishPathway> publishPathway;

  private Provider<PromoteCardUseCase> promoteCardUseCase;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCase;

  private Provider<RemoveChannelCardUseCase> removeChannelCardUseCase;

  private Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCase;

  private Provider<AssignmentRepository> assignmentRepository;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCase;

  /**
   * Not wrapped in DoubleCheck, so this component adds no caching to the presenter; whether each
   * get() yields a new presenter is decided by ChannelDetailViewAllPresenter_Factory.
   */
  private Provider<ChannelDetailViewAllPresenter> presenter;

  private Provider<EventBus> eventBusProvider;

  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  /**
   * Built last in initialize() from the presenter, EventBus and analytics providers; inject()
   * relies on it being non-null, which holds once the constructor has returned.
   */
  private MembersInjector<ChannelDetailViewAllFragment> channelDetailViewAllFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked the
   * required inputs before initialize() reads them from the builder.
   */
  private DaggerChannelDetailViewAllComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create() call receives the current value of the provider
   * fields passed to it. A provider must therefore be assigned before any line that passes it on.
   * For example, moving getChannelStreamCardList above channelRepository would hand its factory a
   * null provider in place of the repository.
   */
  private void initialize(final Builder builder) {

    this.channelRepository =
        new Factory<ChannelRepository>() {
          // Copied from the builder when the anonymous factory is created, so later calls to the
          // builder's setter do not reach this provider.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            // Each get() asks the ApplicationComponent again and throws a NullPointerException
            // with this message if it returned null; nothing is cached here, and threadExecutor,
            // postExecutionThread, cardRepository, pathwayRepository, userRepository and
            // assignmentRepository follow the same pattern.
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutor =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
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

    // The noOp members injector means no field injection runs on the constructed use case; only
    // the repository, thread executor and post-execution thread providers are supplied.
    this.getChannelStreamCardList =
        GetChannelStreamCardList_Factory.create(
            MembersInjectors.<GetChannelStreamCardList>noOp(),
            channelRepository,
            threadExecutor,
            postExecutionThread);

    this.getChannelFeaturedCardListUseCase =
        GetChannelFeaturedCardListUseCase_Factory.create(
            MembersInjectors.<GetChannelFeaturedCardListUseCase>noOp(),
            channelRepository,
            threadExecutor,
            postExecutionThread);

    // Unlike the factory-backed use cases above, this one comes from a ChannelDetailViewAllModule
    // method and is memoized by DoubleCheck; it receives the builder's module, which build()
    // guarantees is non-null.
    this.getCarouselsChannelList =
        DoubleCheck.provider(
            ChannelDetailViewAllModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory
                .create(
                    builder.channelDetailViewAllModule,
                    channelRepository,
                    threadExecutor,
                    postExecutionThread));

    this.cardRepository =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // From here to unPromoteCardUseCase, each use case gets the same thread executor and
    // post-execution thread. LikeCard, UnLikeCard, BookmarkCard, UnBookmarkCard,
    // MarkUserContentInCompletions and the promote pair take cardRepository. GetPathwayDetail and
    // PublishPathway take pathwayRepository, and DeleteCard takes userRepository.
    this.likeCard =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.unLikeCard =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.bookmarkCard =
        BookmarkCard_Factory.create(
            MembersInjectors.<BookmarkCard>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.unBookmarkCard =
        UnBookmarkCard_Factory.create(
            MembersInjectors.<UnBookmarkCard>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.pathwayRepository =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPathwayDetail =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepository,
            threadExecutor,
            postExecutionThread);

    this.markUserContentInCompletions =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);

    this.userRepository =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.deleteCard =
        DeleteCard_Factory.create(
            MembersInjectors.<DeleteCard>noOp(), userRepository, threadExecutor, postExecutionThread);

    this.publishPathway =
        PublishPathway_Factory.create(
            MembersInjectors.<PublishPathway>noOp(), pathwayRepository, threadExecutor, postExecutionThread);

    this.promoteCardUseCase =
        PromoteCardUseCase_Factory.create(
            MembersInjectors.<PromoteCardUseCase>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.unPromoteCardUseCase =
        UnPromoteCardUseCase_Factory.create(
            MembersInjectors.<UnPromoteCardUseCase>noOp(), cardRepository, threadExecutor, postExecutionThread);

    // Like getCarouselsChannelList, this is built by the module from channelRepository and
    // memoized per component, so channelRepository must already be assigned above this line.
    this.removeChannelCardUseCase =
        DoubleCheck.provider(
            ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_abgAppReleaseFactory
                .create(
                        builder.channelDetailViewAllModule, channelRepository, threadExecutor,
                        postExecutionThread));

    this.pinnedUnPinnedUseCase =
        DoubleCheck.provider(
            ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_abgAppReleaseFactory
                    .create(
                        builder.channelDetailViewAllModule,
                            channelRepository,
                            threadExecutor,
                            postExecutionThread));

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
    // assignmentRepository must be assigned above, because this call reads the field's current
    // value.
    this.dismissAssignmentUseCase = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepository, threadExecutor, postExecutionThread);

    // Receives all sixteen use-case providers assigned above, so this assignment must follow every
    // one of them.
    this.presenter =
        ChannelDetailViewAllPresenter_Factory.create(
            getChannelStreamCardList,
            getChannelFeaturedCardListUseCase,
            getCarouselsChannelList,
            likeCard,
            unLikeCard,
            bookmarkCard,
            unBookmarkCard,
            getPathwayDetail,
            markUserContentInCompletions,
            deleteCard,
            publishPathway, promoteCardUseCase, unPromoteCardUseCase,
            removeChannelCardUseCase, pinnedUnPinnedUseCase, dismissAssignmentUseCase);

    // Memoized, so every fragment injected through this component instance receives the same
    // EventBus, the one the module's eventBus() returns on first use.
    this.eventBusProvider =
        DoubleCheck.provider(
            ChannelDetailViewAllModule_EventBusFactory.create(builder.channelDetailViewAllModule));

    // Comes from ActivityModule, the one module that build() refuses to default, and is likewise
    // created once per component instance.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // Must be assigned after presenter, eventBusProvider and the analytics provider, since it is
    // handed their current references.
    this.channelDetailViewAllFragmentMembersInjector =
          ChannelDetailViewAllFragment_MembersInjector.create(
                      presenter,
                      eventBusProvider,
                      provideGalvaTroAnalyticsServiceImplProvider);
  }

  @Override
  public void inject(ChannelDetailViewAllFragment channelDetailViewAllFragment) {
    // Delegates to the members injector built in initialize(); fragments injected through one
    // component share its memoized EventBus and analytics service, while the presenter provider
    // adds no caching of its own.
    channelDetailViewAllFragmentMembersInjector.injectMembers(channelDetailViewAllFragment);
  }

  /**
   * Collects the component's inputs; each setter stores a non-null value and returns the builder
   * for chaining, and a later call replaces an earlier value.
   */
  public static final class Builder {
    private ChannelDetailViewAllModule channelDetailViewAllModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Only ChannelDetailViewAllModule is optional; ActivityModule and ApplicationComponent must be
     * set, or an IllegalStateException names the missing type.
     */
    public ChannelDetailViewAllComponent build() {
      if (channelDetailViewAllModule == null) {
        // The default is written into the builder itself, so a second build() call reuses this
        // same module instance.
        this.channelDetailViewAllModule = new ChannelDetailViewAllModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      // Each build() creates a separate component with its own memoized providers; whether their
      // values differ between components depends on what the shared modules return.
      return new DaggerChannelDetailViewAllComponent(this);
    }

    /**
     * Rejects null with a NullPointerException right away; leaving this setter uncalled is the way
     * to get the default module.
     */
    public Builder channelDetailViewAllModule(
        ChannelDetailViewAllModule channelDetailViewAllModule) {
      this.channelDetailViewAllModule =
          Preconditions.checkNotNull(channelDetailViewAllModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Read into each anonymous factory in initialize(); every application-level dependency of this
     * component is fetched through it on demand.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
