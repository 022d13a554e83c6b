/*
 * Declares the operations a large card view calls back into its host for: changing a card's
 * favorite, like, saved, progress, position and selection state, opening cards and channels,
 * sharing, tracking, showing tag dialogs and messages, and dismissing. Requests whose result
 * arrives later either take an ApiRequestCallback or PathwayCardInfoViewCallback, or return an
 * RxJava Single. No behaviour is defined here, so ordering and threading are set by the
 * implementing class.
 */
package com.galvatro.feature.bigAndMiniCard.interfaces;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;

import java.util.ArrayList;

import rx.Single;

public interface BigCardListener {

    void setCardFavorite(Card card, boolean isFavorite);

    void removeCard(Card card);

    void refreshCards();

    void loadPathwayCardInfo(String cardId, PathwayCardInfoViewCallback callback);

    void toggleCardLike(Card card, boolean isLiked, ApiRequestCallback callback);

    void saveCard(Card card, boolean isSaved, ApiRequestCallback callback);

    void setCardProgress(Card card, int progress);

    void showTagsDialog(Context context, String title, ArrayList<String> tags);

    void setCardPosition(Card card, int position);

    void openCard(Card card);

    void setCardSelected(Card card, boolean isSelected);

    void openChannel(final Channel card, final String originType);

    void trackCardEvent(Card card, int position, String source);

    void onCardAction(Card card);

    Card cloneCard(Card card);

    Single<Integer> fetchCardCount(Card card);

    String getCardLabel(Card card);

    /**
     * The Single is raw, so callers get an untyped item and must cast it themselves.
     */
    Single requestCardStatus(String cardId, boolean isOpenQna);

    void bindCardView(View view, Context context, User user, String originType);

    void shareCard(Card card, String appType);

    void dismiss();

    void showMessage(String message);

    SessionManagerService getSessionManager();
}
