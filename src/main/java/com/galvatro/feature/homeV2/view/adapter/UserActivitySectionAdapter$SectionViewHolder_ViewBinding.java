/*
 * Copies the activity-section card's views from its item view into the holder's fields. These are
 * the card, the text fields, two ConstraintLayout Groups and a Guideline. It then reads four
 * colours and two strings from that view's Context. Everything is looked up once, when the holder
 * is bound. unbind() clears only the ten view fields and the target. The colours and strings
 * remain, and a second unbind() throws.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link UserActivitySectionAdapter.SectionViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class UserActivitySectionAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets this to null, which makes a repeated unbind() throw.
   */
  private UserActivitySectionAdapter.SectionViewHolder target;

  @UiThread
  public UserActivitySectionAdapter$SectionViewHolder_ViewBinding(UserActivitySectionAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent or the view's
    // class differs from the one given.
    target.container = Utils.findRequiredViewAsType(source, R.id.cardView_homeTabV2_userActivitiesItem, "field 'container'", CardView.class);
    target.activityNameLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_userActivityItemName, "field 'activityNameLabelTv'", AppCompatTextView.class);
    target.pointLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_pointLabel, "field 'pointLabelTv'", AppCompatTextView.class);
    target.pointValueTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_pointValue, "field 'pointValueTv'", AppCompatTextView.class);
    target.hourLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_hourLabel, "field 'hourLabelTv'", AppCompatTextView.class);
    target.hourValueTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_hourValue, "field 'hourValueTv'", AppCompatTextView.class);
    target.skillCoinValueTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_skillCoinValue, "field 'skillCoinValueTv'", AppCompatTextView.class);
    // A ConstraintLayout Group applies its visibility to every view it references, so one field
    // shows or hides a whole section of the card.
    target.pointHourSectionGroupView = Utils.findRequiredViewAsType(source, R.id.group_homeTabV2_pointHourGroupView, "field 'pointHourSectionGroupView'", Group.class);
    target.learningHourSectionGroupView = Utils.findRequiredViewAsType(source, R.id.group_homeTabV2_learningHourGroupView, "field 'learningHourSectionGroupView'", Group.class);
    // The Guideline is bound as a view so that the holder can move the divider position from code.
    target.sectionDividerGuideline = Utils.findRequiredViewAsType(source, R.id.section_divider_guideline, "field 'sectionDividerGuideline'", Guideline.class);

    // Colours and strings come from the item view's Context, so they follow that view's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The field named for black is filled from the black_secondary colour resource, not from
    // black.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black_secondary);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.green_shade);
    target.mVoiletColor = ContextCompat.getColor(context, R.color.violet);
    target.mAnnouncementsWidgetColor = ContextCompat.getColor(context, R.color.announcements_widget_color);
    // Both labels are read once per holder and kept for its whole life.
    target.mAssignmentsLabel = res.getString(R.string.assignments_label);
    target.mAssignmentLabel = res.getString(R.string.assignment_label);
  }

  @Override
  public void unbind() {
    // The target goes into a local, and the field is nulled before the views are cleared. Any
    // later unbind() therefore reaches the null check and throws.
    UserActivitySectionAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the colour ints and label strings stay on the holder.
    target.container = null;
    target.activityNameLabelTv = null;
    target.pointLabelTv = null;
    target.pointValueTv = null;
    target.hourLabelTv = null;
    target.hourValueTv = null;
    target.skillCoinValueTv = null;
    target.pointHourSectionGroupView = null;
    target.learningHourSectionGroupView = null;
    target.sectionDividerGuideline = null;
  }
}
