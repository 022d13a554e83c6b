/*
 * Attaches an UploadCardCreationFragment to its layout on top of CreateCardBaseFragment's binding.
 * The constructor lets super bind first, then stores required views on the fragment. It attaches
 * debounced listeners that forward taps on the thumbnails, attachment button, file item,
 * posting-target buttons, header and create button to fragment methods, and it copies drawables
 * and strings from resources. unbind clears this layer's view fields and listeners, then delegates
 * to super. The same fragment is passed to super and held here as target3, and unbind may run only
 * once.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class UploadCardCreationFragment_ViewBinding extends CreateCardBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind clears it first, so a null here marks a
   * binding that has already been torn down.
   */
  private UploadCardCreationFragment target3;

  /**
   * This and the other View fields exist only so unbind can remove the listeners. Each anonymous
   * listener captures target3, so a listener left attached would keep the fragment reachable and
   * still call into it.
   */
  private View changeVideoImageLabelView;

  private View changeImageLabelView;

  private View pdfThumbnailContainerView;

  private View attachmentButtonView;

  private View removeFileIconView;

  private View changeFileView;

  private View cancelSelectedImageView;

  /**
   * The three posting buttons, the header setting and cancel views and the create button have no
   * fragment field, so these references are unbind's only handle on their listeners.
   */
  private View postToChannelButtonView;

  private View postToGroupButtonView;

  private View postToIndividualButtonView;

  private View headerSettingView;

  private View headerCancelView;

  private View createCardButtonView;

  @UiThread
  public UploadCardCreationFragment_ViewBinding(final UploadCardCreationFragment target3,
      View source) {
    // Runs before this layer's lookups, so whatever the parent binds is already set when the
    // assignments below run; super receives the same target and source.
    super(target3, source);

    this.target3 = target3;

    // findRequiredViewAsType throws if this id is missing from source or the view there has
    // another type; the quoted text names the field in that error.
    target3.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_uploadCardCreate_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target3.mTitleLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_createUploadCard_titleLabel, "field 'mTitleLabelTv'", AppCompatTextView.class);
    target3.mEdtTitleFieldView = Utils.findRequiredViewAsType(source, R.id.edt_createUploadCard_titleField, "field 'mEdtTitleFieldView'", AppCompatEditText.class);
    target3.mUploadCardFooterView = Utils.findRequiredViewAsType(source, R.id.cl_createUploadCard_footer, "field 'mUploadCardFooterView'", ConstraintLayout.class);
    // The lookup casts to the requested class, so the layout may place a HorizontalScrollView or a
    // subclass at this id; any other type fails.
    target3.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target3.mVideoThumbnailViewContainer = Utils.findRequiredViewAsType(source, R.id.card_uploadCardCreate_videoThumbnailContainer, "field 'mVideoThumbnailViewContainer'", CardView.class);
    target3.mVideoThumbnailImage = Utils.findRequiredViewAsType(source, R.id.iv_uploadCardCreate_videoThumbnail, "field 'mVideoThumbnailImage'", AppCompatImageView.class);
    View view;
    // Looked up once and used twice, for the typed field and as the click target; the description
    // names both bindings so that a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_uploadCardCreate_changeVideoThumbnail, "field 'mChangeVideoImageLabelTv' and method 'videoThumbnailClick'");
    target3.mChangeVideoImageLabelTv = Utils.castView(view, R.id.tv_uploadCardCreate_changeVideoThumbnail, "field 'mChangeVideoImageLabelTv'", AppCompatTextView.class);
    changeVideoImageLabelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its pending re-enable runs,
    // so a fast double tap gives one videoThumbnailClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.videoThumbnailClick();
      }
    });
    target3.mUploadCardImageContainer = Utils.findRequiredViewAsType(source, R.id.card_uploadCardCreate_imageContainer, "field 'mUploadCardImageContainer'", CardView.class);
    target3.mCardBlurImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mCardBlurImageView'", AppCompatImageView.class);
    target3.mCardImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mCardImageView'", AppCompatImageView.class);
    // The image change label forwards to thumbnailClick, while the video label above forwards to
    // videoThumbnailClick, so the two thumbnail kinds reach separate fragment methods.
    view = Utils.findRequiredView(source, R.id.tv_uploadCardCreate_changeImage, "field 'mUploadChangeImageView' and method 'thumbnailClick'");
    target3.mUploadChangeImageView = Utils.castView(view, R.id.tv_uploadCardCreate_changeImage, "field 'mUploadChangeImageView'", AppCompatTextView.class);
    changeImageLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.thumbnailClick();
      }
    });
    // The whole container is the click target, so a tap anywhere inside it that no clickable child
    // consumes reaches selectPdfThumbnail.
    view = Utils.findRequiredView(source, R.id.cl_uploadThumbnail_container, "field 'mPDFThumbnailContainer' and method 'selectPdfThumbnail'");
    target3.mPDFThumbnailContainer = Utils.castView(view, R.id.cl_uploadThumbnail_container, "field 'mPDFThumbnailContainer'", ConstraintLayout.class);
    pdfThumbnailContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.selectPdfThumbnail();
      }
    });
    target3.mUploadThumbnailLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_uploadThumbnail_addLabel, "field 'mUploadThumbnailLabelTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_uploadCardCreate_attachment, "field 'mUploadAttachmentBtn' and method 'tapOnAttachment'");
    target3.mUploadAttachmentBtn = Utils.castView(view, R.id.btn_uploadCardCreate_attachment, "field 'mUploadAttachmentBtn'", AppCompatImageView.class);
    attachmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.tapOnAttachment();
      }
    });
    target3.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.file_type_item_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    target3.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.file_type_image_view, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target3.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.file_type_name_tv, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    target3.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.file_type_size_tv, "field 'mFileSizeTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fileItem_remove, "field 'mRemoveFileViewIcon' and method 'tapOnFileItemRemoveIcon'");
    target3.mRemoveFileViewIcon = Utils.castView(view, R.id.iv_fileItem_remove, "field 'mRemoveFileViewIcon'", AppCompatImageView.class);
    removeFileIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.tapOnFileItemRemoveIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fileItem_change_file_view, "field 'mChangeTheFileIcon' and method 'tapOnChangeFileItemView'");
    target3.mChangeTheFileIcon = Utils.castView(view, R.id.tv_fileItem_change_file_view, "field 'mChangeTheFileIcon'", AppCompatTextView.class);
    changeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.tapOnChangeFileItemView();
      }
    });
    target3.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.tv_uploadCardCreate_videoIcon, "field 'mVideoIconIv'", AppCompatImageView.class);
    // R.id.container is a broad id, and the lookup returns the first match in source's subtree.
    // Another view carrying that id earlier in the hierarchy would be returned instead, and the
    // lookup would fail here if that view is not a RelativeLayout.
    target3.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mVideoPlayerViewContainer'", RelativeLayout.class);
    target3.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_container_view, "field 'mVideoPlayerView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_selected_image, "field 'mCancelSelectedImage' and method 'tapOnCancelSelectedImage'");
    target3.mCancelSelectedImage = Utils.castView(view, R.id.cancel_selected_image, "field 'mCancelSelectedImage'", AppCompatImageView.class);
    cancelSelectedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.tapOnCancelSelectedImage();
      }
    });
    // Bound for its click alone; the fragment keeps no field for this button, nor for the group
    // and individual buttons after it.
    view = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "method 'postToChannelClick'");
    postToChannelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.postToChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "method 'postToGroupClick'");
    postToGroupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.postToGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "method 'postToIndividualClick'");
    postToIndividualButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.postToIndividualClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "method 'headerSettingViewClick'");
    headerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.headerSettingViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "method 'headerCancelViewClick'");
    headerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.headerCancelViewClick();
      }
    });
    // Through this debounced listener, one tap gesture produces a single createCardButtonClick
    // call.
    view = Utils.findRequiredView(source, R.id.btn_create_card, "method 'createCardButtonClick'");
    createCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.createCardButtonClick();
      }
    });

    // Resources come from the view's own context so they match the layout's configuration; this
    // class reads them once and never reassigns them.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDrawable returns Drawable instances rather than ids. Unlike the views, these drawables
    // and the strings below are not reset in unbind, so they stay on the fragment.
    target3.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target3.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_white_pdf);
    // Strings are taken for the current configuration at bind time and are not re-read while this
    // binding exists.
    target3.mUploadLabel = res.getString(R.string.post_insight_upload_option);
    target3.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target3.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target3.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target3.mValidationMsg = res.getString(R.string.fields_are_required);
    target3.mTagsLabel = res.getString(R.string.tag_static_text);
    target3.mContentTypeLabel = res.getString(R.string.content_type_label);
    target3.mChangeImageLabel = res.getString(R.string.change_image);
    target3.mChangeVideoLabel = res.getString(R.string.change_video_label);
    target3.mDurationLabel = res.getString(R.string.duration_text);
    target3.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target3.mUploadThumbnail = res.getString(R.string.upload_thumbnail);
    target3.mUploadPDFThumbnail = res.getString(R.string.upload_pdf_thumbnail);
  }

  @Override
  public void unbind() {
    // The local copy lets the remaining lines reach the fragment after the field is cleared.
    UploadCardCreationFragment target3 = this.target3;
    // A second unbind throws here rather than calling setOnClickListener on views that were
    // already nulled.
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    // Nulling the view fields stops the fragment from holding the torn-down view tree.
    target3.mMainContainer = null;
    target3.mTitleLabelTv = null;
    target3.mEdtTitleFieldView = null;
    target3.mUploadCardFooterView = null;
    target3.mHorizontalScrollView = null;
    target3.mVideoThumbnailViewContainer = null;
    target3.mVideoThumbnailImage = null;
    target3.mChangeVideoImageLabelTv = null;
    target3.mUploadCardImageContainer = null;
    target3.mCardBlurImageView = null;
    target3.mCardImageView = null;
    target3.mUploadChangeImageView = null;
    target3.mPDFThumbnailContainer = null;
    target3.mUploadThumbnailLabelTV = null;
    target3.mUploadAttachmentBtn = null;
    target3.mFileTypeItemContainer = null;
    target3.mFileTypeImageView = null;
    target3.mFileTypeNameTV = null;
    target3.mFileSizeTV = null;
    target3.mRemoveFileViewIcon = null;
    target3.mChangeTheFileIcon = null;
    target3.mVideoIconIv = null;
    target3.mVideoPlayerViewContainer = null;
    target3.mVideoPlayerView = null;
    target3.mCancelSelectedImage = null;

    // Listeners are removed before the references are dropped, because each one captures target3;
    // a view that outlives the binding would otherwise still call the fragment.
    changeVideoImageLabelView.setOnClickListener(null);
    changeVideoImageLabelView = null;
    changeImageLabelView.setOnClickListener(null);
    changeImageLabelView = null;
    pdfThumbnailContainerView.setOnClickListener(null);
    pdfThumbnailContainerView = null;
    attachmentButtonView.setOnClickListener(null);
    attachmentButtonView = null;
    removeFileIconView.setOnClickListener(null);
    removeFileIconView = null;
    changeFileView.setOnClickListener(null);
    changeFileView = null;
    cancelSelectedImageView.setOnClickListener(null);
    cancelSelectedImageView = null;
    postToChannelButtonView.setOnClickListener(null);
    postToChannelButtonView = null;
    postToGroupButtonView.setOnClickListener(null);
    postToGroupButtonView = null;
    postToIndividualButtonView.setOnClickListener(null);
    postToIndividualButtonView = null;
    headerSettingView.setOnClickListener(null);
    headerSettingView = null;
    headerCancelView.setOnClickListener(null);
    headerCancelView = null;
    createCardButtonView.setOnClickListener(null);
    createCardButtonView = null;

    // Parent teardown runs last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
