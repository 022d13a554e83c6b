/*
 * Groups stateless static helpers for the live stream: a like icon that flies along a path and
 * then disappears, Gson conversion of RTM message payloads, and builders for cloud recording,
 * storage and transcoding parameters. serializeRtmMessage and parseRtmMessagePayload form a round
 * trip. Exceptions in the animation and JSON helpers are caught and yield no animation, null or an
 * empty string instead of propagating.
 */
package com.galvatro.feature.agoraLiveStream.view.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PathMeasure;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.CloudRecordingStorageConfig;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.agora.RecordingConfigParameter;
import com.galvatro.domain.model.agora.StorageConfigParameter;
import com.galvatro.domain.model.agora.TranscodingConfigParameter;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.util.LikeAnimationHelper;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.agora.rtc.Constants;

import java.util.ArrayList;

import timber.log.Timber;

@Instrumented
public class AgoraUtility {

    /**
     * Adds a new ImageView to container and moves it along helper's path. helper also supplies the
     * icon size and the extra duration.
     */
    public static void animateLike(Context context, final LikeAnimationHelper container, final LikeAnimationHelper helper) {

        try {

            final ImageView likeView = new ImageView(context);
            // getRandomNumer is called separately for the width and the height, so the two can
            // differ if it returns a new value on each call.
            likeView.setLayoutParams(new RelativeLayout.LayoutParams(helper.getRandomNumer(), helper.getRandomNumer()));
            likeView.setImageResource(R.drawable.ic_animation_like);
            container.addView(likeView);

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            // With forceClosed set to true, getLength() includes the segment from the path's end
            // back to its start.
            final PathMeasure pathMeasure = new PathMeasure(helper.getPath(), true);


            //Flight animation along the helper's path
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public float[] mCurrentPosition = new float[2];

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    //get current animation progress
                    float value = animation.getAnimatedFraction();

                    //get total duration
                    long duration = animation.getDuration();

                    // get the coordinates at this moment
                    pathMeasure.getPosTan(pathMeasure.getLength() * value, mCurrentPosition, null);

                    //Set a new point on the animation object
                    likeView.setX(mCurrentPosition[0]);
                    likeView.setY(mCurrentPosition[1]);


                    // Past the halfway fraction the view is taken out of the container, so it is
                    // visible only for the first half of the distance. For an 800 px path, it
                    // disappears near the 400 px mark.
                    if (value > 0.5) {
                        container.removeView(likeView);
                    }

                }
            });


            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both a normal end and a cancel reach onAnimationEnd, so the view is detached
                    // even if no update frame went past 0.5.
                    if (container != null)
                        container.removeView(likeView);
                }
            });


            //animation duration
            valueAnimator.setDuration(4000 + helper.getRandomDuration());
            // The duration is 4000 ms plus helper.getRandomDuration(). For example, an extra 1500
            // gives 5500 ms.
            valueAnimator.start();


        } catch (Exception e) {
            // Logging happens only after the settings have loaded, so earlier failures pass
            // without a trace.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in createLikeImageView ==>> %s", e.getMessage());
        }
    }

    /**
     * Returns null for null input and for text that Gson rejects. Otherwise it returns a payload
     * parsed from the text after the marker is stripped.
     */
    public static RtmMessagePayload parseRtmMessagePayload(String message) {

        RtmMessagePayload rtmMessagePayload = null;

        if (message != null) {
            // replaceFirst takes a regex, and this marker has no metacharacters, so it matches
            // literally.
            try {
                // Removes the first "GALVATRO_JSON" occurrence wherever it appears. Input without it
                // is parsed as is.
                message = message.replaceFirst("GALVATRO_JSON", "");
                rtmMessagePayload = GsonInstrumentation.fromJson(new Gson(), message, RtmMessagePayload.class);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in getRTMMessagePayload ==>> %s ", e.getMessage());
            }
        }
        return rtmMessagePayload;
    }

    /**
     * The recording values are fixed. Only the transcoding block can differ between calls, because
     * it reads the service defaults each time it is built.
     */
    public static RecordingConfigParameter createRecordingConfig() {

        RecordingConfigParameter recordingConfig = new RecordingConfigParameter();

        recordingConfig.maxIdleTime = 60;
        recordingConfig.streamTypes = 2;
        recordingConfig.audioProfile = 2;
        recordingConfig.channelType = 1;
        recordingConfig.videoStreamType = 1;
        recordingConfig.transcodingConfig = createTranscodingConfig();
        return recordingConfig;
    }

    /**
     * Returns null when the response is null. With a response but no storageConfig, only
     * fileNamePrefix is set, and this method leaves the credential and region fields unset.
     */
    public static StorageConfigParameter createStorageConfig(CloudRecordingConfigResponse cloudRecordingConfigResponse, String recordingId) {

        StorageConfigParameter storageConfigParameter = null;

        if (cloudRecordingConfigResponse != null) {
            storageConfigParameter = new StorageConfigParameter();

            CloudRecordingStorageConfig cloudRecordingStorageConfig = cloudRecordingConfigResponse.storageConfig;
            if (cloudRecordingStorageConfig != null) {
                storageConfigParameter.bucket = cloudRecordingStorageConfig.bucket;
                storageConfigParameter.accessKey = cloudRecordingStorageConfig.accessKey;
                storageConfigParameter.secretKey = cloudRecordingStorageConfig.secretKey;
                storageConfigParameter.vendor = cloudRecordingStorageConfig.vendor;
                String region = cloudRecordingStorageConfig.region;
                // A null region becomes 3. Otherwise Integer.parseInt must succeed: "7" gives 7,
                // while a non-numeric string throws NumberFormatException, which is not caught
                // here and reaches the caller.
                storageConfigParameter.region = region != null ? Integer.parseInt(region) : 3;
            }

            // The prefix has two entries, "agora" and then recordingId. For example, "r42" gives
            // ["agora", "r42"], and a null recordingId is stored as a null second entry.
            ArrayList<String> list = new ArrayList<>();
            list.add("agora");
            list.add(recordingId);
            storageConfigParameter.fileNamePrefix = list;
        }

        return storageConfigParameter;
    }

    /**
     * Height, width and frame rate come from AgoraLiveStreamService statics read at call time, so
     * a change to those defaults appears in the next config built. The bitrate and layout are
     * fixed.
     */
    private static TranscodingConfigParameter createTranscodingConfig() {
        TranscodingConfigParameter transcodingConfig = new TranscodingConfigParameter();

        transcodingConfig.height = AgoraLiveStreamService.defaultVideoDimensions.height;
        transcodingConfig.width = AgoraLiveStreamService.defaultVideoDimensions.width;
        transcodingConfig.bitrate = 1200;
        transcodingConfig.fps = AgoraLiveStreamService.defaultFrameRate.getValue();
        transcodingConfig.mixedVideoLayout = 1;

        return transcodingConfig;

    }

    /**
     * Video counts as off for the mute codes 3 (local mute) and 5 (remote mute), as the grid's
     * remote video handling treats them.
     */
    public static boolean isVideoOff(int option) {
        return option == 3 || option == 5;
    }

    /**
     * Only the qualities excellent through bad are accepted.
     */
    public static boolean isValidOption(int option) {
        switch (option) {
            case Constants.QUALITY_EXCELLENT:
            case Constants.QUALITY_GOOD:
            case Constants.QUALITY_POOR:
            case Constants.QUALITY_BAD:
                return true;
        }
        return false;
    }

    /**
     * A null payload or a serialization failure returns an empty string, never null. No
     * "GALVATRO_JSON" marker is added.
     */
    public static String serializeRtmMessage(RtmMessagePayload rtmMessagePayload) {

        // This empty-string start is what both fallback paths return. parseRtmMessagePayload
        // accepts the output unchanged, because it strips the marker only when the marker is
        // present.
        String result = "";

        if (rtmMessagePayload != null) {
            try {
                result = GsonInstrumentation.toJson(new Gson(), rtmMessagePayload);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in prepareRTMMessage ==>> %s ", e.getMessage());
            }
        }
        return result;
    }
}
