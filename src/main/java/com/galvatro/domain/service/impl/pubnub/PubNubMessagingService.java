/*
 * Wraps one shared PubNub client for video-stream events. It publishes like, comment, stop, join
 * and leave messages for the current user to the current channel, and turns incoming or stored
 * messages into PubNubMessageEvent posts on the default EventBus. getInstance builds the single
 * service, which reads the publish and subscribe keys from an asset properties file and registers
 * one subscribe listener. Call setUser and setChannel first: without a user no message is built,
 * and without a channel subscribe and unsubscribe do nothing. The FCM token is cached in the
 * default SharedPreferences and used as the device id when adding or removing GCM push
 * registrations for channels.
 */
package com.galvatro.domain.service.impl.pubnub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.model.PubNubKeyValuePairs;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.google.firebase.iid.FirebaseInstanceId;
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
import com.pubnub.api.models.consumer.push.PNPushRemoveChannelResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONObject;

import timber.log.Timber;

@Instrumented
public class PubNubMessagingService {
	public static final String TYPE_STOP = "stop";
	private static final String PREF_KEY_FCM_TOKEN = "app_fcm_token";
	/**
	 * Static, so getPubNub and the push callbacks can reach the client without the instance. It is
	 * set by the private constructor, which only getInstance calls.
	 */
	private static PubNub pubNub;
	/**
	 * Held statically so that setPubNubCallback adds the listener only once.
	 */
	private static SubscribeCallback subscribeCallback;
	/**
	 * Volatile, so the double-checked lock in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile PubNubMessagingService instance;
	/**
	 * The current channel for subscribe, unsubscribe, history and publish. Null means none is set,
	 * which hasChannel reports as false.
	 */
	public String channel;
	/**
	 * A static flag. The listener sets it for every incoming message, whatever its type, and each
	 * subscribe call clears it.
	 */
	public static boolean messageReceived = false;
	private Context context;
	/**
	 * Supplies the sender data for outgoing messages. setUser never resets it to null.
	 */
	private User user;
	private String gcmSenderId;
	public static final String DEFAULT_HANDLE = "Anonymous User";
	public static final String TYPE_VIDEO_STREAM = "videoStream";
	public static final String TYPE_LIKE = "like";
	public static final String TYPE_COMMENT = "comment";
	public static final String TYPE_JOIN = "join";
	public static final String TYPE_LEAVE = "leave";

	/**
	 * Private, so only getInstance creates the service. The keys come from the services properties
	 * file, and setSecure(true) makes the client connect over TLS.
	 */
	private PubNubMessagingService(Context context) {
		this.context = context;
		Properties properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
		String publish_key = (String) properties.get("pubnub.publish.key");
		String subscribe_key = (String) properties.get("pubnub.subscribe.key");
		this.gcmSenderId = (String) properties.get("google.server.sender.id");
		PNConfiguration pnConfiguration = new PNConfiguration()
				.setPublishKey(publish_key)
				.setSubscribeKey(subscribe_key)
				.setSecure(true);
		pubNub = new PubNub(pnConfiguration);

		// The client must exist before a listener can be added to it, which is why this call comes
		// last.
		setPubNubCallback();
	}

	/**
	 * Returns null when no user is set or when any assignment throws, and publishMessage then
	 * drops the message. Null first name, last name and picture become empty strings, and a null
	 * handle becomes DEFAULT_HANDLE; for example, a user with only an id is sent as "Anonymous
	 * User". type is always TYPE_VIDEO_STREAM, eventType goes into a, and each call gets a fresh
	 * random UUID as msgId.
	 */
	private PubNubMessage createMessage(String eventType, String msg, String host_name) {
		PubNubMessage pubNubMessage = null;

		if (user != null) {
			try {
				pubNubMessage = new PubNubMessage();
				pubNubMessage.type = TYPE_VIDEO_STREAM;
				pubNubMessage.a = eventType;
				pubNubMessage.msgId = UUID.randomUUID().toString();
				pubNubMessage.uid = String.valueOf(user.id);
				pubNubMessage.fn = user.firstName == null ? "" : user.firstName;
				pubNubMessage.ln = user.lastName == null ? "" : user.lastName;
				pubNubMessage.p = user.picture == null ? "" : user.picture;
				pubNubMessage.h = user.handle == null ? DEFAULT_HANDLE : user.handle;

				// m and host_name stay unset for null arguments. Like, stop, join and leave events
				// pass no text.
				if (msg != null) {
					pubNubMessage.m = msg;
				}

				if (host_name != null) {
					pubNubMessage.host_name = host_name;
				}
			}catch (Exception e){
				pubNubMessage = null;
				if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception caught in createMessage ==>> %s ",e.getMessage());
			}
		}

		return pubNubMessage;
	}
	/**
	 * Double-checked locking. The first check, made without the lock, keeps later calls lock-free;
	 * the second check stops two threads that both saw null from each building a client. Only the
	 * context from the first call is kept, and later contexts are ignored.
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

	private void setPubNubCallback() {
		// This guard stops a second call from adding a duplicate listener, which would receive and
		// post each message twice.
		if (PubNubMessagingService.subscribeCallback == null) {
			PubNubMessagingService.subscribeCallback = new SubscribeCallback() {

				@Override
				public void status(PubNub pubnub, PNStatus status) {
				}

				@Override
				public void message(PubNub pubnub, PNMessageResult message) {
					// Set before parsing, so messages that are never posted still count.
					messageReceived = true;
					PubNubMessage pubNubMessage = null;

					// The payload is turned back into JSON text so that both message shapes can be
					// told apart with a plain substring test.
					String jsonString = GsonInstrumentation.toJson(new Gson(), message.getMessage());

					// A payload containing the PubNubKeyValuePairs.VALUE_PAIR marker is a wrapper,
					// and its nameValuePairs object holds the message. Any other payload is parsed
					// as the message itself.
					if (jsonString.contains(PubNubKeyValuePairs.VALUE_PAIR)) {

						PubNubKeyValuePairs keyValuePairs = GsonInstrumentation.fromJson(new Gson(), jsonString, PubNubKeyValuePairs.class);
						pubNubMessage = keyValuePairs.nameValuePairs;

					} else {
						pubNubMessage = GsonInstrumentation.fromJson(new Gson(), jsonString, PubNubMessage.class);

					}

					if (pubNubMessage != null) {
						// The type is compared case-insensitively. For example, type "VideoStream"
						// with a set to "like" is posted, while the same message with a null a is
						// dropped.
						if (PubNubMessagingService.TYPE_VIDEO_STREAM.equalsIgnoreCase(pubNubMessage.type) && pubNubMessage.a != null) {

							PubNubMessageEvent event = new PubNubMessageEvent();
							event.pubNubMessage = pubNubMessage;
							EventBus.getDefault().post(event);
						}
					}
				}

				@Override
				public void presence(PubNub pubnub, PNPresenceEventResult presence) {
				}
			};

			pubNub.addListener(PubNubMessagingService.subscribeCallback);
		}
	}

	public static PubNub getPubNub() {
		return pubNub;
	}

	/**
	 * Clears messageReceived first, so isMessageReceived reports only messages that arrive after
	 * this subscribe.
	 */
	public void subscribe() {
		try {
			messageReceived = false;
			if (pubNub != null && channel != null) {
				pubNub.subscribe()
						.channels(Arrays.asList(this.channel))
						.execute();
			}
		}catch (Exception e){
			if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception caught in subscribe ==>> %s ",e.getMessage());
		}
	}

	/**
	 * Uses the channel as it is now. Call this before setChannel switches to another channel, or
	 * the old one stays subscribed.
	 */
	public void unsubscribe() {
		try {
			if (pubNub != null && channel != null) {
				pubNub.unsubscribe()
						.channels(Arrays.asList(this.channel))
						.execute();
			}
		}catch (Exception e){
			if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception caught in unsubscribe ==>> %s ",e.getMessage());
		}
	}

	@SuppressWarnings("ConstantConditions")
	public void getHistory() {
		try {
			// Fetches the channel's stored messages asynchronously. A null client throws here and
			// is caught below.
			pubNub.history()
					.channel(channel)
					.async(new PNCallback<PNHistoryResult>() {
						@Override
						public void onResponse(PNHistoryResult result, PNStatus status) {
							// On an error status the whole result is skipped and nothing is
							// posted.
							if (!status.isError()) {
								for (PNHistoryItemResult data : result.getMessages()) {
									PubNubMessage pubNubMessage = null;

									// Each entry is turned into text with String.valueOf and then
									// goes through the same two-shape parse as the live listener.
									String jsonString = String.valueOf(data.getEntry());

									if (jsonString.contains(PubNubKeyValuePairs.VALUE_PAIR)) {

										PubNubKeyValuePairs keyValuePairs = GsonInstrumentation.fromJson(new Gson(), jsonString, PubNubKeyValuePairs.class);
										pubNubMessage = keyValuePairs.nameValuePairs;

									} else {
										pubNubMessage = GsonInstrumentation.fromJson(new Gson(), jsonString, PubNubMessage.class);

									}

									// only video stream messages with an action are posted for further processing
									if (pubNubMessage != null) {
										if (PubNubMessagingService.TYPE_VIDEO_STREAM.equalsIgnoreCase(pubNubMessage.type) && pubNubMessage.a != null) {
											PubNubMessageEvent event = new PubNubMessageEvent();
											event.pubNubMessage = pubNubMessage;
											EventBus.getDefault().post(event);
										}
									}

								}
							}
						}
					});
		}catch (Exception e){
			if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception caught in getHistory ==>> %s ",e.getMessage());
		}
	}

	/**
	 * The send methods differ only in event type. Only sendComment carries message text, and each
	 * send is dropped without notice when no user is set.
	 */
	public void sendLikeEvent(String host_name) {
		PubNubMessage pubNubMessage = createMessage(TYPE_LIKE, null, host_name);
		publishMessage(pubNubMessage);
	}

	public void sendComment(String comment, String host_name) {
		PubNubMessage pubNubMessage = createMessage(TYPE_COMMENT, comment, host_name);
		publishMessage(pubNubMessage);
	}

	public void sendStopEvent(String host_name) {
		PubNubMessage pubNubMessage = createMessage(TYPE_STOP, null, host_name);
		publishMessage(pubNubMessage);
	}

	public void sendJoinEvent(String host_name) {
		PubNubMessage pubNubMessage = createMessage(TYPE_JOIN, null, host_name);
		publishMessage(pubNubMessage);
	}

	public void sendLeaveEvent(String host_name) {
		PubNubMessage pubNubMessage = createMessage(TYPE_LEAVE, null, host_name);
		publishMessage(pubNubMessage);
	}

	/**
	 * A null message, for example one from createMessage when no user is set, is ignored. The
	 * payload goes through JSONObject and EdDomainUtility.toMap before it is published
	 * to the current channel.
	 */
	public void publishMessage(PubNubMessage message) {
		if (message != null) {
			try {
				String jsonString = GsonInstrumentation.toJson(new Gson(), message);

				JSONObject js = new JSONObject(jsonString);

				pubNub.publish()
						.message(EdDomainUtility.toMap(js))
						.channel(channel)
						.async(new PNCallback<PNPublishResult>() {
							@Override
							public void onResponse(PNPublishResult result, PNStatus status) {
							}
						});
			} catch (Throwable e) {
				// Any Throwable raised while building or sending, such as a JSON parse error, is
				// swallowed here.
				if (EdDomainConstant.LOG_ENABLED)Timber.e("exception occur while creating JsonObject");
			}
		}
	}

	public boolean hasChannel() {
		return (this.channel != null);
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * A null user is ignored, so the last non-null user keeps being used for messages.
	 */
	public void setUser(User user) {
		if (user != null) {
			this.user = user;
		}
	}

	/**
	 * Looks up the token on an AsyncTask worker and saves it in onPostExecute on the main thread,
	 * so the token is stored some time after this method returns. If a token is already stored,
	 * the worker returns null and nothing is saved.
	 */
	@SuppressLint("unused")
	public void registerFcmToken(final Context context) {
		AsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String fcmToken = null;
				boolean hasFcmToken = hasFcmToken(context);
				if (!hasFcmToken) {
					// A null result here is skipped in onPostExecute.
					fcmToken = FirebaseInstanceId.getInstance().getToken();
				}
				return fcmToken;
			}

			@Override
			protected void onPostExecute(String token) {
				super.onPostExecute(token);
				try {
					if (token != null) {
						PubNubMessagingService.saveFcmToken(context, token);
					}
				}catch (Exception e){
					if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception caught in registerFcmToken ==>> %s ",e.getMessage());
				}
			}
		}, new Void[]{null, null, null});
	}

	/**
	 * A null or whitespace-only stored value counts as no token. For example, "  " has a trimmed
	 * length of 0, so this returns false.
	 */
	public boolean hasFcmToken(Context context) {
		String fcmToken = getFcmToken(context);

		return (fcmToken != null && TextUtils.getTrimmedLength(fcmToken) > 0);
	}

	public String getFcmToken(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_KEY_FCM_TOKEN, null);
	}

	/**
	 * A null context or a blank token leaves the stored value unchanged. apply writes to disk
	 * asynchronously, but reads through the same preferences see the new value at once.
	 */
	public static void saveFcmToken(Context context, String regId) {
		if (context != null) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			if (regId != null && TextUtils.getTrimmedLength(regId) > 0) {
				editor.putString(PREF_KEY_FCM_TOKEN, regId);
				editor.apply();
			}
		}
	}

	public void disableAllPushNotifications() {
		if (EdDomainConstant.LOG_ENABLED)Timber.d("disableAllPushNotifications");
		boolean hasFcmToken = hasFcmToken(context);
		if (!hasFcmToken) {
			registerFcmToken(context);
		}

		hasFcmToken = hasFcmToken(context);
		if (hasFcmToken) {
			pubNub.removeAllPushNotificationsFromDeviceWithPushToken()
					.deviceId(getFcmToken(context));
			// Asks PubNub which channels the stored token is provisioned on for GCM, then removes
			// the token from exactly that list.
			pubNub.auditPushChannelProvisions()
					.deviceId(getFcmToken(context))
					.pushType(PNPushType.GCM).async(new PNCallback<PNPushListProvisionsResult>() {
				@Override
				public void onResponse(PNPushListProvisionsResult result, PNStatus status) {
					// A null result stops here, and no removal is requested.
					if (result != null) {

						List<String> channelsList = result.getChannels();

						if (EdDomainConstant.LOG_ENABLED)Timber.e("Subscribed PubNub Channels ==>> %s ", GsonInstrumentation.toJson(new GsonBuilder().setPrettyPrinting().create(), channelsList));

						// Inside the callback the static client is reached through getPubNub; it
						// is the same client as pubNub.
						PubNubMessagingService.getPubNub().removePushNotificationsFromChannels()
								.deviceId(getFcmToken(context))
								.channels(channelsList)
								.pushType(PNPushType.GCM).async(new PNCallback<PNPushRemoveChannelResult>() {
							@Override
							public void onResponse(PNPushRemoveChannelResult result, PNStatus status) {
								if (EdDomainConstant.LOG_ENABLED) {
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
	 * Runs on a new thread because it waits with Thread.sleep. registerFcmToken saves the token
	 * later on the main thread, and the loop polls until that save happens. If no token appears,
	 * no removal is requested.
	 */
	public void disablePushNotificationForChannel(final String channel) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					boolean hasFcmToken = hasFcmToken(context);
					if (!hasFcmToken) {
						registerFcmToken(context);
					}

					// wait up to 20 seconds for the FCM token to become available
					for (int i = 20; i > 0; i--) {
						hasFcmToken = hasFcmToken(context);
						if (hasFcmToken) {
							break;
						}

						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception caught in disablePushNotification Thread Sleep" + e.getMessage());
						}
					}
					// Checked once more because the loop can end right after its last sleep
					// without a fresh check. With i at 1, the check fails, the thread sleeps, and
					// the loop exits.
					hasFcmToken = hasFcmToken(context);
					if (hasFcmToken) {
						PubNubMessagingService.getPubNub()
								.removePushNotificationsFromChannels()
								.deviceId(getFcmToken(context))
								.channels(Arrays.asList(channel))
								.pushType(PNPushType.GCM).async(new PNCallback<PNPushRemoveChannelResult>() {
							@Override
							public void onResponse(PNPushRemoveChannelResult result, PNStatus status) {
								if (EdDomainConstant.LOG_ENABLED) {
									if (status != null && !status.isError()) {
										Timber.d("disablePushNotification successful");
									} else {
										Timber.d("disablePushNotification failure");
									}
								}
							}
						});
					}
				}catch (Exception e){
					if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception caught in disablePushNotification ==>> %s ",e.getMessage());
				}
			}
		});

		thread.start();
	}

	/**
	 * Reads the static flag, so all callers share it. It reflects any message received since the
	 * last subscribe.
	 */
	public boolean isMessageReceived() {
		return messageReceived;
	}

	/**
	 * Wraps the single channel in a list and reuses the multi-channel path.
	 */
	public void enablePushNotificationForChannel(String channel) {
		List<String> channels = new ArrayList<>();
		channels.add(channel);

		enablePushNotificationForChannels(channels);
	}

	/**
	 * Uses the same token wait as disablePushNotificationForChannel, then registers the token as a
	 * GCM push device on all the given channels in one request.
	 */
	public void enablePushNotificationForChannels(final List<String> channels) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					boolean hasFcmToken = hasFcmToken(context);
					if (!hasFcmToken) {
						registerFcmToken(context);
					}
					// wait up to 20 seconds for the FCM token to become available
					for (int i = 20; i > 0; i--) {
						hasFcmToken = hasFcmToken(context);
						if (hasFcmToken) {
							break;
						}
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception caught in enablePushNotification Thread Sleep" + e.getMessage());
						}
					}

					// The final check catches a token saved during the last sleep. A null channel
					// list skips the request even when a token exists.
					hasFcmToken = hasFcmToken(context);
					if (hasFcmToken && (channels != null)) {
						if (EdDomainConstant.LOG_ENABLED)Timber.d("Enabling Push notification for " + channels.size() + " channels.");
						PubNubMessagingService.getPubNub().addPushNotificationsOnChannels()
								.pushType(PNPushType.GCM)
								.channels(channels)
								.deviceId(getFcmToken(context))
								.async(new PNCallback<PNPushAddChannelResult>() {
									@Override
									public void onResponse(PNPushAddChannelResult result, PNStatus status) {
										if (EdDomainConstant.LOG_ENABLED) {
											if (status != null && !status.isError()) {
												Timber.d("enablePushNotification successful");
											} else {
												Timber.d("enablePushNotification failure");
											}
										}
									}
								});
					}
				}catch (Exception e){
					if (EdDomainConstant.LOG_ENABLED)Timber.e("Exception Caught : "+e.getMessage());
				}

			}
		});

		thread.start();
	}
}
