/*
 * Fills the fragment's two presenter fields with the values returned by each provider's get().
 * injectMembers sets both fields in one call and throws NullPointerException for a null fragment.
 * Each of the two static methods sets a single field and does no null check of its own.
 */
package com.galvatro.feature.skillcoin.view.fragment;

import com.galvatro.feature.payment.presenter.PaymentPresenter;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillCoinFragment_MembersInjector implements MembersInjector<SkillCoinFragment> {
  private final Provider<SkillCoinPresenter> mSkillCoinPresenterProvider;

  private final Provider<PaymentPresenter> mPaymentPresenterProvider;

  public SkillCoinFragment_MembersInjector(
      Provider<SkillCoinPresenter> mSkillCoinPresenterProvider,
      Provider<PaymentPresenter> mPaymentPresenterProvider) {
    this.mSkillCoinPresenterProvider = mSkillCoinPresenterProvider;
    this.mPaymentPresenterProvider = mPaymentPresenterProvider;
  }

  public static MembersInjector<SkillCoinFragment> create(
      Provider<SkillCoinPresenter> mSkillCoinPresenterProvider,
      Provider<PaymentPresenter> mPaymentPresenterProvider) {
    return new SkillCoinFragment_MembersInjector(mSkillCoinPresenterProvider, mPaymentPresenterProvider);
  }

  @Override
  public void injectMembers(SkillCoinFragment instance) {
    // Rejects a null fragment with a descriptive message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSkillCoinPresenter = mSkillCoinPresenterProvider.get() ;
    instance.mPaymentPresenter = mPaymentPresenterProvider.get() ;
  }

  /**
   * Unlike injectMembers, a null instance here fails only at the field assignment.
   */
  public static void injectSkillCoinPresenter(SkillCoinFragment instance,
      Provider<SkillCoinPresenter> mSkillCoinPresenterProvider) {
    instance.mSkillCoinPresenter = mSkillCoinPresenterProvider.get() ;
  }

  public static void injectPaymentPresenter(SkillCoinFragment instance,
      Provider<PaymentPresenter> mPaymentPresenterProvider) {
    instance.mPaymentPresenter = mPaymentPresenterProvider.get() ;
  }
}
