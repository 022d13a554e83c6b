/*
 * Wires a UserAssignmentFilterViewHolder to its row layout. The constructor looks up the parent
 * layout, the title text and the check icon by id inside the given source view, and loads the
 * check drawable through that view's context. unbind releases the holder's view references and can
 * run only once.
 */
package com.galvatro.feature.userAssignmentList.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserAssignmentFilterAdapter$UserAssignmentFilterViewHolder_ViewBinding implements Unbinder {
  private UserAssignmentFilterAdapter.UserAssignmentFilterViewHolder target;

  @UiThread
  public UserAssignmentFilterAdapter$UserAssignmentFilterViewHolder_ViewBinding(
      UserAssignmentFilterAdapter.UserAssignmentFilterViewHolder target, View source) {
    // This reference lets unbind later clear the same holder's fields, and a null value here marks
    // the bindings as already cleared.
    this.target = target;

    target.mConstraintLayoutParent = Utils.findRequiredViewAsType(source, R.id.cl_itemSimple_parent, "field 'mConstraintLayoutParent'", ConstraintLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemSimple_title, "field 'mTextViewTitle'", AppCompatTextView.class);
    target.mImageViewCheck = Utils.findRequiredViewAsType(source, R.id.iv_itemSimple_icon, "field 'mImageViewCheck'", AppCompatImageView.class);
    Context context = source.getContext();
    // The drawable is fetched once per holder, so every row bound to this holder reuses the same
    // check image.
    target.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_current_related_organization_indicator);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAssignmentFilterAdapter.UserAssignmentFilterViewHolder target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayoutParent = null;
    target.mTextViewTitle = null;
    // mDrawableCheck is left as it is, and only the three view fields are cleared.
    target.mImageViewCheck = null;
  }
}
