/*
 * Works out what kind of video a link points to and starts the matching player: the in-app player
 * activity for direct files and extracted streams, the YouTube player activity, or the browser
 * through BrowserNavigator. playCardVideo is the main entry for cards; it picks a URL with
 * getVideoUrl, then hands YouTube and Vimeo links to VideoExtractionUtil and everything else
 * straight to startVideoPlayerActivity. playVideo and playVideoFromUrl route a bare URL by
 * getVideoType instead. YouTube launches pass player settings through static fields that
 * startYoutubeVideo writes just before launchYoutubePlayer reads them.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.enums.Orientation;
import com.galvatro.feature.videoplayer.view.activity.VideoPlayerActivity;
import com.galvatro.feature.videoplayer.view.activity.YouTubePlayerActivity;
import com.galvatro.navigator.BrowserNavigator;
import com.google.android.youtube.player.YouTubePlayer;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * <p/>
 * Utilities for working with video calculations ,video Url build
 */

public class VideoUtil {
    /**
     * Group 1 captures the 11-character id that follows a youtube.com path form (v/, e/, embed/, a
     * ?v= or &v= query, or a multi-segment path) or follows youtu.be/. The optional -nocookie
     * domain is also accepted.
     */
    public static final String YOUTUBE_URL_PATTERN = "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";

    // returns the Youtube Id from Url
    public static String extractYoutubeId(@NonNull String youtubeUrl) {
        String videoId = null;
        // The pattern is compiled case-insensitively on every call and only the first match
        // counts, so a youtu.be path with an 11-character id followed by ?t=3 yields just the id.
        // Text with no such id yields null.
        Pattern pattern = Pattern.compile(
                YOUTUBE_URL_PATTERN,
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(youtubeUrl);
        if (matcher.find()) {
            videoId = matcher.group(1);
        }
        return videoId;
    }

    public static VideoType getVideoType(String videoUrl) {
        VideoType videoType = VideoType.Unknown;
        try {
            // A string that java.net.URL cannot parse lands in the catch and leaves the result as
            // Unknown.
            URL url = new URL(videoUrl);
            String host = url.getHost().toLowerCase(Locale.US);
            // getFile includes the query string, so a path ending in "/clip.mp4" counts as MP4 but
            // "/clip.mp4?dl=1" does not.
            String file = url.getFile();

            // Host checks come first, so a YouTube host gives YouTube even when the path ends in
            // mp4.
            if (host.contains("youtube") || host.contains("youtu.be")) {
                videoType = VideoType.YouTube;
            } else if (host.contains("filestackcontent") || file.endsWith("mp4")) {
                videoType = VideoType.MP4;
            }
        } catch (Exception e) {
            Timber.e("Exception occurs " + e.getMessage());
        }

        return videoType;
    }

    //returns the youtube video Url
    public static String buildYoutubeShortUrl(@NonNull String videoId) {
        return "http://youtu.be/" + videoId;
    }

    // returns the Vimeo Video Id
    public static String getVimeoVideoId2(String url) {
        // Takes the text after the last slash up to the first "?", so "vimeo.com/12345?share=1"
        // gives "12345". The length check passes only when the first slash sits at index 2 or
        // later. Exceptions from the substring calls are caught and leave the result empty.
        String vimeoVideoId = "";
        try {
            if (url != null && url.contains("/")) {
                String substring = url.substring(url.indexOf("/"));
                if (url.length() > (substring.length() + 1)) {
                    if(url.contains("?")) {
                        vimeoVideoId = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"));
                    } else {
                        vimeoVideoId = url.substring(url.lastIndexOf("/") + 1);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside getVimeoVideoId() ==> Error : " + e.getMessage());
            }

        }
        return vimeoVideoId;
    }

    // returns the Youtube Video Id
    public static String getYoutubeVideoId(String youtubeURL) {
        String youtubeId = null;

        // Only two forms are handled: the text after "v=" up to the next "&" (watch?v=abc&t=5
        // gives "abc"), or the text after "v/" up to the first "?". A link with neither, such as a
        // youtu.be path, returns null.
        if (youtubeURL.contains("v=")) {
            youtubeId = youtubeURL.split("v=")[1];
            int ampersandPosition = youtubeId.indexOf('&');
            if (ampersandPosition > -1) {
                youtubeId = youtubeId.substring(0, ampersandPosition);
            }
        } else if (youtubeURL.contains("v/")) {
            if(youtubeURL.contains("?")) {
                youtubeId = youtubeURL.substring(youtubeURL.indexOf("v/") + 2, youtubeURL.indexOf("?"));
            } else {
                youtubeId = youtubeURL.substring(youtubeURL.indexOf("v/") + 2);
            }
        }

        return youtubeId;
    }

    // returns true if Vimeo Video is there
    public static boolean isVimeoVideo2(String url) {
        boolean result = false;
        try {
            if (url != null && (url.startsWith("https://vimeo.com/") || url.startsWith("https://player.vimeo.com/"))) {
                result = true;
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside isVimeoVideo() ==> Error : " + e.getMessage());
            }
        }
        return result;
    }

    public static boolean isYoutubeVideo2(String url) {
        boolean isYoutube = false;
        try {
            if (url != null) {
                // Delegates to getVideoType, so any link whose host contains youtube or youtu.be
                // counts as YouTube.
                VideoType videoType = getVideoType(url);
                if (VideoType.YouTube == videoType) {
                    isYoutube = true;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside isYoutubeVideo() ==> Error : " + e.getMessage());
            }
        }

        return isYoutube;
    }

    public static void playVideo(Context context, String videoUrl, VideoType videoType, String title, String cardId,
                                 int orgId, User user) {
        // Each of the three VideoType values has a branch. The YouTube branch passes the URL with
        // isUrl true, so startYoutubeVideo parses the id out of it.
        switch (videoType) {
            case MP4:
                startVideoPlayerActivity(context, videoUrl, title, cardId, user);
                break;
            case YouTube:
                startYoutubeVideo(context, videoUrl, true, title, orgId, cardId, user);
                break;
            case Unknown:
                openVideoInBrowser(context, videoUrl, title, orgId, cardId, user);
                break;
        }
    }

    public static void playVideoFromUrl(Context context, String url, String youtubeId,
                                        String title, String cardId, int orgId, User user) {
        // A URL containing this download folder path is played as a local MP4 with no prefix
        // added, while other URLs get an https prefix and are routed by host. A non-empty
        // youtubeId skips the URL entirely and is launched as an id.
        String filedirectory = "com.galvatro/app_downloads";
        if (youtubeId.equals("")) {
            if (url != null && url.contains(filedirectory)) {
                playVideo(context, url, VideoType.MP4, title, cardId, orgId, user);
            } else {
                url = PresentationUtility.addHttpsPrefix(url);
                playVideo(context, url, getVideoType(url), title, cardId, orgId, user);
            }
        } else {
            startYoutubeVideo(context, youtubeId, false, title, orgId, cardId, user);
        }
    }

    public static void playCardVideo(final Context context, final Card card, final User user) {

        VideoExtractionUtil videoExtractionUtil = new VideoExtractionUtil();
        // The URL comes from getVideoUrl at position 0 and is tested for YouTube first, then for
        // Vimeo.
        if (isYoutubeVideo2(getVideoUrl(card, 0))) {
            videoExtractionUtil.startYouTubeExtraction(context, card, new VideoExtractionUtil.OnVideoExtractionListener() {
                @Override
                public void onUrlExtracted(String videoUrl, @Nullable String videoId) {
                    // A null extracted URL and a failed extraction both fall back to
                    // playVideoFromUrl with an empty YouTube id, so the link URL is routed by
                    // getVideoType again.
                    if (videoUrl != null) {
                        // The extracted id, not card.id, is sent as the player's "id" extra.
                        startVideoPlayerActivity(context, videoUrl, card.message, videoId, user);
                    } else {
                        playVideoFromUrl(context,
                                card.link != null ? card.link.videoUrl : getVideoUrl(card, 0),
                                "",
                                card.link != null ? card.link.title : card.message,
                                card.id, user != null ? user.organizationId : 0,
                                user);
                    }
                }

                @Override
                public void onExtractionFailed() {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Exception inside extractYoutubeVideo(): ");
                    }

                    playVideoFromUrl(context,
                            card.link != null ? card.link.videoUrl : getVideoUrl(card, 0),
                            "",
                            card.link != null ? card.link.title : card.message,
                            card.id, user != null ? user.organizationId : 0,
                            user);
                }
            });
        } else if (isVimeoVideo2(getVideoUrl(card, 0))) {
            videoExtractionUtil.startVimeoExtraction(card, new VideoExtractionUtil.OnVideoExtractionListener() {
                @Override
                public void onUrlExtracted(@NotNull String videoUrl, @Nullable String videoId) {
                    startVideoPlayerActivity(context, videoUrl, card.message, videoId, user);
                }

                @Override
                public void onExtractionFailed() {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Exception inside extractVimeoVideo(): ");
                    }
                }
            });
        } else {
            // Neither YouTube nor Vimeo: the URL found by getVideoUrl is used.
            String videoUrl = PresentationUtility.resolveFilestackUrl(context, getVideoUrl(card, 0), true, user);
            // The URL has already been through resolveFilestackUrl with true here, and
            // startVideoPlayerActivity resolves it once more with false.
            startVideoPlayerActivity(context, videoUrl, card.message, card.id, user);
        }
    }

    public static String getVideoUrl(Card card, int position) {
        String videoUrl = "";
        try {
            // Sources are tried in a fixed order: the link's video URL, the link's original URL, a
            // Vimeo-site video's url, the video's videoUrl, and finally the filestack entry at
            // position if its mime type is a video type. position matters only for that last
            // source, and an out-of-range index skips it. A null card throws inside the try and is
            // logged.
            if (card.link != null && card.link.videoUrl != null) {
                videoUrl = card.link.videoUrl;
            } else if (card.link != null && card.link.originalUrl != null) {
                videoUrl = card.link.originalUrl;
            } else if (card.video != null && card.video.site != null && card.video.site.equalsIgnoreCase("Vimeo") && card.video.url != null) {
                videoUrl = card.video.url;
            } else if (card.video != null && card.video.videoUrl != null) {
                videoUrl = card.video.videoUrl;
            } else if (card.filestack != null && card.filestack.size() > position && card.filestack.get(position) != null && card.filestack.get(position).url != null
                    && CardTypeUtil.isVideoMimeType(card.filestack.get(position).mimetype)) {
                videoUrl = card.filestack.get(position).url;
            }
        } catch (Exception e) {
            Timber.e("Exception inside provideVideoUrl() ==> Error : " + e.getMessage());
        }

        if (!videoUrl.startsWith("https") && !videoUrl.startsWith("http://")) {
            videoUrl = "https:".concat(videoUrl);
        }

        return videoUrl;
    }

    // starts the video player activity
    public static void startVideoPlayerActivity(Context context, String videoUrl, String cardTitle, String cardId, User user) {

        // Filestack resolution happens here for every caller before launch, and the extras are
        // keyed "url", "id" and "title".
        videoUrl = PresentationUtility.resolveFilestackUrl(context, videoUrl, false, user);
        Intent intent = VideoPlayerActivity.createIntent(context);
        intent.putExtra("url", videoUrl);
        intent.putExtra("id", cardId);
        intent.putExtra("title", cardTitle);
        context.startActivity(intent);
    }

    // open the video in the browser
    public static void openVideoInBrowser(Context context, String videoLink, String videoTitle, int orgId, String cardId, User user) {
        // lastIndexOf > 0 means "filestackcontent" appears anywhere after the first character.
        // Such links, and a null link, open in the browser with the title and the flag set to
        // true. Vimeo links go to the in-app player, and everything else opens in the browser with
        // no title and the flag set to false.
        if (videoLink == null || videoLink.lastIndexOf("filestackcontent") > 0) {
            BrowserNavigator.openBrowser(context, videoLink, videoTitle, true, orgId);

        } else if (isVimeoVideo2(videoLink)) {
            startVideoPlayerActivity(context, videoLink, videoTitle, cardId, user);

        } else {
            BrowserNavigator.openBrowser(context, videoLink, null, false, orgId);
        }
    }

    /**
     * This is the result of getVideoType and the switch key in playVideo. Unknown covers
     * unparsable URLs and hosts that are neither YouTube nor MP4 sources.
     */
    public static enum VideoType {
        YouTube,
        MP4,
        Unknown
    }

    // variables required for using Youtube APIs
    private static boolean useFadeAnimation;
    /**
     * These are shared launch settings read by launchYoutubePlayer. Because they are static, the
     * latest startYoutubeVideo call sets them, and each such call resets all four before
     * launching.
     */
    private static boolean showAudioUi;
    private static YouTubePlayer.PlayerStyle playerStyle;
    private static Orientation orientation;

    // plays the video in the YouTube player, falling back to the browser
    private static void launchYoutubePlayer(Context context, String youtubeId, String url, String title, int orgId, String id, User user) {

        try {
            // With an id but no YouTube app installed, the id becomes a mobile web watch URL
            // opened through openVideoInBrowser. That link is neither filestack nor Vimeo, so it
            // reaches the plain browser branch.
            if (PresentationUtility.isNonBlank(youtubeId) && !PresentationUtility.isAppInstalled(context,
                    "com.google.android.youtube")) {

                String youtubeUrl = "https://m.youtube.com/watch?v=" + youtubeId;

                openVideoInBrowser(context, youtubeUrl, title, orgId, id, user);
            } else {
                if (PresentationUtility.isNonBlank(youtubeId)) {
                    // The player activity receives the id, the static settings, the card id, the
                    // title and the original link, and handle_error is set to true.
                    Intent intent = new Intent(context, YouTubePlayerActivity.class);
                    intent.putExtra("video_id", youtubeId);
                    intent.putExtra("player_style", playerStyle);
                    intent.putExtra("orientation", orientation);
                    intent.putExtra("show_audio_ui", showAudioUi);
                    intent.putExtra("handle_error", true);
                    intent.putExtra("card_id", id);
                    intent.putExtra("card_title", title);
                    intent.putExtra("card_link", url);
                    // startYoutubeVideo sets useFadeAnimation to true, so launches that go through
                    // it get the fade animation pair.
                    if (useFadeAnimation) {
                        intent.putExtra("anim_enter", R.anim.fade_in);
                        intent.putExtra("anim_exit", R.anim.fade_out);
                    } else {
                        intent.putExtra("anim_enter", R.anim.modal_close_enter);
                        intent.putExtra("anim_exit", R.anim.modal_close_exit);
                    }

                    context.startActivity(intent);
                } else {
                    // Without a usable id the original url opens in the browser, which also
                    // happens if anything in the try block throws.
                    openVideoInBrowser(context, url, title, orgId, id, user);
                }
            }

        } catch (Exception e) {
            openVideoInBrowser(context, url, title, orgId, id, user);
        }

    }

    // open Youtube Video
    public static void startYoutubeVideo(Context context, String youtubeId, Boolean isUrl, String title, int orgId, String id, User user) {
        // values()[0] picks the first constant of each enum. These four writes must happen before
        // launchYoutubePlayer, which reads them.
        playerStyle = YouTubePlayer.PlayerStyle.values()[0];
        orientation = Orientation.values()[0];
        showAudioUi = true;
        useFadeAnimation = true;

        String myurl;
        // With isUrl true, the id is parsed by getYoutubeVideoId, which handles only the v= and v/
        // forms. Otherwise the argument is already an id and is also passed on as the link.
        if (isUrl) {
            myurl = youtubeId;
            String getYoutubeId = getYoutubeVideoId(youtubeId);
            launchYoutubePlayer(context, getYoutubeId, myurl, title, orgId, id, user);
        } else {
            myurl = youtubeId;
            launchYoutubePlayer(context, youtubeId, myurl, title, orgId, id, user);
        }

    }

    public static String toYoutubeWatchUrl(String videoUrl) {
        String youtubeUrl = videoUrl;
        try {
            if (videoUrl != null) {
                if (videoUrl.contains("https://www.youtube.com")
                        || videoUrl.contains("feature=youtu.be")) {
                    youtubeUrl = "https://www.youtube.com/watch?v="
                            .concat(getYoutubeVideoId(videoUrl));

                } else if (videoUrl.contains("youtu.be")) {
                    // For other youtu.be links the last path segment becomes the id, so
                    // ".../youtu.be/abc" becomes a watch URL with v=abc. A query after the id
                    // stays part of that segment.
                    youtubeUrl = "https://www.youtube.com/watch?v="
                            .concat(videoUrl.substring(videoUrl.lastIndexOf("/") + 1));
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside provideYoutubeURLToExtract() == Error : " + e.getMessage());
            }
        }
        return youtubeUrl;
    }

    public static void openYoutubeApp(@NonNull Context context, @NonNull String videoId) {
        Uri httpUri = Uri.parse(buildYoutubeShortUrl(videoId));
        // The vnd.youtube scheme is tried first. When no activity resolves it under
        // MATCH_DEFAULT_ONLY, the http link from buildYoutubeShortUrl is used instead.
        Intent intentApp = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intentApp, PackageManager.MATCH_DEFAULT_ONLY);
        int size = list.size();

        if (size == 0) {
            intentApp = new Intent(Intent.ACTION_VIEW, httpUri);
        }
        context.startActivity(intentApp);
    }
}
