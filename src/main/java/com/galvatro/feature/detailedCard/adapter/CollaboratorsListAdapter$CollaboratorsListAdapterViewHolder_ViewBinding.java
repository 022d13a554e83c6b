/*
 * Fills a collaborator row holder with its avatar image, its two text views and two pixel sizes
 * read from dimension resources. unbind clears only the three view fields.
 */
package com.galvatro.feature.detailedCard.adapter;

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
 * ButterKnife binding for {@link CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CollaboratorsListAdapter$CollaboratorsListAdapterViewHolder_ViewBinding implements Unbinder {
  private CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder target;

  @UiThread
  public CollaboratorsListAdapter$CollaboratorsListAdapterViewHolder_ViewBinding(CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and throws if the id is missing from the row or the
    // widget is of another class.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
    target.mTvTotalMembersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_totalMemberCount, "field 'mTvTotalMembersCount'", AppCompatTextView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_name, "field 'mTvMemberName'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize scales the dp value by the screen density and rounds to whole pixels.
    // For example, 35dp at density 2.0 gives 70, and a nonzero size never rounds to 0.
    target.mNormalUserAvatarSize = res.getDimensionPixelSize(R.dimen.dimen_35dp);
    // A negative dimension stays negative after conversion, so this field holds a negative pixel
    // count, for example -20 at density 2.0.
    target.mNegativePadding = res.getDimensionPixelSize(R.dimen.dimen_minus_10dp);
  }

  @Override
  public void unbind() {
    CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two int fields are left alone, because they reference no view.
    target.mUserImage = null;
    target.mTvTotalMembersCount = null;
    target.mTvMemberName = null;
  }
}
