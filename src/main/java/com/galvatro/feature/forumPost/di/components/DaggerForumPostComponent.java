/*
 * Assembles the object graph for the forum post list screen with Dagger. The builder collects the
 * modules and the application component, and the constructor wires providers in initialize. The
 * repository, executor and post-execution thread come from the application component and feed the
 * use case factories, which in turn feed the presenter factory. inject hands the event bus and
 * presenter providers to the fragment's members injector. Providers wrapped in DoubleCheck build
 * their value once per component instance and return that same object afterwards, while the
 * anonymous Factory wrappers ask the application component again on every get.
 */
package com.galvatro.feature.forumPost.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostListUseCaseFactory;
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter;
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter_Factory;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerForumPostComponent implements ForumPostComponent {
  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetForumPostList> getForumPostListProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<ForumPostListPresenter> presenterProvider;

  private MembersInjector<ForumPostListFragment> forumPostListFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Only Builder.build calls this, and build has already checked that the activity module and the
   * application component are set before initialize reads them.
   */
  private DaggerForumPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call stores the Provider reference it is passed at that
   * moment. If a provider were assigned after the factory that uses it, that factory would hold
   * null and fail on its first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.eventBusProvider =
        DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // Not cached. Each get asks the application component again, and checkNotNull turns a null
    // result into a NullPointerException carrying the message below.
    this.forumPostRepositoryProvider =
        new Factory<ForumPostRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            // The component is read from the builder when the anonymous factory is built; build
            // has already rejected a null value.
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ForumPostRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getForumPostRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This one executor provider is shared by the list, like and unlike use case factories.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the list use case a single instance per component, matching the
    // PerActivity scope on the module method. The three input providers are only read on the first
    // get.
    this.getForumPostListProvider =
        DoubleCheck.provider(
            ForumPostModule_ProvideGetForumPostListUseCaseFactory.create(
                builder.forumPostModule,
                forumPostRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Same delegation pattern as the forum post repository; it is used only by the like and unlike
    // use cases.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like and unlike both read the same cardModule instance and the same three input providers,
    // but each is cached separately.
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

    // The presenter is cached for the component's lifetime, so every get returns one presenter
    // built from the cached list, like and unlike use cases.
    this.presenterProvider =
        DoubleCheck.provider(
            ForumPostListPresenter_Factory.create(
                getForumPostListProvider, likeCardProvider, unLikeCardProvider));

    // The injector receives providers rather than instances, so nothing is created until a
    // fragment is injected.
    this.forumPostListFragmentMembersInjector =
        ForumPostListFragment_MembersInjector.create(eventBusProvider, presenterProvider);
  }

  @Override
  public void inject(ForumPostListFragment forumpostListFragment) {
    forumPostListFragmentMembersInjector.injectMembers(forumpostListFragment);
  }

  @Override
  public Activity getActivity() {
    // activityProvider is wrapped in DoubleCheck, so every call returns the same Activity.
    return activityProvider.get();
  }

  /**
   * Collects the inputs for one component. The constructor is private, so instances come only from
   * builder().
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ForumPostModule forumPostModule;

    private CardModule cardModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing activity module or application component makes build throw IllegalStateException.
     * The forum post, card and user modules fall back to new instances made with their no-argument
     * constructors.
     */
    public ForumPostComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForumPostComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails right here through checkNotNull, so it never reaches build. The
      // other setters follow the same rule.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder forumPostModule(ForumPostModule forumPostModule) {
      this.forumPostModule = Preconditions.checkNotNull(forumPostModule);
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
