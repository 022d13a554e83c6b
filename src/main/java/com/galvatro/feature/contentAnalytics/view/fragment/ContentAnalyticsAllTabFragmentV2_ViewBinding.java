/*
 * Binds a ContentAnalyticsAllTabFragmentV2 to its inflated layout. The constructor finds seven
 * views by id and stores them in the fragment's fields, then loads a colour, two drawables and
 * three strings from resources. unbind sets the view fields back to null. The base
 * LoadDataFragment binding is set up first in the constructor and released last in unbind.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ContentAnalyticsAllTabFragmentV2_ViewBinding extends LoadDataFragment_ViewBinding {
  private ContentAnalyticsAllTabFragmentV2 target;

  @UiThread
  public ContentAnalyticsAllTabFragmentV2_ViewBinding(ContentAnalyticsAllTabFragmentV2 target,
      View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_analytics_all_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.content_analytics_all_tab_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNoContentViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mNoContentViewContainer'", ConstraintLayout.class);
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mEmptyImageView'", AppCompatImageView.class);
    // The empty-state title and message views are stored in the fields mEmptyTextView and
    // mEmptyTextView1.
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textView_title, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mEmptyTextView1 = Utils.findRequiredViewAsType(source, R.id.empty_textView_msg, "field 'mEmptyTextView1'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These resource values are read once here, and unbind does not reset them, unlike the view
    // fields.
    target.mThemeIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mEmptyCommentDrawable = ContextCompat.getDrawable(context, R.drawable.ic_empty_comment);
    target.mEmptyLikesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_empty_likes);
    target.mEmptyMessage = res.getString(R.string.content_analytics_empty_message);
    target.mEmptyLikedMessage = res.getString(R.string.content_analytics_like_empty_message);
    target.mEmptyCommentedMessage = res.getString(R.string.content_analytics_commented_empty_message);

  }

  @Override
  public void unbind() {
    ContentAnalyticsAllTabFragmentV2 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeListLayout = null;
    target.mCoordinatorLayout = null;
    target.mNoContentViewContainer = null;
    target.mEmptyImageView = null;
    target.mEmptyTextView = null;
    target.mEmptyTextView1 = null;

    super.unbind();
  }
}
