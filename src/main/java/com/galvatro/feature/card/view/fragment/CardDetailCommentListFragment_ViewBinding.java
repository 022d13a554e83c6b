/*
 * Connects CardDetailCommentListFragment to its inflated layout. The constructor finds the comment
 * container, the comment-list and empty-state groups, the list, the count text and the
 * previous-comments loader. It wires the load-previous text to onLoadPreviousCommentClick and
 * copies six strings into fields. unbind() nulls the view fields, detaches that one listener
 * through tvLoadPreviousCommentView, and throws when called twice.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.card.MaterialCardView;

/**
 * ButterKnife binding for {@link CardDetailCommentListFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CardDetailCommentListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). Nulling it first is what makes a second
   * unbind() throw.
   */
  private CardDetailCommentListFragment target;

  /**
   * Kept so unbind() can still clear the click listener after mTvLoadPreviousComment has been
   * nulled.
   */
  private View tvLoadPreviousCommentView;

  @UiThread
  public CardDetailCommentListFragment_ViewBinding(final CardDetailCommentListFragment target, View source) {
    this.target = target;

    // All seven views are required, and a missing id or a wrong view class throws here.
    View view;
    target.mCvCommentListContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_cardDetailV2_commentListContainer, "field 'mCvCommentListContainer'", MaterialCardView.class);
    target.mCommentListGroup = Utils.findRequiredViewAsType(source, R.id.group_cardDetailComment_commentList, "field 'mCommentListGroup'", Group.class);
    target.mEmptyStateGroup = Utils.findRequiredViewAsType(source, R.id.group_cardDetailComment_emptyState, "field 'mEmptyStateGroup'", Group.class);
    target.mPbLoadPreviousComment = Utils.findRequiredViewAsType(source, R.id.progressBar_cardDetailComment_previousCommentLoader, "field 'mPbLoadPreviousComment'", ProgressBar.class);
    target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.recyclerView_cardDetailComment_commentList, "field 'mRvCommentList'", RecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardDetailComment_commentCount, "field 'mTvCommentCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailComment_loadPrevious, "field 'mTvLoadPreviousComment' and method 'onLoadPreviousCommentClick'");
    target.mTvLoadPreviousComment = Utils.castView(view, R.id.appCompatTextView_cardDetailComment_loadPrevious, "field 'mTvLoadPreviousComment'", AppCompatTextView.class);
    tvLoadPreviousCommentView = view;
    // The listener is debounced. After one click, clicks on any debounced view are ignored until
    // the main thread runs the posted re-enable step, so a fast double tap calls
    // onLoadPreviousCommentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoadPreviousCommentClick();
      }
    });

    // Strings come from the layout's context and are copied once, and unbind() does not clear
    // them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCommentLabel = res.getString(R.string.total_comment_label);
    target.mDeletedCommentCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mGetCommentFailureMessage = res.getString(R.string.get_comment_failure_message);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mDeleteErrorMessage = res.getString(R.string.comment_delete_permission_error_message);
  }

  @Override
  public void unbind() {
    CardDetailCommentListFragment target = this.target;
    // A second unbind() throws IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvCommentListContainer = null;
    target.mCommentListGroup = null;
    target.mEmptyStateGroup = null;
    target.mPbLoadPreviousComment = null;
    target.mRvCommentList = null;
    target.mTvCommentCount = null;
    target.mTvLoadPreviousComment = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment from the
    // view.
    tvLoadPreviousCommentView.setOnClickListener(null);
    tvLoadPreviousCommentView = null;
  }
}
