/*
 * Binds a topic-row holder's container, name text and selection icon from its item layout, then
 * caches four drawables from that layout's context on the holder for its later use. The holder
 * reference is held only until unbind(). That call clears the three view fields in the same order
 * in which they were found, while the cached drawables remain set on the holder.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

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
 * ButterKnife binding for {@link SelectSkillsAdapter.TopicSelectionListV2ViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class SelectSkillsAdapter$TopicSelectionListV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); the null check in unbind() relies on this to
   * reject a second call.
   */
  private SelectSkillsAdapter.TopicSelectionListV2ViewHolder target;

  @UiThread
  public SelectSkillsAdapter$TopicSelectionListV2ViewHolder_ViewBinding(SelectSkillsAdapter.TopicSelectionListV2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws inside this constructor if the item layout lacks the id or holds a
    // different view class, so a partly bound holder is never returned.
    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView.class);

    // All four drawables come from the item view's own context, so theme attributes inside them
    // resolve as they do for the row itself.
    Context context = source.getContext();
    target.mRadioSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_correct_check);
    target.mRadioUnselectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_default_check);
    target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected);
  }

  @Override
  public void unbind() {
    SelectSkillsAdapter.TopicSelectionListV2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the holder from pinning the row's views after unbinding; any read of
    // these fields afterwards sees null.
    target.mClContainer = null;
    target.mTvTopicName = null;
    target.mIvSelectionIcon = null;
  }
}
