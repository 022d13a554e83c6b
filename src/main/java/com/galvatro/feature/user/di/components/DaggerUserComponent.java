/*
 * Builds the object graph for a user component and uses it to fill PeopleFragment instances and to
 * return the Activity. The Builder collects a required ActivityModule and ApplicationComponent
 * plus an optional UserModule. build checks these, and the constructor wires every provider once
 * in initialize. Values taken from the application component are fetched again on each request and
 * checked for null. The activity, event bus, use cases and presenter are wrapped in DoubleCheck,
 * so each is created on first request and then reused for the life of this component. inject hands
 * the event bus and presenter to each fragment through PeopleFragment_MembersInjector.
 */
package com.galvatro.feature.user.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetFollowerUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetFollowingUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.user.presenter.PeoplePresenter;
import com.galvatro.feature.user.presenter.PeoplePresenter_Factory;
import com.galvatro.feature.user.view.fragment.PeopleFragment;
import com.galvatro.feature.user.view.fragment.PeopleFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerUserComponent implements UserComponent {
  private Provider<EventBus> eventBus;

  /**
   * Scoped: the first get creates the presenter, and later injections into other fragments receive
   * that same instance.
   */
  private Provider<PeoplePresenter> peoplePresenter;

  private MembersInjector<PeopleFragment> peopleFragmentMembersInjector;

  /**
   * Unscoped: each get asks the application component again, so any caching is up to that
   * component.
   */
  private Provider<UserRepository> userRepository;

  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  private Provider<GetFollowingUserList> getFollowingUserListUseCase;

  private Provider<GetFollowerUserList> getFollowerUserListUseCase;

  private Provider<FollowUser> followUserUseCase;

  private Provider<UnFollowUser> unFollowUserUseCase;

  private Provider<ChannelRepository> channelRepository;

  private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCase;

  private Provider<Activity> activity;

  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the provider objects themselves, so a provider must be
   * assigned before it is passed on, or the factory would receive null. Repositories and threads
   * come first, then the use cases, the presenter and finally the injector.
   */
  private void initialize(final Builder builder) {

    // builder.activityModule is read here without a check; build has already rejected a missing
    // one.
    this.activity = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.eventBus = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // The anonymous factory copies the application component into its own field, so it does not
    // keep the builder. Each get queries the component again and throws NullPointerException with
    // this message if the component returns null.
    this.userRepository = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.threadExecutor = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThread = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The four user use cases share the same repository, executor and post-execution providers.
    // Each use case is built once, on its first request, from whatever those providers return at
    // that moment.
    this.getFollowingUserListUseCase = DoubleCheck.provider(UserModule_ProvideGetFollowingUserListUseCaseFactory.create(builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.getFollowerUserListUseCase = DoubleCheck.provider(UserModule_ProvideGetFollowerUserListUseCaseFactory.create(builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.followUserUseCase = DoubleCheck.provider(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.unFollowUserUseCase = DoubleCheck.provider(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.channelRepository = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getChannelRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // This use case is wired like the four above, except that it takes the channel repository
    // instead of the user repository.
    this.getChannelFollowersUseCase = DoubleCheck.provider(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepository, threadExecutor, postExecutionThread));

    // The presenter is built once, from the five scoped use-case providers.
    this.peoplePresenter = DoubleCheck.provider(PeoplePresenter_Factory.create(getFollowingUserListUseCase, getFollowerUserListUseCase, followUserUseCase, unFollowUserUseCase, getChannelFollowersUseCase));

    // Because both providers are scoped, every fragment injected by this component receives the
    // same event bus and the same presenter.
    this.peopleFragmentMembersInjector = PeopleFragment_MembersInjector.create(eventBus, peoplePresenter);
  }

  @Override
  public void inject(PeopleFragment peopleFragment) {
    // The injector was prepared in initialize, which the constructor always runs, so it is set by
    // the time inject can be called.
    peopleFragmentMembersInjector.injectMembers(peopleFragment);
  }

  @Override
  public Activity getActivity() {
    // DoubleCheck makes every call return the same Activity instance.
    return activity.get();
  }

  public static final class Builder {
    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    /**
     * A Builder is only obtained through DaggerUserComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks run in a fixed order: a missing activityModule throws first, then a missing
     * userModule is replaced by a new default UserModule, and then a missing applicationComponent
     * throws. With neither activityModule nor applicationComponent set, the error names
     * ActivityModule.
     */
    public UserComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    /**
     * Each setter rejects null immediately and returns this for chaining; calling a setter twice
     * keeps the last value.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
