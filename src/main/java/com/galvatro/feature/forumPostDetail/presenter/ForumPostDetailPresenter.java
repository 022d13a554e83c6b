/*
 * Drives a forum post's detail screen through five use cases and reports each result to the
 * ForumPostDetailView set with setView. Comment pages and new comments go to the view, and
 * failures of either request share onRequestError. Likes come in two forms. likeCard and
 * unlikeCard report their outcome through setLikeState. getLikeCard and getUnLikeCard return a
 * Single that the caller subscribes to and handles. unsubscribe cancels all five use cases, while
 * onStart and onStop do nothing.
 */
package com.galvatro.feature.forumPostDetail.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.ForumPostDetailView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Presenter of a forum post's detail screen: pages its comments, posts new ones, likes/unlikes the
 * post and its comments, and looks up users for mentions.
 */
public class ForumPostDetailPresenter {

    private final GetPostCommentList mGetPostCommentList;

    private final LikeCard mLikeCard;

    private final UnLikeCard mUnLikeCard;

    private final PostForumComment mPostForumComment;

    private final GetUserSuggestionList mGetUserSuggestionList;

    /**
     * Nullable; every subscriber checks it, so results arriving after the view is cleared are
     * dropped.
     */
    private ForumPostDetailView mView;

    @Inject
    public ForumPostDetailPresenter(GetPostCommentList getPostCommentList, LikeCard likeCard,
                                    UnLikeCard unLikeCard, PostForumComment postForumComment,
                                    GetUserSuggestionList getUserSuggestionList) {
        this.mGetPostCommentList = getPostCommentList;
        this.mLikeCard = likeCard;
        this.mUnLikeCard = unLikeCard;
        this.mPostForumComment = postForumComment;
        this.mGetUserSuggestionList = getUserSuggestionList;
    }

    public void setView(ForumPostDetailView view) {
        this.mView = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Loads a page of {@code limit} comments of the post older than {@code lastCommentId} (0 for
     * the newest); {@code refresh} asks for the network copy.
     */
    public void getPostComments(int forumPostId, int limit, int lastCommentId, int userId,
                                int offset, boolean refresh) {
        // The use case takes its arguments in a different order from this method: post id, last
        // comment id, limit, user id, offset, refresh. Reordering them here would shift values
        // into the wrong slots.
        mGetPostCommentList.execute(new PostCommentListSubscriber(), forumPostId, lastCommentId,
                limit, userId, offset, refresh);
    }

    public void postComment(int forumPostId, String message, int userId) {
        // Only the message is filled in; the post id and user id travel as separate arguments.
        PostComment postComment = new PostComment();
        postComment.message = message;
        // The new comment comes back through onNext and is appended by the view rather than by
        // reloading the list.
        mPostForumComment.execute(new PostCommentSubscriber(), forumPostId, postComment, userId);
    }

    public void likeCard(String cardId, String type) {
        // Like and unlike both use LikeStateSubscriber, so the view gets the same callbacks
        // whichever request was sent.
        mLikeCard.subscribeLikeCard(new LikeStateSubscriber(), cardId, type);
    }

    public void unlikeCard(String cardId, String type) {
        mUnLikeCard.execute(new LikeStateSubscriber(), cardId, type);
    }

    public Single<ResponseResult> getLikeCard(String cardId, String userId) {
        // Nothing is sent until the returned Single is subscribed.
        return mLikeCard.likeCard(cardId, userId);
    }

    public Single<ResponseResult> getUnLikeCard(String cardId, String userId) {
        return mUnLikeCard.buildUnlikeSingle(cardId, userId);
    }

    /**
     * Up to 20 users matching the (URL-encoded) mention text.
     */
    public void searchUsers(String mention, boolean isTypeChange) {
        try {
            // Encoding makes the typed text fit a URL; for example "ann lee" becomes "ann+lee".
            String search = URLEncoder.encode(mention, "UTF-8");
            // Each search gets a fresh subscriber, whose results go to showUserSuggestions.
            mGetUserSuggestionList.subscribeSuggestionList(new UserSuggestionSubscriber(), 20,
                    search, 0, isTypeChange);
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 support, so this branch is not expected to run; it only logs.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UnsupportedEncodingException: %s", e.getMessage());
            }
        }
    }

    public void unsubscribe() {
        mGetPostCommentList.unsubscribe();
        mLikeCard.unsubscribe();
        mUnLikeCard.unsubscribe();
        mPostForumComment.unsubscribe();
        mGetUserSuggestionList.unsubscribe();
    }

    /**
     * Shared by the comment list and comment posting. The loading indicator is hidden on any
     * failure, but only an OfflineException shows a message; other failures are just logged.
     */
    private void onRequestError(Throwable error) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Forum post detail request failed ==>> %s", error.getMessage());
        }
        if (mView != null) {
            mView.hideLoading();
            if (error instanceof OfflineException) {
                mView.showNetworkError();
            }
        }
    }

    private final class PostCommentListSubscriber extends SingleSubscriber<List<Comment>> {
        @Override
        public void onSuccess(List<Comment> comments) {
            if (mView != null) {
                mView.hideLoading();
                // A null list hides the loading indicator but leaves the comments already shown as
                // they are.
                if (comments != null) {
                    mView.showComments(comments);
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            onRequestError(error);
        }
    }

    private final class PostCommentSubscriber extends DefaultSubscriber<Comment> {
        @Override
        public void onNext(Comment comment) {
            if (mView != null && comment != null) {
                mView.addComment(comment);
            }
        }

        @Override
        public void onError(Throwable error) {
            onRequestError(error);
        }
    }

    private final class LikeStateSubscriber extends SingleSubscriber<ResponseResult> {
        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (mView != null) {
                // false tells the view the request succeeded, after which the view refreshes the
                // like count.
                mView.setLikeState(false);
                mView.updateLikeCount();
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Like request failed ==>> %s", error.getMessage());
            }
            if (mView != null) {
                // true tells the view the request failed; the count is not refreshed.
                mView.setLikeState(true);
            }
        }
    }

    private final class UserSuggestionSubscriber extends SingleSubscriber<List<User>> {
        @Override
        public void onSuccess(List<User> users) {
            if (mView != null) {
                mView.showUserSuggestions(users);
            }
        }

        @Override
        public void onError(Throwable error) {
            // A failed search is only logged, and the view's suggestions stay as they were.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("User suggestion request failed ==>> %s", error.getMessage());
            }
        }
    }
}
