/*
 * Starts a video stream through the StartVideoStream use case and reports the result to a
 * PublishVideoStreamingView. startStream launches the request with a new subscriber. On success
 * the view receives the ResponseResult, and on failure it is told the stream has ended. setView
 * has to be called before any result arrives.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@PerActivity
public class StartVideoStreamPresenter {

    private PublishVideoStreamingView view;
    private StartVideoStream startVideoStream;

    @Inject
    public StartVideoStreamPresenter(@Named("startVideoStream") StartVideoStream startVideoStream) {
        this.startVideoStream = startVideoStream;
    }

   public void destroy() {

        if (this.startVideoStream != null) {
            this.startVideoStream.unsubscribe();
        }

    }

    /**
     * Each call creates its own subscriber, so repeated calls run independent requests that each
     * report to whatever view is set when their callback fires.
     */
    public void startStream(int videoStreamId) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("StartVideoStream RESTAPI called from presenter !");
        }
        startVideoStream.executeStart(new StartVideoStreamSubscriber(), videoStreamId);

    }


    public void onStart() {
    }

    public void onStop() {

    }

    public void setView(@NonNull PublishVideoStreamingView view) {
        this.view = view;
    }


    public final class StartVideoStreamSubscriber extends DefaultSubscriber<ResponseResult> {

        private StartVideoStreamSubscriber() {}

        @Override public void onCompleted() {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("StartVideoStream RESTAPI.called onCompleted of StartVideoStreamSubscriber !");
            }
        }

        /**
         * A failed start is shown to the user as an ended stream. The view is read at callback
         * time and not null-checked, so it must be set by then.
         */
        @Override public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("StartVideoStream RESTAPI. called onError of StartVideoStreamSubscriber ! error " + e.getMessage());
            }
            view.showStreamEnded();
        }

        /**
         * Forwards the ResponseResult to the view without inspecting it.
         */
        @Override public void onNext(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("StartVideoStream RESTAPI Success. Called onNext of StartVideoStreamSubscriber !");

            }
            view.showResult(responseResult);
        }
    }

}
