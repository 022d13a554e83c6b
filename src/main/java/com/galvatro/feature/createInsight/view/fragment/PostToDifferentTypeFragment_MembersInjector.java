/*
 * Hands a PostToDifferentTypeFragment its PostToDifferentTypePresenter via Dagger's
 * MembersInjector contract. The presenter provider is held once, and each injection call pulls an
 * instance from it into the fragment's presenter field. Whether each call gets a fresh or shared
 * presenter depends on the provider.
 */
package com.galvatro.feature.createInsight.view.fragment;

import com.galvatro.feature.createInsight.presenter.PostToDifferentTypePresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PostToDifferentTypeFragment_MembersInjector implements MembersInjector<PostToDifferentTypeFragment> {
  private final Provider<PostToDifferentTypePresenter> presenterProvider;

  public PostToDifferentTypeFragment_MembersInjector(
      Provider<PostToDifferentTypePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostToDifferentTypeFragment> create(
      Provider<PostToDifferentTypePresenter> presenterProvider) {
    return new PostToDifferentTypeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostToDifferentTypeFragment instance) {
    // Rejects a null fragment up front, naming the cause in the exception message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPostToDifferentTypePresenter = presenterProvider.get();
  }

  /**
   * Performs the same single-field assignment without the null check, using a provider passed in
   * per call.
   */
  public static void injectPresenter(PostToDifferentTypeFragment instance,
      Provider<PostToDifferentTypePresenter> presenterProvider) {
    instance.mPostToDifferentTypePresenter = presenterProvider.get();
  }
}
