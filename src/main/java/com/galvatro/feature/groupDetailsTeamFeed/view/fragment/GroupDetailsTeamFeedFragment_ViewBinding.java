/*
 * Binds a fragment's views, its post click handler and its string resources from an inflated
 * layout, and releases them again in unbind. The constructor lets the parent binding set up its
 * own fields first. It then looks up each view by id and casts it to the field's type, wires the
 * post button, and reads the strings from the layout's resources. unbind reverses this and may run
 * only once.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

public class GroupDetailsTeamFeedFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupDetailsTeamFeedFragment target;

  /**
   * Holds the post button apart from the target's field so unbind can still remove the listener
   * after the target reference has been cleared.
   */
  private View postButtonView;

  @UiThread
  public GroupDetailsTeamFeedFragment_ViewBinding(final GroupDetailsTeamFeedFragment target,
      View source) {
    // Parent-level bindings are set up before this class does its own lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source layout, and the quoted text names
    // the field in that error.
    target.mTeamFeedCommentLayout = Utils.findRequiredViewAsType(source, R.id.team_feed_comment_layout, "field 'mTeamFeedCommentLayout'", RelativeLayout.class);
    target.mFeedListRv = Utils.findRequiredViewAsType(source, R.id.feed_list_rv, "field 'mFeedListRv'", RecyclerView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    // The post button is looked up once and serves both the field and the click listener, which is
    // why its description names both.
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButtonView' and method 'postComment'");
    target.mPostButtonView = Utils.castView(view, R.id.post_button, "field 'mPostButtonView'", AppCompatTextView.class);
    postButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which keeps a fast
    // double tap from calling postComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postComment();
      }
    });
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.group_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNothingActivityMessageView = Utils.findRequiredViewAsType(source, R.id.no_comment_message_team_feed, "field 'mNothingActivityMessageView'", AppCompatTextView.class);
    target.mActivityAppearHereMessageView = Utils.findRequiredViewAsType(source, R.id.be_the_first_to_comment_team_feed, "field 'mActivityAppearHereMessageView'", AppCompatTextView.class);
    target.mLoadPreviousComment = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailTeamFeed_loadPrevious, "field 'mLoadPreviousComment'", AppCompatTextView.class);
    target.mLoadPreviousCommentLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_groupDetailTeamFeed_previousCommentLoader, "field 'mLoadPreviousCommentLoader'", ProgressBar.class);
    target.mNoGroupFeedFound = Utils.findRequiredViewAsType(source, R.id.card_no_comment_container, "field 'mNoGroupFeedFound'", RelativeLayout.class);
    target.mNoCardCommentContainer = Utils.findRequiredViewAsType(source, R.id.card_no_comment, "field 'mNoCardCommentContainer'", RelativeLayout.class);
    target.mNoTeamFeedCommentContainer = Utils.findRequiredViewAsType(source, R.id.team_feed_no_comment, "field 'mNoTeamFeedCommentContainer'", RelativeLayout.class);
    target.mNestedScrollViewForNoComment = Utils.findRequiredViewAsType(source, R.id.nested_scroll_for_no_comment, "field 'mNestedScrollViewForNoComment'", NestedScrollView.class);
    // Strings are resolved through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNothingActivityMessage = res.getString(R.string.group_feed_nothing_in_your_activity);
    target.mActivityAppearHereMessage = res.getString(R.string.group_feed_activity_will_appear_heare);
    target.mWriteACommentString = res.getString(R.string.write_a_comment);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mPostButtonString = res.getString(R.string.create_forum_post_post);
    target.mDeletedCommentCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
  }

  @Override
  public void unbind() {
    GroupDetailsTeamFeedFragment target = this.target;
    // A second unbind finds target already null and throws, so releasing twice is an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared here; the string fields read in the constructor keep their
    // values.
    target.mTeamFeedCommentLayout = null;
    target.mFeedListRv = null;
    target.mPostComment = null;
    target.mPostButtonView = null;
    target.mUserSuggestionRV = null;
    target.mCoordinatorLayout = null;
    target.mNothingActivityMessageView = null;
    target.mActivityAppearHereMessageView = null;
    target.mLoadPreviousComment = null;
    target.mLoadPreviousCommentLoader = null;
    target.mNoGroupFeedFound = null;
    target.mNoCardCommentContainer = null;
    target.mNoTeamFeedCommentContainer = null;
    target.mNestedScrollViewForNoComment = null;

    // Removing the listener drops the view's reference to the anonymous class, which itself
    // captures the fragment.
    postButtonView.setOnClickListener(null);
    postButtonView = null;

    // Parent bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
