/*
 * Dagger factory for the module's use case binding: it holds the module plus one provider per
 * dependency and, on each get(), pulls values from those providers and passes them to the module
 * method. The static create() builds a factory for wiring, while the proxy method calls the module
 * method directly with already-resolved arguments, skipping both the providers and the null check.
 */
package com.galvatro.feature.featuredProvider.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory implements Factory<GetPremimumContentList> {
  /**
   * Module instance whose provide method does the construction; the factory adds nothing beyond
   * the null check.
   */
  private final FeaturedProviderModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory(
      FeaturedProviderModule module, Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPremimumContentList get() {
    // Each provider is asked once per get() call, in the module method's parameter order; whether
    // they hand back shared or new objects depends on their own bindings.
    GetPremimumContentList provided = module.provideGetPremimumContentListUseCase(courseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // The module method is not marked @Nullable, so a null result throws here with this message
    // instead of reaching the presenter.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPremimumContentList> create(FeaturedProviderModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory(module, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link FeaturedProviderModule#provideGetPremimumContentListUseCase(CourseRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetPremimumContentList proxyProvideGetPremimumContentListUseCase(
      FeaturedProviderModule instance, CourseRepository courseRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideGetPremimumContentListUseCase(courseRepository, threadExecutor, postExecutionThread);
  }
}
