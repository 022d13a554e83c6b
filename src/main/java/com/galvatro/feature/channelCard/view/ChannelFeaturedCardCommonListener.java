/*
 * Declares the callbacks a featured channel card view needs from its host: the current user and
 * session manager, follow, unfollow, remove and detail-fetch calls returned as rx Singles of
 * ResponseResult, and notifications for clicks, views, follow state, positions, actions, team
 * sharing, cancelling, screen opening and messages. No behaviour is defined here, so threading,
 * error handling and what each Single emits are left to each implementer.
 */
package com.galvatro.feature.channelCard.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.user.listener.UserOnClickListener;

import java.util.ArrayList;

import rx.Single;

public interface ChannelFeaturedCardCommonListener {
    User getUser();

    UserOnClickListener createUserOnClickListener(Context context, SessionManagerService sessionManager, User users, String type);

    SessionManagerService getSessionManager();

    Single<ResponseResult> followChannel(Card card, String type);

    Single<ResponseResult> unfollowChannel(Card card, String type);

    void showToast(String text);

    void onCardView(Card card, String type);

    Single<ResponseResult> removeCard(Card card);

    void onCardClick(Card card);

    void onCardFollow(Card card, boolean isFollowing);

    void onCardMore(Card card);

    Single<ResponseResult> fetchCardDetails(Card card);

    void onCardAction(Card card, String url);

    void onTeamsSelected(int addTeamToCard, ArrayList<String> shareCardToTeam, String type, String type1);

    void onCardCancel();

    void onCardPosition(Card card, int position);

    void openScreen(String type, String id, boolean isBack, String filter);

    void showMessage(String message);

}
