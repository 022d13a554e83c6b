/*
 * Fills the fragment's presenter field from a provider, so the fragment can be created first and
 * given its dependency afterward. create and the constructor are equivalent. injectMembers rejects
 * a null fragment, then asks the provider for a presenter on every call, so whether the same
 * presenter is returned each time depends on how the provider is set up.
 */
package com.galvatro.feature.quiz.view.fragment;

import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiQuestionQuizConsumptionFragment_MembersInjector implements MembersInjector<MultiQuestionQuizConsumptionFragment> {
  private final Provider<MultiQuestionQuizConsumptionPresenter> presenterProvider;

  public MultiQuestionQuizConsumptionFragment_MembersInjector(
      Provider<MultiQuestionQuizConsumptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultiQuestionQuizConsumptionFragment> create(
      Provider<MultiQuestionQuizConsumptionPresenter> presenterProvider) {
    return new MultiQuestionQuizConsumptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiQuestionQuizConsumptionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMultiQuestionConsumptionPresenter = presenterProvider.get();
  }
}
