/*
 * Connects a ContentAnalyticsAllTabFragment to its inflated view. After the base LoadDataFragment
 * binding runs, the constructor stores five views found by id and five resource strings into the
 * fragment's public fields. unbind sets the view fields to null and then releases the base.
 * ButterKnife.bind in the fragment's onCreateView returns this object as the Unbinder, and
 * onDestroyView calls it.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ContentAnalyticsAllTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ContentAnalyticsAllTabFragment target;

  @UiThread
  public ContentAnalyticsAllTabFragment_ViewBinding(ContentAnalyticsAllTabFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all five views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_analytics_all_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.content_analytics_all_tab_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyTextViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_textView_title, "field 'mEmptyTextViewTitle'", AppCompatTextView.class);
    target.mEmptyTextViewMsg = Utils.findRequiredViewAsType(source, R.id.empty_textView_msg, "field 'mEmptyTextViewMsg'", AppCompatTextView.class);

    // Strings are loaded once from the view's context when binding happens, and they stay set
    // after unbind.
    Resources res = source.getContext().getResources();
    target.mContentAnalyticsEmptyTitle = res.getString(R.string.content_analytics_empty_title);
    target.mContentAnalyticsEmptyTitleComment = res.getString(R.string.content_analytics_empty_title_comment);
    target.mContentAnalyticsEmptyTitleLike = res.getString(R.string.content_analytics_empty_title_like);
    target.mContentRestrictedTitle = res.getString(R.string.content_restricted_title);
    target.mContentRestrictedMessage = res.getString(R.string.content_restricted_message);
  }

  @Override
  public void unbind() {
    ContentAnalyticsAllTabFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeListLayout = null;
    target.mCoordinatorLayout = null;
    target.mEmptyTextViewTitle = null;
    target.mEmptyTextViewMsg = null;

    super.unbind();
  }
}
