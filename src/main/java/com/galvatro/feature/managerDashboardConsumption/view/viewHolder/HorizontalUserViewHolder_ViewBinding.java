/*
 * Binds a HorizontalUserViewHolder to its item view: a profile image, a user name text and a
 * member count text are looked up by id and cast into the holder, then two pixel sizes, four
 * drawables and one string are read from the view's context. unbind clears only the three view
 * fields and throws on a second call; the resource fields keep their values.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class HorizontalUserViewHolder_ViewBinding implements Unbinder {
  private HorizontalUserViewHolder target;

  @UiThread
  public HorizontalUserViewHolder_ViewBinding(HorizontalUserViewHolder target, View source) {
    this.target = target;

    target.mProfileImageImageView = Utils.findRequiredViewAsType(source, R.id.imageView_profile_image, "field 'mProfileImageImageView'", AppCompatImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_user_name, "field 'mUserNameTextView'", AppCompatTextView.class);
    target.mMemberCountTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView_member_count, "field 'mMemberCountTextView'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels, e.g. a 5dp value at density 1.5 gives 7.5,
    // reported as 8.
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mDimen5Dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mDrawableGroup = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all);
    target.mIcContactPhoto = ContextCompat.getDrawable(context, R.drawable.ic_contact_photo);
    target.mAllOptionDrawable = ContextCompat.getDrawable(context, R.drawable.manager_dashboard_all_option_icon);
    target.mBgDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all_option);
    target.mTotalMemberLabel = res.getString(R.string.total_member_label);
  }

  @Override
  public void unbind() {
    HorizontalUserViewHolder target = this.target;
    // this.target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImageImageView = null;
    target.mUserNameTextView = null;
    target.mMemberCountTextView = null;
  }
}
