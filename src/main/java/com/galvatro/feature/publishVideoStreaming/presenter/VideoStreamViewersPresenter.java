/*
 * Loads the viewers of a video stream and the comments of a card, and pushes each result to a
 * PublishVideoStreamingView. initialize starts a viewer request whose subscriber adds each emitted
 * viewer to the view one at a time. loadCardComments fetches a comment list that is shown in a
 * single call. Errors from either request are only logged. setView should precede both loads, and
 * destroy unsubscribes all three injected use cases.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class VideoStreamViewersPresenter {

    /**
     * Set only through setView. Viewer delivery checks it for null, but comment delivery does not.
     */
    private PublishVideoStreamingView view;
    private final GetCardCommentList getCardCommentList;
    private final CacheCardComment cacheCardComment;
    private final GetVideoStreamViewers getVideoStreamViewers;

    /**
     * The named qualifiers pick which bindings are injected. The parameters come in the order
     * viewers, cache, comment list, which differs from the assignment order below, but each field
     * still gets its matching argument.
     */
    @Inject
    public VideoStreamViewersPresenter(@Named("getVideoStreamViewers") GetVideoStreamViewers getVideoStreamViewers,
                                @Named("cacheCardComment") CacheCardComment cacheCardComment,
                                @Named("cardCommentList") GetCardCommentList getCardCommentList) {
        this.getVideoStreamViewers = getVideoStreamViewers;
        this.getCardCommentList = getCardCommentList;
        this.cacheCardComment = cacheCardComment;
    }

    /**
     * offset and limit go to the use case unchanged, so paging is decided there; each request gets
     * a new subscriber.
     */
    private void loadViewers(int stream_id, int offset, int limit) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("getVideoStreamViewers RESTAPI called getVideoStreamViewers !");
            Timber.d("StreamId == > " + stream_id);
        }
        getVideoStreamViewers.loadViewers(new VideoStreamingViewersSubscriber(), stream_id, offset, limit);
    }

    /**
     * Requires a view; with none set, this throws when comments arrive.
     */
    private void showComments(List<Comment> comments) {
        view.showComments(comments);
    }

    /**
     * A viewer emitted before setView is called is dropped rather than queued.
     */
    private void showViewer(VideoStreamViewer videoStreamViewer) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called showLiveStreaming !");
        }
        if (view != null) {
            view.addViewer(videoStreamViewer);
        }
    }

    /**
     * Each use case is checked for null before it is unsubscribed, so destroy can run even if one
     * was injected as null.
     */
    public void destroy() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called destroy !");
        }
        if (getVideoStreamViewers != null) {
            getVideoStreamViewers.unsubscribe();
        }
        if (getCardCommentList != null) {
            getCardCommentList.unsubscribe();
        }
        if (cacheCardComment != null) {
            cacheCardComment.unsubscribe();
        }
    }

    /**
     * All five arguments reach the use case as given, and the result travels through
     * GetCardCommentSubscriber to showComments.
     */
    public void loadCardComments(String cardId, int sinceId, int limit, int totalComments, boolean getPaginData) {
        getCardCommentList.execute(new GetCardCommentSubscriber(), cardId, sinceId, limit, totalComments, getPaginData);
    }

    public void initialize(int stream_id, int offset, int limit) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called initialize !");
        }
        this.loadViewers(stream_id, offset, limit);
    }

    /**
     * pause and resume only log; they do not stop or restart the viewer or comment requests.
     */
    public void pause() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called pause !");
        }
    }


    public void resume() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called resume !");
        }
    }

    public void setView(@NonNull PublishVideoStreamingView view) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called setView !");
        }
        this.view = view;
    }


    /**
     * Unlike the comment subscriber, this one can receive several values, one onNext per viewer.
     */
    public final class VideoStreamingViewersSubscriber extends DefaultSubscriber<VideoStreamViewer> {

        private VideoStreamingViewersSubscriber() {}

        @Override
        public void onCompleted() {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("getVideoStreamViewers RESTAPI. called onCompleted of VideoStreamingViewersSubscriber!");
            }
        }

        /**
         * Logs only. The view is not told the viewer request failed, and the presenter removes
         * none of the viewers already added.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("getVideoStreamViewers RESTAPI. called onError of VideoStreamingViewersSubscriber!");
                Timber.d("Throwable e == > " + e.getMessage());
            }
        }

        @Override
        public void onNext(VideoStreamViewer viewer) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("getVideoStreamViewers RESTAPI success .called onNext of VideoStreamingViewersSubscriber!");

            }
            showViewer(viewer);
        }
    }

    /**
     * Single-based, so it receives either the whole comment list at once through onSuccess or one
     * error.
     */
    public final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {

        private GetCardCommentSubscriber() {}

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("GetCardCommentSubscriber RESTAPI called onError of VideoStreamingViewersSubscriber!");
                Timber.d("Throwable e == > " + e.getMessage());
            }
        }

        @Override
        public void onSuccess(List<Comment> comments) {
            showComments(comments);
        }
    }

}
