/*
 * Fills a PostToDiffTypesAdapter.GroupViewHolder from its inflated team row, and later releases
 * it. The constructor requires the container, name, image, member-count and checkbox views, each
 * with its stated type. It then loads the selected and unselected checkbox drawables and the
 * member-count suffix string. unbind nulls only the five view fields and throws if it is called a
 * second time.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PostToDiffTypesAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private PostToDiffTypesAdapter.GroupViewHolder target;

  @UiThread
  public PostToDiffTypesAdapter$GroupViewHolder_ViewBinding(
      PostToDiffTypesAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // bindGroup sets the click listeners on the container and checkbox found here, and their
    // enabled state when already-shared rows are not allowed.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.assignment_list_items_container, "field 'mContainerLayout'", RelativeLayout.class);
    target.mGroupNameTV = Utils.findRequiredViewAsType(source, R.id.assignee_name, "field 'mGroupNameTV'", AppCompatTextView.class);
    target.mGroupIconIV = Utils.findRequiredViewAsType(source, R.id.assignee_image, "field 'mGroupIconIV'", AppCompatImageView.class);
    target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", AppCompatTextView.class);
    target.mGroupCheckbox = Utils.findRequiredViewAsType(source, R.id.assign_checkbox, "field 'mGroupCheckbox'", AppCompatCheckBox.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_to_diff_type_added);
    target.mUnSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_to_diff_type_add);
    // Suffix that bindGroup appends after the numeric count, as in "12 " followed by this string.
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostToDiffTypesAdapter.GroupViewHolder target = this.target;
    // Because the field is nulled before the views are cleared, a repeated unbind hits this check
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mGroupNameTV = null;
    target.mGroupIconIV = null;
    target.mMemberCount = null;
    target.mGroupCheckbox = null;
  }
}
