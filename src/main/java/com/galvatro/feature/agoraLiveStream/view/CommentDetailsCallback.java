/*
 * Callback that delivers a list of comments to its receiver once they are received.
 */
package com.galvatro.feature.agoraLiveStream.view;

import com.galvatro.domain.model.Comment;

import java.util.List;

public interface CommentDetailsCallback {
    void onCommentsReceived(List<Comment> comments);
}
