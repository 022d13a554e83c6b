/*
 * Fills a PathwaySubCardBiteViewHolder from its inflated row and later releases those views. The
 * constructor looks up each child view by resource id and checks it against the field's type. It
 * then resolves colors, drawables and strings through the row's context and stores them on the
 * holder. unbind clears only the view references, and it clears its own target so a second call
 * fails fast. The holder's constructor runs this binding through ButterKnife.bind, so every field
 * is set before any adapter bind method reads it.
 */
package com.galvatro.feature.detailedPathway.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Implements Unbinder so the owner of the binding can drop the row's views from the holder once
 * the row is no longer needed.
 */
public class AddSmartBiteListAdapter$PathwaySubCardBiteViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private AddSmartBiteListAdapter.PathwaySubCardBiteViewHolder target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if the id is missing under source or
   * the view has a different type, and the quoted field description is used in that error message.
   */
  @UiThread
  public AddSmartBiteListAdapter$PathwaySubCardBiteViewHolder_ViewBinding(AddSmartBiteListAdapter.PathwaySubCardBiteViewHolder target,
      View source) {
    this.target = target;

    // The shimmer container and the main layout are the outer views that the adapter swaps between
    // placeholder, content and private-panel states.
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainLayout'", ConstraintLayout.class);
    target.mSmartBiteCount = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySmartcard_number, "field 'mSmartBiteCount'", AppCompatTextView.class);
    target.mSmartBiteTitle = Utils.findRequiredViewAsType(source, R.id.pathway_smartcard_title_tv, "field 'mSmartBiteTitle'", AppCompatTextView.class);
    target.mTvSmartBiteCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'mTvSmartBiteCardPrice'", AppCompatTextView.class);
    target.mSmartBiteImage = Utils.findRequiredViewAsType(source, R.id.smartbite_image, "field 'mSmartBiteImage'", AppCompatImageView.class);
    target.mCardTypeDefaultPlaceHolder = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mCardTypeDefaultPlaceHolder'", AppCompatImageView.class);
    target.mCardCompletedLayout = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCardCompletedLayout'", RelativeLayout.class);
    target.mSmartBiteImagePlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mSmartBiteImagePlayButton'", AppCompatImageView.class);
    target.mSmartBiteImageLayout = Utils.findRequiredViewAsType(source, R.id.smartbite_image_layout, "field 'mSmartBiteImageLayout'", RelativeLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.authorDrawableIconIV = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_drawable_icon, "field 'authorDrawableIconIV'", AppCompatImageView.class);
    target.authorDrawableIconTextTV = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_icon_text, "field 'authorDrawableIconTextTV'", AppCompatTextView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_name, "field 'mProfileName'", AppCompatTextView.class);
    target.mBlinkerLiveIV = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_blinker_icon, "field 'mBlinkerLiveIV'", AppCompatImageView.class);
    target.mProfileTag = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_handle, "field 'mProfileTag'", AppCompatTextView.class);
    target.mImageViewSuspended = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_suspendedIcon, "field 'mImageViewSuspended'", AppCompatImageView.class);
    target.mSmartCardReorderIcon = Utils.findRequiredViewAsType(source, R.id.iv_addSmartCard_reOrderIcon, "field 'mSmartCardReorderIcon'", AppCompatImageView.class);
    target.mThreeDotsView = Utils.findRequiredViewAsType(source, R.id.three_dots, "field 'mThreeDotsView'", AppCompatImageView.class);
    target.mAddSmartCardButtonView = Utils.findRequiredViewAsType(source, R.id.add_smart_card_button_view, "field 'mAddSmartCardButtonView'", AppCompatTextView.class);
    // The divider is looked up as a plain View, so only its presence is checked, not its class.
    target.mDividerView = Utils.findRequiredView(source, R.id.pathway_smart_card_divider, "field 'mDividerView'");
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_container, "field 'mBottomContainer'", ConstraintLayout.class);
    target.mPrivateViewContainer = Utils.findRequiredViewAsType(source, R.id.private_view_container_cl, "field 'mPrivateViewContainer'", ConstraintLayout.class);
    target.mPrivateViewIconIV = Utils.findRequiredViewAsType(source, R.id.private_view_icon_iv, "field 'mPrivateViewIconIV'", AppCompatImageView.class);
    target.mPrivateViewMessage = Utils.findRequiredViewAsType(source, R.id.private_view_message_tv, "field 'mPrivateViewMessage'", AppCompatTextView.class);
    target.mCardDurationTextView = Utils.findRequiredViewAsType(source, R.id.pathway_sub_card_duration_tv, "field 'mCardDurationTextView'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_PathwaySubCardPaymentUi, "field 'mProgressBar'", ProgressBar.class);

    // Resources are resolved once per holder, not on every bind, so all rows recycled through this
    // holder share these values.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the row context's theme and returns a
    // packed ARGB int.
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorBlack = ContextCompat.getColor(context, R.color.light_black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mLightBlue = ContextCompat.getColor(context, R.color.primaryColor);
    // These drawables are reused by the adapter for the Add toggle, the reorder and menu icons,
    // the play icons and the shimmer placeholder backgrounds.
    target.mSmartCardSelectedBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.smartcard_selected_background);
    target.mCompletedStatusImage = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    target.mShimmerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg);
    target.mSmartCardUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.smartcard_unselected_background);
    target.mRightTickWhiteIcon = ContextCompat.getDrawable(context, R.drawable.ic_right_tick_white);
    target.mPlusBlueIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus_blue);
    target.mThreeDotIcon = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    target.mReOrderIcon = ContextCompat.getDrawable(context, R.drawable.ic_move);
    target.mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play);
    target.mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);
    // Plain strings from the row's Resources. The adapter uses the paid, private, lock-card, Add
    // and Added texts.
    target.mOfLabel = res.getString(R.string.of_label);
    target.mSharedOn = res.getString(R.string.shared_on);
    target.mQuizString = res.getString(R.string.screen_label_quiz);
    target.mApiFailureMsg = res.getString(R.string.api_unavailable_error_message);
    target.mPrivateDataString = res.getString(R.string.private_data);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
    target.mPrivateContentLockCardMsg = res.getString(R.string.lock_card_message);
    target.mScreenLabelAdd = res.getString(R.string.screen_label_add);
    target.mAddedLabel = res.getString(R.string.added_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means that any later call sees null
    // and throws, instead of clearing an already released holder.
    AddSmartBiteListAdapter.PathwaySubCardBiteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The colors, drawables and strings bound above stay on the
    // holder.
    target.mShimmerFrameLayout = null;
    target.mMainLayout = null;
    target.mSmartBiteCount = null;
    target.mSmartBiteTitle = null;
    target.mTvSmartBiteCardPrice = null;
    target.mSmartBiteImage = null;
    target.mCardTypeDefaultPlaceHolder = null;
    target.mCardCompletedLayout = null;
    target.mSmartBiteImagePlayButton = null;
    target.mSmartBiteImageLayout = null;
    target.mProfileIcon = null;
    target.authorDrawableIconIV = null;
    target.authorDrawableIconTextTV = null;
    target.mProfileName = null;
    target.mBlinkerLiveIV = null;
    target.mProfileTag = null;
    target.mImageViewSuspended = null;
    target.mSmartCardReorderIcon = null;
    target.mThreeDotsView = null;
    target.mAddSmartCardButtonView = null;
    target.mDividerView = null;
    target.mBottomContainer = null;
    target.mPrivateViewContainer = null;
    target.mPrivateViewIconIV = null;
    target.mPrivateViewMessage = null;
    target.mCardDurationTextView = null;
    target.mProgressBar = null;
  }
}
