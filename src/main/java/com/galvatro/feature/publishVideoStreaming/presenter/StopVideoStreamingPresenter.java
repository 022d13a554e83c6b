/*
 * Stops a video stream through the StopVideoStreaming use case and hands the VideoStream it emits
 * to a PublishVideoStreamingView. Failures are only logged, so the view hears nothing when the
 * stop request fails. setView must come before a successful response arrives, and destroy
 * unsubscribes the use case.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@PerActivity
public class StopVideoStreamingPresenter {

    private PublishVideoStreamingView view;
    private StopVideoStreaming stopVideoStreaming;

    @Inject
    public StopVideoStreamingPresenter(@Named("stopVideoStreaming") StopVideoStreaming stopVideoStreaming) {
        this.stopVideoStreaming = stopVideoStreaming;
    }

    public void destroy() {

        if (this.stopVideoStreaming != null) {
            this.stopVideoStreaming.unsubscribe();
        }

    }

    /**
     * Each call starts an independent request with its own subscriber.
     */
    public void stopStream(final int videoStreamId) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("StopVideoStream RESTAPI called from presenter !");
        }
        stopVideoStreaming.executeStop(new StopVideoStreamSubscriber(), videoStreamId);

    }


    public void onStart() {
    }

    public void onStop() {

    }

    public void setView(@NonNull PublishVideoStreamingView view) {
        this.view = view;
    }


    /**
     * Typed on VideoStream rather than ResponseResult, because that is what the stop use case
     * emits to this subscriber.
     */
    public final class StopVideoStreamSubscriber extends DefaultSubscriber<VideoStream> {

        private StopVideoStreamSubscriber() {}

        @Override public void onCompleted() {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("StopVideoStream RESTAPI. called onCompleted of StopVideoStreamSubscriber !");
            }
        }

        /**
         * Logs without the exception and leaves the view untouched; only a successful stop reaches
         * the view.
         */
        @Override public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("StopVideoStream RESTAPI. called onError of StopVideoStreamSubscriber !");
            }
        }

        @Override public void onNext(VideoStream videoStream) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("StopVideoStream RESTAPI success. called onNext of StopVideoStreamSubscriber !");
                // The pretty-printed JSON of the returned stream is built and logged only when
                // settings have loaded, so the Gson work is skipped otherwise.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();

                Timber.d(gson.toJson(videoStream));
                Timber.d("StopStreaming API response get success. Stream has stoped !!! ");

            }
            // Runs whether or not logging is on; the view is not null-checked here.
            view.showVideoStream(videoStream);
        }
    }

}
