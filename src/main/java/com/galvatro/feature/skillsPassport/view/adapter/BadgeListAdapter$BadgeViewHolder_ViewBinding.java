/*
 * Wires a badge row's holder to its view. The constructor fills six view fields and four string
 * fields. unbind() clears only the six views and leaves the strings in place.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link BadgeListAdapter.BadgeViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class BadgeListAdapter$BadgeViewHolder_ViewBinding implements Unbinder {
  private BadgeListAdapter.BadgeViewHolder target;

  @UiThread
  public BadgeListAdapter$BadgeViewHolder_ViewBinding(BadgeListAdapter.BadgeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // class; the quoted field name goes into that error message.
    target.mNameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'mNameLabel'", AppCompatTextView.class);
    target.mProviderLabel = Utils.findRequiredViewAsType(source, R.id.provider_value, "field 'mProviderLabel'", AppCompatTextView.class);
    target.mLevelValue = Utils.findRequiredViewAsType(source, R.id.level_value, "field 'mLevelValue'", AppCompatTextView.class);
    target.mIssueDateValue = Utils.findRequiredViewAsType(source, R.id.issue_date_value, "field 'mIssueDateValue'", AppCompatTextView.class);
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImage'", AppCompatImageView.class);
    target.mVerifiedLabel = Utils.findRequiredViewAsType(source, R.id.verified_label, "field 'mVerifiedLabel'", AppCompatTextView.class);

    // The strings are read through the row view's context, so they follow that context's resources
    // and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available);
  }

  @Override
  public void unbind() {
    BadgeListAdapter.BadgeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails at the check above.
    this.target = null;

    // Only the view fields are nulled here; the four strings stay on the holder after unbind.
    target.mNameLabel = null;
    target.mProviderLabel = null;
    target.mLevelValue = null;
    target.mIssueDateValue = null;
    target.mBadgeImage = null;
    target.mVerifiedLabel = null;
  }
}
