/*
 * Builds the web-risk injection graph on top of an ApplicationComponent. Three providers forward
 * to the application component for the repository, worker executor and post-execution thread. The
 * module's factory combines them into a WebRiskUseCase provider, which a members injector uses to
 * fill a WebRiskMiddleware. Callers go through the Builder, which needs an ApplicationComponent
 * before build; the module is optional and defaults to a new WebRiskModule.
 */
package com.galvatro.feature.webrisk.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.webrisk.di.module.WebRiskModule;
import com.galvatro.feature.webrisk.di.module.WebRiskModule_ProvideWebRiskUseCaseFactory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebRiskComponent implements WebRiskComponent {
  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already checked the
   * builder's state.
   */
  private DaggerWebRiskComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the three forwarding providers must exist before the use case factory receives
   * them, and that factory must exist before the middleware injector.
   */
  private void initialize(final Builder builder) {
    // Each anonymous factory copies the application component reference when initialize runs, so
    // later builder changes never reach this component; get() asks the application component again
    // on every call and throws if it returns null.
    this.webRiskRepositoryProvider = new Factory<WebRiskRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public WebRiskRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getWebRiskRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.webRiskUseCaseProvider = WebRiskModule_ProvideWebRiskUseCaseFactory.create(
        builder.module, webRiskRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);
  }

  @Override
  public void injectMiddleware(WebRiskMiddleware middleware) {
    webRiskMiddlewareMembersInjector.injectMembers(middleware);
  }

  public static final class Builder {
    private WebRiskModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WebRiskComponent build() {
      // A missing module is filled with a default, but a missing application component is an
      // error, because the three forwarding providers would have nothing to read from.
      if (module == null) {
        this.module = new WebRiskModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebRiskComponent(this);
    }

    public Builder webRiskModule(WebRiskModule module) {
      // Null arguments are rejected here instead of falling back to the default module at build
      // time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
