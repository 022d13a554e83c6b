/*
 * Dagger MembersInjector for QuizCardCreationFragment that sets its mPollCardCreatePresenter
 * field, using the same PollCardCreatePresenter type the poll fragment gets.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizCardCreationFragment_MembersInjector implements MembersInjector<QuizCardCreationFragment> {
  private final Provider<PollCardCreatePresenter> presenterProvider;

  public QuizCardCreationFragment_MembersInjector(
      Provider<PollCardCreatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuizCardCreationFragment> create(
      Provider<PollCardCreatePresenter> presenterProvider) {
    return new QuizCardCreationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuizCardCreationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called once per injection, so whether the quiz and poll fragments share a presenter depends
    // only on the provider's scope.
    instance.mPollCardCreatePresenter = presenterProvider.get();
  }
}
