/*
 * Declares the callbacks a small card view uses to reach its host: selecting, removing and acting
 * on cards, liking and progress updates, joining channels and teams, following users, enrollment
 * requests, sharing and messages. Results that arrive later come back through ApiRequestCallback
 * or ApiCallback instances, or as RxJava Singles. Unlike the large-card contract, it also covers
 * team list items and a count fetch keyed by a source string and count type.
 */
package com.galvatro.feature.bigAndMiniCard.interfaces;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;

import java.util.ArrayList;

import rx.Single;

public interface MiniCardListener {

    void setCardSelected(Card card, boolean isSelected);

    void removeCard(Card card);

    void joinChannel(Channel channel, final boolean isFollowing, ApiRequestCallback callback);

    void followUser(User user, boolean isFollowing, ApiRequestCallback apiCallback);

    void toggleCardLike(Card card, boolean isLiked, ApiRequestCallback callback);

    void setCardProgress(Card card, int progress);

    void showTagsDialog(Context context, String title, ArrayList<String> tags);

    void onCardAction(Card card);

    Card getCard();

    Single<Integer> fetchCardCount(Card card);

    String getCardLabel(Card card);

    Single requestCardEnrollment(Card card, boolean isOpenQna);

    void bindCardView(View view, Context context, User currentUser, String originType);

    void shareCard(Card card, String appType);

    void dismiss();

    void showMessage(String message);

    void fetchCount(String from, int countType, ApiCallback<Integer> callback);

    void joinTeam(final TeamListItem team, final boolean isFollowing, final ApiRequestCallback callback);

    void setTeamItemSelected(TeamListItem userOrTeam, boolean isSelected);
}
