/*
 * Declares the callbacks an end-screen overview screen must implement: drawing a user, a card and
 * a comment count, the empty, loading and error states, messages, a retry hook and a Context.
 */
package com.galvatro.feature.videoplayer.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;

public interface EndScreenOverviewView {


    void showUser(User user);

    void showCard(Card card);

    void setCommentCount(int commentCount);

    void showEmptyState();

    void hideContent();

    Context getContext();

    void showMessage(String message);

    void showError(String errorMessage);

    void showLoading();

    void hideLoading();

    void onRetry();

}
