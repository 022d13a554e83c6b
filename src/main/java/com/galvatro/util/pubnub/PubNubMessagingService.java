/*
 * Holds one process-wide PubNub client, configured from an asset properties file, for two jobs:
 * live chat on a single channel and push notification registration. For chat, setChannel must come
 * before subscribe, publish or getHistory, and setUser before any send method, or createMessage
 * returns null and nothing is sent. Both live and history messages are parsed from JSON, and those
 * with type videoStream and a non-null a are posted on the default EventBus as PubNubMessageEvent.
 * For push, the FCM token is fetched asynchronously and stored in default SharedPreferences. Every
 * push add or remove call then reads that stored token as its PubNub device id.
 */
package com.galvatro.util.pubnub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.PubNubKeyValuePairs;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.history.PNHistoryResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;
import com.pubnub.api.models.consumer.push.PNPushListProvisionsResult;
import com.pubnub.api.models.consumer.push.PNPushRemoveAllChannelsResult;
import com.pubnub.api.models.consumer.push.PNPushRemoveChannelResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class PubNubMessagingService {
    /**
     * SharedPreferences key under which the FCM token is stored and later read back as the push
     * device id.
     */
    private static final String PREF_FCM_TOKEN = "app_fcm_token";
    public static final String STOP_TYPE = "stop";
    public static final String LIKE_TYPE = "like";
    public static final String COMMENT_TYPE = "comment";
    public static final String JOIN_TYPE = "join";
    public static final String LEAVE_TYPE = "leave";
    public static final String ANONYMOUS_USER = "Anonymous User";
    public static final String VIDEO_STREAM_TYPE = "videoStream";
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile PubNubMessagingService instance = null;
    /**
     * Static and set only by the constructor; it stays null until getInstance has run once, and
     * the static methods here depend on it.
     */
    private static PubNub pubNub;
    /**
     * Kept static so the listener is created and registered with the client at most once.
     */
    private static SubscribeCallback subscribeCallback;

    /**
     * The single chat channel used by subscribe, unsubscribe, getHistory and publishMessage; push
     * methods take their channels as arguments instead.
     */
    public String channel;
    private String videoStreamUuid;
    /**
     * Tracks only calls to connect and stop; it is not updated from the client's status callback.
     */
    private boolean paused;

    @Inject
    public GetPubnubChannelListUseCase mGetPubnubChannelListUseCase;

    @Inject
    public SessionRequest mSessionUseCase;

    @Inject
    public SessionManagerService mSessionManagerService;

    private User currentUser;

    private Context context;
    /**
     * Static and public; set true by every incoming live message, even one later filtered out, and
     * reset to false by subscribe.
     */
    public static boolean messageReceived;
    private String senderId;

    public boolean isMessageReceived() {
        return messageReceived;
    }

    /**
     * A null context or a blank token, for example "  " with trimmed length 0, leaves any
     * previously stored token in place; apply writes it asynchronously.
     */
    public static void storeRegistrationId(Context context, String regId) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            // apply is reached only for a non-blank token.
            if (regId != null && TextUtils.getTrimmedLength(regId) > 0) {
                editor.putString(PREF_FCM_TOKEN, regId);
                editor.apply();
            }
        }
    }

    /**
     * Stores the new token, then refreshes push channels only after the session fetch succeeds. If
     * injection failed and the services are null, only the token is stored. Any synchronous throw
     * is caught and logged.
     */
    public void storeRegistrationIdAndUpdateChannels(Context context, String regId, String existingRegId) {
        try {
            storeRegistrationId(context, regId);
            if (mSessionManagerService != null) {
                mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (mGetPubnubChannelListUseCase != null) {
                            // The subscriber forwards the loaded channel list to
                            // updatePushNotificationsOnChannels, which drops the old token's
                            // registrations and adds the new one.
                            mGetPubnubChannelListUseCase.loadChannelList(new PubNubPushNotificationSubscriber(regId, existingRegId), 0, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in storeRegistrationIdAndUpdateChannels onError %s ", e.getMessage());
                        }
                    }
                });
            }
        } catch (Throwable t) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in storeRegistrationIdAndUpdateChannels %s ", t.getMessage());
            }
        }
    }

    /**
     * Returns null before the first getInstance call.
     */
    public static PubNub getPubNub() {
        return pubNub;
    }

    /**
     * Private; it runs once, through getInstance, and keeps the first caller's context for all
     * later preference reads.
     */
    private PubNubMessagingService(Context context) {

        this.context = context;

        // Each key read from the properties file below is null if the file lacks it, and it is
        // passed on as null.
        Properties properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));

        String publishKey = (String) properties.get("pubnub.publish.key");
        String subscribeKey = (String) properties.get("pubnub.subscribe.key");
        senderId = (String) properties.get("google.server.sender.id");

        PNConfiguration pnConfiguration = new PNConfiguration()
                .setPublishKey(publishKey)
                .setSubscribeKey(subscribeKey);

        // Makes the client connect over TLS.
        pnConfiguration.setSecure(true);

        pubNub = new PubNub(pnConfiguration);
        // Registers the listener before init, so messages are parsed even if dependency injection
        // fails.
        setPubNubCallback();

        init();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static PubNubMessagingService getInstance(Context context) {
        if (instance == null) {
            synchronized (PubNubMessagingService.class) {
                if (instance == null) {
                    instance = new PubNubMessagingService(context);
                }
            }
        }
        return instance;
    }


    private void init() {
        try {
            // Fills the @Inject fields. If this throws, the error is logged and the fields stay
            // null, and callers that check for null then skip their work.
            GalvaTroApplication.getApplicationComponent().injectPubNubMessagingService(this);
            if (mSessionManagerService != null && mSessionUseCase != null) {
                mSessionManagerService.setUseCase(mSessionUseCase);
            }
        } catch (Throwable t) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in init ==>> %s ", t.getMessage());
            }
        }
    }

    private void setPubNubCallback() {
        // The guard keeps a second listener from being added to the shared client.
        if (subscribeCallback == null) {
            subscribeCallback = new SubscribeCallback() {
                @Override
                public void status(PubNub pubnub, PNStatus status) {
                }

                @Override
                public void message(PubNub pubnub, PNMessageResult message) {
                    // Set before parsing, so isMessageReceived reports any traffic on the channel,
                    // not only chat messages.
                    messageReceived = true;
                    // The payload is turned back into a JSON string so it can be read with Gson
                    // into the app's message types.
                    String pubNubMessageString = GsonInstrumentation.toJson(new Gson(), message.getMessage());
                    PubNubMessage pubNubMessage;
                    // Payloads whose JSON contains the VALUE_PAIR marker are read as
                    // PubNubKeyValuePairs, and the message is taken from their nameValuePairs
                    // field; others are read as PubNubMessage directly.
                    if (pubNubMessageString.contains(PubNubKeyValuePairs.VALUE_PAIR)) {
                        PubNubKeyValuePairs pubNubKeyValuePairs = GsonInstrumentation.fromJson(new Gson(), pubNubMessageString, PubNubKeyValuePairs.class);
                        pubNubMessage = pubNubKeyValuePairs.nameValuePairs;
                    } else {
                        pubNubMessage = GsonInstrumentation.fromJson(new Gson(), pubNubMessageString, PubNubMessage.class);
                    }

                    // Only messages with type videoStream, matched ignoring case, and a non-null a
                    // reach EventBus subscribers; all others are dropped.
                    if (pubNubMessage != null && VIDEO_STREAM_TYPE.equalsIgnoreCase(pubNubMessage.type) && pubNubMessage.a != null) {
                        PubNubMessageEvent pubNubMessageEvent = new PubNubMessageEvent();
                        pubNubMessageEvent.pubNubMessage = pubNubMessage;
                        EventBus.getDefault().post(pubNubMessageEvent);
                    }
                }

                @Override
                public void presence(PubNub pubnub, PNPresenceEventResult presence) {

                }
            };

            pubNub.addListener(subscribeCallback);
        }
    }

    /**
     * Returns null when no user has been set, so the send methods then publish nothing. Null name
     * and picture fields become empty strings, and a null handle becomes ANONYMOUS_USER. For
     * example, sendLike("h1") for a user with id 42 and no handle gives type videoStream, a
     * "like", uid "42", h "Anonymous User" and host_name "h1".
     */
    private PubNubMessage createMessage(String action, String comment, String host_name) {
        PubNubMessage pubNubMessage = null;
        if (currentUser != null) {
            try {
                PubNubMessage newMessage = new PubNubMessage();
                newMessage.type = VIDEO_STREAM_TYPE;
                newMessage.a = action;
                // Each message gets a fresh random UUID, so two identical actions still carry
                // different msgId values.
                newMessage.msgId = UUID.randomUUID().toString();
                newMessage.uid = String.valueOf(currentUser.id);
                String fn = currentUser.firstName;
                newMessage.fn = (fn == null) ? "" : fn;
                String ln = currentUser.lastName;
                newMessage.ln = (ln == null) ? "" : ln;
                String p = currentUser.picture;
                newMessage.p = (p == null) ? "" : p;
                String handle = currentUser.handle;
                newMessage.h = (handle == null) ? ANONYMOUS_USER : handle;

                // A null comment or host_name leaves that field at whatever PubNubMessage sets it
                // to by default.
                if (comment != null) {
                    newMessage.m = comment;
                }

                if (host_name != null) {
                    newMessage.host_name = host_name;
                }
                pubNubMessage = newMessage;
            } catch (Exception e) {
                if (EdDomainConstant.isCacheEnabled) {
                    Timber.e("Exception caught in createMessage ==>> %s ", e.getMessage());
                }
            }
        }
        return pubNubMessage;
    }

    /**
     * Does nothing until both the client and the channel exist; any exception is logged, not
     * thrown.
     */
    public void subscribe() {
        try {
            // Resetting here makes isMessageReceived report only messages that arrive after this
            // subscribe.
            PubNubMessagingService.messageReceived = false;
            if (pubNub != null && channel != null) {
                pubNub.subscribe()
                        .channels(Arrays.asList(channel))
                        .execute();
            }
        } catch (Exception e) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in subscribe ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Unsubscribes only from the channel currently stored; if setChannel has switched channels
     * since subscribe, the old one stays subscribed.
     */
    public void unsubscribe() {
        try {
            if (pubNub != null && channel != null) {
                pubNub.unsubscribe().channels(Arrays.asList(channel)).execute();
            }
        } catch (Exception e) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in unsubscribe ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Each send method builds a message with its action constant and publishes it to the current
     * channel; a null result from createMessage is silently skipped.
     */
    public void sendJoin(String host_name) {
        PubNubMessage pubNubMessage = createMessage(JOIN_TYPE, null, host_name);
        publishMessage(pubNubMessage);
    }

    public void sendStop(String host_name) {
        PubNubMessage pubNubMessage = createMessage(STOP_TYPE, null, host_name);
        publishMessage(pubNubMessage);
    }

    public void sendLeave(String host_name) {
        PubNubMessage pubNubMessage = createMessage(LEAVE_TYPE, null, host_name);
        publishMessage(pubNubMessage);
    }

    public void sendLike(String host_name) {
        PubNubMessage pubNubMessage = createMessage(LIKE_TYPE, null, host_name);
        publishMessage(pubNubMessage);
    }

    public void sendComment(String comment, String host_name) {
        PubNubMessage pubNubMessage = createMessage(COMMENT_TYPE, comment, host_name);
        publishMessage(pubNubMessage);
    }

    /**
     * Fetches the channel's stored messages asynchronously and runs each through the same parse
     * and filter as live messages, posting them in the order returned. If the request reports an
     * error, nothing is posted. A null client throws here and is caught and logged.
     */
    public void getHistory() {
        try {
            pubNub.history()
                    .channel(channel)
                    .async(new PNCallback<PNHistoryResult>() {
                        @Override
                        public void onResponse(PNHistoryResult result, PNStatus status) {
                            if (!status.isError()) {
                                for (PNHistoryItemResult pnHistoryItemResult : result.getMessages()) {
                                    // History entries are turned into text with String.valueOf
                                    // rather than Gson before they are parsed.
                                    String pubNubMessageString = String.valueOf(pnHistoryItemResult.getEntry());
                                    PubNubMessage pubNubMessage;
                                    if (pubNubMessageString.contains(PubNubKeyValuePairs.VALUE_PAIR)) {
                                        PubNubKeyValuePairs pubNubKeyValuePairs = GsonInstrumentation.fromJson(new Gson(), pubNubMessageString, PubNubKeyValuePairs.class);
                                        pubNubMessage = pubNubKeyValuePairs.nameValuePairs;
                                    } else {
                                        pubNubMessage = GsonInstrumentation.fromJson(new Gson(), pubNubMessageString, PubNubMessage.class);
                                    }

                                    if (pubNubMessage != null && VIDEO_STREAM_TYPE.equalsIgnoreCase(pubNubMessage.type) && pubNubMessage.a != null) {
                                        PubNubMessageEvent pubNubMessageEvent = new PubNubMessageEvent();
                                        pubNubMessageEvent.pubNubMessage = pubNubMessage;
                                        EventBus.getDefault().post(pubNubMessageEvent);
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in getHistory ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Null is ignored, so once a user has been set it cannot be cleared through this method.
     */
    public void setUser(User currentUser) {
        if (currentUser != null) {
            this.currentUser = currentUser;
        }
    }

    public void setVideoStreamUuid(String videoStreamUuid) {
        this.videoStreamUuid = videoStreamUuid;
    }

    /**
     * Reconnects the shared client and marks the service as not paused; resume uses the same path.
     */
    public void connect() {
        pubNub.reconnect();
        paused = false;
    }

    public void resume() {
        connect();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Disconnects the shared client and sets paused, which isPaused reports until the next connect
     * or resume.
     */
    public void stop() {
        pubNub.disconnect();
        paused = true;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * True once a channel has been set, whether or not subscribe was ever called.
     */
    public boolean isSubscribed() {
        return (channel != null);
    }

    /**
     * A null message is ignored. The message goes from Gson JSON to a JSONObject and then to a
     * map, which is published asynchronously; the response callback is empty, so publish failures
     * are not reported.
     */
    public void publishMessage(PubNubMessage pubNubMessage) {
        if (pubNubMessage != null) {
            try {
                String json = GsonInstrumentation.toJson(new Gson(), pubNubMessage);
                // Any failure in serialising or converting the message is caught here and logged
                // with a generic message.
                JSONObject jsonObject = new JSONObject(json);
                pubNub.publish().message(EdDomainUtility.toMap(jsonObject)).channel(channel).async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                    }
                });
            } catch (Throwable t) {
                if (EdDomainConstant.isCacheEnabled) {
                    Timber.e("exception occur while creating JsonObject");
                }

            }
        }
    }

    /**
     * Uses whatever token is already stored: the fetch started next completes later, so on a first
     * run isPushRegistered can still be false and nothing is removed.
     */
    public void disableAllPushNotifications() {
        if (EdDomainConstant.isCacheEnabled) {
            Timber.d("disableAllPushNotifications");
        }
        fetchFcmToken(context);

        if (isPushRegistered(context)) {
            pubNub.removeAllPushNotificationsFromDeviceWithPushToken().deviceId(getRegistrationId(context));
            // Lists the channels registered for this device under the GCM push type, then removes
            // push from every one of them. A null result skips the removal.
            pubNub.auditPushChannelProvisions().deviceId(getRegistrationId(context)).pushType(PNPushType.GCM).async(new PNCallback<PNPushListProvisionsResult>() {
                @Override
                public void onResponse(PNPushListProvisionsResult result, PNStatus status) {
                    if (result != null) {
                        List<String> subscribedChannels = result.getChannels();
                        if (EdDomainConstant.isCacheEnabled) {
                            Timber.e("Subscribed PubNub Channels ==>> %s ", GsonInstrumentation.toJson(new GsonBuilder().setPrettyPrinting().create(), subscribedChannels));
                        }
                        // The context comes from the service instance, since this callback runs
                        // outside the enclosing method.
                        PubNubMessagingService.getPubNub().removePushNotificationsFromChannels().deviceId(getRegistrationId(getContext(PubNubMessagingService.this)))
                                .channels(subscribedChannels).pushType(PNPushType.GCM)
                                .async(new PNCallback<PNPushRemoveChannelResult>() {
                                    @Override
                                    public void onResponse(PNPushRemoveChannelResult result, PNStatus status) {
                                        if (EdDomainConstant.isCacheEnabled) {
                                            if (status != null && !status.isError()) {
                                                Timber.d("Device UnRegistered from PubNub Push Notifications successful");
                                            } else {
                                                Timber.d("Device UnRegistered from PubNub Push Notifications failure");
                                            }
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Runs on a new thread because it may block for up to 20 seconds waiting for a token. If no
     * token is stored by then, the channel is left as it is and nothing is logged.
     */
    public void disablePushNotification(final String channel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchFcmToken(getContext(PubNubMessagingService.this));

                    // Wait up to 20 seconds for the FCM token to be stored
                    int totalWaitTime = 20;
                    // Polls once per second. If the token is stored after about 3 seconds the loop
                    // exits after three sleeps; if it never is, the loop stops after 20 sleeps. An
                    // interrupted sleep is logged and the loop goes on.
                    while (totalWaitTime > 0 && !isPushRegistered(getContext(PubNubMessagingService.this))) {
                        totalWaitTime--;
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            if (EdDomainConstant.isCacheEnabled) {
                                Timber.e("Exception caught in disablePushNotification Thread Sleep" + e.getMessage());
                            }
                        }
                    }
                    // Checked again because the loop also ends when the 20 tries run out without a
                    // token.
                    if (isPushRegistered(getContext(PubNubMessagingService.this))) {
                        PubNubMessagingService.getPubNub().removePushNotificationsFromChannels().deviceId(getRegistrationId(getContext(PubNubMessagingService.this)))
                                .channels(Arrays.asList(channel)).pushType(PNPushType.GCM)
                                .async(new PNCallback<PNPushRemoveChannelResult>() {
                                    @Override
                                    public void onResponse(PNPushRemoveChannelResult result, PNStatus status) {
                                        if (EdDomainConstant.isCacheEnabled) {
                                            if (status != null && !status.isError()) {
                                                Timber.d("disablePushNotification successful");
                                            } else {
                                                Timber.d("disablePushNotification failure");
                                            }
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    if (EdDomainConstant.isCacheEnabled) {
                        Timber.e("Exception caught in disablePushNotification ==>> %s ", e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Static accessor for the stored context, used by the anonymous classes and threads in this
     * class.
     */
    public static Context getContext(PubNubMessagingService pubNubMessagingService) {
        return pubNubMessagingService.context;
    }

    /**
     * Wraps the single channel in a list and goes through the multi-channel path.
     */
    public void enablePushNotification(String channel) {
        List<String> channelList = new ArrayList<>();
        channelList.add(channel);
        enablePushNotificationsForChannels(channelList);
    }

    /**
     * Uses the same background thread and wait of up to 20 seconds as disablePushNotification,
     * then adds push for all given channels in one request.
     */
    public void enablePushNotificationsForChannels(final List<String> channels) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchFcmToken(getContext(PubNubMessagingService.this));
                    // Wait up to 20 seconds for the FCM token to be stored
                    int totalWaitTime = 20;
                    while (totalWaitTime > 0 && !isPushRegistered(getContext(PubNubMessagingService.this))) {
                        totalWaitTime--;
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            if (EdDomainConstant.isCacheEnabled) {
                                Timber.e("Exception caught in enablePushNotification Thread Sleep" + e.getMessage());
                            }
                        }
                    }
                    // A null channel list skips the request, and so does a token that is still
                    // missing after the wait.
                    if (isPushRegistered(getContext(PubNubMessagingService.this)) && channels != null) {
                        if (EdDomainConstant.isCacheEnabled) {
                            Timber.d("Enabling Push notification for " + channels.size() + " channels.");
                        }
                        PubNubMessagingService.getPubNub().addPushNotificationsOnChannels().pushType(PNPushType.GCM).channels(channels)
                                .deviceId(getRegistrationId(getContext(PubNubMessagingService.this)))
                                .async(new PNCallback<PNPushAddChannelResult>() {
                                    @Override
                                    public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                                        if (EdDomainConstant.isCacheEnabled) {
                                            if (status != null && !status.isError()) {
                                                Timber.d("enablePushNotification successful");
                                            } else {
                                                Timber.d("enablePushNotification failure");
                                            }
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    if (EdDomainConstant.isCacheEnabled) {
                        Timber.e("Exception Caught : " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Static, so it uses the shared client directly; if getInstance has not run yet, the resulting
     * NullPointerException is caught and logged.
     */
    public static void updatePushNotificationsOnChannels(final List<String> channels, final String regId, final String existingRegId) {
        try {
            // With no previous token there is nothing to remove, and only the add step runs.
            if (existingRegId != null) {
                pubNub.removeAllPushNotificationsFromDeviceWithPushToken().pushType(PNPushType.GCM).deviceId(existingRegId).async(new PNCallback<PNPushRemoveAllChannelsResult>() {
                    @Override
                    public void onResponse(PNPushRemoveAllChannelsResult result, PNStatus status) {
                        if (EdDomainConstant.isCacheEnabled) {
                            if (status != null && !status.isError()) {
                                Timber.d("disablePushNotification channels removed successful");
                            } else {
                                Timber.d("disablePushNotification channels removed failure");
                            }
                        }
                    }
                });
            }

            // Sent right away, without waiting for the removal response above; the two requests
            // complete independently.
            pubNub.addPushNotificationsOnChannels().pushType(PNPushType.GCM).deviceId(regId).channels(channels).async(
                    new PNCallback<PNPushAddChannelResult>() {
                        @Override
                        public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                            if (EdDomainConstant.isCacheEnabled) {
                                if (status != null && !status.isError()) {
                                    Timber.d("enablePushNotification successful");
                                } else {
                                    Timber.d("enablePushNotification failure");
                                }
                            }
                        }
                    });
        } catch (Throwable t) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in updatePushNotificationsOnChannels %s ", t.getMessage());
            }
        }
    }

    /**
     * Returns null when no token has ever been stored.
     */
    public String getRegistrationId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(PREF_FCM_TOKEN, null);
    }

    /**
     * Runs on an AsyncTask whose background step only registers a completion listener; the token
     * is stored later, when Firebase completes the task.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchFcmToken(final Context context) {
        AsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Only a successful task stores its token; failures, and exceptions thrown while
                // storing, are logged and leave the previous token in place.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        try {
                            if (task.isSuccessful()) {
                                String token = task.getResult();
                                storeRegistrationId(context, token);
                                if (EdDomainConstant.isCacheEnabled) {
                                    Timber.i("FCM Token ==>> %s ", token);
                                }
                            }
                        } catch (Throwable t) {
                            if (EdDomainConstant.isCacheEnabled) {
                                Timber.e("Exception caught in onNewToken onComplete ==>> %s ", t.getMessage());
                            }
                        }
                    }
                });
                // The AsyncTask has no result; its three null parameters are not read.
                return null;
            }
        }, new Void[]{null, null, null});
    }

    /**
     * True only for a stored token that is non-null and not blank.
     */
    public boolean isPushRegistered(Context context) {
        String regId = getRegistrationId(context);
        return (regId != null && TextUtils.getTrimmedLength(regId) > 0);
    }

    /**
     * Static nested class, so it holds no reference to the service; it carries both tokens to the
     * static update method once the channel list loads.
     */
    public static final class PubNubPushNotificationSubscriber extends SingleSubscriber<List<String>> {

        public String regId, existingRegId;

        public PubNubPushNotificationSubscriber(String regId, String existingRegId) {
            this.regId = regId;
            this.existingRegId = existingRegId;
        }

        @Override
        public void onSuccess(List<String> channels) {
            // Drops all push registrations for the old token, if there is one, then registers the
            // new token on the loaded channels.
            PubNubMessagingService.updatePushNotificationsOnChannels(channels, regId, existingRegId);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in PubNubPushNotificationSubscriber onError %s ", e.getMessage());
            }
        }
    }
}
