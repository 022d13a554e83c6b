/*
 * Binds the fragment's views, retry click handler and string resources from an inflated layout,
 * and clears the view fields and click handler again in unbind. The object keeps the target until
 * unbind, and a second unbind throws.
 */
package com.galvatro.feature.forumPost.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ForumPostListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ForumPostListFragment target;

  private View retryView;

  @UiThread
  public ForumPostListFragment_ViewBinding(final ForumPostListFragment target, View source) {
    // The base class binds its own fields first, and super.unbind runs last, mirroring that order.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type, naming the field in the message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.forum_post_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNoForunPostsTitle = Utils.findRequiredViewAsType(source, R.id.no_forum_posts, "field 'mNoForunPostsTitle'", AppCompatTextView.class);
    target.mNoForunPostsMessage = Utils.findRequiredViewAsType(source, R.id.no_forum_posts_message, "field 'mNoForunPostsMessage'", AppCompatTextView.class);
    target.mForumPostListRV = Utils.findRequiredViewAsType(source, R.id.forum_post_recycler_view, "field 'mForumPostListRV'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.no_forum_posts_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mFabForumPost = Utils.findRequiredViewAsType(source, R.id.fab_forum_post, "field 'mFabForumPost'", FloatingActionButton.class);
    View view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onButtonRetryClick'");
    retryView = view;
    // The debouncing listener drops clicks that come too close together, so one tap sends at most
    // one retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryClick();
      }
    });

    Context context = source.getContext();
    // Strings come from the inflated view's context, so they follow that context's locale and
    // configuration.
    Resources res = context.getResources();
    target.mNoForumPostsTitle = res.getString(R.string.no_forum_posts);
    target.mNoForumPostsMessage = res.getString(R.string.no_forum_posts_message);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentText = res.getString(R.string.comments_text);
    target.mVideoResourceErrorMessage = res.getString(R.string.video_resource_error_message);
  }

  @Override
  public void unbind() {
    ForumPostListFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mNoForunPostsTitle = null;
    target.mNoForunPostsMessage = null;
    target.mForumPostListRV = null;
    target.mEmptyViewContainer = null;
    target.mSwipeNotificationList = null;
    target.mFabForumPost = null;

    // The retry view's listener holds the fragment, so it is cleared before the reference is
    // dropped.
    retryView.setOnClickListener(null);
    retryView = null;

    super.unbind();
  }
}
