/*
 * Binds a topic row's container, name text and selection icon into the holder by id, and loads the
 * "add" and "added" drawables through the row's context. unbind nulls the three views and drops
 * this binding's reference to the holder, but it leaves both drawables assigned.
 */
package com.galvatro.feature.onboardingV2.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class TopicsSelectionListV2Adapter$TopicSelectionListV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target;

  @UiThread
  public TopicsSelectionListV2Adapter$TopicSelectionListV2ViewHolder_ViewBinding(TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view has another type, so the layout and the
    // holder's field types must agree.
    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    // Both drawables are read once per binding, through the row view's context.
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_onboarding_v2_search_list_add);
    target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
  }

  @Override
  public void unbind() {
    TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; mAddDrawable and mAddedDrawable stay set.
    target.mClContainer = null;
    target.mTvTopicName = null;
    target.mIvSelectionIcon = null;
  }
}
