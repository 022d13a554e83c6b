/*
 * Opens the app's video screens: it chooses which live-streaming, stream-viewer, scheduling or
 * recording activity to launch, and which URL to give the player for a card or forum resource. The
 * live-stream paths share one test. When both the app id and the API endpoint resolved for the
 * organization are non-blank, the imported activities are used; otherwise the V2 activities named
 * in full are used. Each launch calls startActivity and then overridePendingTransition on the
 * context cast to Activity, so callers must pass an Activity. Card and forum playback pick a
 * source by a fixed priority and hand it to VideoUtil.playVideoFromUrl.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity;
import com.galvatro.feature.videoplayer.view.activity.VideoRecordingPlayerActivity;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.VideoUtil;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * One shared instance is provided by injection; every method except playForumVideo is static and
 * can be called without it.
 */
@Singleton
@Instrumented
public class VideoNavigator {

    /**
     * Takes no dependencies and holds no state, so the injected instance exists only to serve
     * playForumVideo.
     */
    @Inject
    public VideoNavigator() {

    }

    /**
     * Opens the imported LiveStreamingActivity in go-live mode for an existing stream id without
     * checking the organization's config; openLiveStreamViewer calls it only after that check has
     * passed. A null context does nothing.
     */
    private static void startLiveStream(Context context, String videoStreamId) {
        if (context != null) {
            Intent intent = LiveStreamingActivity.createIntent(context);
            // These are the same extra keys that openLiveStream sets when isGoLive is true.
            intent.putExtra("videoStreamId", videoStreamId);
            intent.putExtra("go_live", true);
            // The transition override must follow startActivity to apply to this launch, and the
            // cast requires the context to be an Activity.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Chooses the streaming activity from the organization's config; isGoLive decides whether the
     * stream id and go_live flag are sent at all.
     */
    public static void openLiveStream(Context context, String videoStreamId, boolean isGoLive, int organizationId) {
        if (context != null) {

            Intent intent;

            // Both values must be non-blank. If only one is set, for example an endpoint with a
            // blank app id, the V2 activity is chosen.
            if (PresentationUtility.isNonBlank(PresentationUtility.getAgoraApplicationId(context, organizationId))
                    && PresentationUtility.isNonBlank(PresentationUtility.getAgoraApiEndpoint(context, organizationId))) {
                intent = LiveStreamingActivity.createIntent(context);
            } else {
                // Named in full because its simple name matches the imported
                // LiveStreamingActivity.
                intent = com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity.createIntent(context);
            }

            // When false, videoStreamId is dropped and the activity starts with no extras.
            if (isGoLive) {
                intent.putExtra("go_live", true);
                intent.putExtra("videoStreamId", videoStreamId);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Makes the same activity choice as openLiveStream but never adds extras, so the chosen
     * activity starts without a stream id or go_live flag.
     */
    public static void startStreaming(Context context, int organizationId) {
        if (context != null) {

            // Logged only when hasLoadedSettings is true, and before the activity is chosen, so it
            // is written whichever class is launched.
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Started streaming using IRIS");
            Intent intent;

            if (PresentationUtility.isNonBlank(PresentationUtility.getAgoraApplicationId(context, organizationId))
                    && PresentationUtility.isNonBlank(PresentationUtility.getAgoraApiEndpoint(context, organizationId))) {
                intent = LiveStreamingActivity.createIntent(context);
            } else {
                intent = com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity.createIntent(context);
            }

            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Plays the first source found in this order: link.videoUrl, then video.url when the video's
     * site is Vimeo, then video.videoUrl, then link.originalUrl, and last the filestack entry at
     * selectedIndex if it has a url and a video mime type. When nothing matches, isRedirectBack
     * decides between an error toast and opening the card itself.
     */
    public static void playCardVideo(Context context, Card card, int selectedIndex, User user,
                                     SessionManagerService sessionManagerService,
                                     boolean isRedirectBack) {
        // Serializes the whole card to pretty-printed JSON for the debug log on every call while
        // hasLoadedSettings is true.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d(new GsonBuilder().setPrettyPrinting().create().toJson(card));

        if (context != null) {
            // A null user is still passed through to the player, with organization id 0.
            int orgId = user != null ? user.organizationId : 0;
            // A link video URL wins even when the card also carries a video object.
            if (card.link != null && card.link.videoUrl != null) {
                VideoUtil.playVideoFromUrl(context, card.link.videoUrl, "",
                        card.link.title, card.id, orgId, user);
            } else if (card.video != null
                    && card.video.site != null
                    && card.video.site.equalsIgnoreCase("Vimeo")
                    && card.video.url != null) {
                // A Vimeo card plays its page url; if that url is null, the card falls through to
                // the videoUrl check next.
                VideoUtil.playVideoFromUrl(context, card.video.url, "",
                        card.video.title, card.id, orgId, user);
            } else if (card.video != null && card.video.videoUrl != null) {
                // Any other site, or a null site, uses the direct video URL.
                VideoUtil.playVideoFromUrl(context, card.video.videoUrl, "",
                        card.video.title, card.id, orgId, user);
            } else if (card.link != null && card.link.originalUrl != null) {
                // Used only when neither link.videoUrl nor any video URL was found. The next
                // branch needs selectedIndex inside the filestack list: index 1 with two entries
                // passes, since 2 > 1.
                VideoUtil.playVideoFromUrl(context, card.link.originalUrl, "",
                        card.link.title, card.id, orgId, user);
            } else if (card.filestack != null
                    && card.filestack.size() > selectedIndex
                    && card.filestack.get(selectedIndex) != null
                    && card.filestack.get(selectedIndex).url != null
                    && CardTypeUtil.isVideoMimeType(card.filestack.get(selectedIndex).mimetype)) {


                // A completed download plays the local copy at <card dir>/card_video.mp4 instead of the remote
                // filestack url; the file's existence is not checked here.
                if (card.downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE) {
                    // Offline files are kept per user: the directory comes from a helper keyed by
                    // user.uid, or by 0 when user is null.
                    OfflineAccessHelper offlineAccessHelper =
                            new OfflineAccessHelper(context, user != null ? user.uid : 0);
                    String path = offlineAccessHelper.getCardDirectory(card.id).getAbsolutePath()
                            + File.separator + "card_video.mp4";

                    // For filestack videos the player title is card.message, not a link or video
                    // title.
                    VideoUtil.playVideoFromUrl(context, path, "",
                            card.message, card.id, orgId, user);
                } else
                    VideoUtil.playVideoFromUrl(context, card.filestack.get(selectedIndex).url,
                            "",
                            card.message, card.id, orgId, user);

            } else {
                // Reached when no branch matched, for example selectedIndex 2 with a two-entry
                // filestack (2 > 2 fails), or a non-video mime type.
                if (isRedirectBack)
                    Toast.makeText(context, context.getString(R.string.video_resource_error_message), Toast.LENGTH_LONG).show();
                else {
                    // Opens the card through CardNavigator's session-checked path instead of
                    // playing anything.
                    CardNavigator.openCardWithSessionCheck(context, card, null, user, null, sessionManagerService);
                }
            }
        }
    }

    /**
     * Opens ScheduleStreamActivity with screenType as the "screen_type" extra; the value is passed
     * through unchecked, so null is sent as is.
     */
    public static void openScheduleStream(Context context, String screenType) {
        if (context != null) {
            Intent intent = ScheduleStreamActivity.createIntent(context);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * When the organization's config is present, the card's author whose stream status is live
     * re-enters the broadcaster screen via startLiveStream, with card.id as the stream id.
     * Everyone else gets the viewer, with the whole card as the "videoStream" extra. Without that
     * config the V2 viewer is used.
     */
    public static void openLiveStreamViewer(Context context, Card card, int organizationId, User user) {
        if (context != null) {
            if (PresentationUtility.isNonBlank(PresentationUtility.getAgoraApplicationId(context, organizationId))
                    && PresentationUtility.isNonBlank(PresentationUtility.getAgoraApiEndpoint(context, organizationId))) {
                // A null card, author, user or videoStream, or an author id that differs from
                // user.id, sends the caller to the plain viewer below.
                if (card != null && card.author != null
                        && user != null && card.author.id == user.id
                        && card.videoStream != null) {
                    // The check ignores case and handles null: "LIVE" matches, while a null or any
                    // other status opens the viewer, for the author too.
                    if ("live".equalsIgnoreCase(card.videoStream.status)) {
                        startLiveStream(context, card.id);
                    } else {
                        Intent intent = LiveStreamViewerActivity.createIntent(context);
                        intent.putExtra("videoStream", card);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                    }
                } else {
                    Intent intent = LiveStreamViewerActivity.createIntent(context);
                    intent.putExtra("videoStream", card);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                }
            } else {
                // There is no authorship check on this path: the V2 viewer receives the card even
                // for its own author.
                Intent intent = com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity.createIntent(context);
                intent.putExtra("videoStream", card);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            }
        }
    }

    /**
     * Does nothing unless both the session service and the card are non-null. The player opens
     * only after updateCardProgress reports success for the card and the user's uid (0 when user
     * is null); an error opens nothing.
     */
    public static void openPastStreamRecording(Context context, Card card, SessionManagerService sessionManagerService, User user) {
        if (sessionManagerService != null && card != null) {
            sessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // context is checked when the success callback runs, not before the request is
                    // sent.
                    if (context != null) {
                        Intent intent = VideoRecordingPlayerActivity.createIntent(context);
                        // The card id is used as the stream id for the recording player.
                        intent.putExtra("videoStreamId", card.id);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // The failure is only logged, and only when hasLoadedSettings is true; the
                    // caller gets no signal.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Exception in navigateToViewPastStreamRecordingFeature : " + error.getMessage());
                }
            }, card, user != null ? user.uid : 0);
        }
    }

    /***
     * This is used to play the video from the resource/forum.
     *
     * @param context      Activity Context.
     * @param resource     Object of the resource created via resource model.
     * @param orgId        int organization id.
     * @param userDetails  User object
     */
    public void playForumVideo(Context context, Resource resource, int orgId, User userDetails) {
        // Trace log, written only while hasLoadedSettings is true.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("called navigateToPlayForumVideo");

        // A null context or resource is ignored without any message.
        if (context != null && resource != null) {
            if (resource.siteName != null) {
                // Only a site name equal to Vimeo, ignoring case, plays resource.url. The numeric
                // resource id is turned into a string for the player's id argument.
                if (resource.siteName.equalsIgnoreCase("Vimeo"))
                    VideoUtil.playVideoFromUrl(context, resource.url, "",
                            resource.title, String.valueOf(resource.id), orgId, userDetails);
                else
                    VideoUtil.playVideoFromUrl(context, resource.videoUrl, "",
                            resource.title, String.valueOf(resource.id), orgId, userDetails);
            } else {
                // A missing site name is treated like any non-Vimeo site and plays
                // resource.videoUrl.
                VideoUtil.playVideoFromUrl(context, resource.videoUrl, "",
                        resource.title, String.valueOf(resource.id), orgId, userDetails);
            }
        }
    }
}
