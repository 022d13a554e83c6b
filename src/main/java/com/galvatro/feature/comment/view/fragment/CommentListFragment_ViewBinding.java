/*
 * Wires a CommentListFragment to its inflated layout. The constructor looks up each required view
 * under source, stores it in the fragment's fields, attaches debounced click listeners that
 * forward to the fragment's handlers, and copies localized strings from resources. unbind undoes
 * this once: it nulls the view fields and detaches the listeners, then hands off to the parent
 * binding. The three private View fields exist only so unbind can reach the clickable views,
 * including the retry button, which has no fragment field.
 */
package com.galvatro.feature.comment.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

public class CommentListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof it has already run.
   */
  private CommentListFragment fragment;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment's own field for it is
   * cleared separately.
   */
  private View loadMoreCommentsContainerView;

  private View postCommentButtonView;

  /**
   * The retry button is bound only for its click handler, so this is the only reference to it.
   */
  private View retryButtonView;

  @UiThread
  public CommentListFragment_ViewBinding(final CommentListFragment fragment, View source) {
    // The parent binding runs first, so its fields are set before the ones below; unbind mirrors
    // this by calling super last.
    super(fragment, source);
    this.fragment = fragment;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not a RecyclerView; the quoted text is used only in that error message.
    fragment.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.card_comment_list_rv, "field 'mCommentListRV'", RecyclerView.class);
    // The view is looked up once and used both as a field and as a click target, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer' and method 'onLoadMoreCommentsClick'");
    fragment.mLoadMoreCommentsContainer = Utils.castView(view, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer'", RelativeLayout.class);
    loadMoreCommentsContainerView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its re-enable
    // runnable, posted on the view, has run, so a fast double tap calls onLoadMoreCommentsClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onLoadMoreCommentsClick();
      }
    });
    fragment.mLoadPreviousCommentsTextView = Utils.findRequiredViewAsType(source, R.id.load_previous_comment, "field 'mLoadPreviousCommentsTextView'", AppCompatTextView.class);
    fragment.mNoCommentsContainer = Utils.findRequiredViewAsType(source, R.id.card_no_comment_container, "field 'mNoCommentsContainer'", RelativeLayout.class);
    fragment.mNoCommentTitle = Utils.findRequiredViewAsType(source, R.id.no_comment_message, "field 'mNoCommentTitle'", AppCompatTextView.class);
    fragment.mCommentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'mCommentIcon'", AppCompatImageView.class);
    fragment.mNoCommentMessage = Utils.findRequiredViewAsType(source, R.id.be_the_first_to_comment, "field 'mNoCommentMessage'", AppCompatTextView.class);
    fragment.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    fragment.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    fragment.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postCardComment'");
    fragment.mPostCommentButton = Utils.castView(view, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
    postCommentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.postCardComment();
      }
    });
    fragment.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.comment_card_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // No fragment field is assigned for btn_retry; only the listener is attached, which is why the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onButtonRetryClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onButtonRetryClick();
      }
    });
    // Strings are resolved once with the source view's context at bind time; unbind leaves these
    // fields set, and a later configuration change is seen only after the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mNoCommentText = res.getString(R.string.no_comment_message);
    fragment.mNoCommentMessageText = res.getString(R.string.be_the_first_to_comment);
    fragment.mLikesText = res.getString(R.string.likes_text);
    fragment.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    fragment.mWriteComment = res.getString(R.string.write_a_comment);
    fragment.mLoadPreviousCommentsStr = res.getString(R.string.load_more_comments);
    fragment.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    fragment.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    fragment.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    fragment.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    fragment.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
  }

  @Override
  public void unbind() {
    CommentListFragment fragment = this.fragment;
    // A second unbind fails fast here instead of touching listeners already set to null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields below so the guard above triggers on any later call.
    this.fragment = null;

    fragment.mCommentListRV = null;
    fragment.mLoadMoreCommentsContainer = null;
    fragment.mLoadPreviousCommentsTextView = null;
    fragment.mNoCommentsContainer = null;
    fragment.mNoCommentTitle = null;
    fragment.mCommentIcon = null;
    fragment.mNoCommentMessage = null;
    fragment.mProgressBarLayout = null;
    fragment.mSwipeNotificationList = null;
    fragment.mPostComment = null;
    fragment.mPostCommentButton = null;
    fragment.mUserSuggestionRV = null;
    fragment.mCoordinatorLayout = null;

    // Removing the listeners lets the views drop the anonymous classes, which capture the
    // fragment.
    loadMoreCommentsContainerView.setOnClickListener(null);
    loadMoreCommentsContainerView = null;
    postCommentButtonView.setOnClickListener(null);
    postCommentButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
