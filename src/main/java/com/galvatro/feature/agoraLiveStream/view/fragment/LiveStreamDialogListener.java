package com.galvatro.feature.agoraLiveStream.view.fragment;

import com.galvatro.domain.model.User;

import rx.Single;

/**
 * Handed to the live stream user profile dialogs: the dialog's follow button asks the screen to
 * follow (true) or unfollow (false) the shown user and reacts to the returned request.
 */
public interface LiveStreamDialogListener {

    Single onFollowToggled(User user, boolean follow);
}
