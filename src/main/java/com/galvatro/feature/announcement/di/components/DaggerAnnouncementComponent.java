/*
 * Builds the object graph for the announcement screens and injects it into the two announcement
 * fragment types. The Builder collects a required ApplicationComponent and an AnnouncementModule,
 * which is created if none is given, and the private constructor passes the Builder to initialize.
 * initialize wires providers in dependency order: repositories and executors come from the
 * application component and feed the announcement and web-risk use cases, which feed the presenter
 * and the middleware. Each inject method hands its fragment to a members injector that pulls from
 * these providers on every call.
 */
package com.galvatro.feature.announcement.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.announcement.di.modules.AnnouncementModule;
import com.galvatro.feature.announcement.di.modules.AnnouncementModule_ProvideGetAnnouncementUseCaseFactory;
import com.galvatro.feature.announcement.presenter.AnnouncementPresenter;
import com.galvatro.feature.announcement.presenter.AnnouncementPresenter_Factory;
import com.galvatro.feature.announcement.view.fragment.AnnouncementFragment;
import com.galvatro.feature.announcement.view.fragment.AnnouncementFragment_MembersInjector;
import com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment;
import com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment_MembersInjector;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAnnouncementComponent implements AnnouncementComponent {
  /**
   * None of these fields is final because they are assigned in initialize, a method, rather than
   * directly in the constructor body; each is set once there and only read afterwards.
   */
  private Provider<AnnouncementRepository> announcementRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider;

  /**
   * This provider is unscoped, so each get builds a new AnnouncementPresenter around the shared
   * use case.
   */
  private Provider<AnnouncementPresenter> announcementPresenterProvider;

  private MembersInjector<AnnouncementFragment> announcementFragmentMembersInjector;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  /**
   * Scoped through DoubleCheck, so one middleware exists per component instance.
   */
  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private MembersInjector<AnnouncementViewPagerFragment> announcementViewPagerFragmentMembersInjector;

  /**
   * Only Builder.build calls this, after it has checked that applicationComponent is non-null and
   * filled in a default module.
   */
  private DaggerAnnouncementComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider references that exist when it is
   * created. For example, if the repository provider were assigned after the use-case factory is
   * built, that factory would hold null and fail on its first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Adapter that asks the application component on every get and caches nothing. A null result
    // becomes a NullPointerException carrying the message below.
    this.announcementRepositoryProvider =
        new Factory<AnnouncementRepository>() {
          // Read once when the anonymous factory is built, so later changes to the builder's field
          // have no effect.
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public AnnouncementRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAnnouncementRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same adapter pattern; the announcement use case and the web-risk use case share this
    // executor provider.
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

    // Same adapter pattern, also shared by both use cases.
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

    // DoubleCheck memoizes the first result. The first get calls the module with a repository,
    // executor and post-execution thread, and later gets return that same use case, so every
    // presenter from this component shares it.
    this.getAnnouncementUseCaseProvider =
        DoubleCheck.provider(
            AnnouncementModule_ProvideGetAnnouncementUseCaseFactory.create(
                Builder.getAnnouncementModule(builder),
                announcementRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Not wrapped, so each injection of AnnouncementFragment gets its own presenter.
    this.announcementPresenterProvider =
        AnnouncementPresenter_Factory.create(getAnnouncementUseCaseProvider);

    this.announcementFragmentMembersInjector =
        AnnouncementFragment_MembersInjector.create(announcementPresenterProvider);

    // Application-component adapter for the web-risk repository, null-checked like the others.
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent =
              Builder.getApplicationComponent(builder);

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op members injector means only the constructor arguments are supplied. This provider
    // is unscoped, but it is only reached through the scoped middleware below.
    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Fills the middleware's injected members from the web-risk use case provider after the
    // middleware is constructed.
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

    // One middleware per component, so every AnnouncementViewPagerFragment injected by this
    // component receives the same instance.
    this.webRiskMiddlewareProvider =
        DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));

    this.announcementViewPagerFragmentMembersInjector =
        AnnouncementViewPagerFragment_MembersInjector.create(webRiskMiddlewareProvider);
  }

  /**
   * A null fragment reaches the members injector, which throws NullPointerException.
   */
  @Override
  public void inject(AnnouncementFragment announcementFragment) {
    announcementFragmentMembersInjector.injectMembers(announcementFragment);
  }

  @Override
  public void inject(
      AnnouncementViewPagerFragment announcementViewPagerFragment) {
    announcementViewPagerFragmentMembersInjector.injectMembers(announcementViewPagerFragment);
  }

  public static final class Builder {
    private AnnouncementModule announcementModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Static accessors let initialize and the anonymous factories read the builder's private
     * fields.
     */
    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    public static AnnouncementModule getAnnouncementModule(Builder builder) {
      return builder.announcementModule;
    }

    /**
     * The module has a default, but the application component has none: without it, build throws
     * IllegalStateException naming the missing type.
     */
    public AnnouncementComponent build() {
      if (announcementModule == null) {
        this.announcementModule = new AnnouncementModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnnouncementComponent(this);
    }

    /**
     * The setters reject null at once, so a null can never reach build or initialize.
     */
    public Builder announcementModule(AnnouncementModule announcementModule) {
      this.announcementModule = Preconditions.checkNotNull(announcementModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    // The module is not used by this component; the argument is only null-checked.
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
