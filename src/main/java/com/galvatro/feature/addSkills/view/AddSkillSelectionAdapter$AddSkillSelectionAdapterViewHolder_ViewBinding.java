/*
 * Looks up the skill row's container, name text and selection icon by id, then reads one icon
 * color and the unselected and selected checkbox drawables from the row's context and stores all
 * six on the holder. unbind() nulls only the three views and can run once.
 */
package com.galvatro.feature.addSkills.view;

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
 * ButterKnife binding for {@link AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class AddSkillSelectionAdapter$AddSkillSelectionAdapterViewHolder_ViewBinding implements Unbinder {
  private AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder target;

  @UiThread
  public AddSkillSelectionAdapter$AddSkillSelectionAdapterViewHolder_ViewBinding(AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another class; the
    // quoted text names the holder field in that error message.
    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout.class);
    target.mTvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvSkillName'", AppCompatTextView.class);
    target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // The unselected checkbox becomes mAddDrawable and the selected one becomes mAddedDrawable.
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected);
    target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected);
  }

  @Override
  public void unbind() {
    AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color and both drawables stay set on the holder.
    target.mClContainer = null;
    target.mTvSkillName = null;
    target.mIvSelectionIcon = null;
  }
}
