/*
 * Defines what a notification list screen must offer its presenter. This covers loading and
 * message feedback; opening a notification, forum post, channel, card or team; control of the
 * offline and empty-state views; and access to a Context and the session manager.
 */
package com.galvatro.feature.notification.view.listeners;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.service.SessionManagerService;

public interface NotificationListView {

  void showLoading();

  void hideLoading();

  void openNotification(Notification notification);

  void openForumPost(ForumPost post);

  void openChannel(Channel channel);

  Context getContext();

  void openCard(Card card, String sourceType);

  void openTeam(TeamListItem model);

  SessionManagerService getSessionManagerService();

  void showMessage(String message);

  void showMessageResId(int msg);


  void showInternetAvailable();

  void hideOfflineView();

  void hideNoNotifications();

}
