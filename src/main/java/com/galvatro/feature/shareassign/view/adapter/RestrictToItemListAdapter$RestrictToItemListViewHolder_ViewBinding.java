/*
 * Binds one restrict-to-item row holder. The constructor looks up the image, name and checkbox
 * views by id in the row view, then loads two drawables through that row's context. unbind later
 * nulls the three view fields but leaves both drawables set. The constructor must run before the
 * holder reads any of these fields.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link RestrictToItemListAdapter.RestrictToItemListViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class RestrictToItemListAdapter$RestrictToItemListViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which holder to clear; null means the binding was already released.
   */
  private RestrictToItemListAdapter.RestrictToItemListViewHolder target;

  @UiThread
  public RestrictToItemListAdapter$RestrictToItemListViewHolder_ViewBinding(RestrictToItemListAdapter.RestrictToItemListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view has a different
    // type; the quoted field name is used in that error message.
    target.mRestrictItemImage = Utils.findRequiredViewAsType(source, R.id.iv_restrictToItem_image, "field 'mRestrictItemImage'", AppCompatImageView.class);
    target.mRestrictItemName = Utils.findRequiredViewAsType(source, R.id.tv_restrictToItem_name, "field 'mRestrictItemName'", AppCompatTextView.class);
    target.mRestrictItemSelectionCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_restrictToItem_checkbox, "field 'mRestrictItemSelectionCheckbox'", AppCompatCheckBox.class);

    // Both drawables are resolved through the row view's own context.
    Context context = source.getContext();
    target.mTeamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group);
    target.mUserDrawable = ContextCompat.getDrawable(context, R.drawable.ic_user_v2);
  }

  @Override
  public void unbind() {
    RestrictToItemListAdapter.RestrictToItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the check above.
    this.target = null;

    target.mRestrictItemImage = null;
    target.mRestrictItemName = null;
    target.mRestrictItemSelectionCheckbox = null;
  }
}
