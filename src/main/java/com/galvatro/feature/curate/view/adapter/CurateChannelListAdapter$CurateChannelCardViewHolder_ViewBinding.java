/*
 * Fills every annotated field of a curation card view holder and can later release its view
 * references. The constructor runs once per holder, when ButterKnife.bind is called from the
 * holder's constructor, and must run on the UI thread. It first looks up all thirteen views under
 * the row view and casts each to the field's declared type, then reads one drawable and five
 * strings through the row view's context. A missing id therefore stops the whole binding before
 * any resource is read. unbind() reverses only the view half, and the target field acts as a
 * one-shot flag, so a second call fails instead of doing nothing.
 */
package com.galvatro.feature.curate.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CurateChannelListAdapter$CurateChannelCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private CurateChannelListAdapter$CurateChannelCardViewHolder target;

  @UiThread
  public CurateChannelListAdapter$CurateChannelCardViewHolder_ViewBinding(CurateChannelListAdapter$CurateChannelCardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view is not of the given class. The quoted text is used only in that message.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.curate_channel_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mCurateChannelCardTitleTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_title_TV, "field 'mCurateChannelCardTitleTV'", AppCompatTextView.class);
    target.mCurateChannelCardImageView = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_adapter_IV, "field 'mCurateChannelCardImageView'", AppCompatImageView.class);
    target.mCurateChannelCardPlaceHolderImageView = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_empty_placeholder_IV, "field 'mCurateChannelCardPlaceHolderImageView'", AppCompatImageView.class);
    target.mCurateChannelCardAuthorIconTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_icon_IV, "field 'mCurateChannelCardAuthorIconTV'", AppCompatImageView.class);
    target.mCurateChannelCardAuthorCustomIconTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_custom_icon_IV, "field 'mCurateChannelCardAuthorCustomIconTV'", AppCompatImageView.class);
    target.mCurateChannelCardAuthorCustomTextTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_custom_text_TV, "field 'mCurateChannelCardAuthorCustomTextTV'", AppCompatTextView.class);
    target.mCurateChannelCardAuthorCustomViewGroup = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_custom_view_group, "field 'mCurateChannelCardAuthorCustomViewGroup'", Group.class);
    target.mCurateChannelCardAuthorNameTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_author_name_TV, "field 'mCurateChannelCardAuthorNameTV'", AppCompatTextView.class);
    target.mCurateChannelCardTypeBlinkerIV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_blinker_icon_IV, "field 'mCurateChannelCardTypeBlinkerIV'", AppCompatImageView.class);
    target.mCurateChannelCardTypeTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_type_TV, "field 'mCurateChannelCardTypeTV'", AppCompatTextView.class);
    target.mCurateChannelCardRejectBtn = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_reject_btn, "field 'mCurateChannelCardRejectBtn'", AppCompatButton.class);
    target.mCurateChannelCardPublishBtn = Utils.findRequiredViewAsType(source, R.id.curate_channel_card_publish_btn, "field 'mCurateChannelCardPublishBtn'", AppCompatButton.class);
    // Resources come from the row view's context, so they follow that context's configuration,
    // such as its locale, at the moment the holder is built. Later configuration changes are not
    // seen by this holder.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat picks the drawable API suited to the running platform and applies the
    // context's theme.
    target.mCurateCardPublishBtnDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
    target.mPublishBtnLabel = res.getString(R.string.pathway_label_publish);
    target.mSkipLabel = res.getString(R.string.next_button_skip);
    target.mConfirmActionLabel = res.getString(R.string.assign_confirm_text);
    target.mCancelActionLabel = res.getString(R.string.cancel);
    target.mRejectContentAlertMsg = res.getString(R.string.rejected_content_alert_msg);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurateChannelListAdapter$CurateChannelCardViewHolder target = this.target;
    // A null target means unbind already ran, so a double release is reported here rather than
    // passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    // Only the thirteen views are released; mCurateCardPublishBtnDrawable and the five label
    // strings keep their values.
    target.mMainContainer = null;
    target.mCurateChannelCardTitleTV = null;
    target.mCurateChannelCardImageView = null;
    target.mCurateChannelCardPlaceHolderImageView = null;
    target.mCurateChannelCardAuthorIconTV = null;
    target.mCurateChannelCardAuthorCustomIconTV = null;
    target.mCurateChannelCardAuthorCustomTextTV = null;
    target.mCurateChannelCardAuthorCustomViewGroup = null;
    target.mCurateChannelCardAuthorNameTV = null;
    target.mCurateChannelCardTypeBlinkerIV = null;
    target.mCurateChannelCardTypeTV = null;
    target.mCurateChannelCardRejectBtn = null;
    target.mCurateChannelCardPublishBtn = null;
  }
}
