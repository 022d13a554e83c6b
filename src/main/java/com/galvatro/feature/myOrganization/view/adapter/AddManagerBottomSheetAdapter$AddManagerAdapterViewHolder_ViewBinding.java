/*
 * Binds one user row of the add-manager bottom sheet. The constructor finds the row layout, the
 * avatar image, the name text and a radio button that serves as the select control. It also reads
 * one outline color from the row's context. unbind() clears the four view references and leaves
 * the color int in place.
 */
package com.galvatro.feature.myOrganization.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link AddManagerBottomSheetAdapter.AddManagerAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class AddManagerBottomSheetAdapter$AddManagerAdapterViewHolder_ViewBinding implements Unbinder {
  private AddManagerBottomSheetAdapter.AddManagerAdapterViewHolder target;

  @UiThread
  public AddManagerBottomSheetAdapter$AddManagerAdapterViewHolder_ViewBinding(AddManagerBottomSheetAdapter.AddManagerAdapterViewHolder target, View source) {
    this.target = target;

    target.mUserItemLayout = Utils.findRequiredViewAsType(source, R.id.cl_addManager_userItem_layout, "field 'mUserItemLayout'", ConstraintLayout.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.iv_addManager_userImage, "field 'mUserImage'", AppCompatImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_addManager_userName, "field 'mUserName'", AppCompatTextView.class);
    // This view must be an AppCompatRadioButton in the layout. Any other widget under this id
    // fails when the holder is created, with an error naming the field.
    target.mUserSelectButton = Utils.findRequiredViewAsType(source, R.id.iv_addManager_selectButton, "field 'mUserSelectButton'", AppCompatRadioButton.class);

    Context context = source.getContext();
    // Resolved once per holder from the row's context, as a packed ARGB int.
    target.mCircleDefaultColor = ContextCompat.getColor(context, R.color.new_design_default_circle_outlined_color);
  }

  @Override
  public void unbind() {
    AddManagerBottomSheetAdapter.AddManagerAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The outline color is a primitive field and is not reset here.
    target.mUserItemLayout = null;
    target.mUserImage = null;
    target.mUserName = null;
    target.mUserSelectButton = null;
  }
}
