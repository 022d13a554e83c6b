/*
 * Builds a JciSumTotalPresenter through its constructor from three use-case providers: access
 * token, activity detail and activity content. Each get() resolves all three and returns a new
 * presenter. Whether the use cases are shared between presenters depends only on the providers
 * passed in.
 */
package com.galvatro.feature.jciSumtotal.presenter;

import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JciSumTotalPresenter_Factory implements Factory<JciSumTotalPresenter> {
  private final Provider<GetJciSumTotalAccessTokenUseCase> getJciSumTotalAccessTokenUseCaseProvider;

  private final Provider<GetJciSumTotalActivityDetailUseCase>
      getJciSumTotalActivityDetailUseCaseProvider;

  private final Provider<GetJciSumTotalActivityContentUseCase>
      getJciSumTotalActivityContentUseCaseProvider;

  /**
   * Order matters: the arguments are stored under the same names and are passed to the presenter
   * in this order.
   */
  public JciSumTotalPresenter_Factory(Provider<GetJciSumTotalAccessTokenUseCase> getJciSumTotalAccessTokenUseCaseProvider, Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider, Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider) {
    this.getJciSumTotalAccessTokenUseCaseProvider = getJciSumTotalAccessTokenUseCaseProvider;
    this.getJciSumTotalActivityDetailUseCaseProvider = getJciSumTotalActivityDetailUseCaseProvider;
    this.getJciSumTotalActivityContentUseCaseProvider = getJciSumTotalActivityContentUseCaseProvider;
  }

  @Override
  public JciSumTotalPresenter get() {
    // Always constructs a new presenter; for example, if the token provider is memoized and the
    // content provider is not, two presenters share one token use case but hold different content
    // use cases.
    return new JciSumTotalPresenter(
            getJciSumTotalAccessTokenUseCaseProvider.get(),
            getJciSumTotalActivityDetailUseCaseProvider.get(),
            getJciSumTotalActivityContentUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor; used by the component to wire the presenter provider.
   */
  public static Factory<JciSumTotalPresenter> create(Provider<GetJciSumTotalAccessTokenUseCase> getJciSumTotalAccessTokenUseCaseProvider, Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider, Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider) {
    return new JciSumTotalPresenter_Factory(getJciSumTotalAccessTokenUseCaseProvider, getJciSumTotalActivityDetailUseCaseProvider, getJciSumTotalActivityContentUseCaseProvider);
  }
}
