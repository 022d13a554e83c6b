/*
 * Declares the callbacks a live-stream viewer screen offers to whatever drives it: loading state,
 * messages, loaded user, viewer count and stream end.
 */
package com.galvatro.feature.liveStreamViewerV2.view.view;

import android.content.Context;

import com.galvatro.domain.model.User;

public interface LiveStreamView {
    Context getContext2();
    void showLoading();
    void hideLoading();
    void showMessage(String message);
    void finishBroadcast();
    void onUserLoaded(User user, boolean isSuccess);
    void dismissDialog();
    void showViewerCount(int count);

    void onStreamEnded();
}
