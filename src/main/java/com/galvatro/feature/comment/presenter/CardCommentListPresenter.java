/*
 * Drives a card's comment screen. Public methods start the use cases for loading, posting and
 * deleting comments, fetching user suggestions, caching comments and toggling a card like, and the
 * inner subscriber classes route each result back to the CardCommentView. The view is shared state
 * that setView assigns and the callbacks read, so it has to be set before any request runs.
 * loadCardComments, postComment, deleteComment and fetchUserSuggestions subscribe internally and
 * update the view, whereas createCardCommentList and toggleCardLike return a Single that the
 * caller subscribes to. unsubscribeAll cancels all eight held use cases.
 */
package com.galvatro.feature.comment.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.comment.view.CardCommentView;
import com.galvatro.util.HtmlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Presenter that controls communication between the comment view and its use cases.
 */
public class CardCommentListPresenter {

  /**
   * This field is not final and stays null until setView is called. showLoading, hideLoading and
   * most callbacks use it without checking, so any request made before setView throws a
   * NullPointerException.
   */
  private CardCommentView view;

  private final GetCardCommentList getCardCommentList;
  private final DeleteCardCommentUseCase deleteCardCommentUseCase;
  private final PostCardComment postCardComment;
  private final LikeCard likeCard;
  private final UnLikeCard unLikeCard;
  private final CacheCardComment cacheCardComment;
  private final GetUserSuggestionList getUserSuggestionList;
  private final GetCard getCard;

  @Inject
  public CardCommentListPresenter(@Named("cardCommentList") GetCardCommentList getCardCommentList,
                                  @Named("deleteCardComment") DeleteCardCommentUseCase deleteCardCommentUseCase,
                                  @Named("postCardComment") PostCardComment postCardComment,
                                  @Named("likeCard") LikeCard likeCard,
                                  @Named("unLikeCard") UnLikeCard unLikeCard,
                                  @Named("cacheCardComment") CacheCardComment cacheCardComment,
                                  @Named("getUserSelectionList") GetUserSuggestionList getUserSuggestionList,
                                  @Named("getCard") GetCard getCard) {
    this.getCardCommentList = getCardCommentList;
    this.deleteCardCommentUseCase = deleteCardCommentUseCase;
    this.postCardComment = postCardComment;
    this.likeCard = likeCard;
    this.unLikeCard = unLikeCard;
    this.cacheCardComment = cacheCardComment;
    this.getUserSuggestionList = getUserSuggestionList;
    this.getCard = getCard;
  }

  /**
   * A new GetCardCommentSubscriber is created for every request, so each load's result reaches
   * showComments on its own. Note that the use case takes pHashId first, ahead of the paging
   * values.
   */
  private void executeCardCommentList(int pageIndex, int eclId, int pageSize, boolean fetchFromCache, String pHashId) {
      this.getCardCommentList.execute(new GetCardCommentSubscriber(), pHashId, pageIndex, eclId, pageSize, fetchFromCache);
  }

  private void requestCardComments(int pageIndex, int eclId, int pageSize, boolean fetchFromCache, String pHashId) {
    this.executeCardCommentList(pageIndex, eclId, pageSize, fetchFromCache, pHashId);
  }

  private void sendPostComment(String messageText, int parentPid, String pHashId) {
    PostComment postComment = new PostComment();
    // The text is HTML-escaped before it is sent, so any markup the user typed is transmitted as
    // plain text.
    postComment.message = HtmlUtils.escapeText(messageText);
    // parentPid is passed through unchanged, alongside the escaped comment.
    this.postCardComment.execute(new PostCardCommentSubscriber(), pHashId, postComment, parentPid);
  }

  private void showComments(List<Comment> commentList) {
    this.view.showComments(commentList);
  }

  private void showPostedComment(Comment postComment) {
    this.view.updateComment(postComment);
  }

  private void showError(ErrorBundle errorBundle) {
    // Offline failures switch the view to its empty state instead of showing a message. Every
    // other exception becomes a user-facing string built with the view's context.
    if(EdDomainUtility.isOfflineException(errorBundle.getException())) {
      this.view.showEmptyState();
    } else {
      String errorMessage = ErrorMessageFactory.create(
              this.view.getContext(),
              errorBundle.getException()
      );
      this.view.showMessage(errorMessage);
    }
  }

  /**
   * Caching reports to the caller's own subscriber, so this presenter gets no callback and does
   * not touch the view. channelId and isChannel are passed through as given.
   */
  public void cacheComments(SingleSubscriber subscriber, List<Comment> commentList, String channelId, boolean isChannel) {
    cacheCardComment.executeCache(subscriber, commentList, channelId, isChannel);
  }

  /**
   * The loading indicator is shown before the delete starts, and DeleteCardCommentSubscriber hides
   * it on both success and error. The comment id is kept in the subscriber so the callback can
   * tell the view which comment the result is for.
   */
  public void deleteComment(String pHashId, int commentId) {
    showLoading();
    deleteCardCommentUseCase.execute(new DeleteCardCommentSubscriber(commentId), pHashId, commentId);
  }

  /**
   * Cancels all eight use cases. The fields are final and set once, so the null checks only guard
   * against injection having supplied null.
   */
  public void unsubscribeAll() {
    if(getCardCommentList != null){
      getCardCommentList.unsubscribe();
    }
    if(deleteCardCommentUseCase != null){
      deleteCardCommentUseCase.unsubscribe();
    }
    if(postCardComment != null){
      postCardComment.unsubscribe();
    }
    if(likeCard != null){
      likeCard.unsubscribe();
    }
    if(unLikeCard != null){
      unLikeCard.unsubscribe();
    }
    if(cacheCardComment != null){
      cacheCardComment.unsubscribe();
    }
    if(getUserSuggestionList != null) {
      getUserSuggestionList.unsubscribe();
    }
    if(getCard != null) {
      getCard.unsubscribe();
    }
  }

  /**
   * Empty lifecycle hooks, so calling them has no effect.
   */
  public void onStart() {
  }

  public void onStop() {
  }

  /**
   * Receives the result of loadCardComments. On success the list is shown and then loading is
   * hidden. On failure loading is hidden first and null is passed to showComments, so the view has
   * to treat null as a failed load.
   */
  public final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {
    private GetCardCommentSubscriber() {
    }

    @Override
    public void onSuccess(List<Comment> commentList) {
      CardCommentListPresenter.this.showComments(commentList);
      CardCommentListPresenter.this.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
      CardCommentListPresenter.this.hideLoading();
      CardCommentListPresenter.this.showComments(null);
    }
  }



  /**
   * Returns the comment Single without subscribing to it, so nothing happens to the view or the
   * loading state here. The caller owns the subscription.
   */
  public Single createCardCommentList(int pageIndex, int eclId, int pageSize, boolean fetchFromCache, String pHashId) {
    return getCardCommentList.getComments(pHashId, pageIndex, eclId, pageSize, fetchFromCache);
  }

  /**
   * When isLiked is true this builds a like request; when it is false it builds an unlike request.
   * For example, toggleCardLike(id, action, false) returns unLikeCard.buildUnlikeSingle(id,
   * action). Nothing is subscribed here.
   */
  public Single toggleCardLike(String pHashId, String action, boolean isLiked) {
    if(isLiked) {
      return likeCard.likeCard(pHashId, action);
    }
    return unLikeCard.buildUnlikeSingle(pHashId, action);
  }

  /**
   * Does not call showLoading, although GetCardCommentSubscriber hides loading when it finishes.
   */
  public void loadCardComments(int pageIndex, int eclId, int pageSize, boolean fetchFromCache, String pHashId) {
    requestCardComments(pageIndex, eclId, pageSize, fetchFromCache, pHashId);
  }

  public void fetchUserSuggestions(String filterKey, boolean fromCache) {
    try {
      // The filter is URL-encoded, so "a b" becomes "a+b". UTF-8 is always available in Java, but
      // URLEncoder.encode still declares the checked exception. If it were thrown, the request
      // would not be sent and the error would be logged only in debug builds.
      String encodedFilter = URLEncoder.encode(filterKey, "UTF-8");
      // The values 20 and 0 are fixed arguments, passed along with the encoded filter and the
      // cache flag.
      getUserSuggestionList.subscribeSuggestionList(new UserSelectionListSubscriber(), 20, encodedFilter, 0, fromCache);
    } catch(UnsupportedEncodingException e) {
      if (EdDataConstant.DEBUG) Timber.e("UnsupportedEncodingException: " + e);
    }
  }

  public void hideLoading() {
    view.hideLoading();
  }

  public void postComment(String messageText, int parentPid, String pHashId) {
    sendPostComment(messageText, parentPid, pHashId);
  }

  /**
   * Set View to Presenter
   */
  public void setView(@NonNull CardCommentView view) {
    this.view = view;
  }

  public void showLoading() {
    this.view.showLoading();
  }

  /**
   * Cancels only the suggestion fetch and leaves the other use cases running.
   */
  public void cancelUserSuggestionFetch() {
    getUserSuggestionList.unsubscribe();
  }

  /**
   * Handles the outcome of postComment. On success the returned Comment goes to
   * view.updateComment. On failure an error is shown and null is passed to updateComment, so the
   * view has to accept null as a failed post.
   */
  public final class PostCardCommentSubscriber extends SingleSubscriber<Comment> {
    private PostCardCommentSubscriber() {
    }

    @Override
    public void onSuccess(Comment postComment) {
      CardCommentListPresenter.this.showPostedComment(postComment);
      hideLoading();
    }

    @Override
    public void onError(Throwable e) {
      hideLoading();
      CardCommentListPresenter.this.showError(new DefaultErrorBundle((Exception)e));
      CardCommentListPresenter.this.showPostedComment(null);
    }
  }

  /**
   * A null list is ignored rather than clearing the view. Errors go through showError, so an
   * offline failure switches the view to its empty state.
   */
  public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
    private UserSelectionListSubscriber() {
    }

    @Override
    public void onSuccess(List<User> userList) {
      if (userList != null) {
        CardCommentListPresenter.this.view.showUsers(userList);
      }
    }

    @Override
    public void onError(Throwable e) {
      CardCommentListPresenter.this.showError(new DefaultErrorBundle((Exception)e));
    }
  }

  /**
   * Stores the id of the comment being deleted so that both callbacks can report it to the view.
   * Unlike the other subscribers it checks view for null before updating it, but hideLoading still
   * dereferences view.
   */
  public class DeleteCardCommentSubscriber extends SingleSubscriber<ResponseResult> {

    public int commentId;

    public DeleteCardCommentSubscriber(int commentId) {
      this.commentId = commentId;
    }

    @Override
    public void onSuccess(ResponseResult responseResult) {
      if(view != null) {
        // Success reports true, together with the stored comment id, through updateCommentLike.
        view.updateCommentLike(true, commentId);
      }
      hideLoading();
    }

    @Override
    public void onError(Throwable e) {
      // Logs only in debug builds. It then shows the error, reports false with the comment id, and
      // hides loading.
      if (EdDataConstant.DEBUG) Timber.e("DeleteCardCommentSubscriber onError ==>> "+e.getMessage());
      showError(new DefaultErrorBundle((Exception)e));
      if(view != null) {
        view.updateCommentLike(false, commentId);
      }
      hideLoading();
    }
  }

}
