/*
 * Callbacks the offline list presenter uses to show loaded cards, delete results and updated
 * cards.
 */
package com.galvatro.feature.offlineAccess.view;

import com.galvatro.domain.model.Card;

import java.util.List;

public interface OfflineContentListView {

    void showOfflineContent(List<Card> list);

    void onTaskDeleted(String packageName, boolean deleted);

    void onCardUpdated(Card card);
}
