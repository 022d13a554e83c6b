/*
 * Callbacks through which people-search logic drives the screen: loading, error, empty and
 * no-result states, shown users and follow results.
 */
package com.galvatro.feature.people.view;

import android.content.Context;

import com.galvatro.domain.model.User;

public interface PeopleV3View {

  Context getContext();

  void showLoading();

  void hideLoading();

  void showError(String lastQuery);

  void showNoResults();

  void showEmptyState();

  void onFollowSuccess();

  void onUnfollowSuccess();

  void showUser(User user);

  void onFollowStatusChanged(int user);
}
