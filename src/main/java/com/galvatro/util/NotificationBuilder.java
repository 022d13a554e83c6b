/*
 * Handles incoming push data bundles and turns the ones that qualify into system notifications
 * that open NotificationRouterActivity. onMessageReceived sends each bundle down one of three
 * paths: Intercom pushes go to IntercomUtil, bundles with an action key subscribe or unsubscribe
 * PubNub push on a channel, and any other bundle with more than one key is parsed as an
 * EdPushNotification. For the listed notification kinds that carry a deep link type, it then calls
 * showNotification. showNotification builds the notification and posts it under the static
 * notificationId counter.
 */
package com.galvatro.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.EdNotification;
import com.galvatro.domain.model.EdPushNotification;
import com.galvatro.feature.deeplink.view.activity.NotificationRouterActivity;
import com.galvatro.service.SyncNotificationBadgeCountService;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import timber.log.Timber;

@Instrumented
public class NotificationBuilder {

    /**
     * Shared by every call: showNotification uses it as both the PendingIntent request code and
     * the notification id, then increments it, so each posted notification gets its own id and its
     * own PendingIntent.
     */
    private static int notificationId = 1;

    private static final String ACTION_KEY = "action";
    private static final String CHANNEL_NAME_KEY = "channel_name";
    private static final String SUBSCRIBE_ACTION = "subscribe";
    private static final String UNSUBSCRIBE_ACTION = "unsubscribe";
    private static final String NOTIFICATION_TYPE_KEY = "notification_type";

    public static void onMessageReceived(Context context, Bundle bundle) {
        // Any exception on the whole handling path is caught below and logged only when settings
        // are loaded, so a malformed bundle never propagates to the caller.
        try {
            if (!bundle.isEmpty()) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("interesting message received");
                }
                if (IntercomUtil.isIntercomPush2(bundle)) {
                    IntercomUtil.handlePush2(GalvaTroApplication.getApplication(), bundle);
                    // Returns early so an Intercom push is not also treated as an action or
                    // deep-link push.
                    return;
                }
                if (bundle.containsKey(ACTION_KEY)) /* if the push is an interaction then subscribe/unsubscribe push to the channel */
                {
                    String action = bundle.getString(ACTION_KEY);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("action ===>" + action);
                    }
                    String channelName = bundle.getString(CHANNEL_NAME_KEY);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("channelName ===>" + channelName);
                    }
                    // Without Play services the action is read and logged but no subscription
                    // changes; an action other than the two known values is ignored.
                    if (PresentationUtility.isGooglePlayAvailable(context))
                    {
                        if (SUBSCRIBE_ACTION.equals(action)) {
                            PubNubMessagingService.getInstance(context.getApplicationContext()).enablePushNotification(channelName);
                        } else if (UNSUBSCRIBE_ACTION.equals(action)) {
                            PubNubMessagingService.getInstance(context.getApplicationContext()).disablePushNotification(channelName);
                        }
                    }
                } else {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Number of parameters: " + bundle.keySet().size());
                    }
                    // A single-key bundle is logged as an error and produces no notification.
                    if (bundle.keySet().size() > 1) {
                        try {
                            String deepLinkId = bundle.getString("deep_link_id");
                            String deepLinkType;
                            String hostName;
                            String notificationType;
                            // Only the kinds tested below produce a notification; any other kind
                            // falls through silently.
                            EdNotification notification = new EdPushNotification(bundle);
                            if (notification.isVideoStreamNotification() ||
                                    notification.isCardNotification() ||
                                    notification.isCourseNotification() ||
                                    notification.isAdminGeneratedNotification() ||
                                    notification.isUserNotification() ||
                                    notification.isChannelNotification() || notification.isGroupNotification()) {
                                // AdminGenerated notifications carry their type under NOTIFICATION_TYPE_KEY,
                                // all others under "deep_link_type"
                                deepLinkType = bundle.getString(bundle.containsKey(NOTIFICATION_TYPE_KEY) && "AdminGenerated".equalsIgnoreCase(bundle.getString(NOTIFICATION_TYPE_KEY)) ? NOTIFICATION_TYPE_KEY : "deep_link_type");
                                // Example: notification_type "AdminGenerated" makes deepLinkType
                                // that same value, otherwise deep_link_type is read; a missing or
                                // empty value stops here and nothing is shown.
                                if (deepLinkType != null && !deepLinkType.isEmpty()) {
                                    hostName = bundle.getString("host_name");
                                    notificationType = bundle.getString(NOTIFICATION_TYPE_KEY);
                                    Intent notificationIntent = new Intent(context, NotificationRouterActivity.class);
                                    notificationIntent.setAction("android.intent.action.VIEW");
                                    notificationIntent.putExtra("notification.type", "deepLinkPayload");
                                    notificationIntent.putExtra("orgHostName", hostName);
                                    // deep_link_id is added only when present, while the other
                                    // extras are put even when null.
                                    if (deepLinkId != null) {
                                        notificationIntent.putExtra("deep_link_id", deepLinkId);
                                    }
                                    notificationIntent.putExtra("notification_type_message", notificationType);
                                    notificationIntent.putExtra("deep_link_type", deepLinkType);
                                    // If the router activity is already in the task, the
                                    // activities above it are cleared and it receives this intent
                                    // through onNewIntent instead of being recreated.
                                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    NotificationBuilder.showNotification(context, notificationIntent, notification.getMessage());
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            // Only the message is logged, so a failure of this type skips the
                            // notification without reaching the outer catch.
                            Timber.e(e.getMessage());
                        }
                    } else {
                        Timber.e("No parameters from PubNub!");
                    }
                }
            } else {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("No data received");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Excpetion on Notification Builder");
            }
        }
    }

    public static void showNotification(Context context, Intent notificationIntent, String message)
    {
        if (message == null || message.trim().isEmpty()) {
            return; // don't show empty text notifications
        }

        try{
            // The badge is updated before the notification is built, so it changes even if a later
            // step fails. The PendingIntent takes notificationId as its request code so it is not
            // merged with earlier ones, fires only once because of ONE_SHOT, and is immutable from
            // API 23 up.
            new SyncNotificationBadgeCountService().showBadge(context);
            // Get global ID to make each notification unique
            PendingIntent pendingIntent = PendingIntent.getActivity
                    (
                            context,
                            notificationId,
                            notificationIntent,
                            PendingIntent.FLAG_ONE_SHOT
                                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)
                    );

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The message goes through Html.fromHtml for both the collapsed text and the expanded
            // BigTextStyle, so markup in it is rendered. "pushNotification" is the channel id only
            // until the API 26 branch replaces it.
            final NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context, "pushNotification")
                            .setSmallIcon(R.drawable.ed_notification_icon)
                            .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(),
                                    R.drawable.ic_launcher))
                            .setContentTitle(context.getString(R.string.app_name))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message)))
                            .setAutoCancel(true)
                            .setSound(alarmSound)
                            .setContentText(Html.fromHtml(message))
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // From API 26 on, a notification needs a channel. The package name serves as the
                // channel id, and creating an existing channel again on each call does not reset
                // its importance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The id of the channel.
                    String id = GalvaTroApplication.getApplication().getPackageName();
                    // The user-visible name of the channel.
                    CharSequence name = context.getResources().getString(R.string.galvatro_notification_channel);
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    notificationBuilder.setChannelId(id);
                    NotificationChannel notificationChannel =
                            new NotificationChannel(id, name, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // The post-increment reuses the value already given to the PendingIntent, then
                // advances the counter for the next notification.
                notificationManager.notify(notificationId++ /* notification's id; always unique */,
                        notificationBuilder.build());
            }
        } catch (Exception e) {
            // If the failure happens before notify, the counter does not advance and nothing is
            // shown.
            Timber.e("Exception Caught ==>> " +e.getMessage());
        }
    }
}
