/*
 * Creates a MultiQuestionQuizConsumptionPresenter for Dagger by calling its constructor with a
 * SubmitQuizUseCase taken from a provider.
 */
package com.galvatro.feature.quiz.presenter;

import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiQuestionQuizConsumptionPresenter_Factory
    implements Factory<MultiQuestionQuizConsumptionPresenter> {
  private final Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  public MultiQuestionQuizConsumptionPresenter_Factory(
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider) {
    this.submitQuizUseCaseProvider = submitQuizUseCaseProvider;
  }

  @Override
  public MultiQuestionQuizConsumptionPresenter get() {
    // Each call reads the provider and constructs a new presenter, so this factory itself keeps no
    // single shared instance.
    return new MultiQuestionQuizConsumptionPresenter(submitQuizUseCaseProvider.get());
  }

  public static Factory<MultiQuestionQuizConsumptionPresenter> create(
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider) {
    return new MultiQuestionQuizConsumptionPresenter_Factory(submitQuizUseCaseProvider);
  }
}
