/*
 * Builds and holds the comment screen's object graph. The Builder collects the modules and the
 * application graph and fills in default modules where none was given. The constructor then wires
 * providers in dependency order: repositories, the thread executor and the post-execution thread
 * are fetched on demand from the application graph, and use cases are built from them and memoized
 * per component. These use cases feed a presenter factory, and inject passes a CommentListFragment
 * to a members injector given the event bus and presenter providers.
 */
package com.galvatro.feature.comment.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.comment.view.fragment.CommentListFragment;
import com.galvatro.feature.comment.view.fragment.CommentListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * One instance is one activity-scoped graph; every DoubleCheck provider below yields the same
 * object for the life of this instance.
 */
public final class DaggerCommentComponent implements CommentComponent {
  private Provider<Activity> activityProvider;

  /**
   * Memoized, so every fragment injected by this component receives the same EventBus instance.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Not memoized: each get asks the application graph again and keeps nothing here.
   */
  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCardCommentList> getCardCommentListUseCaseProvider;

  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  private Provider<PostCardComment> postCardCommentUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardUseCaseProvider;

  private Provider<UnLikeCard> unLikeCardUseCaseProvider;

  private Provider<CacheCardComment> cacheCardCommentUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListUseCaseProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardUseCaseProvider;

  /**
   * A plain factory without DoubleCheck, so no presenter is cached by this component.
   */
  private Provider<CardCommentListPresenter> presenter;

  /**
   * Created last in initialize because it takes the already-built event bus and presenter
   * providers.
   */
  private MembersInjector<CommentListFragment> commentListFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already ensured that every module and the
   * application graph are set.
   */
  private DaggerCommentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: each provider is created after the providers it is
   * passed, so every field used as an argument is already non-null. Module objects and the
   * application graph are captured now, so later setter calls on the builder do not reach this
   * component.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck wraps the factory so the module's activity method runs on the first get only;
    // later calls return that same object, and the check is thread-safe.
    this.activityProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityFactory.create(
                Builder.getActivityModule(builder)));

    this.eventBusProvider =
        DoubleCheck.provider(
            UserModule_EventBusFactory.create(
                Builder.getUserModule(builder)));

    // An anonymous adapter exposing the application graph's repository as a Provider, so module
    // factories can take it like any other dependency.
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          // Captured when the factory is created, so it reflects the builder's application graph
          // at build time.
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public CommentsRepository get() {
            // A null from the application graph fails here with NullPointerException carrying this
            // message, rather than surfacing later inside a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same adapter pattern; the executor and post-execution thread providers are shared by every
    // use case below.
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

    // Each comment use case gets the comment repository plus the two threading providers;
    // DoubleCheck means one instance per component, built on first request.
    this.getCardCommentListUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideGetCardCommentListUseCaseFactory.create(
                Builder.getCommentModule(builder),
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.deleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                Builder.getCommentModule(builder),
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.postCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvidePostCardCommentUseCaseFactory.create(
                Builder.getCommentModule(builder),
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The card-related use cases draw on a separate card repository from the application graph.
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

    this.likeCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideLikCardUseCaseFactory.create(
                Builder.getCardModule(builder),
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.unLikeCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnLikeCardUseCaseFactory.create(
                Builder.getCardModule(builder),
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.cacheCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideCacheCardCommentUseCaseFactory.create(
                Builder.getCommentModule(builder),
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    // Suggestions use the user repository and the same UserModule that supplies the event bus.
    this.getUserSuggestionListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                Builder.getUserModule(builder),
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // GetCard is built from the detailed card repository, not the card repository used for liking
    // and unliking.
    this.getCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                Builder.getCardModule(builder),
                detailedCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The presenter factory receives providers rather than instances, so use cases are resolved
    // only when a presenter is requested.
    this.presenter =
        CardCommentListPresenter_Factory.create(
            getCardCommentListUseCaseProvider,
            deleteCardCommentUseCaseProvider,
            postCardCommentUseCaseProvider,
            likeCardUseCaseProvider,
            unLikeCardUseCaseProvider,
            cacheCardCommentUseCaseProvider,
            getUserSuggestionListUseCaseProvider,
            getCardUseCaseProvider);

    // Built last because it needs the event bus and presenter providers created above.
    this.commentListFragmentMembersInjector =
        CommentListFragment_MembersInjector.create(eventBusProvider, presenter);
  }

  @Override
  public Activity getActivity() {
    // The first call creates the activity through ActivityModule; later calls return that same
    // object.
    return activityProvider.get();
  }

  @Override
  public void inject(CommentListFragment commentListFragment) {
    // Delegates all field assignment to the injector prepared in initialize.
    commentListFragmentMembersInjector.injectMembers(commentListFragment);
  }

  /**
   * Collects the inputs for one component: ActivityModule and the application graph must be
   * supplied, while the three feature modules are created with their no-argument constructors when
   * left unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private CommentModule commentModule;

    private CardModule cardModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * These static accessors let initialize read the private fields; they return whatever is set,
     * which is null for anything not yet given or defaulted.
     */
    public static ActivityModule getActivityModule(Builder builder) {
      return builder.activityModule;
    }

    public static UserModule getUserModule(Builder builder) {
      return builder.userModule;
    }

    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    public static CommentModule getCommentModule(Builder builder) {
      return builder.commentModule;
    }

    public static CardModule getCardModule(Builder builder) {
      return builder.cardModule;
    }

    /**
     * Setters reject null immediately with NullPointerException and return the builder for
     * chaining; a later call replaces an earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks and defaults happen here, so a missing ActivityModule or application graph fails with
     * IllegalStateException before any provider is created. For example, a builder given only the
     * application graph throws at the first check, while one given both builds with fresh
     * UserModule, CommentModule and CardModule instances.
     */
    public CommentComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Defaulted modules are stored back into the builder, so a second build call reuses these
      // same module objects.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each call returns a new component with its own memoized providers; two components from one
      // builder share module objects but not cached use cases.
      return new DaggerCommentComponent(this);
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }
}
