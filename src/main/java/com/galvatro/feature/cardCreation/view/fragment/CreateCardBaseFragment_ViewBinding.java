/*
 * Binds the shared header and post-target views for a card creation fragment and loads its colors,
 * drawables and label strings, after the parent LoadDataFragment binding has done its own work.
 * The constructor runs once per inflated view. unbind later nulls the view fields and clears the
 * stored target, and it must be called at most once.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CreateCardBaseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept only so unbind can reach the fragment; it is null after unbind, which is how a second
   * call is detected.
   */
  private CreateCardBaseFragment target;

  @UiThread
  public CreateCardBaseFragment_ViewBinding(CreateCardBaseFragment target, View source) {
    // The parent binding runs first, so its fields are set before these.
    super(target, source);

    this.target = target;

    // Each lookup searches within source and fails with an exception if the id is missing or the
    // view is not of the given class. The quoted text names the field in that error message.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mCancelButtonTV = Utils.findRequiredViewAsType(source, R.id.card_creation_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mSettingIconImageView = Utils.findRequiredViewAsType(source, R.id.card_creation_setting_iv, "field 'mSettingIconImageView'", AppCompatImageView.class);
    target.mPostToChannelBtn = Utils.findRequiredViewAsType(source, R.id.card_create_post_to_channel_btn, "field 'mPostToChannelBtn'", AppCompatButton.class);
    target.mPostToGroupBtn = Utils.findRequiredViewAsType(source, R.id.card_create_post_to_group_btn, "field 'mPostToGroupBtn'", AppCompatButton.class);
    target.mPostToIndividualBtn = Utils.findRequiredViewAsType(source, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualBtn'", AppCompatButton.class);
    target.mPostToContentContainer = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mPostToContentContainer'", HorizontalScrollView.class);
    target.mCreateCardBtn = Utils.findRequiredViewAsType(source, R.id.btn_create_card, "field 'mCreateCardBtn'", AppCompatButton.class);
    // Colors, drawables and strings come from the same context as the views, so they follow its
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved int values, not resource ids.
    target.mCreateButtonUnselectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    target.mCreateButtonSelectedColor = ContextCompat.getColor(context, R.color.white);
    target.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mCreateButtonDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCreateButtonUnselectedDrawable = ContextCompat.getDrawable(context, R.drawable.create_button_corner_bg_unselected);
    // Strings are read once here; a later configuration change does not update these fields unless
    // the binding is created again.
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mMaxLimitErrorMessage = res.getString(R.string.max_char_allow_for_card_title);
    target.mCreateLabel = res.getString(R.string.post_pathway_button_text);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCardUpdatedSuccessfully = res.getString(R.string.create_forum_post_updated_message);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreateForumPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
  }

  @Override
  public void unbind() {
    // Clearing this.target before touching the fragment means a repeated unbind throws
    // IllegalStateException instead of nulling fields twice.
    CreateCardBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped; the colors, drawables and strings stay on the fragment.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mSettingIconImageView = null;
    target.mPostToChannelBtn = null;
    target.mPostToGroupBtn = null;
    target.mPostToIndividualBtn = null;
    target.mPostToContentContainer = null;
    target.mCreateCardBtn = null;

    // Parent fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
