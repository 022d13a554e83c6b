/*
 * Binds a skills row holder by finding four text views in its item layout and reading four display
 * strings from that layout's resources into the holder. unbind() nulls the four text view fields
 * and leaves the strings in place. Because every view lookup is required, a layout missing any of
 * the four ids fails inside the constructor rather than later, when the row is filled in.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link SkillsListAdapter.SkillsViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class SkillsListAdapter$SkillsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value here is what makes a second
   * unbind() throw.
   */
  private SkillsListAdapter.SkillsViewHolder target;

  @UiThread
  public SkillsListAdapter$SkillsViewHolder_ViewBinding(SkillsListAdapter.SkillsViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not an AppCompatTextView throws here, with the quoted field
    // text in the message.
    target.mNameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'mNameLabel'", AppCompatTextView.class);
    target.mDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.description_label, "field 'mDescriptionLabel'", AppCompatTextView.class);
    target.mLevelValue = Utils.findRequiredViewAsType(source, R.id.level_value, "field 'mLevelValue'", AppCompatTextView.class);
    target.mExperiencsValue = Utils.findRequiredViewAsType(source, R.id.experience_value, "field 'mExperiencsValue'", AppCompatTextView.class);

    Context context = source.getContext();
    // Strings are read once at binding time through the item view's Resources, so they match that
    // view's locale and configuration.
    Resources res = context.getResources();
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available);
  }

  @Override
  public void unbind() {
    SkillsListAdapter.SkillsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the text views are released; the four strings stay on the holder.
    target.mNameLabel = null;
    target.mDescriptionLabel = null;
    target.mLevelValue = null;
    target.mExperiencsValue = null;
  }
}
