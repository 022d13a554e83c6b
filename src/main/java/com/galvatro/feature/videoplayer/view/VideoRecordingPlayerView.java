/*
 * Declares what a recorded-video player screen must support: viewers, comments, appending one
 * comment, reporting errors, exposing its Card and setting download status.
 */
package com.galvatro.feature.videoplayer.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

public interface VideoRecordingPlayerView {

    void showViewers(List<User> users);

    void showComments(List<Comment> comments);

    void addComment(Comment comment);

    void showError(Exception e);

    Card getCard();

    void setDownloadStatus(boolean isCardDownloaded, int parentModuleId);
}
