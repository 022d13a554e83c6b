/*
 * Fills a ShareAssignListAdapterViewHolder from its inflated row. The constructor looks up five
 * child views of the source view by id and type, then copies four colors, four drawables and eight
 * strings from the row's resources into the holder's fields. unbind releases only the view
 * references and refuses a second call; the resource values stay on the holder.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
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

public class ShareAssignListAdapter$ShareAssignListAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private ShareAssignListAdapter.ShareAssignListAdapterViewHolder target;

  @UiThread
  public ShareAssignListAdapter$ShareAssignListAdapterViewHolder_ViewBinding(
      ShareAssignListAdapter.ShareAssignListAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type; the quoted
    // field name goes into that error message.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mIvSelectItem = Utils.findRequiredViewAsType(source, R.id.iv_select_item, "field 'mIvSelectItem'", AppCompatImageView.class);
    target.mIvProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'", AppCompatImageView.class);
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", AppCompatTextView.class);
    target.mTvProfileSubText = Utils.findRequiredViewAsType(source, R.id.tv_profile_sub_text, "field 'mTvProfileSubText'", AppCompatTextView.class);

    // Colors, drawables and strings are resolved once here through the row's context and kept on
    // the holder, so binding a row does not look them up again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mCircleDefaultColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_vector);
    target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_vector);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.channel_checkmark);
    target.mSelectedDisabledDrawable = ContextCompat.getDrawable(context, R.drawable.channel_check_mark_unchecked);
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
    target.mScheduleStreamDefaultChannel = res.getString(R.string.schedule_stream_default_channel);
    target.mAnyoneInThe = res.getString(R.string.anyone_in_the);
    target.mPrivateOnlyYou = res.getString(R.string.private_only_you);
    target.mAnyoneInYourTeamFollowingYou = res.getString(R.string.anyone_in_your_team_following_you);
    target.mShareCardWithPrivateChannelMessage = res.getString(R.string.share_card_with_private_channel_message);
    target.mOkayStr = res.getString(R.string.okay);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignListAdapter.ShareAssignListAdapterViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five view fields are cleared; colors, drawables and strings are left on the holder.
    target.mClParentContainer = null;
    target.mIvSelectItem = null;
    target.mIvProfileImage = null;
    target.mTvProfileName = null;
    target.mTvProfileSubText = null;
  }
}
