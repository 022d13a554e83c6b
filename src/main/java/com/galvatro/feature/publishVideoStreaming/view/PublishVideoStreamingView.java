package com.galvatro.feature.publishVideoStreaming.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;

import java.util.List;

/**
 * View of the stream publishing presenters (create, start, stop, ping, viewers). The live streaming
 * screens implement all of it; the schedule screen uses only the upload, result and comment
 * callbacks, so the stream-only callbacks do nothing unless a screen overrides them.
 */
public interface PublishVideoStreamingView {

    Context getContext();

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showUploadedThumbnail(Filestack filestack, String filePath);

    void showResult(ResponseResult responseResult);

    void showComments(List<Comment> comments);

    default void showRecordingUrl(String recordingUrl) {
    }

    default void showStreamUrl(String streamUrl) {
    }

    default void showCloudRecordingSettings(CloudRecordingConfigResponse cloudRecordingConfigResponse) {
    }

    default void showCloudRecordingConfig(CloudRecordingConfigResponse cloudRecordingConfigResponse, Card card) {
    }

    default void showCardDetail(Card card) {
    }

    default void showCardPreview(Card card) {
    }

    default void setRecordButtonEnabled(boolean isEnabled) {
    }

    default void showEmptyState() {
    }

    default void showPreSignedUrl(VideoStreamPreSigned videoStreamPreSigned) {
    }

    default void showCard(Card card) {
    }

    default void setProgressState(boolean show, int position) {
    }

    default void showStreamEnded() {
    }

    default void showVideoStream(VideoStream videoStream) {
    }

    default void addViewer(VideoStreamViewer videoStreamViewer) {
    }
}
