/*
 * Looks up the three views of a filter option row and stores them on a GroupListFilterViewHolder,
 * then clears those fields when unbind is called. ButterKnife.bind in the holder's constructor
 * creates it with the holder and the row's root view, and unbind may run only once.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GroupListFilterAdapter$GroupListFilterViewHolder_ViewBinding implements Unbinder {
  private GroupListFilterAdapter.GroupListFilterViewHolder target;

  @UiThread
  public GroupListFilterAdapter$GroupListFilterViewHolder_ViewBinding(
      GroupListFilterAdapter.GroupListFilterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the quoted string names the field in that error.
    target.mConstraintLayoutParent = Utils.findRequiredViewAsType(source, R.id.cl_itemSimple_parent, "field 'mConstraintLayoutParent'", ConstraintLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemSimple_title, "field 'mTextViewTitle'", AppCompatTextView.class);
    target.mImageViewCheck = Utils.findRequiredViewAsType(source, R.id.iv_itemSimple_icon, "field 'mImageViewCheck'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListFilterAdapter.GroupListFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayoutParent = null;
    target.mTextViewTitle = null;
    target.mImageViewCheck = null;
  }
}
