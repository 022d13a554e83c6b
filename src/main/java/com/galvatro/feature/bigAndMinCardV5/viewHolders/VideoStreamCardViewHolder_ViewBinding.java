/*
 * Connects a VideoStreamCardViewHolder to the views of its inflated card layout and to the
 * drawables and strings the card shows, and later detaches those views again. The constructor
 * first lets the header/footer parent binding fill the inherited fields. It then looks up each of
 * this card's views by id under the source view and writes it straight into the holder, and
 * finally reads drawables and strings from the source view's Context. unbind undoes the view part
 * in reverse nesting: it clears this class's view fields first and only then calls the parent's
 * unbind. The binding and the holder share state only through the holder's fields, which this
 * class assigns directly, so those fields cannot be private.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

/**
 * Extending the header/footer binding lets one unbind call on this object clear both the parent's
 * view fields and this card's.
 */
public final class VideoStreamCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder whose fields this binding fills. It is non-null from construction until unbind sets it
   * to null, which marks the binding as spent.
   */
  private VideoStreamCardViewHolder target;

  /**
   * Must run on the main thread, because it reads a live view hierarchy. Both target and source
   * are dereferenced, so neither may be null.
   */
  @UiThread
  public VideoStreamCardViewHolder_ViewBinding(VideoStreamCardViewHolder target, View source) {
    // The parent binding runs first, so the holder's inherited fields are already set before any
    // of the lookups below.
    super(target, source);

    this.target = target;

    // Butter Knife's Utils finds the view by id under source and casts it to the given class. It
    // throws IllegalStateException, naming the quoted field, if the id is absent or the view has
    // another type, so a layout change fails here at bind time rather than later as a null view.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", CardView.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    // The cast type, not the id, sets the rule: the view carrying this id must be an
    // AppCompatTextView or a subclass of it, as for the content type, duration and price ids
    // below.
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // findRequiredView does no cast, so this divider may be any View subclass. It still throws if
    // the id is missing.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_imageBanner_container, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCard_videoContainer, "field 'mVideoContainer'", ConstraintLayout.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBigCardStreamPlayIcon = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_videoStreamPlayIcon, "field 'mBigCardStreamPlayIcon'", AppCompatImageView.class);
    target.mImageContainerGroup = Utils.findRequiredViewAsType(source, R.id.group_liveStreamBigCard_thumbnail, "field 'mImageContainerGroup'", Group.class);
    target.mVideoStreamProcessingView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardV2_videoProcessingContainer, "field 'mVideoStreamProcessingView'", ConstraintLayout.class);
    target.mVideoStringPrecessingDescriptionView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardV2_endStreamDescriptionView, "field 'mVideoStringPrecessingDescriptionView'", AppCompatTextView.class);
    target.mBigCardDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCard_DateTimeContainer, "field 'mBigCardDateTimeContainer'", ConstraintLayout.class);
    target.mLSScheduleDateTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_scheduleDateLabel, "field 'mLSScheduleDateTV'", AppCompatTextView.class);
    target.mLSScheduleTimeTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_scheduleTimeLabel, "field 'mLSScheduleTimeTV'", AppCompatTextView.class);
    target.mStreamStatusTv = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_liveStreamStatusLabel, "field 'mStreamStatusTv'", AppCompatTextView.class);
    target.mLSBlinkerIconIv = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_liveStreamBlinkerIcon, "field 'mLSBlinkerIconIv'", AppCompatImageView.class);
    // The same disable-container id is also looked up by the article mini card binding, so
    // renaming it affects both cards.
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);
    // Resources are taken from the source view's Context, so drawables and strings follow that
    // context's theme and configuration, such as locale. They are read once here and keep the
    // values they had at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable smooths over API-level differences in drawable loading. Each
    // drawable is loaded once per binding.
    target.mScheduleStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_schedule_stream_icon_v2);
    target.mStreamPlayIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_live_stream_play_icon_v2);
    target.mRedDot = ContextCompat.getDrawable(context, R.drawable.ic_live_stream_red_oval);
    // Each label is resolved once, so the holder can read these strings without going back to
    // Resources.
    target.mEndedLabel = res.getString(R.string.streaming_status_ended);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mScheduleLabel = res.getString(R.string.streaming_status_schedule);
    target.mVideoStreamLabel = res.getString(R.string.video_stream_label);
    target.mPypLabel = res.getString(R.string.pyp_label);
    target.mEndLiveStreamMessage = res.getString(R.string.live_stream_ended_description);
    target.mAppName = res.getString(R.string.app_name);
  }

  /**
   * Can run only once. The local copy keeps the holder reachable for the clearing below, while
   * setting this.target to null first makes any second call throw.
   */
  @Override
  public void unbind() {
    VideoStreamCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the drawables and strings set in the constructor keep their
    // values after unbind.
    target.mBigTextCardMiddleContainer = null;
    target.mParentLayout = null;
    target.mBigCardTitleTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mVideoContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mBigCardStreamPlayIcon = null;
    target.mImageContainerGroup = null;
    target.mVideoStreamProcessingView = null;
    target.mVideoStringPrecessingDescriptionView = null;
    target.mBigCardDateTimeContainer = null;
    target.mLSScheduleDateTV = null;
    target.mLSScheduleTimeTV = null;
    target.mStreamStatusTv = null;
    target.mLSBlinkerIconIv = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    target.mAssignedByValueTv = null;

    // The parent's unbind runs last, after this class's fields are cleared, mirroring
    // construction, where the parent bound first.
    super.unbind();
  }
}
