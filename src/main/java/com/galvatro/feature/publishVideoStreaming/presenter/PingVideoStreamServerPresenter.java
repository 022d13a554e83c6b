/*
 * Sends a ping for a video stream through the PingVideoStream use case and only logs the outcome.
 * Each executePing call builds a fresh subscriber whose callbacks write debug lines when settings
 * have loaded and do nothing otherwise. Success and failure therefore never reach the view.
 * destroy unsubscribes the use case.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@PerActivity
public class PingVideoStreamServerPresenter {

    private PublishVideoStreamingView view;
    private PingVideoStream pingVideoStream;

    @Inject
    public PingVideoStreamServerPresenter(@Named("pingVideoStream") PingVideoStream pingVideoStream) {
        this.pingVideoStream = pingVideoStream;
    }

    /**
     * The null check covers a presenter constructed with a null use case.
     */
    public void destroy() {

        if (this.pingVideoStream != null) {
            this.pingVideoStream.unsubscribe();
        }

    }

    public void executePing(int stream_id) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("executePingVideoStream RESTAPI. VideostreamId : " + stream_id);
        }
        // The stream id goes to the use case unchanged, and the presenter keeps no record of which
        // streams were pinged.
        pingVideoStream.executePing(new PingVideoStreamSubscriber(), stream_id);

    }


    public void onStart() {
    }

    public void onStop() {

    }

    public void setView(@NonNull PublishVideoStreamingView view) {
        this.view = view;
    }


    /**
     * The private constructor means only this presenter creates these subscribers; as an inner
     * class, each one is tied to its presenter instance.
     */
    public final class PingVideoStreamSubscriber extends DefaultSubscriber<ResponseResult> {

        private PingVideoStreamSubscriber() {}

        @Override public void onCompleted() {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("executePingVideoStream RESTAPI. called onCompleted of PingVideoStreamSubscriber !");
            }
        }

        /**
         * Errors end here. They are logged only when settings have loaded, and the exception
         * message is not written out.
         */
        @Override public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("executePingVideoStream RESTAPI. called onError of PingVideoStreamSubscriber !");
            }
        }

        @Override public void onNext(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("executePingVideoStream RESTAPI. called onNext of PingVideoStreamSubscriber !");
                Timber.d("executePingVideoStream RESTAPI Success. Ping to server Successfully Done !!! ");
            }
        }
    }

}
