/*
 * Binds the three views of a photo picker row into the holder's fields by id, and clears them
 * again on unbind. ButterKnife.bind in PhotoPickerAdapter.PhotoPickerViewHolder creates one of
 * these per row: the constructor fills the fields and unbind releases them once.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PhotoPickerAdapter$PhotoPickerViewHolder_ViewBinding implements Unbinder {
  private PhotoPickerAdapter.PhotoPickerViewHolder target;

  @UiThread
  public PhotoPickerAdapter$PhotoPickerViewHolder_ViewBinding(
      PhotoPickerAdapter.PhotoPickerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout or the view has another type,
    // so the layout and these three fields must stay in step.
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'mPhotoImageView'", AppCompatImageView.class);
    target.mSelectedImageCheckMark = Utils.findRequiredViewAsType(source, R.id.selected_image_check_mark, "field 'mSelectedImageCheckMark'", AppCompatImageView.class);
    target.mPhotoPickerContainer = Utils.findRequiredViewAsType(source, R.id.photo_picker_container, "field 'mPhotoPickerContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerAdapter.PhotoPickerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoImageView = null;
    target.mSelectedImageCheckMark = null;
    target.mPhotoPickerContainer = null;
  }
}
