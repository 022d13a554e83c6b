/*
 * Builds UserAssignmentPresenter instances for Dagger by pulling one use case from each of three
 * providers on every get call. create or the constructor stores the providers once, and every
 * later get constructs a new presenter. Whether the use cases are shared or fresh depends on each
 * provider.
 */
package com.galvatro.feature.userAssignmentList.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAssignmentPresenter_Factory implements Factory<UserAssignmentPresenter> {
  private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private final Provider<UpdateUserAssignmentStatus> updateStatusProvider;

  private final Provider<GetCard> getCardProvider;

  public UserAssignmentPresenter_Factory(
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<UpdateUserAssignmentStatus> updateStatusProvider,
      Provider<GetCard> getCardProvider) {
    this.getUserAssignmentListProvider = getUserAssignmentListProvider;
    this.updateStatusProvider = updateStatusProvider;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public UserAssignmentPresenter get() {
    // Argument order must match the presenter constructor: list fetch, status update, card fetch.
    return new UserAssignmentPresenter(getUserAssignmentListProvider.get(),
        updateStatusProvider.get(), getCardProvider.get());
  }

  /**
   * Static entry point that behaves like the constructor but returns the Factory interface type.
   */
  public static Factory<UserAssignmentPresenter> create(
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<UpdateUserAssignmentStatus> updateStatusProvider,
      Provider<GetCard> getCardProvider) {
    return new UserAssignmentPresenter_Factory(getUserAssignmentListProvider, updateStatusProvider, getCardProvider);
  }
}
