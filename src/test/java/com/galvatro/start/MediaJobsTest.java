package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static com.galvatro.start.AppRun.whole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity;
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity;
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity;
import com.galvatro.feature.videoplayer.view.activity.VideoPlayerActivity;
import com.media.controller.AudioPlayerService;
import com.media.controller.Media;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Media and live jobs from the launcher intent on: podcasts and their background player, stream recordings,
 * going live, watching live, scheduling and Perfect Your Pitch. The feed and cards come from
 * src/test/resources/media-data over the start data.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    private StandInServer server;
    private AppRun run;

    @org.junit.Rule
    public org.junit.rules.TestName name = new org.junit.rules.TestName();

    /** The device's AndroidKeyStore, in which the app's secured preferences keep the saved Agora details. */
    @org.junit.BeforeClass
    public static void withAKeyStore() {
        com.galvatro.SoftwareAndroidKeyStore.install();
    }

    @Before
    public void startAtHome() throws Exception {
        // Activities get their own display-bound context, as on a device (the podcast screen sizes its artwork from
        // the activity's display).
        System.setProperty("robolectric.createActivityContexts", "true");
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.out.println("UNCAUGHT in " + t.getName());
            e.printStackTrace(System.out);
        });
        // media-data's organisation has no Agora application; the Agora tests lay media-agora-data over it (which
        // also turns the card creation v2 form off, so the Agora live screen shows its own title form and start).
        server = name.getMethodName().contains("Agora")
                ? AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/media-data"),
                        new File("src/test/resources/media-agora-data"))
                : AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/media-data"));
        run = AppRun.signInAsAda();
        run.settle(1500);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * A tap on an audio card opens the podcast; play hands the card's file to AudioPlayerService, which plays it
     * in the background (ExoPlayer, whose audio goes to Robolectric's shadow AudioTrack) and shows its notification with
     * the card's title; the notification's play button starts it again once it has ended.
     */
    @Test
    public void aPodcastPlaysInTheBackgroundWithItsNotification() throws Exception {
        tapCard("Engines, a podcast");
        PodcastDetailV2Activity podcast = run.waitFor(PodcastDetailV2Activity.class, 8000);
        run.settle(1500);
        assertTrue(run.describe(), run.describe().contains("Engines, a podcast"));
        // The footer below the player, reached by scrolling: like touched, and a comment posted from the box it opens.
        run.scrollAndTouch(podcast.findViewById(R.id.detail_card_like_footer_icon), 2000);
        assertEquals("{\"vote\":{\"content_id\":\"801\",\"content_type\":\"Card\"}}", body("POST", "api/v2/votes"));
        run.scrollAndTouch(podcast.findViewById(R.id.detail_card_comment_footer_icon), 1000);
        run.dragUntilWhole(podcast.findViewById(R.id.nestedScrollView_podcastDetailV2), podcast.findViewById(R.id.post_button), 80);
        run.type(R.id.post_comment_et, "A talk worth hearing.").touch(podcast.findViewById(R.id.post_button), 2000);
        assertEquals("{\"comment\":{\"message\":\"A talk worth hearing.\",\"file_ids\":[]}}", body("POST", "api/v2/cards/801/comments"));
        List<Media.MediaState> states = new ArrayList<>();
        ImageView playControl = podcast.findViewById(R.id.appCompatImageView_podcastDetailV2_audioPlay);
        List<Drawable> shownWhilePlaying = new ArrayList<>();
        podcast.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("action_media_state_changed".equals(intent.getStringExtra("media_broadcast_receiver_action"))) {
                    states.add((Media.MediaState) intent.getSerializableExtra("state_changed_bundle_key"));
                    if (states.get(states.size() - 1) == Media.MediaState.PLAYING) { // after the screen's own receiver
                        shownWhilePlaying.add(playControl.getDrawable());
                    }
                }
            }
        }, new IntentFilter("media_controller_broadcast_receiver"));

        // Play, at the player's head above the footer, is touched as a finger would, before anything has played.
        run.scrollAndTouch(playControl, 1000);
        Intent play = startedService(AudioPlayerService.class);
        assertEquals("action_media_playlist_loaded", play.getAction());
        @SuppressWarnings("unchecked") List<Media> list = (List<Media>) play.getSerializableExtra("media_list");
        assertEquals("https://abg.standin.localhost:8089/files/engines-talk.wav", list.get(0).getUrl());
        assertEquals("Engines, a podcast", list.get(0).getName());

        // Android would start the service for this intent; here the test starts it the same way.
        ServiceController<AudioPlayerService> service = Robolectric.buildService(AudioPlayerService.class, play).create();
        service.startCommand(0, 1);
        waitFor(states, Media.MediaState.ENDED, 15000);
        assertEquals(states.toString(), Media.MediaState.STARTED, states.get(0));
        assertTrue(states.toString(), states.contains(Media.MediaState.PLAYING));
        // While it played, the control showed the pause picture.
        assertEquals(((GradientDrawable) podcast.getDrawable(R.drawable.ic_pause_v5)).getColor().getDefaultColor(),
                ((GradientDrawable) shownWhilePlaying.get(0)).getColor().getDefaultColor());
        NotificationManager notifications = (NotificationManager) podcast.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        View notification = shown.get(0).contentView.apply(podcast.getApplicationContext(), null);
        assertEquals("Engines, a podcast",
                ((TextView) notification.findViewById(R.id.tv_notification_mini_audio_title)).getText().toString());

        // Targeting SDK 34, Android 12+ refuses a PendingIntent without a mutability flag: the notification's own
        // (open the app) and its play button's (as the notification holds it; it plays it again) are immutable.
        assertTrue(shown.get(0).contentIntent.isImmutable());
        PendingIntent playButton = PendingIntent.getBroadcast(service.get(), 13123,
                new Intent(AudioPlayerService.ACTION_MEDIA_CONTROL).setPackage(service.get().getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull("the notification has no immutable play button", playButton);
        states.clear();
        playButton.send();
        waitFor(states, Media.MediaState.ENDED, 15000);
        assertTrue(states.toString(), states.contains(Media.MediaState.PLAYING));
        service.destroy();
    }

    /**
     * A past stream opens its detail with the recording's comments; play opens the recording (its HLS address)
     * in the video player.
     */
    @Test
    public void aPastStreamShowsItsCommentsAndPlaysItsRecording() throws Exception {
        tapCard("Recorded: the engine live");
        run.waitFor(VideoStreamDetailV2Activity.class, 8000);
        run.settle(2000);
        String screen = run.describe();
        assertTrue(screen, screen.contains("Recorded: the engine live"));
        // The detail's content scrolls: a finger's drags bring each comment whole into the window, where it is read
        // (one-line comments read whole).
        RecyclerView comments = run.current().findViewById(R.id.recyclerView_cardDetailComment_commentList);
        View content = run.current().findViewById(R.id.nestedScrollView_videoStreamDetailV2);
        List<String> read = new ArrayList<>();
        assertEquals(texts(comments).toString(), 2, comments.getChildCount());
        for (int i = 0; i < 2; i++) {
            run.dragUntilWhole(content, comments.getChildAt(i), 80);
            assertTrue(texts(comments.getChildAt(i)).toString(), whole(comments.getChildAt(i)));
            read.addAll(texts(comments.getChildAt(i)));
        }
        assertTrue(read.toString(), read.contains("The recording starts at the mill.") && read.contains("Watched it twice."));
        run.tap(R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon, 2000);
        VideoPlayerActivity player = run.waitFor(VideoPlayerActivity.class, 5000);
        assertTrue(String.valueOf(player.getIntent().getExtras()),
                String.valueOf(player.getIntent().getExtras()).contains("https://abg.standin.localhost:8089/streams/72/index.m3u8"));
    }

    /**
     * My upcoming stream's detail offers to stream now; "stream now" opens the broadcaster screen (the older
     * broadcaster: the organisation's Agora details name no application) for that stream, with its title. Start broadcast goes
     * through the uplink test to the stream's start on the server; ending asks first and stops it there, and the end
     * overview shares the stream's link.
     */
    @Test
    public void myUpcomingStreamGoesLive() throws Exception {
        tapCard("Ada's engine hour");
        run.waitFor(VideoStreamDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon, 1000);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                texts(dialog.getWindow().getDecorView()).contains("Schedule upcoming stream at 10 Jan 2027, 10:00  AM"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveStreamingActivity live = run.waitFor(LiveStreamingActivity.class, 5000);
        run.settle(2000);
        assertEquals("804", live.getIntent().getStringExtra("videoStreamId"));
        assertTrue(live.getIntent().getBooleanExtra("go_live", false));
        assertTrue(run.describe(), run.describe().contains("Ada's engine hour"));
        // Start broadcast: the broadcaster stand-in measures no uplink, so the app's 10-second uplink test ends in its
        // slow-network choice; Continue goes on with the stream: the card is saved, the broadcaster starts and reports
        // the broadcast published, and the app starts the stream on the server.
        run.tap(R.id.live_stream_start_view, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle(500);
        assertEquals(View.VISIBLE, live.findViewById(R.id.slow_network_main_layout).getVisibility());
        View goOn = live.findViewById(R.id.live_stream_continue_button_view);
        assertTrue("the slow-network choice doesn't show whole: " + run.describe(),
                whole(live.findViewById(R.id.slow_network_title_view)) && whole(goOn));
        run.touch(goOn, 2000);
        assertEquals(1, received("PUT", "api/v2/cards/804"));
        assertEquals(1, received("POST", "api/v2/video_streams/74/start"));

        // End: the end button asks first; ending stops the stream on the server.
        run.tap(R.id.end_stream_button, 500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(1500);
        assertEquals(1, received("POST", "api/v2/video_streams/74/stop"));
        // The end also fetches the card again and saves it with the stream's details (a second edit).
        assertEquals(2, received("PUT", "api/v2/cards/804"));
        // The end opens the overview. Both of its lookups (joined users, me) place the overview fragment; it shows
        // once, with no loader over it, and Continue closes it.
        LiveStreamEndOverviewActivity end = run.waitFor(LiveStreamEndOverviewActivity.class, 5000);
        run.settle(2000);
        List<String> shown = texts(end.getWindow().getDecorView());
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "Continue"));
        run.assertNoLoaderCovers(end, "the stream's end overview");
        // The overview scrolls: drags bring Share and the "Total" tiles below it whole into the window; Share offers the
        // stream's link in a share chooser; dragged back, Continue closes the overview.
        View overview = (View) end.findViewById(R.id.continue_button).getParent().getParent();
        View share = end.findViewById(R.id.share_layout);
        run.dragUntilWhole(overview, share, 150);
        assertTrue("Share doesn't show whole: " + run.describe(), whole(share));
        run.touch(share, 1000);
        Intent chooser = run.outside.isEmpty() ? new Intent() : run.outside.get(run.outside.size() - 1);
        assertEquals("Share opened no chooser", Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://abg.standin.localhost:8089/insights/804",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        for (int tile : new int[] {R.id.viewer_live_stream_total_comment_button, R.id.viewer_live_stream_total_like_button,
                R.id.viewer_live_stream_total_time_button, R.id.viewer_live_stream_total_user_button}) {
            run.dragUntilWhole(overview, end.findViewById(tile), 150);
            assertTrue(run.describe(), whole(end.findViewById(tile)));
        }
        run.dragUntilWhole(overview, end.findViewById(R.id.continue_button), -150);
        run.touch(end.findViewById(R.id.continue_button), 1000);
        assertTrue(run.describe(), end.isFinishing());
    }

    /**
     * "Stream now" starts the broadcast setup by itself: with no tap on Start broadcast, Continue on the
     * slow-network choice saves the card with the title the screen shows and starts the stream.
     */
    @Test
    public void myUpcomingStreamGoesLiveWithNoTapOnStart() throws Exception {
        tapCard("Ada's engine hour");
        run.waitFor(VideoStreamDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon, 1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveStreamingActivity live = run.waitFor(LiveStreamingActivity.class, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle(500);
        run.touch(live.findViewById(R.id.live_stream_continue_button_view), 2000);
        String sent = body("PUT", "api/v2/cards/804");
        assertTrue(sent, sent.contains("engine hour"));
        assertEquals(1, received("POST", "api/v2/video_streams/74/start"));
    }

    /**
     * On the Agora screens: with the organisation's Agora application (media-agora-data answers
     * GET video_streams/agora_details), the home saves its app id, API endpoint and credentials, so "stream now" on my
     * upcoming stream opens the Agora live screen, not the older broadcaster, with the stream's title and its
     * start-broadcast control. The stream card carries its name as its message only, as the app writes a stream
     * (media-agora-data), so start broadcast edits the card and goes on to the tokens and the stream's start.
     */
    @Test
    public void myUpcomingStreamGoesLiveOnTheAgoraScreen() throws Exception {
        tapCard("Ada's engine hour");
        run.waitFor(VideoStreamDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon, 1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity live =
                run.waitFor(com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity.class, 5000);
        run.settle(2000);
        assertEquals("804", live.getIntent().getStringExtra("videoStreamId"));
        assertTrue(live.isBroadcaster());
        assertEquals("Ada's engine hour", ((TextView) live.findViewById(R.id.stream_title_text_layout)).getText().toString());
        assertTrue(run.describe(), live.findViewById(R.id.start_stream_view).isShown());
        // Start broadcast (a finger's touch): the stream card is edited with its title, the stream's recording
        // configuration is asked for (GET video_streams/74) and a recording resource acquired for its uuid, then the
        // RTC and RTM tokens are asked for the stream's uuid and the stream is started on the server; once live, the
        // recording starts.
        run.touch(live.findViewById(R.id.live_stream_start_view), 3000);
        assertTrue(body("PUT", "api/v2/cards/804"), body("PUT", "api/v2/cards/804").contains("Ada's engine hour"));
        String acquire = body("POST", "v1/apps/abg-agora-app/cloud_recording/acquire");
        assertTrue(acquire, acquire.contains("\"cname\":\"vs-74\""));
        String recording = body("POST", "v1/apps/abg-agora-app/cloud_recording/resourceid/rid-90/mode/mix/start");
        assertTrue(recording, recording.contains("\"cname\":\"vs-74\"") && recording.contains("abg-recordings"));
        assertEquals(1, received("POST", "api/v2/video_streams/vs-74/rtc_token"));
        assertEquals(1, received("POST", "api/v2/video_streams/vs-74/rtm_token"));
        assertEquals(1, received("POST", "api/v2/video_streams/74/start"));
        // Live, the pre-live form (title, My team, start) is hidden.
        assertTrue(run.describe(), !live.findViewById(R.id.stream_title_text_layout).isShown()
                && !live.findViewById(R.id.live_stream_channel_view).isShown() && !live.findViewById(R.id.start_stream_view).isShown());
        // The top bar's end control asks first; yes stops the stream on the server, then the card is fetched
        // again and saved with the stream's details (a second edit).
        run.tap(R.id.tv_agoraTopView_endStream, 500);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                        live.getString(R.string.publishvideostream_end_livestream_label)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(1500);
        assertEquals(1, received("POST", "api/v2/video_streams/74/stop"));
        assertEquals(2, received("PUT", "api/v2/cards/804"));
    }

    /**
     * On the Agora screens for a new stream: the create menu's "Go live" opens the Agora live screen with no
     * card; start broadcast asks for the stream's recording configuration (GET video_streams/uuid, which
     * media-agora-data answers with a storage configuration), acquires a cloud recording resource on the saved Agora
     * endpoint for that uuid, creates the stream's card, asks for the tokens and starts the stream. Once the stream is
     * live the recording starts on the acquired resource (its answer gives the recording's sid); the end stops the
     * recording with that resource and sid, then the stream.
     */
    @Test
    public void aNewStreamGoesLiveOnTheAgoraScreenAndAcquiresItsRecording() throws Exception {
        run.tap(R.id.floatingActionButton_homeV2, 1000);
        run.waitFor(com.galvatro.feature.createInsight.view.activity.PostInsightActivity.class, 8000);
        run.settle(1500);
        run.tap(CreationJobsTest.row(run.current().getWindow().getDecorView(), "Go live")
                .findViewById(R.id.card_create_option_item_container_cl), 1000);
        run.waitFor(com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity.class, 5000);
        run.settle(2000);
        run.type(R.id.stream_title_text_layout, "Night shift at the mill");
        run.touch(run.current().findViewById(R.id.live_stream_start_view), 3000);
        String acquire = body("POST", "v1/apps/abg-agora-app/cloud_recording/acquire");
        assertTrue(acquire, acquire.contains("\"cname\":\"vs-90\"") && acquire.contains("\"resourceExpiredHour\":24"));
        String card = body("POST", "api/v2/cards");
        assertTrue(card, card.contains("Night shift at the mill") && card.contains("\"uuid\":\"vs-90\"") && card.contains("agora"));
        assertEquals(1, received("POST", "api/v2/video_streams/vs-90/rtc_token"));
        assertEquals(1, received("POST", "api/v2/video_streams/vs-90/rtm_token"));
        assertEquals(1, received("POST", "api/v2/video_streams/90/start"));
        String recording = body("POST", "v1/apps/abg-agora-app/cloud_recording/resourceid/rid-90/mode/mix/start");
        assertTrue(recording, recording.contains("\"cname\":\"vs-90\"") && recording.contains("abg-recordings"));

        run.tap(R.id.tv_agoraTopView_endStream, 500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(1500);
        assertEquals(1, received("POST", "v1/apps/abg-agora-app/cloud_recording/resourceid/rid-90/sid/sid-90/mode/mix/stop"));
        assertEquals(1, received("POST", "api/v2/video_streams/90/stop"));
    }

    /**
     * On the Agora screens, live on a new stream: the bottom bar's more options offer Share Screen; picking it starts
     * the share (the screen-sharing stand-in), which asks for the stream's RTC token again for the share; the sheet then
     * offers Stop Share Screen, which stops the share, and after it Share Screen again.
     */
    @Test
    public void theHostSharesTheScreenOnTheAgoraScreenAndStopsIt() throws Exception {
        run.tap(R.id.floatingActionButton_homeV2, 1000);
        run.waitFor(com.galvatro.feature.createInsight.view.activity.PostInsightActivity.class, 8000);
        run.settle(1500);
        run.tap(CreationJobsTest.row(run.current().getWindow().getDecorView(), "Go live")
                .findViewById(R.id.card_create_option_item_container_cl), 1000);
        com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity live =
                run.waitFor(com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity.class, 5000);
        run.settle(2000);
        run.type(R.id.stream_title_text_layout, "Night shift at the mill");
        run.touch(live.findViewById(R.id.live_stream_start_view), 3000);
        assertEquals(1, received("POST", "api/v2/video_streams/90/start"));
        assertEquals(1, received("POST", "api/v2/video_streams/vs-90/rtc_token"));

        run.tap(live.findViewById(R.id.broadcaster_more_options_image_view), 1000);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Share Screen"));
        run.tap(CreationJobsTest.row(sheet, "Share Screen"), 2000);
        assertEquals(2, received("POST", "api/v2/video_streams/vs-90/rtc_token"));

        run.tap(live.findViewById(R.id.broadcaster_more_options_image_view), 1000);
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Stop Share Screen"));
        run.tap(CreationJobsTest.row(sheet, "Stop Share Screen"), 2000);
        run.tap(live.findViewById(R.id.broadcaster_more_options_image_view), 1000);
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Share Screen"));
    }

    /**
     * A live stream (no Agora application saved, so the v2 viewer) opens from its detail's live button; the
     * viewer joins the stream, shows the host, follows the host from the host's sheet, and leaves.
     */
    @Test
    public void aLiveStreamIsWatchedAndLeft() throws Exception {
        tapCard("Live now: punched cards");
        run.waitFor(VideoStreamDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.appCompatButton_videoStreamDetailV2_liveStream, 1000);
        run.waitFor(com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity.class, 5000);
        run.settle(3000);
        assertEquals(1, received("POST", "api/v2/video_streams/73/join"));
        assertTrue(run.describe(), run.describe().contains("No comment"));

        // The host's sheet (the info button) shows the host and follows them.
        run.tap(R.id.broadcaster_info_view, 1500);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Grace Hopper"));
        run.tap(findText(sheet, "Follow"), 1500);
        assertEquals(1, received("POST", "api/v2/users/9/follow"));
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Following"));

        // Leaving tells the server and closes the viewer.
        run.tap(R.id.live_stream_end, 1500);
        assertEquals(1, received("POST", "api/v2/video_streams/73/leave"));
        assertTrue(run.current().isFinishing());
    }

    /**
     * The viewer turned: recreated with its saved state (as on a rotation), the v2 viewer keeps the one viewer
     * fragment it restores and adds no second one on top of it.
     */
    @Test
    public void aLiveStreamViewerTurnedKeepsOneViewerFragment() throws Exception {
        tapCard("Live now: punched cards");
        run.waitFor(VideoStreamDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.appCompatButton_videoStreamDetailV2_liveStream, 1000);
        android.app.Activity viewer = run.waitFor(
                com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity.class, 5000);
        run.settle(3000);
        List<android.app.Activity> created = createdScreens(viewer);
        viewer.recreate();
        run.settle(3000);
        assertEquals(1, created.size());
        long viewerFragments = ((androidx.fragment.app.FragmentActivity) created.get(0)).getSupportFragmentManager()
                .getFragments().stream()
                .filter(f -> f instanceof com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment)
                .count();
        assertEquals(1, viewerFragments);
    }

    /** Gathers each screen the app creates from now on. */
    static List<android.app.Activity> createdScreens(android.app.Activity screen) {
        List<android.app.Activity> created = new ArrayList<>();
        screen.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) { created.add(activity); }
            @Override public void onActivityStarted(android.app.Activity activity) { }
            @Override public void onActivityResumed(android.app.Activity activity) { }
            @Override public void onActivityPaused(android.app.Activity activity) { }
            @Override public void onActivityStopped(android.app.Activity activity) { }
            @Override public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(android.app.Activity activity) { }
        });
        return created;
    }

    /**
     * On the Agora viewer: with the organisation's Agora application saved, the live button of someone else's
     * live stream opens the Agora viewer, which asks for its RTC token, joins the stream, asks for its RTM token, and
     * the top bar's close leaves the stream.
     */
    @Test
    public void aLiveStreamIsWatchedOnTheAgoraViewer() throws Exception {
        tapCard("Live now: punched cards");
        run.waitFor(VideoStreamDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.appCompatButton_videoStreamDetailV2_liveStream, 1000);
        run.waitFor(com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity.class, 5000);
        run.settle(3000);
        assertEquals(1, received("POST", "api/v2/video_streams/vs-73/rtc_token"));
        assertEquals(1, received("POST", "api/v2/video_streams/73/join"));
        assertEquals(1, received("POST", "api/v2/video_streams/vs-73/rtm_token"));

        // The engine's join shows the top bar, naming the host, and, once the raise-hand intro is
        // acknowledged, the comment box, whose comment reaches the stream's RTM channel.
        View name = run.current().findViewById(R.id.tv_agoraTopView_name);
        assertTrue(run.describe(), name.isShown() && "Grace Hopper".equals(((TextView) name).getText().toString()));
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.got_it_text_view), 500);
        View box = run.current().findViewById(R.id.viewer_comment_text_view);
        assertTrue(run.describe(), box.isShown() && box.getHeight() > 0);
        assertEquals("Write a comment", String.valueOf(((TextView) box).getHint()));
        List<String> heard = listenOnRtm(run.current(), "11", "vs-73");
        run.tap(box, 500);
        assertTrue(run.describe(), run.current().findViewById(R.id.viewer_post_comment_view).isShown());
        run.type(R.id.viewer_post_comment_view, "Which loom was first?");
        run.touch(run.current().findViewById(R.id.viewer_post_comment_text), 1500);
        assertTrue(heard.toString(), heard.stream().anyMatch(
                text -> text.startsWith("7: {") && text.contains("\"comment\":\"Which loom was first?\"")));

        run.touch(run.current().findViewById(R.id.iv_agoraTopView_close), 1500);
        assertEquals(1, received("POST", "api/v2/video_streams/73/leave"));
        assertTrue(run.current().isFinishing());
    }

    /**
     * The create menu's schedule option opens the schedule screen; without a date Next stays off; a title, a
     * date a month ahead and 10:30 enable it, and the settings screen's Done posts the stream's card.
     */
    @Test
    public void aStreamIsScheduled() throws Exception {
        run.tap(R.id.floatingActionButton_homeV2, 1000);
        run.waitFor(com.galvatro.feature.createInsight.view.activity.PostInsightActivity.class, 8000);
        run.settle(1500);
        run.tap(CreationJobsTest.row(run.current().getWindow().getDecorView(), "Schedule a stream")
                .findViewById(R.id.card_create_option_item_container_cl), 1000);
        run.waitFor(com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity.class, 8000);
        run.settle(1500);
        run.type(R.id.edt_scheduleStreamV2Screen_titleField, "Engines after dark");
        run.settle(300);
        assertTrue("Next without a date", !run.current().findViewById(R.id.btn_scheduleStreamV2Screen_next).isEnabled());
        run.tap(R.id.et_scheduleStreamV2Screen_startDateField, 500);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 30);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(500);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(500);
        assertTrue(run.describe(), run.describe().contains("10 : 30"));
        run.tap(R.id.btn_scheduleStreamV2Screen_next, 1000);
        run.waitFor(com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String card = body("POST", "api/v2/cards");
        assertTrue(card, card.contains("Engines after dark") && card.contains("\"upcoming\"") && card.contains("10:30"));
    }

    /**
     * The create menu's pitch option opens the recorder with its script list; "Add script" opens the script
     * editor; without the script's text Save stays off; Save closes the editor with the new script's id for the recorder.
     */
    @Test
    public void aPitchScriptIsAdded() throws Exception {
        android.app.Activity recorder = openRecorder();
        assertTrue(run.describe(), run.describe().contains("Select script sample script"));
        run.tap(CreationJobsTest.row(recorder.findViewById(R.id.pyp_script_list_recycler_view), "Add script"), 1000);
        android.app.Activity editor = run.waitFor(com.galvatro.feature.perfectPitch.view.activity.AddScriptActivity.class, 5000);
        run.settle(1000);
        run.type(R.id.appCompatEditText_pyp_scriptTitle, "Engine pitch");
        run.settle(300);
        assertTrue("Save without a script", !editor.findViewById(R.id.btn_uploadCardCreationV2_next).isEnabled());
        run.type(R.id.appCompatEditText_pyp_scriptDescription, "The engine weaves numbers as a loom weaves flowers.");
        run.settle(300);
        run.tap(R.id.btn_uploadCardCreationV2_next, 1000);
        assertTrue(editor.isFinishing());
        assertNotNull(shadowOf(editor).getResultIntent().getStringExtra("script_id"));
    }

    /** My pitch in the feed opens the pitch detail. */
    @Test
    public void aPitchOpensItsDetail() throws Exception {
        tapCard("My engine pitch");
        run.waitFor(com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity.class, 8000);
        run.settle(2000);
        assertTrue(run.describe(), run.describe().contains("My engine pitch"));
        // Offline, like on the footer shows the offline banner whole in the window; online, like and a comment are sent.
        android.app.Activity pitch = run.current();
        android.net.ConnectivityManager connectivity = pitch.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View footer = pitch.findViewById(R.id.frameLayout_pypDetailV2_cardDetailFooterContainer);
        run.dragUntilWhole(pitch.findViewById(R.id.nestedScrollView_pypDetailV2), footer, -80); // the focused comment list scrolled it out of view
        run.touch(pitch.findViewById(R.id.detail_card_like_footer_icon), 1000);
        View banner = findText(pitch.getWindow().getDecorView(), pitch.getString(R.string.you_are_offline));
        assertTrue(run.describe(), banner != null && whole(banner));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        for (int i = 0; i < 50 && banner.isShown(); i++) { // the banner lies over the footer until it times out
            run.settle(200);
        }
        run.scrollAndTouch(pitch.findViewById(R.id.detail_card_like_footer_icon), 2000);
        assertEquals(1, received("POST", "api/v2/votes"));
        run.scrollAndTouch(pitch.findViewById(R.id.detail_card_comment_footer_icon), 1000); // the box opens in the footer row's place
        run.type(R.id.post_comment_et, "A clear pitch.").scrollAndTouch(pitch.findViewById(R.id.post_button), 2000);
        assertTrue(body("POST", "api/v2/cards/805/comments"), body("POST", "api/v2/cards/805/comments").contains("A clear pitch."));
    }

    /**
     * With the sample script chosen, Start records on Robolectric's camera and MediaRecorder (the device's
     * recorder). The timer re-posts itself with no delay, so the looper is driven in bounded steps. Stop before 10 s is
     * refused with a toast; after 12 s it opens the analysis, whose speech service (the stand-in) shows the first step
     * and ends the speech at once; the recording's conversion fails and the screen says it cannot process the speech.
     * Continue, a title and the settings icon lead to the card settings, whose Done posts the role-play card.
     */
    @Test
    public void aPitchIsRecordedAnalysedAndPosted() throws Exception {
        pitchDevice();
        android.app.Activity recorder = openRecorder();
        run.tap(CreationJobsTest.row(recorder.findViewById(R.id.pyp_script_list_recycler_view), "Select script sample script"), 500);
        recorder.findViewById(R.id.start_pitch_button_view).performClick();
        drive(3000);
        recorder.findViewById(R.id.pyp_stop_recording_image_view).performClick();
        drive(100);
        assertEquals(recorder.getString(R.string.recording_is_short_error_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!recorder.isFinishing());
        drive(9000);
        assertTrue(run.describe(), run.describe().contains("0:12"));
        recorder.findViewById(R.id.pyp_stop_recording_image_view).performClick();
        drive(100);
        assertTrue(recorder.isFinishing());
        // Android destroys the finished recorder, which ends its timer.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(recorder);
        instrumentation.callActivityOnStop(recorder);
        instrumentation.callActivityOnDestroy(recorder);
        android.app.Activity analysis = run.waitFor(com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity.class, 8000);
        assertEquals(12, analysis.getIntent().getIntExtra("recorde_video_length", 0));
        assertEquals("Select script sample script content", analysis.getIntent().getStringExtra("recorde_original_script"));
        run.settle(1500);
        assertTrue(run.describe(), run.describe().contains("Pitch analysis") && run.describe().contains("Text processing"));
        // The stand-in's speech ends at once, which sends the recording to FLAC conversion (mobile-ffmpeg). The
        // recorder shadow wrote no video, so the conversion fails (with or without a system ffmpeg): the screen says
        // so and stays on the first step.
        String processError = analysis.getString(R.string.not_able_to_process_speech);
        for (int i = 0; i < 50 && !processError.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            run.settle(200);
        }
        assertEquals(processError, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TextView step = analysis.findViewById(R.id.tv_pyp_step_label);
        assertTrue(run.describe(), step.isShown() && analysis.getString(R.string.text_processing).equals(step.getText().toString()));
        run.tap(R.id.btn_pitchProcessing_proceedToPublish, 500);
        run.type(R.id.edt_pitch_titleField, "My engine pitch, take two");
        run.tap(R.id.pyp_analysis_setting_icon, 1000);
        android.app.Activity settings = run.waitFor(com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity.class, 8000);
        run.settle(500);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        assertTrue(settings.isFinishing());
        String card = body("POST", "api/v2/cards");
        assertTrue(card, card.contains("\"message\":\"My engine pitch, take two\"") && card.contains("\"card_subtype\":\"role_play\"")
                && card.contains("\"duration\":12") && card.contains("\"status\":\"past\""));
    }

    /**
     * The video upload: after a 12 s recording and the analysis (whose conversion fails here, leaving the
     * failure group's retry and record-new buttons hidden), Continue, a title and Publish send the screen home and hand
     * the recording to S3FileUploadService: GET /api/s3_uploads/configuration, the video's form POSTed to the bucket
     * URL, then POST /api/v2/cards with the published role-play card and the uploaded recording.
     */
    @Test
    public void aPitchIsPublishedWithItsVideo() throws Exception {
        pitchDevice();
        android.app.Activity recorder = openRecorder();
        run.tap(CreationJobsTest.row(recorder.findViewById(R.id.pyp_script_list_recycler_view), "Select script sample script"), 500);
        recorder.findViewById(R.id.start_pitch_button_view).performClick();
        drive(12000);
        recorder.findViewById(R.id.pyp_stop_recording_image_view).performClick();
        drive(100);
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(recorder);
        instrumentation.callActivityOnStop(recorder);
        instrumentation.callActivityOnDestroy(recorder);
        android.app.Activity analysis = run.waitFor(com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity.class, 8000);
        // What the device's camera would have recorded (the recorder shadow writes nothing).
        java.nio.file.Files.write(new File(analysis.getIntent().getStringExtra("recorded_video_path")).toPath(),
                "pitch video".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String processError = analysis.getString(R.string.not_able_to_process_speech);
        for (int i = 0; i < 50 && !processError.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            run.settle(200);
        }
        assertEquals(processError, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(run.describe(), !analysis.findViewById(R.id.btn_pitchProcessing_retryPitchAnalysis).isShown()
                && !analysis.findViewById(R.id.btn_pitchProcessing_recordNewPitch).isShown());
        run.tap(R.id.btn_pitchProcessing_proceedToPublish, 500);
        run.type(R.id.edt_pitch_titleField, "My engine pitch, published");
        run.tap(R.id.pyp_publish_action_view, 1000);
        run.waitFor(HomeV2Activity.class, 8000);
        assertTrue(analysis.isFinishing());
        // The screen hands the recording to the upload service 500 ms after it opens home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent upload = startedService(com.galvatro.service.S3FileUploadService.class);
        Robolectric.buildService(com.galvatro.service.S3FileUploadService.class, upload).create().startCommand(0, 1);
        run.settle(3000);
        String form = body("POST", "index");
        assertTrue(form, form.contains("uploads/7/pitch.mp4") && form.contains("video/mp4") && form.contains("pitch video"));
        CreationJobsTest.runStartedService(run);
        String card = body("POST", "api/v2/cards");
        assertTrue(card, card.contains("\"message\":\"My engine pitch, published\"") && card.contains("\"card_subtype\":\"role_play\"")
                && card.contains("\"state\":\"published\"") && card.contains("uploads/7/pitch.mp4"));
    }

    /** The device for the recorder: two cameras and the front one's 720p profile; SpeechService bound as the system would. */
    private static void pitchDevice() {
        // The device's two cameras (back, front) and the front camera's 720p profile.
        for (int id = 0; id < 2; id++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = id;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info);
        }
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(1, android.media.CamcorderProfile.QUALITY_720P,
                org.robolectric.shadows.ShadowCamcorderProfile.createProfile(30, 1, 2, 2, 5000000, 30, 1280, 720, 3, 96000, 44100, 1));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        android.content.ComponentName speech = new android.content.ComponentName(RuntimeEnvironment.getApplication(),
                com.galvatro.feature.perfectPitch.service.SpeechService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(speech,
                Robolectric.buildService(com.galvatro.feature.perfectPitch.service.SpeechService.class).create().get()
                        .onBind(new Intent().setComponent(speech)));
    }

    /** The create menu's pitch option: the recorder with its script list. */
    private android.app.Activity openRecorder() {
        run.tap(R.id.floatingActionButton_homeV2, 1000);
        run.waitFor(com.galvatro.feature.createInsight.view.activity.PostInsightActivity.class, 8000);
        run.settle(1500);
        run.tap(CreationJobsTest.row(run.current().getWindow().getDecorView(), "Perfect your pitch")
                .findViewById(R.id.card_create_option_item_container_cl), 1000);
        android.app.Activity recorder = run.waitFor(com.galvatro.feature.perfectPitch.view.activity.RecordPitchActivity.class, 8000);
        run.settle(1500);
        return recorder;
    }

    /**
     * Moves the clock on by {@code millis} in 20 ms steps, running at most 50 due main-looper tasks a step: a task that
     * re-posts itself with no delay is always due, so the looper would never idle.
     */
    private static void drive(long millis) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 20) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    /** The one body the stand-in server received for {@code path}. */
    private String body(String method, String path) throws java.io.IOException {
        assertEquals(1, received(method, path));
        File[] bodies = new File(server.dataDir(), "_received/" + method + "/" + path).listFiles((dir, name) -> name.endsWith(".body"));
        return new String(java.nio.file.Files.readAllBytes(bodies[0].toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** How many writes the stand-in server received for {@code path}. */
    private int received(String method, String path) {
        File[] bodies = new File(server.dataDir(), "_received/" + method + "/" + path).listFiles((dir, name) -> name.endsWith(".body"));
        return bodies == null ? 0 : bodies.length;
    }

    private static void waitFor(List<Media.MediaState> states, Media.MediaState state, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!states.contains(state) && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue("no " + state + " in " + states, states.contains(state));
    }

    /** The last intent the app started the service with, as Android would deliver it. */
    private static Intent startedService(Class<?> service) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            System.out.println("STARTED SERVICE " + next);
            if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())) {
                found = next;
            }
        }
        assertNotNull("nothing started " + service.getSimpleName(), found);
        return found;
    }

    private void tapCard(String title) {
        run.tap(cardText(title), 500);
    }

    private View cardText(String title) {
        RecyclerView feed = run.current().findViewById(R.id.rv_card_list);
        for (int i = 0; i < 30; i++) {
            View found = findText(feed, title);
            if (found != null) {
                return found;
            }
            feed.scrollBy(0, 300);
            run.settle(100);
        }
        throw new AssertionError("No card \"" + title + "\" in the feed: " + run.describe());
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * On the Agora viewer: watching someone else's live stream, the top bar names the stream's host (the card's
     * author), not the signed-in viewer; the viewer has joined the stream on the server.
     */
    @Test
    public void theAgoraViewersTopBarNamesTheHost() throws Exception {
        tapCard("Live now: punched cards");
        run.waitFor(VideoStreamDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.appCompatButton_videoStreamDetailV2_liveStream, 1000);
        run.waitFor(com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity.class, 5000);
        run.settle(3000);
        assertEquals(1, received("POST", "api/v2/video_streams/73/join"));
        assertEquals("Grace Hopper", ((TextView) run.current().findViewById(R.id.tv_agoraTopView_name)).getText().toString());
        assertTrue(run.describe(), !run.current().findViewById(R.id.tv_agoraTopView_endStream).isShown());
    }

    /**
     * Live comments on the Agora screens: while Ada broadcasts a new stream, a viewer (an RTM client of
     * the Agora RTM stand-in, Charles, user 11) joins the stream's channel: the broadcaster loads him (GET users/11) and
     * his public profile (GET public_profile/@charles), whose job title the participants sheet shows. His message shows
     * in the broadcaster's comment list, and the broadcaster's reply from the comment box reaches him over RTM.
     */
    @Test
    public void aViewersAgoraCommentShowsToTheBroadcasterWhoReplies() throws Exception {
        run.tap(R.id.floatingActionButton_homeV2, 1000);
        run.waitFor(com.galvatro.feature.createInsight.view.activity.PostInsightActivity.class, 8000);
        run.settle(1500);
        run.tap(CreationJobsTest.row(run.current().getWindow().getDecorView(), "Go live")
                .findViewById(R.id.card_create_option_item_container_cl), 1000);
        com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity live =
                run.waitFor(com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity.class, 5000);
        run.settle(2000);
        run.type(R.id.stream_title_text_layout, "Night shift at the mill");
        run.touch(live.findViewById(R.id.live_stream_start_view), 3000);
        assertEquals(1, received("POST", "api/v2/video_streams/90/start"));

        // Charles watches: his RTM client logs in and joins the stream's channel, then comments.
        List<String> heard = listenOnRtm(live, "11", "vs-90");
        run.settle(2000);
        io.agora.rtm.RtmMessage comment = viewerClient.createMessage();
        comment.setText("{\"comment\":\"Does it weave numbers?\",\"createdAt\":\"2026-12-15T10:00:00.000Z\"}");
        viewerChannel.sendMessage(comment, null, null);
        run.settle(2000);
        View comments = live.findViewById(R.id.agora_livestream_comment_fragment_tmp);
        assertTrue(texts(comments).toString(), texts(comments).contains("Does it weave numbers?"));

        // The participants sheet shows Charles with the job title of his public profile.
        run.touch(live.findViewById(R.id.tv_agoraTopView_participantCount), 1500);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Difference engine designer"));
        ShadowDialog.getLatestDialog().dismiss();
        run.settle(500);

        // Ada replies from her comment box (below the comment list, within reach); the reply goes over RTM to the viewer.
        View box = live.findViewById(R.id.broadcaster_comment_text_view);
        assertTrue(run.describe(), box.isShown() && box.getHeight() > 0);
        assertEquals("Write a comment", String.valueOf(((TextView) box).getHint()));
        run.tap(box, 500);
        run.type(R.id.broadcaster_post_comment_view, "It does, as a loom weaves flowers.");
        // The send text posts on a finger's touch down.
        run.touch(live.findViewById(R.id.broadcaster_post_comment_text), 1500);
        // (The broadcaster also sends its elapsed-time counter to the channel.)
        assertTrue(heard.toString(), heard.stream().anyMatch(
                text -> text.startsWith("7: {") && text.contains("\"comment\":\"It does, as a loom weaves flowers.\"")));
    }

    private io.agora.rtm.RtmClient viewerClient;
    private io.agora.rtm.RtmChannel viewerChannel;

    /** Logs a viewer's RTM client in and joins the channel; the list gathers "user: text" of what the channel hears. */
    private List<String> listenOnRtm(Context context, String userId, String channelId) {
        List<String> heard = new ArrayList<>();
        viewerClient = io.agora.rtm.RtmClient.createInstance(context, "abg-agora-app", null);
        viewerClient.login("rtm-token-standin", userId, null);
        viewerChannel = viewerClient.createChannel(channelId, new io.agora.rtm.RtmChannelListener() {
            @Override public void onMemberCountUpdated(int memberCount) { }
            @Override public void onAttributesUpdated(List<io.agora.rtm.RtmChannelAttribute> attributes) { }
            @Override public void onMessageReceived(io.agora.rtm.RtmMessage message, io.agora.rtm.RtmChannelMember from) {
                heard.add(from.getUserId() + ": " + message.getText());
            }
            @Override public void onImageMessageReceived(io.agora.rtm.RtmImageMessage message, io.agora.rtm.RtmChannelMember from) { }
            @Override public void onFileMessageReceived(io.agora.rtm.RtmFileMessage message, io.agora.rtm.RtmChannelMember from) { }
            @Override public void onMemberJoined(io.agora.rtm.RtmChannelMember member) { }
            @Override public void onMemberLeft(io.agora.rtm.RtmChannelMember member) { }
        });
        viewerChannel.join(null);
        return heard;
    }
}
