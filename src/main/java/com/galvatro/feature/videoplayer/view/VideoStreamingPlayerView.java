/*
 * Declares the callbacks a live-stream player screen must implement. They cover loading and error
 * display, the end of the stream and its live status, the viewer count and list, comments, and the
 * card, channel and team item. They also cover network quality, hiding the controls and dialog,
 * and ending a broadcast. Implementers supply a Context through getContext2.
 */
package com.galvatro.feature.videoplayer.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.util.NetworkUtil;

import java.util.List;

public interface VideoStreamingPlayerView {

    void showLoading();

    void hideLoading();

    void showError(Throwable t);

    void showMessage(String errorMessage);

    void showTeamItemDetails(TeamListItem videoStream);

    void onStreamEnded();

    void showViewerCount(int i);

    void setLiveStatus(boolean isLive);

    void showCard(Card card);

    void showViewers(List<User> users);

    void showComments(List<Comment> comments);

    void showViewer(VideoStreamViewer videoStreamViewer);

    Context getContext2();

    void showQuality(NetworkUtil.QualityStatus qualityStatus);

    void hideStreamControls();

    void finishBroadcast();

    void showChannel(Channel channel);

    void dismissDialog();

    void showTeamItem(TeamListItem teamListItem, boolean isSubscribed);
}
