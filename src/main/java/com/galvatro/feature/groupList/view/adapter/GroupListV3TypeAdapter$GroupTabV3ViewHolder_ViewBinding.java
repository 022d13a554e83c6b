/*
 * Binds one group row to GroupListV3TypeAdapter.GroupTabV3ViewHolder. It fills twelve required
 * views found under the row's root, then copies two drawables, eight strings and three colors from
 * resources. Unlike the activity binding, it has a single constructor that takes the item view as
 * its source, and it wires no click listeners. unbind nulls the twelve view fields and throws on a
 * second call. The drawables, strings and colors stay on the holder.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * ButterKnife binding for {@link GroupListV3TypeAdapter.GroupTabV3ViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class GroupListV3TypeAdapter$GroupTabV3ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the already-cleared marker.
   */
  private GroupListV3TypeAdapter.GroupTabV3ViewHolder target;

  @UiThread
  public GroupListV3TypeAdapter$GroupTabV3ViewHolder_ViewBinding(GroupListV3TypeAdapter.GroupTabV3ViewHolder target, View source) {
    this.target = target;

    // Lookups are relative to source, the row's own view, so each id resolves inside this row. A
    // missing or mistyped view throws as soon as this binding is constructed.
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_groupListItem, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
    target.mGroupTitleTv = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'mGroupTitleTv'", AppCompatTextView.class);
    target.mGroupDescriptionTv = Utils.findRequiredViewAsType(source, R.id.group_description, "field 'mGroupDescriptionTv'", AppCompatTextView.class);
    target.mGroupMemberCountTv = Utils.findRequiredViewAsType(source, R.id.tv_groupListV2_groupMemberCount, "field 'mGroupMemberCountTv'", AppCompatTextView.class);
    target.mGroupMemberTV = Utils.findRequiredViewAsType(source, R.id.tv_groupListV2_groupMemberText, "field 'mGroupMemberTV'", AppCompatTextView.class);
    // Only the reference to the nested member list is bound here. Its adapter and layout manager
    // are not set by this class.
    target.mGroupMemberRv = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupListV2_groupMemberList, "field 'mGroupMemberRv'", RecyclerView.class);
    // The decline and accept buttons are bound as plain references. Their clicks are handled
    // wherever the holder sets listeners, not here.
    target.mButtonGroupInvitedV2Decline = Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupListAdapter_decline, "field 'mButtonGroupInvitedV2Decline'", AppCompatButton.class);
    target.mMoreOptionView = Utils.findRequiredViewAsType(source, R.id.more_options_view, "field 'mMoreOptionView'", AppCompatImageView.class);
    target.mButtonGroupInvitedV2Accept = Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupListAdapter_accept, "field 'mButtonGroupInvitedV2Accept'", AppCompatButton.class);
    // The content image and its blurred copy are two separate required views, so the row layout
    // must contain both.
    target.mIvGroupImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvGroupImage'", AppCompatImageView.class);
    target.mIvGroupImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvGroupImageBlur'", AppCompatImageView.class);
    // The lock icon is the last required view. Any row layout reused with this holder must include
    // all twelve ids above.
    target.mAppCompatImageViewGroupListV2ItemLockIconView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupListV2Item_lockIconView, "field 'mAppCompatImageViewGroupListV2ItemLockIconView'", AppCompatImageView.class);

    // The context is the one the row was inflated with, so the drawables and colors follow that
    // context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The accept drawable and the placeholder drawable are fetched through ContextCompat, so they
    // resolve on older platform versions as well.
    target.mAcceptDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // The join, decline, error and OK strings are read once per holder and kept as plain fields
    // for the dialogs and toasts the holder shows.
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    target.mDeclinedTitle = res.getString(R.string.decline_group_title);
    target.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
    target.mJoinString = res.getString(R.string.join_string);
    target.mStringOk = res.getString(R.string.ok);
    // Colors are stored as resolved int values, not resource ids.
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    GroupListV3TypeAdapter.GroupTabV3ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated call reaches the throw above instead of
    // nulling fields twice.
    this.target = null;

    // Only the twelve view fields are nulled. The resource fields keep their values after unbind.
    target.mShimmerLayout = null;
    target.mGroupTitleTv = null;
    target.mGroupDescriptionTv = null;
    target.mGroupMemberCountTv = null;
    target.mGroupMemberTV = null;
    target.mGroupMemberRv = null;
    target.mButtonGroupInvitedV2Decline = null;
    target.mMoreOptionView = null;
    target.mButtonGroupInvitedV2Accept = null;
    target.mIvGroupImage = null;
    target.mIvGroupImageBlur = null;
    target.mAppCompatImageViewGroupListV2ItemLockIconView = null;
  }
}
