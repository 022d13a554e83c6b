/*
 * Manages the comment list of one card: it loads pages of comments, posts and deletes comments,
 * toggles likes, caches comment lists and looks up user suggestions, each through an injected use
 * case. attachView must run first, because it sets the view and also the card whose id every load
 * and post request uses. Each request passes an inner SingleSubscriber that routes the outcome
 * back to the view: showComments, addComment, showViewers or setDownloadStatus on success, and
 * displayError, then showError, on failure. onDestroy unsubscribes all seven use cases.
 */
package com.galvatro.feature.videoplayer.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.videoplayer.view.VideoRecordingPlayerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class VideoCardCommentListPresenter {

    private  final GetCardCommentList cardCommentList ;
    private  final PostCardComment postCardComment;
    private  final  LikeCard likeCard;
    private  final UnLikeCard unLikeCard;
    private  final CacheCardComment cacheCardComment;
    private final GetUserSuggestionList userSuggestionList;
    private final DeleteCardCommentUseCase deleteCardCommentUseCase;
    /**
     * Taken from the view in attachView. It is null until then, and requestComments and
     * postComment read card.id without a check.
     */
    private Card card;
    /**
     * Holds the last startLoading given to loadComments and is sent with every comment request
     * until the next loadComments call changes it.
     */
    private boolean isRefresh = false;
    private VideoRecordingPlayerView view;

    @Inject
    public VideoCardCommentListPresenter(@Named("cardCommentList")GetCardCommentList cardCommentList,
                                         @Named("postCardComment")PostCardComment postCardComment,
                                         @Named("likeCard")LikeCard likeCard,
                                         @Named("unLikeCard")UnLikeCard unLikeCard,
                                         @Named("cacheCardComment")CacheCardComment cacheCardComment,
                                         @Named("getUserSelectionList")GetUserSuggestionList userSuggestionList,
                                         @Named("deleteCardComment")DeleteCardCommentUseCase deleteCardCommentUseCase) {
        this.cardCommentList = cardCommentList;
        this.postCardComment = postCardComment;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.cacheCardComment = cacheCardComment;
        this.userSuggestionList = userSuggestionList;
        this.deleteCardCommentUseCase = deleteCardCommentUseCase;
    }

    /**
     * The results arrive in GetCardCommentSubscriber, which hands the list to the view.
     */
    private void requestComments(int pageNum, int limit, int sortType) {
        cardCommentList.execute(new GetCardCommentSubscriber(), card.id, pageNum, limit, sortType,isRefresh);
    }

    private void fetchComments(int pageNum,int limit,int sortType) {
        requestComments(pageNum,limit,sortType);
    }

    /**
     * Only the message is set on the PostComment. commentPosition is forwarded to the use case
     * unchanged, and the saved comment comes back through PostCardCommentSubscriber.
     */
    private void postComment(String editText,int commentPosition) {
        PostComment postComment = new PostComment();
        postComment.message = editText;
        postCardComment.execute(new PostCardCommentSubscriber(), card.id, postComment,commentPosition);
    }

    /**
     * Unlike displayError, this method and renderNewComment call the view without a null check, so
     * they rely on attachView having run.
     */
    private void renderComments(List<Comment> cardComments) {
        view.showComments(cardComments);
    }

    private void renderNewComment(Comment comment) {
        view.addComment(comment);
    }

    /**
     * Nothing is shown when no view is attached, and only the wrapped exception reaches the view.
     */
    private void displayError(ErrorBundle errorBundle) {
        if (view != null) {
            this.view.showError(errorBundle.getException());
        }
    }

    public void attachView(@NonNull VideoRecordingPlayerView view) {
        this.view = view;
        this.card = view.getCard();
    }

    public void detachView() {

    }

    public void onStart() {

    }

    /**
     * The caller's subscriber receives the result directly; the view is not involved.
     */
    public void cacheComments(SingleSubscriber singleSubscriber, List<Comment> comments, String containerId, boolean isPolicyActivity) {
        cacheCardComment.executeCache(singleSubscriber, comments, containerId ,isPolicyActivity);
    }

    /**
     * Every use case is unsubscribed so that no callback reaches the view after destruction.
     */
    public void onDestroy() {
        if (cacheCardComment != null) cacheCardComment.unsubscribe();
        if (cardCommentList != null) cardCommentList.unsubscribe();
        if (postCardComment != null) postCardComment.unsubscribe();
        if (likeCard != null) likeCard.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (userSuggestionList != null) userSuggestionList.unsubscribe();
        if (deleteCardCommentUseCase != null) deleteCardCommentUseCase.unsubscribe();
    }

    /**
     * startLoading is stored before the request so that the flag goes out with this page. For
     * example, loadComments(1, 20, 0, true) sends page 1, limit 20, sort type 0 and refresh true.
     */
    public void loadComments(int pageNum, int limit,int sortType, boolean startLoading) {
        isRefresh = startLoading;
        fetchComments(pageNum,limit,sortType);
    }

    /**
     * The screen name is URL-encoded as UTF-8 before the request, so "a b" is sent as "a+b", and
     * 20 suggestions are requested. Results go to UserSelectionListSubscriber. If encoding throws,
     * no request is sent, and the error is logged only when EdDataConstant.hasLoadedSettings is
     * true.
     */
    public void searchUsers(String screenName, boolean isDefaultSuggestion) {
        String result = null;
        try {
            result = URLEncoder.encode(screenName, "UTF-8");
            userSuggestionList.subscribeSuggestionList(new UserSelectionListSubscriber(), 20, result,0,isDefaultSuggestion);
        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.hasLoadedSettings)
            Timber.e("UnsupportedEncodingException: " + e);
        }

    }

    /**
     * The position is sent to the use case and also kept in the subscriber, so the result is
     * reported against the same row.
     */
    public void deleteComment(String commentId, int position) {
        deleteCardCommentUseCase.execute(new DeleteCardCommentSubscriber(position),commentId,position);
    }

    public final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {

        private GetCardCommentSubscriber() {}

        @Override
        public void onSuccess(List<Comment> comments) {
            VideoCardCommentListPresenter.this.renderComments(comments);
        }

        @Override
        public void onError(Throwable e) {
            VideoCardCommentListPresenter.this.displayError(new DefaultErrorBundle((Exception) e));
        }
    }

    public final class PostCardCommentSubscriber extends SingleSubscriber<Comment> {

        private PostCardCommentSubscriber() {}

        @Override
        public void onSuccess(Comment comment) {
            VideoCardCommentListPresenter.this.renderNewComment(comment);
        }

        @Override
        public void onError(Throwable e) {
            VideoCardCommentListPresenter.this.displayError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Returns the Single without subscribing to it. true selects likeCard.likeCard and false
     * selects buildUnlikeSingle, both with the same card and comment ids.
     */
    public Single toggleLike(String cardId, String cardCommentId, boolean isLiked) {
        return isLiked ?
                likeCard.likeCard(cardId, cardCommentId) :
                unLikeCard.buildUnlikeSingle(cardId, cardCommentId);
    }

    public void submitComment(String text, int position) {
        postComment(text,position);
    }

    /**
     * The private constructor means only the presenter creates it. A null list is ignored, and a
     * non-null list goes to showViewers with no check that a view is attached.
     */
    public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        private UserSelectionListSubscriber() {}

        @Override
        public void onSuccess(List<User> userList) {
            if (userList != null) view.showViewers(userList);
        }

        @Override
        public void onError(Throwable e) {
            VideoCardCommentListPresenter.this.displayError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Carries the row position of the comment being deleted. setDownloadStatus receives true for
     * that position on success and false on failure, in both cases only when a view is attached.
     */
    public class DeleteCardCommentSubscriber extends SingleSubscriber<ResponseResult> {
        public int position;

        public DeleteCardCommentSubscriber(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null)  VideoCardCommentListPresenter.this.view.setDownloadStatus(true,position);
        }

        @Override
        public void onError(Throwable e) {
            // On failure the error is logged if settings have loaded, then shown through
            // displayError, and the row is then reported as not deleted.
            if (EdDataConstant.hasLoadedSettings)
            Timber.e("DeleteCardCommentSubscriber onError ==>> "+e.getMessage());
            VideoCardCommentListPresenter.this.displayError(new DefaultErrorBundle((Exception) e));
            if (view != null)  VideoCardCommentListPresenter.this.view.setDownloadStatus(false,position);
        }
    }

}
