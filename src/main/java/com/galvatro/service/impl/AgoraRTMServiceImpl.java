/*
 * Wraps the Agora RTM client for a live stream: initialize creates the client and logs in with the
 * given user's id, retrying some failures through a main-looper handler, and the other methods
 * send messages, manage one channel and register listeners. Each outgoing action is built as an
 * RtmMessagePayload and serialized by AgoraUtility. It is then either broadcast on the current
 * channel through sendMessage or sent to a single peer through sendMessageToPeer. The client, the
 * single channel, the activity and the event handler are shared state, so initialize must run
 * first and addChannelEventHandler must create the channel before any join or broadcast; logout
 * leaves and drops the channel. Most SDK results are moved onto the activity's UI thread before
 * they reach the caller's callback, and most calls made without the client, channel or activity
 * they need do nothing.
 */
package com.galvatro.service.impl;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.misc.rtm.AgoraRTMEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraUtility;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.DateTimeUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AgoraRTMServiceImpl implements AgoraRTMService {

    /**
     * Counts the retries scheduled so far; only scheduleRetry changes it, so the limit of 10
     * applies across the whole life of this instance rather than to each login call.
     */
    private int retryCount;
    private User user;
    private RtmClient rtmClient;
    /**
     * The one current channel: created by addChannelEventHandler and used by join, leave, member
     * queries and every broadcast. Only logout sets it back to null.
     */
    private RtmChannel rtmChannel;
    /**
     * Activity passed to initialize; SDK results reach callers through its runOnUiThread, so while
     * it is null those results are dropped.
     */
    private Activity activity;
    /**
     * Bound to the activity's main looper in initialize, so delayed login retries run on the main
     * thread; while it is null no retry is posted.
     */
    private Handler handler;
    /**
     * Client event dispatcher created in initialize and handed to RtmClient; listeners added
     * through addClientEventHandler hang off it, and before initialize it is null, so those calls
     * do nothing.
     */
    private AgoraRTMEventHandler eventHandler;
    /**
     * Shared by channel broadcasts and peer messages; initialize turns on historical messaging for
     * it.
     */
    private SendMessageOptions messageOptions;

    @Inject
    public AgoraRTMServiceImpl() {
    }

    /**
     * Retries login into the Agora RTM system every 5 seconds, at most 10 times
     *
     * @param token token used for the login
     */
    private void scheduleRetry(String token) {

        // Counts 0 through 9 each allow one more attempt, so at most ten retries follow the first
        // login; once the count reaches 10, failures are no longer retried.
        if (retryCount < 10) {
            retryCount++;

            if (handler != null) {
                // The retry calls loginToRTMSystem again after 5000 ms with the same token
                // captured here.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginToRTMSystem(token);
                    }
                }, 5000);
            }
        }
    }

    /**
     * Logs in to the Agora RTM system as the current user with the given token
     *
     * @param token token used for the login
     */
    private void loginToRTMSystem(String token) {

        String userId = null;
        if (user != null) {
            userId = String.valueOf(user.id);
        }

        // Without a client, a user or a non-blank id, the login is skipped with no retry and no
        // callback.
        if (rtmClient != null && userId != null && TextUtils.getTrimmedLength(userId) > 0) {

            // Both branches of this callback post their work onto the UI thread through the
            // activity, so with a null activity nothing follows, and a failed login is not retried
            // either.
            rtmClient.login(token, userId, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            if (eventHandler != null) {
                                eventHandler.onLogout();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed loginToRTMSystem ==>> %s ", errorInfo.getErrorDescription());
                            }
                            // Only these error codes trigger another login attempt
                            switch (errorInfo.getErrorCode()) {
                                case 1:
                                case 2:
                                case 5:
                                case 6:
                                case 7:
                                case 9:
                                case 10:
                                case 101:
                                    // For example, a failure with code 5 queues a retry, while
                                    // code 3 falls to the default branch and ends the attempts.
                                    scheduleRetry(token);
                                    break;
                                default:
                                    break;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sets up what the rest of this class relies on (client, event handler, message options, user,
     * activity and handler) and then starts the login. Anything thrown, including from
     * RtmClient.createInstance, is logged only when settings have loaded, and fields assigned
     * before the throw keep their values.
     */
    @Override
    public void initialize(Activity activity, String appId, User user, String token) {

        try {
            // The handler is assigned inside the call so that the instance the SDK reports to is
            // the same one kept for registering listeners and forwarding results.
            rtmClient = RtmClient.createInstance(activity, appId, eventHandler = new AgoraRTMEventHandler());

            // Set up message options while send channel messages
            messageOptions = new SendMessageOptions();
            messageOptions.enableHistoricalMessaging = true;

            this.user = user;
            this.activity = activity;
            // Must exist before the login below, because a failed login schedules its retry
            // through this handler.
            this.handler = new Handler(this.activity.getMainLooper());
            // Runs last, since it reads user and its callbacks use activity and handler.
            loginToRTMSystem(token);
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in init ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Hands the new token to the client; both outcomes are ignored, and without a client the call
     * does nothing.
     */
    @Override
    public void renewToken(String token) {
        if (rtmClient != null) {
            rtmClient.renewToken(token, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
    }

    /**
     * Does nothing; logging in is started by initialize.
     */
    @Override
    public void connect() {

    }

    /**
     * Logs the client out first, then leaves and releases the channel; any exception is caught and
     * only logged.
     */
    @Override
    public void logout() {
        try {

            if (rtmClient != null) {
                rtmClient.logout(null);
            }

            // The channel is cleared after release, so later sends and joins do nothing until
            // addChannelEventHandler creates a new one.
            if (rtmChannel != null) {
                rtmChannel.leave(null);
                rtmChannel.release();
                rtmChannel = null;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onActivityDestroy ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Creates a channel for channelId whose events go to the given handler and makes it the
     * current channel, replacing the earlier reference. It needs the client from initialize and
     * must run before joinChannel or any broadcast, which otherwise do nothing.
     */
    @Override
    public void addChannelEventHandler(String channelId, RtmChannelEventHandler eventHandler) {
        rtmChannel = rtmClient.createChannel(channelId, eventHandler);
    }

    /**
     * Joins the current channel and hands the outcome to resultCallback on the UI thread; with no
     * channel or no activity the callback is never called.
     */
    @Override
    public void joinChannel(ResultCallback<Void> resultCallback) {
        try {

            if (rtmChannel != null) {

                rtmChannel.join(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.d("join onSuccess");
                                }
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(aVoid);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("join onFailure");
                                }
                                if (resultCallback != null) {
                                    resultCallback.onFailure(errorInfo);
                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in joinChannel ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Leaves the channel but keeps the object, unlike logout, so joinChannel can rejoin it without
     * a new addChannelEventHandler call.
     */
    @Override
    public void leaveChannel() {
        try {
            if (rtmChannel != null) {
                rtmChannel.leave(null);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in leaveChannel ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Asks the current channel for its members. Unlike join and send, the result goes to the
     * caller straight from the SDK callback without a move to the UI thread, and with no channel
     * nothing is called.
     */
    @Override
    public void getChannelMembers(ResultCallback<List<RtmChannelMember>> membersResultCallback) {
        if (rtmChannel != null) {
            rtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                                      @Override
                                      public void onSuccess(List<RtmChannelMember> rtmChannelMembers) {
                                          if (membersResultCallback != null) {
                                              membersResultCallback.onSuccess(rtmChannelMembers);
                                          }
                                      }

                                      @Override
                                      public void onFailure(ErrorInfo errorInfo) {
                                          if (EdDataConstant.hasLoadedSettings) {
                                              Timber.e("getChannelMembers onFailure ==> %s ", errorInfo.getErrorDescription());
                                          }
                                          if (membersResultCallback != null) {
                                              membersResultCallback.onFailure(errorInfo);
                                          }
                                      }
                                  }
            );
        }
    }

    /**
     * Broadcasts likesCount on the channel as a prefixed counter payload, with no result callback.
     */
    @Override
    public void scheduleTokenRenewal(long likesCount) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "counter";
        rtmMessagePayload.counter = likesCount;

        sendMessage(true, AgoraUtility.serializeRtmMessage(rtmMessagePayload));
    }

    /**
     * Broadcasts the local mic and camera states as an updateMicAndCamValue action; this method is
     * not one of the interface overrides.
     */
    public void updateLocalParticipantMicAndCam(boolean isMicOpened, boolean isCamOpened) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "updateMicAndCamValue";
        rtmMessagePayload.micState = isMicOpened;
        rtmMessagePayload.videoState = isCamOpened;

        sendMessage(true, AgoraUtility.serializeRtmMessage(rtmMessagePayload));
    }

    /**
     * Broadcasts a like carrying the given user id to everyone in the channel.
     */
    @Override
    public void sendLike(String likeFromUserId) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "like";
        rtmMessagePayload.userId = likeFromUserId;

        sendMessage(true, AgoraUtility.serializeRtmMessage(rtmMessagePayload));
    }

    /**
     * Sends the mute flag to the one peer id rather than to the channel, as an updateMute action.
     */
    @Override
    public void sendMuteStatus(String id, boolean isMuted, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "updateMute";
        rtmMessagePayload.mute = isMuted;

        sendMessageToPeer(id, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    /**
     * Sends a mute action to one peer, with its mute field set from isMicOn as given.
     */
    @Override
    public void joinRtmChannelWithMute(String id, boolean isMicOn, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "mute";
        rtmMessagePayload.mute = isMicOn;

        sendMessageToPeer(id, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    /**
     * Unlike every other payload here, this one sets neither platform nor type, only the time and
     * the text.
     */
    @Override
    public void sendChatMessage(String message) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.createdAt = DateTimeUtil.currentUtcTime();
        rtmMessagePayload.comment = message;

        // Chat messages are sent with no "GALVATRO_JSON" prefix, so receivers can tell them apart
        // from action payloads.
        sendMessage(false, AgoraUtility.serializeRtmMessage(rtmMessagePayload));
    }

    /**
     * Broadcasts a share_screen_started action to the whole channel, with no result callback.
     */
    @Override
    public void sendShareScreenStarted() {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "share_screen_started";

        sendMessage(true, AgoraUtility.serializeRtmMessage(rtmMessagePayload));
    }

    /**
     * Sends a stopStream action to the given peer; resultCallback gets the send outcome on the UI
     * thread.
     */
    @Override
    public void queryPeerOnline(String id, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "stopStream";

        sendMessageToPeer(id, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    /**
     * Of all the channel broadcasts in this class, this is the only one that passes a result
     * callback into sendMessage.
     */
    @Override
    public void sendEndStreamMessage(ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "endStream";

        // This is a channel broadcast; the result callback receives the send outcome.
        sendMessage(true, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    /**
     * raiseHand and cancelRaiseHand send the same action to one peer; only cancelled set to true
     * marks the cancel.
     */
    @Override
    public void raiseHand(String id, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "raiseHand";

        sendMessageToPeer(id, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    @Override
    public void cancelRaiseHand(String id, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "raiseHand";
        rtmMessagePayload.cancelled = true;

        sendMessageToPeer(id, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    /**
     * Sends acceptRaisedHand to the peer studentId; updateChannelAttributes sends the same action
     * with cancelled set to true.
     */
    @Override
    public void createChannel(String studentId, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "acceptRaisedHand";

        sendMessageToPeer(studentId, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    @Override
    public void updateChannelAttributes(String studentId, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "acceptRaisedHand";
        rtmMessagePayload.cancelled = true;

        sendMessageToPeer(studentId, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    /**
     * Sends an invite action to one peer; deleteChannel, and declineInvite through it, send the
     * same action with cancelled set to true.
     */
    @Override
    public void joinRtmChannel(String id, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "invite";

        sendMessageToPeer(id, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    @Override
    public void deleteChannel(String id, ResultCallback<Void> resultCallback) {

        RtmMessagePayload rtmMessagePayload = new RtmMessagePayload();
        rtmMessagePayload.platform = "android";
        rtmMessagePayload.type = "action";
        rtmMessagePayload.action = "invite";
        rtmMessagePayload.cancelled = true;

        sendMessageToPeer(id, AgoraUtility.serializeRtmMessage(rtmMessagePayload), resultCallback);
    }

    @Override
    public void declineInvite(String id, ResultCallback<Void> resultCallback) {
        // Declining sends the same "invite cancelled" message to the host.
        deleteChannel(id, resultCallback);
    }

    /**
     * Detaches a listener from the client event dispatcher; a null listener, or a call before
     * initialize, is ignored.
     */
    @Override
    public void removeClientEventHandler(RtmClientEventHandler rtmClientEventHandler) {
        try {
            if (eventHandler != null) {
                if (rtmClientEventHandler != null) {
                    eventHandler.removeEventHandler(rtmClientEventHandler);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in unRegisterAgoraRTMClientListener ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Registers a listener for client events on the dispatcher made in initialize; null listeners
     * and calls before initialize are ignored, and exceptions are only logged.
     */
    @Override
    public void addClientEventHandler(RtmClientEventHandler rtmClientEventHandler) {
        try {
            if (eventHandler != null) {
                if (rtmClientEventHandler != null) {
                    eventHandler.addEventHandler(rtmClientEventHandler);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in registerAgoraRTMClientListener ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Messages are dropped silently when either the client or the channel is missing; failures are
     * logged and passed to the result callback, if any.
     */
    private void sendMessage(boolean isPublicChannel, String message) {
        sendMessage(isPublicChannel, message, null);
    }

    private void sendMessage(boolean isPublicChannel, String message, ResultCallback<Void> resultCallback) {
        // When the client or channel is missing, the result callback is never called, so a caller
        // waiting on it gets no answer.
        if (rtmClient != null && rtmChannel != null) {

            String finalMessage = message;
            if (isPublicChannel) {
                // The "GALVATRO_JSON" prefix marks a payload as structured; for example
                // {"type":"counter"} is sent as GALVATRO_JSON{"type":"counter"}.
                finalMessage = "GALVATRO_JSON" + finalMessage;
            }

            // The message object comes from the client even for channel sends, so a client is
            // needed alongside the channel.
            RtmMessage rtmMessage = rtmClient.createMessage();
            rtmMessage.setText(finalMessage);

            rtmChannel.sendMessage(rtmMessage, messageOptions, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            if (eventHandler != null) {
                                // After a successful send, the text with its prefix goes to the
                                // event handler's onLocalTokenUpdated before the caller's callback
                                // runs, both on the UI thread.
                                eventHandler.onLocalTokenUpdated(rtmMessage.getText());
                            }
                            if (resultCallback != null) {
                                resultCallback.onSuccess(aVoid);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    // Failures are logged even without an activity, but they reach the caller only
                    // when both activity and callback exist.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("sendMessage onFailure ==> %s ", errorInfo.getErrorDescription());
                    }
                    if (activity != null && resultCallback != null) {
                        activity.runOnUiThread(() -> resultCallback.onFailure(errorInfo));
                    }
                }
            });
        }
    }

    /**
     * Needs only the client, not a channel, so peer actions can be sent before any channel has
     * been created.
     */
    private void sendMessageToPeer(String peerId, String message, ResultCallback<Void> resultCallback) {
        if (rtmClient != null) {

            // Peer payloads always get the prefix; for example, a raiseHand payload goes out as
            // GALVATRO_JSON followed by its serialized form.
            String finalMessage = "GALVATRO_JSON" + message;

            RtmMessage rtmMessage = rtmClient.createMessage();
            rtmMessage.setText(finalMessage);

            // Sent with the same messageOptions as channel broadcasts.
            rtmClient.sendMessageToPeer(peerId, rtmMessage, messageOptions, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(aVoid);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("sendPeerMessage onFailure ==> %s ", errorInfo.getErrorDescription());
                    }
                    // Failure is posted to the UI thread, like success.
                    if (activity != null && resultCallback != null) {
                        activity.runOnUiThread(() -> resultCallback.onFailure(errorInfo));
                    }
                }
            });
        }
    }
}
