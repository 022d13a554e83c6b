/*
 * Builds the dependency graph for the leader board fragment. `Builder` collects the modules and
 * the application component, and `build` checks them. The private constructor then wires providers
 * in `initialize`, and `inject` hands a fragment its `EventBus` and `LeaderBoardPresenter`.
 * Providers wrapped in `DoubleCheck` create their object once and return it for the life of this
 * component. Repository and thread providers fetch from `ApplicationComponent` on every call and
 * reject null. Each provider must be assigned before a later factory receives it as an argument.
 */
package com.galvatro.feature.leaderboard.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter;
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter_Factory;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetLeaderBoardUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerLeaderBoardComponent implements LeaderBoardComponent {
  /**
   * Built last in `initialize`, because it needs the presenter provider to exist already.
   */
  private MembersInjector<LeaderBoardFragment> membersInjector;

  private Provider<LeaderBoardPresenter> leaderBoardPresenterProvider;

  private Provider<GetLeaderBoardUseCase> getLeaderBoardUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<Activity> activityProvider;

  /**
   * Reached only through `Builder.build`, after the required inputs have been checked.
   */
  private DaggerLeaderBoardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider passed to a factory must already be assigned, or the factory
   * receives null and fails when first used.
   */
  private void initialize(final Builder builder) {
    // Caching here makes `getActivity` return the same `Activity` object on every call to this
    // component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(Builder.getActivityModule(builder)));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(Builder.getUserModule(builder)));
    // Not cached: every `get` asks the application component again and throws if it returns null.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        // The application component is read from the builder once, when this factory is created;
        // the builder is not consulted afterwards.
        applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent;

      {
        applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent;

      {
        applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The leader board use case combines the user module with the three application-level
    // providers and is cached for this component.
    this.getLeaderBoardUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLeaderBoardUseCaseFactory.create(Builder.getUserModule(builder), this.userRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
    this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public GroupListRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLeaderBoardGroupListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(Builder.getGroupListModule(builder), this.groupListRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
    // Not wrapped in `DoubleCheck`, so each `get` builds a new use case. The no-op injector means
    // no fields are set after construction. The cached presenter calls it only once.
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.noOp(), this.groupListRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider);
    // The presenter is cached, so every fragment injected through this component instance shares
    // one presenter.
    this.leaderBoardPresenterProvider = DoubleCheck.provider(LeaderBoardPresenter_Factory.create(this.getLeaderBoardUseCaseProvider, this.getLeaderBoardGroupListUseCaseProvider, this.getGroupDetailsUseCaseProvider));
    // The fragment receives exactly two dependencies, the event bus and the presenter.
    this.membersInjector = LeaderBoardFragment_MembersInjector.create(this.eventBusProvider, this.leaderBoardPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return this.activityProvider.get();
  }

  @Override
  public void inject(LeaderBoardFragment fragment) {
    // Injecting two fragments through one component gives both the same cached presenter and event
    // bus.
    this.membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private GroupListModule groupListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The activity module and application component have no defaults and throw if unset. The user
     * and group list modules fall back to no-argument instances.
     */
    public LeaderBoardComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLeaderBoardComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected when the setter is called, rather than later at `build`.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * These static accessors let `initialize` and the anonymous factories read the builder's
     * private fields.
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

    public static GroupListModule getGroupListModule(Builder builder) {
      return builder.groupListModule;
    }
  }
}
