/*
 * Builds and injects the object graph for PodCastExplorerChannelDetailFragment. The Builder takes
 * a required ApplicationComponent and an optional PodCastExplorerChannelDetailModule. The private
 * constructor runs initialize once. It chains the application component's repository and executors
 * through the module's use-case factories and the follow/unfollow factories into a presenter
 * provider. It then pairs that provider with an EventBus provider in a members injector. Each
 * inject call hands the fragment to that injector, so DoubleCheck-cached instances are shared by
 * every fragment injected through one component instance.
 */
package com.galvatro.feature.podcast.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_EventBusFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory;
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter;
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter_Factory;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerPodCastExplorerChannelDetailComponent implements PodCastExplorerChannelDetailComponent {
  /**
   * Assigned last in initialize, because it takes the presenter and event bus providers; inject
   * relies on it being non-null.
   */
  private MembersInjector<PodCastExplorerChannelDetailFragment> podCastExplorerFeedListFragmentMembersInjector;

  private Provider<ChannelRepository> getChannelRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<GetChannelInfoUseCase> provideGetChannelInfoUseCaseProvider;

  private Provider<GetChannelStreamCardList> provideGetChannelStreamListUseCaseProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<PodCastExplorerChannelDetailPresenter> podCastExplorerFeedListPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Reachable only through Builder.build, which has already defaulted the module and rejected a
   * missing application component, so initialize reads both without checks.
   */
  private DaggerPodCastExplorerChannelDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current value of the fields passed to
   * it. Moving an assignment below one that uses it would hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Asks the application component on every get instead of holding the repository, and turns a
    // null result into a NullPointerException with the given message; the executor and
    // post-execution thread providers below follow the same pattern.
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

    // DoubleCheck keeps the first result, so one GetChannelInfoUseCase, and below one
    // GetChannelStreamCardList, is reused for as long as this component lives.
    this.provideGetChannelInfoUseCaseProvider =
        DoubleCheck.provider(
            PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory.create(
                builder.module, getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider));

    this.provideGetChannelStreamListUseCaseProvider =
        DoubleCheck.provider(
            PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory.create(
                builder.module, getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider));

    // Not wrapped in DoubleCheck, so this component holds no single FollowChannel or
    // UnFollowChannel; the noOp members injector adds nothing after construction.
    this.followChannelProvider =
        FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(), getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    this.unFollowChannelProvider =
        UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(), getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    // This component does not cache the presenter itself; only the two DoubleCheck use cases above
    // are kept per component.
    this.podCastExplorerFeedListPresenterProvider =
        PodCastExplorerChannelDetailPresenter_Factory.create(provideGetChannelInfoUseCaseProvider, provideGetChannelStreamListUseCaseProvider,
            followChannelProvider, unFollowChannelProvider);

    // One EventBus per component instance, taken from the module on first use and reused for every
    // injected fragment.
    this.eventBusProvider =
        DoubleCheck.provider(
            PodCastExplorerChannelDetailModule_EventBusFactory.create(builder.module));

    this.podCastExplorerFeedListFragmentMembersInjector =
        PodCastExplorerChannelDetailFragment_MembersInjector.create(
            podCastExplorerFeedListPresenterProvider, eventBusProvider);
  }

  /**
   * Sets the fragment's injected members from the presenter and event bus providers, so it must
   * run before the fragment uses them.
   */
  @Override
  public void inject(PodCastExplorerChannelDetailFragment podCastExplorerChannelDetailFragment) {
    podCastExplorerFeedListFragmentMembersInjector.injectMembers(podCastExplorerChannelDetailFragment);
  }

  /**
   * Each build call makes a new component with its own cached instances, even when called twice on
   * the same builder.
   */
  public static final class Builder {
    private PodCastExplorerChannelDetailModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Worked case: with only applicationComponent set, module becomes a fresh
     * PodCastExplorerChannelDetailModule and a component is returned. With applicationComponent
     * unset, an IllegalStateException naming ApplicationComponent is thrown even if a module was
     * given.
     */
    public PodCastExplorerChannelDetailComponent build() {
      if (module == null) {
        this.module = new PodCastExplorerChannelDetailModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPodCastExplorerChannelDetailComponent(this);
    }

    /**
     * @deprecated ActivityModule is declared on this component, but its instance is not used;
     * the argument is only null-checked.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional, but a null argument throws at once rather than falling back to the default module
     * in build.
     */
    public Builder podCastExplorerChannelDetailModule(PodCastExplorerChannelDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Required before build; null is rejected here, so build fails only if this method was never
     * called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
