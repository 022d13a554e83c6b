/*
 * Whatever implements this supplies a Context and the SessionManagerService and gets all output as
 * calls. It switches between loading, empty and retry states, and either sets the chat list whole
 * with showChatItems or grows it one item at a time with addChatItem. It can tie a card to a
 * single chat item, and it shows short messages or snackbars.
 */
package com.galvatro.feature.edBot.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.service.SessionManagerService;

import java.util.List;

/**
 * Screen contract of EdBotPresenter: the chat list, the cards a query found, topic suggestions and
 * the loading/retry states.
 */
public interface EdBotView {
    Context getContext();

    SessionManagerService getSessionManager();

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showRetry();

    void showMessage(String message);

    void showChatItems(List<EdBotChatItem> chatItemList);

    void addChatItem(EdBotChatItem chatItem);

    void showChatItemCard(EdBotChatItem chatItem, Card card);

    void showCards(List<Card> cardList);

    void updateCardStatus(Card card, boolean promote);

    void showSnackbar(String message);

    void showSuggestions(List<String> interestList);

    void setTitle(String title);
}
