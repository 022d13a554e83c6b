/*
 * Builds the object graph for the suggested-channel list screen. The Builder collects the modules
 * and the ApplicationComponent, build() checks the required ones, and initialize() chains
 * providers from repositories and threads through the channel use cases to the presenter and the
 * fragment's member injector. Repository and thread providers ask the ApplicationComponent again
 * on every get(). The activity, event bus, use cases and presenter are wrapped in DoubleCheck, so
 * each is created once per component instance. inject() then hands that single event bus and
 * presenter to any fragment passed in.
 */
package com.galvatro.feature.suggestedChannelList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupChannelListFactory;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter_Factory;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerSuggestedChannelComponent implements SuggestedChannelComponent {
  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<GetFollowingChannelList> getFollowingChannelListProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private Provider<SuggestedChannelListPresenter> presenterProvider;

  private MembersInjector<SuggestedChannelListFragment> suggestedChannelListFragmentMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already rejected a missing activity module
   * or application component, so initialize() can read every builder field without null checks.
   */
  private DaggerSuggestedChannelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider field is read when the next factory is created, so it
   * must already be set. SuggestedChannelListPresenter_Factory, for example, keeps the provider
   * references it is given, and a field still null at that point would stay null inside it.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes: the first get() calls the module factory and every later
    // get() returns that same instance, so getActivity() always yields one Activity per component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Anonymous Factory that copies the builder's ApplicationComponent into a field and asks it
    // for the repository on every get(), with no caching here; a null result makes
    // Preconditions.checkNotNull throw a NullPointerException with the given message.
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        return Preconditions
            .checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same delegation pattern as the repository provider, for the executor that runs use-case
    // work.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions
            .checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same delegation pattern, for the thread that use-case results are delivered on.
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions
            .checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    // The five channel use cases built from ChannelModule all share the same repository, executor
    // and post-execution thread providers, and each use case is memoized, so one instance serves
    // the whole component.
    this.getSuggestedChannelListProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory.create(builder.channelModule, this.channelRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
    this.followChannelProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, this.channelRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
    // Group repository comes from the ApplicationComponent the same uncached way, and only the
    // group channel use case below uses it.
    this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupListRepository get() {
        return Preconditions
            .checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGroupChannelListUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_ProvideGroupChannelListFactory.create(builder.groupListModule, this.groupListRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
    this.unFollowChannelProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, this.channelRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
    this.getFollowingChannelListProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(builder.channelModule, this.channelRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
    this.getCarouselsChannelListProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, this.channelRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
    // The presenter is memoized as well, so every fragment injected by this component gets the
    // same presenter and shares its attached view and its suggested first-page flag.
    this.presenterProvider =
        DoubleCheck.provider(
            SuggestedChannelListPresenter_Factory.create(getSuggestedChannelListProvider, followChannelProvider, getGroupChannelListUseCaseProvider, unFollowChannelProvider, getFollowingChannelListProvider, getCarouselsChannelListProvider));
    // The injector itself is not memoized; on each injection it pulls from the memoized event bus
    // and presenter providers, so repeated injections hand out the same objects.
    this.suggestedChannelListFragmentMembersInjector =
        SuggestedChannelListFragment_MembersInjector.create(eventBusProvider, presenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Each call fills the target's injected fields. Calling it twice on one fragment sets them again
   * to the same instances.
   */
  @Override
  public void inject(SuggestedChannelListFragment target) {
    suggestedChannelListFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private ChannelModule channelModule;

    private GroupListModule groupListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Example: a builder given only activityModule and applicationComponent gets a fresh
     * UserModule, ChannelModule and GroupListModule here. A builder missing activityModule throws
     * IllegalStateException before applicationComponent is even checked.
     */
    public SuggestedChannelComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestedChannelComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException instead of deferring to
     * build(), returns the builder for chaining, and a second call replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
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
  }
}
