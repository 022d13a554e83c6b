/*
 * Contract the presenter drives to render loading, assignment pages, a single card, and the empty,
 * offline, network-error and message states; getContext supplies the Context used to build error
 * messages.
 */
package com.galvatro.feature.userAssignmentList.view;

import android.content.Context;

import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

public interface UserAssignmentListView {
    Context getContext();
    void showLoading();
    void hideLoading();
    void showErrorMessage(String errorMessage);
    void showAssignments(AssignmentCollection assignmentCollection);
    void showPage(int pageOrOffSet);
    void showEmptyState();
    void showOfflineState();
    void showNetworkError();
    void hideContent();
    void showCard(Card card);
}
