/*
 * Builds the dependency graph that gives a content-rendering fragment its presenter. The Builder
 * collects a required ApplicationComponent and an optional JciSumTotalModule, and the private
 * constructor wires the providers once, in dependency order. The repository, ThreadExecutor and
 * PostExecutionThread are read from the parent component on every request. The access-token and
 * detail use cases are created at most once per component instance, while the content use case and
 * the presenter are built anew each time. Callers use builder(), set the application component,
 * call build(), and then call inject for each fragment.
 */
package com.galvatro.feature.jciSumtotal.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule;
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory;
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule_ProvideJciSumTotalAccessTokenUseCaseFactory;
import com.galvatro.feature.jciSumtotal.presenter.JciSumTotalPresenter;
import com.galvatro.feature.jciSumtotal.presenter.JciSumTotalPresenter_Factory;
import com.galvatro.feature.jciSumtotal.view.fragment.RenderJciSumTotalContentFragment;
import com.galvatro.feature.jciSumtotal.view.fragment.RenderJciSumTotalContentFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerJciSumTotalComponent implements JciSumTotalComponent {
  /**
   * Backed by the parent component and not cached here, so every get() asks the parent again.
   */
  private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetJciSumTotalAccessTokenUseCase> accessTokenUseCaseProvider;

  private Provider<GetJciSumTotalActivityDetailUseCase> detailUseCaseProvider;

  private Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  private Provider<JciSumTotalPresenter> jciSumTotalPresenterProvider;

  /**
   * Created last in initialize because it captures the presenter provider, which must already be
   * assigned.
   */
  private MembersInjector<RenderJciSumTotalContentFragment>
      renderJciSumTotalContentFragmentMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned strictly before any create call that takes them, because create
   * captures the current field value; moving a line above its dependencies would hand a null
   * provider to the factory and fail only later, at get().
   */
  private void initialize(final Builder builder) {
    this.jciSumTotalRepositoryProvider = new Factory<JciSumTotalRepository>() {
      // Copies the parent reference when this factory is created, so get() does not read the
      // Builder afterwards.
      private final ApplicationComponent component = builder.component;

      @Override
      public JciSumTotalRepository get() {
        // Each call delegates to the parent; a null from the parent throws a NullPointerException
        // with this message instead of being passed into a use case.
        return Preconditions.checkNotNull(
            component.getJciSumTotalRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent component = builder.component;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            component.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent component = builder.component;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            component.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck makes the module method run at most once per component, so two fragments
    // injected by the same component share one token use case but still get separate presenters.
    this.accessTokenUseCaseProvider =
        DoubleCheck.provider(
            JciSumTotalModule_ProvideJciSumTotalAccessTokenUseCaseFactory.create(builder.module, jciSumTotalRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailUseCaseProvider =
        DoubleCheck.provider(
            JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory.create(builder.module, jciSumTotalRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Left unwrapped, so each presenter built gets its own content use case; the no-op injector
    // means nothing is field-injected after construction.
    this.getJciSumTotalActivityContentUseCaseProvider =
        GetJciSumTotalActivityContentUseCase_Factory.create(
                    MembersInjectors.<GetJciSumTotalActivityContentUseCase>noOp(),
                    threadExecutorProvider,
                    postExecutionThreadProvider,
                    jciSumTotalRepositoryProvider);
    // Unscoped: each get() constructs a new presenter, combining the two shared use cases with a
    // fresh content use case.
    this.jciSumTotalPresenterProvider =
        JciSumTotalPresenter_Factory.create(
                    accessTokenUseCaseProvider,
                    detailUseCaseProvider,
                    getJciSumTotalActivityContentUseCaseProvider);
    this.renderJciSumTotalContentFragmentMembersInjector =
        RenderJciSumTotalContentFragment_MembersInjector.create(jciSumTotalPresenterProvider);
  }

  @Override
  public void inject(RenderJciSumTotalContentFragment renderJciSumTotalContentFragment) {
    renderJciSumTotalContentFragmentMembersInjector.injectMembers(renderJciSumTotalContentFragment);
  }

  /**
   * Reachable only through Builder.build(), which has already checked that the parent component is
   * present.
   */
  private DaggerJciSumTotalComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Fluent setters return the same Builder so calls can be chained before build().
   */
  public static final class Builder {
    private JciSumTotalModule module;

    private ApplicationComponent component;

    private Builder() {}

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null is rejected immediately, so the missing-component error in build() covers only the case
     * where this setter is never called.
     */
    public Builder applicationComponent(ApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * A missing module is replaced with a default instance, but a missing parent component cannot
     * be defaulted and raises an IllegalStateException.
     */
    public JciSumTotalComponent build() {
      if (module == null) {
        this.module = new JciSumTotalModule();
      }
      if (component == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerJciSumTotalComponent(this);
    }

    /**
     * Replaces the default module that build() would otherwise create; null is rejected.
     */
    public Builder jciSumTotalModule(JciSumTotalModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

  }
}
