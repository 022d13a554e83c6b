/*
 * Runs the recording screen's background work: converting a recorded video, uploading a file,
 * deleting an uploaded blob and removing a card, and reports each outcome to the PitchAnalyzeView
 * given through setView. Conversion, upload and blob deletion subscribe to PYPUtil Singles on the
 * Rx io scheduler and observe on the Android main thread, so the inner subscribers update the view
 * directly. Card removal goes through the injected DeleteCard use case with its own subscriber.
 * cleanup cancels the stored conversion and upload subscriptions along with the injected use
 * cases.
 */
package com.galvatro.feature.perfectPitch.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.perfectPitch.view.PitchAnalyzeView;
import com.galvatro.util.PYPUtil;

import java.io.File;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@PerActivity
public class RecordPitchPresenter {
    
    private final GetS3BucketConfiguration s3Configuration;
    private final UploadVideoToS3Bucket uploadVideo;
    /**
     * Holds only the latest convertVideo subscription, since each call overwrites it, so that
     * cleanup can cancel a conversion still in progress.
     */
    private Subscription conversionSubscription;
    private PitchAnalyzeView view;
    /**
     * Holds only the latest uploadFile subscription, which cleanup cancels if it is set.
     */
    private Subscription uploadSubscription;
    private CreateVideoStream createVideoStream;
    private DeleteCard deleteCard;
    
    @Inject
    public RecordPitchPresenter(GetS3BucketConfiguration getS3BucketConfiguration,
                                UploadVideoToS3Bucket uploadVideo,
                                CreateVideoStream createVideoStream,
                                DeleteCard deleteCard) {
        this.s3Configuration = getS3BucketConfiguration;
        this.uploadVideo = uploadVideo;
        this.createVideoStream = createVideoStream;
        this.deleteCard = deleteCard;
    }
    
    
    /**
     * The upload runs on the io scheduler and its result is delivered on the main thread.
     * UploadFileSubscriber then reports success with the blob id, or failure, to the view.
     */
    public void uploadFile(String cardId, long mSize, String mContentType, File theme) {
        uploadSubscription = PYPUtil.uploadFile(cardId, mSize, mContentType, theme)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadFileSubscriber());
    }
    
    /**
     * The outcome is only logged by DeleteFileSubscriber and never reaches the view. The returned
     * subscription is not stored, so cleanup has no handle on this call.
     */
    public void deleteFile(String mContentType, long mSize, String s3Bucket) {
        PYPUtil.deleteUploadedBlob(mContentType, mSize, s3Bucket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFileSubscriber());
    }
    
    /**
     * showStatus gets true with the blob id on success, or false with null on error, so the view
     * tells the two cases apart by the flag.
     */
    public class UploadFileSubscriber extends SingleSubscriber<String> {
        
        private UploadFileSubscriber() {
        }
        
        @Override
        public void onSuccess(String blobId) {
            if (view != null) {
                view.showStatus(true, blobId);
            }
        }
        
        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError of UploadFileSubscriber -> " + error.getMessage());
            }
            if (view != null) {
                view.showStatus(false, null);
            }
        }
    }
    
    /**
     * Both callbacks only log, and only once EdDataConstant.hasLoadedSettings is true. The Boolean
     * result is not acted on.
     */
    public class DeleteFileSubscriber extends SingleSubscriber<Boolean> {
        
        private DeleteFileSubscriber() {
        }
        
        @Override
        public void onSuccess(Boolean isDeleted) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("inside onSuccess of DeleteFileSubscriber : " + isDeleted);
            }
        }
        
        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError of DeleteFileSubscriber : " + error.getMessage());
            }
        }
    }
    
    public void setView(PitchAnalyzeView view) {
        this.view = view;
    }
    
    public void onStart() {
    }
    
    public void onStop() {
    }
    
    /**
     * The S3 configuration, upload and video-stream use cases are unsubscribed without null
     * checks, so they must be non-null here. The subscriptions and DeleteCard are checked first.
     */
    public void cleanup() {
        s3Configuration.unsubscribe();
        uploadVideo.unsubscribe();
        createVideoStream.unsubscribe();
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }
        if (deleteCard != null) {
            deleteCard.unsubscribe();
        }
        if (conversionSubscription != null) {
            conversionSubscription.unsubscribe();
        }
    }
    
    /**
     * Always passes false as DeleteCard's last argument. notifyView is not sent with the request;
     * it is kept in the subscriber and handed back to the view.
     */
    public void removeCard(String cardId, int contentType, boolean notifyView) {
        deleteCard.executeDeleteCard(new DeleteCardSubscriber(notifyView), cardId, contentType, false);
    }
    
    /**
     * Success re-enables recording and failure disables it. In both cases notifyView is passed to
     * setRecordingEnabled unchanged.
     */
    public final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        
        private boolean notifyView;
        
        public DeleteCardSubscriber(boolean notifyView) {
            this.notifyView = notifyView;
        }
        
        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully");
            }
            if (view != null) {
                view.setRecordingEnabled(true, notifyView);
            }
        }
        
        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("deleteCardSubscriber onError ==>> " + error.getMessage());
            }
            if (view != null) {
                view.setRecordingEnabled(false, notifyView);
            }
        }
    }
    
    /**
     * Converts the file with PYPUtil.convertToFlac on the io scheduler and delivers the output
     * file on the main thread.
     */
    public void convertVideo(String videoFilePath) {
        conversionSubscription = PYPUtil.convertToFlac(videoFilePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoConversionSubscriber());
    }
    
    /**
     * Success hands the converted file to showVideo. Failure only hides the progress indicator,
     * with no message and no log.
     */
    public final class VideoConversionSubscriber extends SingleSubscriber<File> {
        
        private VideoConversionSubscriber() {
        }
        
        @Override
        public void onSuccess(File outputFile) {
            if (view != null) {
                view.showVideo(outputFile);
            }
        }
        
        @Override
        public void onError(Throwable error) {
            if (view != null) {
                view.hideProgress();
            }
        }
    }
}
