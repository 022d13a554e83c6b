/*
 * Builds and holds the object graph used to inject an EdBot fragment. Repositories, the thread
 * executor and the post-execution thread come from an application-level component, while use cases
 * and presenters are built from feature modules on top of them. A Builder gathers the modules and
 * the application component, and build() checks the required ones. The constructor then runs
 * initialize() once to wire every provider field. After that, inject() fills a fragment's
 * presenters, event bus and analytics service, and getActivity() returns the activity. Providers
 * wrapped with DoubleCheck hand out one shared instance per component; the others keep no
 * instance.
 */
package com.galvatro.feature.edBot.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideAddUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideGetUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.presenter.EdBotPresenter;
import com.galvatro.feature.edBot.presenter.EdBotPresenter_Factory;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment_MembersInjector;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideAddUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerEdBotComponent implements EdBotComponent {
  /**
   * Every provider field is assigned only inside initialize(), which runs from the constructor, so
   * none of them may be read before construction finishes.
   */
  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<EdBotRepository> edBotRepositoryProvider;

  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetUserEdBotChatUseCase> getUserEdBotChatUseCaseProvider;

  private Provider<AddUserChatMessageUseCase> addUserChatMessageUseCaseProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<SearchUseCase> searchUseCaseProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<GetUserInterestTopicList> getUserInterestTopicListProvider;

  private Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider;

  private Provider<AddUserInterestUseCase> addUserInterestUseCaseProvider;

  private Provider<DeleteUserChatMessageUseCase> deleteUserChatMessageUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  /**
   * Cached per component, so every fragment injected by the same component shares one EdBot
   * presenter and whatever state it holds.
   */
  private Provider<EdBotPresenter> edBotPresenterProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no single mark-as-complete presenter.
   */
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  /**
   * Holds the five providers the fragment needs. It is assigned last in initialize() because it
   * takes providers that must already be set.
   */
  private MembersInjector<EdBotFragment> edBotFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already enforced the required
   * inputs.
   */
  private DaggerEdBotComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers in dependency order. Each create() call or anonymous factory receives
   * the current value of the fields it uses. Moving a line above the lines that assign its inputs
   * would hand it a null provider, and the failure would only appear when get() is first called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The activity is created through the activity module once and reused for every later request,
    // including getActivity().
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // The repository comes from the application component. The anonymous factory copies that
    // component reference into its own field and calls the getter on every get(), so nothing is
    // cached here. A null result throws a NullPointerException with the message below.
    this.edBotRepositoryProvider =
        new Factory<EdBotRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public EdBotRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEdBotRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The executor and the post-execution thread follow the same uncached pattern. Every use-case
    // factory below takes both, so they must be assigned before the first use case.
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

    // Chat use cases from the EdBot module share the EdBot repository, executor and thread
    // providers. Each is wrapped with DoubleCheck, so it is built on first request and then
    // reused.
    this.getUserEdBotChatUseCaseProvider =
        DoubleCheck.provider(
            EdBotModule_ProvideGetUserEdBotChatUseCaseFactory.create(
                builder.edBotModule,
                edBotRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Same shape as the chat-fetching use case; it is cached separately, so the two never share an
    // instance.
    this.addUserChatMessageUseCaseProvider =
        DoubleCheck.provider(
            EdBotModule_ProvideAddUserEdBotChatUseCaseFactory.create(
                builder.edBotModule,
                edBotRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Search repository, uncached like the other repository providers that come from the
    // application component.
    this.searchRepositoryProvider =
        new Factory<SearchRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached search use case from the search module, fed by the provider just assigned.
    this.searchUseCaseProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchUseCaseFactory.create(
                builder.searchModule,
                searchRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Feed repository from the application component, used only by the three interest use cases
    // that follow.
    this.feedRepositoryProvider =
        new Factory<FeedRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public FeedRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFeedRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The three interest use cases share the featured-card module and the feed repository
    // provider, and each is cached on its own.
    this.getUserInterestTopicListProvider =
        DoubleCheck.provider(
            FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory.create(
                builder.featuredCardModule,
                feedRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.deleteUserInterestUseCaseProvider =
        DoubleCheck.provider(
            FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory.create(
                builder.featuredCardModule,
                feedRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.addUserInterestUseCaseProvider =
        DoubleCheck.provider(
            FeaturedCardModule_ProvideAddUserInterestUseCaseFactory.create(
                builder.featuredCardModule,
                feedRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The chat-deleting use case uses the same EdBot repository provider as the other two chat use
    // cases, so it must follow that provider's assignment.
    this.deleteUserChatMessageUseCaseProvider =
        DoubleCheck.provider(
            EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory.create(
                builder.edBotModule,
                edBotRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The card repository feeds both the six card-action use cases below and the two completion
    // use cases further down.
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

    // Like, unlike, bookmark, unbookmark, promote and unpromote all come from the card module with
    // identical inputs, and each is cached per component.
    this.likeCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideLikCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.unLikeCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnLikeCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.bookmarkCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideBookmarkCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.unBookmarkCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.promoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePromoteCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.unPromoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnPromoteCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // User repository from the application component; only DeleteCard uses it.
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

    // Built through its own constructor factory instead of a module method. The no-op members
    // injector means nothing more is injected after construction, and without DoubleCheck this
    // component keeps no single instance.
    this.deleteCardProvider =
        DeleteCard_Factory.create(
            MembersInjectors.<DeleteCard>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Smart-search repository from the application component, used only by the internal search use
    // case.
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Follows the same uncached, constructor-built pattern as DeleteCard, fed by the smart-search
    // repository.
    this.internalSearchUseCaseProvider =
        InternalSearchUseCase_Factory.create(
            MembersInjectors.<InternalSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Detailed-card repository from the application component; only GetCard uses it.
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

    // Uncached GetCard built from the detailed-card repository and passed to the EdBot presenter
    // below.
    this.getCardProvider =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Cached presenter that receives sixteen use-case providers, all assigned above. Because of
    // DoubleCheck, the same presenter object is returned for every fragment this component
    // injects.
    this.edBotPresenterProvider =
        DoubleCheck.provider(
            EdBotPresenter_Factory.create(
                getUserEdBotChatUseCaseProvider,
                addUserChatMessageUseCaseProvider,
                searchUseCaseProvider,
                getUserInterestTopicListProvider,
                deleteUserInterestUseCaseProvider,
                addUserInterestUseCaseProvider, deleteUserChatMessageUseCaseProvider,
                likeCardProvider,
                unLikeCardProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                promoteCardUseCaseProvider,
                unPromoteCardUseCaseProvider,
                deleteCardProvider, internalSearchUseCaseProvider, getCardProvider));

    // The completion and incompletion use cases both reuse the card repository provider and
    // neither is cached.
    this.markUserContentCompletionsProvider =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.<MarkUserContentCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Depends only on the two completion providers just assigned.
    this.markAsCompletePresenterProvider =
        MarkAsCompletePresenter_Factory.create(
            markUserContentCompletionsProvider, markUserContentInCompletionsProvider);

    // Assignment repository from the application component, used only by the dismiss use case.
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

    // Uncached dismiss use case built from its constructor factory with a no-op members injector.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The assignment presenter is also left uncached, so this component keeps no single instance
    // of it.
    this.assignmentPresenterProvider =
        AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);

    // The event bus comes from the user module and is cached, so all fragments injected by this
    // component share one bus.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // The analytics service comes from the activity module and is cached per component, like the
    // activity itself.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    // Takes the five providers in a fixed order: EdBot presenter, mark-as-complete presenter,
    // assignment presenter, event bus and analytics service.
    this.edBotFragmentMembersInjector =
        EdBotFragment_MembersInjector.create(
            edBotPresenterProvider,
            markAsCompletePresenterProvider,
            assignmentPresenterProvider,
            eventBusProvider,
            galvaTroAnalyticsServiceProvider);
  }

  /**
   * Returns the cached activity, so repeated calls give the same object for the life of this
   * component.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Fills the fragment's injectable members through the injector set up in initialize(). Fragments
   * injected by the same component share the cached EdBot presenter, event bus and analytics
   * service.
   */
  @Override
  public void inject(EdBotFragment fragment) {
    edBotFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the modules and the application component before build(). Each setter rejects null at
   * once with a NullPointerException and returns the builder for chaining. Calling a setter again
   * replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private EdBotModule edBotModule;

    private SearchModule searchModule;

    private FeaturedCardModule featuredCardModule;

    private CardModule cardModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The activity module and the application component have no defaults and must be set. The
     * EdBot, search, featured-card, card and user modules are default-constructed when absent.
     * Because the activity module is checked first, a builder missing both required inputs reports
     * the activity module. A second build() call makes a new component with its own cached
     * instances but reuses the same module objects.
     */
    public EdBotComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (edBotModule == null) {
        this.edBotModule = new EdBotModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // Checked after the optional modules are filled in. The exception message names the
      // component's canonical class.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEdBotComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder edBotModule(EdBotModule edBotModule) {
      this.edBotModule = Preconditions.checkNotNull(edBotModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      this.featuredCardModule = Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
