/*
 * Assembles the objects for the organization switcher screens. The Builder collects modules and
 * the parent application component, and the private constructor wires a chain of providers once in
 * initialize. The public methods then return the activity or fill the injectable fields of the two
 * switcher fragments. Repositories, the thread executor and the post-execution thread are read
 * from the application component on every request. The activity, download service, cache-removal
 * use case, presenter and event bus are wrapped in DoubleCheck, so each is built once per
 * component instance. Both fragment injectors share the same presenter and event bus providers.
 */
package com.galvatro.feature.organization.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest_Factory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest_Factory;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment_MembersInjector;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.feature.organization.presenter.OrganizationPresenter_Factory;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment_MembersInjector;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.di.modules.SettingsModule_EventBusFactory;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Every field is assigned only in initialize and never reassigned, so one component instance keeps
 * the same cached objects for its whole life.
 */
public final class DaggerOrganizationComponent implements OrganizationComponent {
  private Provider<Activity> activityProvider;

  private Provider<DownloadManagerService> downloadManagerServiceProvider;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<SessionRequest> sessionRequestProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<RemoveAllCache> removeAllCacheProvider;

  private Provider<OrganizationPresenter> organizationPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<OrganizationSwitcherFragment> organizationSwitcherFragmentMembersInjector;

  private MembersInjector<OrganizationSwitcherV2Fragment>
      organizationSwitcherV2FragmentMembersInjector;

  /**
   * Private so instances come only from Builder.build, which has already checked the two mandatory
   * inputs and filled default modules.
   */
  private DaggerOrganizationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is created after the providers passed into it, e.g.
   * restApiServiceRequestProvider needs the repository, executor and post-thread providers above
   * it. Moving a line earlier would hand a still-null field to its factory.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes: the first get() calls the module factory, and later calls return that
    // same Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.downloadManagerServiceProvider =
        DoubleCheck.provider(
            DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(
                builder.detailedCourseModule));
    // Not wrapped in DoubleCheck, so how long a repository lives is up to the application
    // component. checkNotNull turns a null from the parent into a NullPointerException with this
    // message instead of passing null into the use cases.
    this.restApiServiceRepositoryProvider =
        new Factory<RestApiServiceRepository>() {
          // Captured once at wiring time, so this provider keeps the application component the
          // builder held when build ran.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RestApiServiceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getRestApiServiceRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The executor and post-execution providers below are shared by the rest-service request,
    // session request and cache-removal providers.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not cached here, so nothing in this component reuses the request between get() calls. The
    // no-op members injector means only the three constructor providers supply its dependencies.
    this.restApiServiceRequestProvider =
        RestApiServiceRequest_Factory.create(
            MembersInjectors.<RestApiServiceRequest>noOp(),
            restApiServiceRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.sessionRepositoryProvider =
        new Factory<SessionRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SessionRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSessionRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built the same way as the rest-service request, from the session repository plus the shared
    // executor and post-execution providers.
    this.sessionRequestProvider =
        SessionRequest_Factory.create(
            MembersInjectors.<SessionRequest>noOp(),
            sessionRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached, so the presenter and any other consumer of this provider get the same
    // RemoveAllCache. The channel module combines the repository and both threads into it.
    this.removeAllCacheProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Both fragment injectors receive this cached provider, so an old and a V2 switcher fragment
    // injected by one component share one presenter.
    this.organizationPresenterProvider =
        DoubleCheck.provider(OrganizationPresenter_Factory.create(removeAllCacheProvider));
    // One event bus per component, taken from the settings module.
    this.eventBusProvider =
        DoubleCheck.provider(SettingsModule_EventBusFactory.create(builder.settingsModule));
    // The older fragment takes five dependencies, including the uncached request providers. The V2
    // fragment below takes only the presenter and event bus.
    this.organizationSwitcherFragmentMembersInjector =
        OrganizationSwitcherFragment_MembersInjector.create(
            downloadManagerServiceProvider,
            restApiServiceRequestProvider,
            sessionRequestProvider,
            organizationPresenterProvider,
            eventBusProvider);
    this.organizationSwitcherV2FragmentMembersInjector =
        OrganizationSwitcherV2Fragment_MembersInjector.create(
            organizationPresenterProvider, eventBusProvider);
  }

  /**
   * Returns the cached activity, so repeated calls give the same object.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void injectOrganizationSwitcherV2Fragment(
      OrganizationSwitcherV2Fragment organizationSwitcherV2Fragment) {
    // Fills the fragment's injectable fields. Call it before the fragment touches its presenter or
    // event bus.
    organizationSwitcherV2FragmentMembersInjector.injectMembers(organizationSwitcherV2Fragment);
  }

  @Override
  public void injectOrganizationSwitcherFragment(
      OrganizationSwitcherFragment organizationSwitcherFragment) {
    organizationSwitcherFragmentMembersInjector.injectMembers(organizationSwitcherFragment);
  }

  /**
   * The activity module and application component are mandatory. The channel, settings and
   * detailed-course modules default to new no-argument instances when unset. Each setter rejects
   * null through checkNotNull and returns this for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private DetailedCourseModule detailedCourseModule;

    private ChannelModule channelModule;

    private SettingsModule settingsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public OrganizationComponent build() {
      // Fails with the module's canonical class name in the message, before any default is
      // created.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Defaults only fill gaps: a module passed through its setter is kept as given.
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      // Mandatory because five providers in initialize read from it on every get().
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrganizationComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      this.detailedCourseModule = Preconditions.checkNotNull(detailedCourseModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
