/*
 * Declares the operations that a suggested-user list screen exposes: showing users, a page of
 * users with a flag for whether more pages exist, cards, messages, loading and empty states, an
 * invite group and a refresh, plus access to its Context.
 */
package com.galvatro.feature.suggestedInfluencerList.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.User;

import java.util.List;

public interface SuggestedInfluencerListView {
    void showUsers(List<User> users);

    void showUserPage(Boolean isMorePagesAvailable, List<User> users);

    void showCards(List<Card> cards);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    Context getContext();

    void showEmptyState();

    void onRefresh();

    void showInviteGroup(boolean showInviteUsersButon, InviteUserGroup inviteUserGroup);
}
