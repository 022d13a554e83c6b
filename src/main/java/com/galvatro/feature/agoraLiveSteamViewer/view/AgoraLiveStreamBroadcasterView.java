/*
 * Contract for a live stream screen, through which token results, card actions, stream and cloud
 * recording events, viewer joins and counts, and message history are reported back to the user
 * interface, alongside plain loading, toast and error display calls.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingResponse;

public interface AgoraLiveStreamBroadcasterView {
    void showToast(String message);

    void showInfoMessage(String message);

    void showError(String errorMessage);

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showWarning(String message);

    /**
     * Each token callback reports success as a separate flag next to the token details for one
     * role: start, join, co-host or viewer.
     */
    void onStartTokenReady(boolean isSuccess, AgoraTokenDetails agoraTokenDetails);

    void onJoinTokenReady(boolean isSuccess, AgoraTokenDetails agoraTokenDetails);

    void onCoHostTokenReady(boolean isSuccess, AgoraTokenDetails agoraTokenDetails);

    /**
     * Passes a card together with a state string that describes the action on it.
     */
    void onCardAction(String state, Card card);

    void onViewerTokenReady(boolean isSuccess, AgoraTokenDetails agoraTokenDetails);

    /*For stop livestream*/
    void onStreamEnded();

    /**
     * Gives a Context to callers that hold only this interface.
     */
    Context getContext2();

    void showMessageHistory(RtmMessageHistory result);

    void onUserJoined(User userByUid);

    void dismissDialog();

    /*Show no of Viewer  for livestream*/
    void showViewerCount(int count);


    void finishBroadcast();

    /*Start cloud recording*/
    void onRecordingStarted(CloudRecordingResponse cloudRecordingResponse);

    /*End clound recording*/
    void onRecordingStopped(CloudRecordingResponse cloudRecordingResponse);

    /*Query cloud recording*/
    void onRecordingQueried(CloudRecordingResponse cloudRecordingResponse);

    /*show recording url*/
    void showRecordingForCard(CloudRecordingResponse cloudRecordingResponse, Card card);
}
