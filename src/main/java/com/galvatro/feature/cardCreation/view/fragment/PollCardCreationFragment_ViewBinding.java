/*
 * Copies the poll card creation screen's views, click handlers, colors and strings into fields of
 * a PollCardCreationFragment, and later releases the view part. The constructor runs the base
 * LoadDataFragment binding first, then looks up each required view by id and type and attaches
 * five debounced listeners that forward clicks to the fragment. Each clickable view is also kept
 * here, untyped, so unbind can remove its listener. unbind must be called exactly once: it nulls
 * the fragment's view fields, detaches listeners, then clears the base binding, and a repeat call
 * throws IllegalStateException.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class PollCardCreationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Target fragment; null after unbind, which is what makes a second unbind throw.
   */
  private PollCardCreationFragment target;

  /**
   * This view and the four fields below are kept only so unbind can detach their click listeners;
   * each is the same object as one of the fragment's typed view fields.
   */
  private View cancelView;

  private View deleteThumbnailView;

  private View uploadThumbnailView;

  private View nextView;

  private View addOptionView;

  /**
   * Must run on the UI thread; any missing id or wrong view type makes the Utils lookups throw,
   * naming the field in the quoted text.
   */
  @UiThread
  public PollCardCreationFragment_ViewBinding(final PollCardCreationFragment target, View source) {
    // The superclass binds its own views first, before any poll-specific field is set.
    super(target, source);

    this.target = target;

    View view;
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_pollCardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // One untyped lookup serves both the typed field and the listener; castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelView = view;
    // Debouncing keeps a fast double tap from calling headerCancelViewClick twice; the listener
    // captures target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mThumbnailContainer'", ConstraintLayout.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    target.mThumbnailCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mThumbnailCardView'", CardView.class);
    target.mThumbnailIV = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mThumbnailIV'", AppCompatImageView.class);
    // The delete icon on the thumbnail is wired to deleteThumbnailButtonClick in the same lookup,
    // cast and listener pattern.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail' and method 'deleteThumbnailButtonClick'");
    target.mDeleteTheThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteThumbnailButtonClick();
      }
    });
    // The upload button forwards to thumbnailClick, a different method name from the link screen's
    // changeImageClick.
    view = Utils.findRequiredView(source, R.id.btn_pollCardCreationV2_upload, "field 'mUploadThumbnailBtn' and method 'thumbnailClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_pollCardCreationV2_upload, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thumbnailClick();
      }
    });
    // The next button forwards to createCardButtonClick.
    view = Utils.findRequiredView(source, R.id.btn_pollCardCreationV2_next, "field 'mNextBtn' and method 'createCardButtonClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_pollCardCreationV2_next, "field 'mNextBtn'", MaterialButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardButtonClick();
      }
    });
    target.mEdtCardTitleView = Utils.findRequiredViewAsType(source, R.id.edt_pollCardCreationV2_titleField, "field 'mEdtCardTitleView'", AppCompatEditText.class);
    target.mGroupCardTitleViews = Utils.findRequiredViewAsType(source, R.id.group_pollCardCreationV2_titleView, "field 'mGroupCardTitleViews'", Group.class);
    target.mRVOptionList = Utils.findRequiredViewAsType(source, R.id.rv_pollCardCreationV2_optionList, "field 'mRVOptionList'", RecyclerView.class);
    // The add-option label is a text view, not a button, yet it gets the same debounced click
    // handling and calls addOptionClick.
    view = Utils.findRequiredView(source, R.id.tv_pollCardCreationV2_addOption, "field 'mAddOptionTV' and method 'addOptionClick'");
    target.mAddOptionTV = Utils.castView(view, R.id.tv_pollCardCreationV2_addOption, "field 'mAddOptionTV'", AppCompatTextView.class);
    addOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOptionClick();
      }
    });

    // Colors and strings are resolved from the source view's context, so its theme and locale
    // apply; they stay set after unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mMaxLimitErrorMessage = res.getString(R.string.max_char_allow_for_card_title);
    target.mPollLabel = res.getString(R.string.poll);
  }

  /**
   * target is read and nulled first so a second call throws before anything else changes; view
   * fields and listeners are cleared next, and super.unbind comes last.
   */
  @Override
  public void unbind() {
    PollCardCreationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mThumbnailContainer = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescLabelTv = null;
    target.mThumbnailCardView = null;
    target.mThumbnailIV = null;
    target.mDeleteTheThumbnail = null;
    target.mUploadThumbnailBtn = null;
    target.mNextBtn = null;
    target.mEdtCardTitleView = null;
    target.mGroupCardTitleViews = null;
    target.mRVOptionList = null;
    target.mAddOptionTV = null;

    // Each listener is removed before its stored view is nulled, releasing the fragment reference
    // held by the anonymous listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    uploadThumbnailView.setOnClickListener(null);
    uploadThumbnailView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    addOptionView.setOnClickListener(null);
    addOptionView = null;

    super.unbind();
  }
}
