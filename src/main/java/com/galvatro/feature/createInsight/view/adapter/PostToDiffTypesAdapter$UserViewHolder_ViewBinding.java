/*
 * Fills a PostToDiffTypesAdapter.UserViewHolder from its inflated user row, and later releases it.
 * The constructor requires the container, image, name and checkbox views with their stated types.
 * It also loads the selected and unselected checkbox drawables from the row's context. unbind may
 * run once and nulls just the four view fields.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PostToDiffTypesAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private PostToDiffTypesAdapter.UserViewHolder target;

  @UiThread
  public PostToDiffTypesAdapter$UserViewHolder_ViewBinding(
      PostToDiffTypesAdapter.UserViewHolder target, View source) {
    this.target = target;

    // This container is a LinearLayout, while the channel and team rows use RelativeLayout; the
    // field type must match the layout or the lookup fails.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.user_items_container, "field 'mContainerLayout'", LinearLayout.class);
    target.mUserImageTV = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImageTV'", AppCompatImageView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTV'", AppCompatTextView.class);
    target.mUserCheckbox = Utils.findRequiredViewAsType(source, R.id.user_checkbox, "field 'mUserCheckbox'", AppCompatCheckBox.class);
    Context context = source.getContext();
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_to_diff_type_added);
    target.mUnSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_to_diff_type_add);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostToDiffTypesAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above.
    this.target = null;

    target.mContainerLayout = null;
    target.mUserImageTV = null;
    target.mUserNameTV = null;
    target.mUserCheckbox = null;
  }
}
