/*
 * Fetches pages of a forum's posts and hands them to a ForumPostView. It also exposes like and
 * unlike as Singles that the caller subscribes to and handles itself. Results are shown only if
 * setView was called with a non-null view. A lost connection and other failures reach the view
 * through separate callbacks. unsubscribe cancels all three use cases when the screen goes away.
 */
package com.galvatro.feature.forumPost.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.forumPost.view.ForumPostView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Presenter of a forum's post list: pages its posts and likes/unlikes a post.
 */
public class ForumPostListPresenter {

    private final GetForumPostList mGetForumPostList;

    private final LikeCard mLikeCard;

    private final UnLikeCard mUnLikeCard;

    /**
     * Nullable; each callback checks it, so a response arriving after the view was cleared is
     * dropped.
     */
    private ForumPostView mView;

    @Inject
    public ForumPostListPresenter(@Named("forumPostList") GetForumPostList getForumPostList,
                                  LikeCard likeCard, UnLikeCard unLikeCard) {
        this.mGetForumPostList = getForumPostList;
        this.mLikeCard = likeCard;
        this.mUnLikeCard = unLikeCard;
    }

    public void setView(ForumPostView view) {
        this.mView = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Loads page {@code page} (0 first) of {@code pageSize} posts of the forum; {@code refresh}
     * asks for the network copy. The use case passes its arguments through to the data store,
     * which reads them as (forum id, offset, limit, user id).
     */
    public void loadPosts(int forumId, int pageSize, int page, boolean refresh, int userId) {
        // The page number becomes an item offset, and a new subscriber is made for each call. For
        // example, page 2 with pageSize 20 asks for 20 posts starting at offset 40.
        mGetForumPostList.execute(new ForumPostListSubscriber(), forumId, page * pageSize,
                pageSize, userId, refresh);
    }

    public Single<ResponseResult> likeForumPost(String postId, String userId) {
        // Nothing is sent until the returned Single is subscribed.
        return mLikeCard.likeCard(postId, userId);
    }

    public Single<ResponseResult> unlikeForumPost(String postId, String userId) {
        return mUnLikeCard.buildUnlikeSingle(postId, userId);
    }

    public void unsubscribe() {
        // Cancels in-flight work on the list, like and unlike use cases together.
        mGetForumPostList.unsubscribe();
        mLikeCard.unsubscribe();
        mUnLikeCard.unsubscribe();
    }

    private final class ForumPostListSubscriber extends Subscriber<List<ForumPost>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(List<ForumPost> posts) {
            if (mView != null) {
                mView.showPosts(posts);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Failures are logged only once EdDataConstant.hasLoadedSettings is set; the view is
            // told either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Forum post list request failed ==>> %s", error.getMessage());
            }
            if (mView != null) {
                // An OfflineException means no connection; any other failure is offered to the
                // user as a retry.
                if (error instanceof OfflineException) {
                    mView.showNetworkError();
                } else {
                    mView.showRetry();
                }
            }
        }
    }
}
