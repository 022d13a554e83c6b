/*
 * Callback that reports whether loading a user's details succeeded or failed.
 */
package com.galvatro.feature.agoraLiveStream.view;

import com.galvatro.domain.model.User;

public interface UserDetailsCallback {
    void onUserDetailsLoaded(User user);
    void onUserDetailsFailed();
}
