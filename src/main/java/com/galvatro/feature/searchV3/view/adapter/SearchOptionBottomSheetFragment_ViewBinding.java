/*
 * Copies colours, drawables and strings from the resources of the bound view's context into fields
 * of a SearchOptionBottomSheetFragment, once, in the constructor. It looks up no views and sets no
 * listeners. unbind() only drops the held fragment, so the copied values stay in its fields, and a
 * second unbind() throws IllegalStateException.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link SearchOptionBottomSheetFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class SearchOptionBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is how a repeated unbind() is detected.
   */
  private SearchOptionBottomSheetFragment target;

  @UiThread
  public SearchOptionBottomSheetFragment_ViewBinding(SearchOptionBottomSheetFragment target, View source) {
    this.target = target;


    // Colours and drawables are read through ContextCompat, which picks the right framework call
    // for the device's API level. Strings are read through the plain Resources of the same
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mChannelsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_v2);
    target.mNoChannelsMessage = res.getString(R.string.no_channel_message);
    target.mGroupsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_v2);
    target.mNoGroupsMessage = res.getString(R.string.no_group_found_message);
    target.mUsersDrawable = ContextCompat.getDrawable(context, R.drawable.ic_users_drawable);
    target.mNoUsersMessage = res.getString(R.string.no_user_found_message);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mMyTeamName = res.getString(R.string.my_team);
    target.mOkay = res.getString(R.string.okay);
    target.mNotAbleToCreatePrivateStreamAlertMessage = res.getString(R.string.not_able_to_create_private_stream_alert_message);
    target.mToCreatePrivateAlertMessage = res.getString(R.string.to_create_private_stream_alert_message);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
    target.mShareCardWithPrivateChannelMessage = res.getString(R.string.share_card_with_private_channel_message);
    target.mPrivateCardToPublicChannelMessage = res.getString(R.string.private_card_to_public_channel_message);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_result_for);
  }

  @Override
  public void unbind() {
    SearchOptionBottomSheetFragment target = this.target;
    // The field is copied into a local first, so the check and the clearing both work on one
    // value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
