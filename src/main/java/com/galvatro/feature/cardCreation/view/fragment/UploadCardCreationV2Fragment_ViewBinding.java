/*
 * Binds the card upload screen's layout to an UploadCardCreationV2Fragment using ButterKnife's
 * Utils helpers. The constructor looks up each required view under the source view and stores it
 * in a field on the fragment. It routes seven clickable views to fragment methods through
 * debouncing listeners, and resolves colors, drawables and strings from the source view's context.
 * unbind() reverses this: it nulls the view fields, detaches the listeners, then hands off to the
 * parent binding. It can run only once per binding.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

/**
 * The parent binding handles views and fields that the fragment inherits, so this class binds only
 * the upload screen's own views and hands off to the parent in both directions.
 */
public final class UploadCardCreationV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and reset to null by unbind(), which uses it to detect a second unbind.
   */
  private UploadCardCreationV2Fragment boundFragment;

  /**
   * These seven view fields hold the views that got click listeners, so unbind() can still reach
   * them after it has nulled the matching fragment fields.
   */
  private View cancelView;

  private View uploadView;

  private View deleteThumbnailView;

  private View removeFileView;

  private View deleteUploadThumbnailView;

  private View uploadThumbnailView;

  private View nextView;

  @UiThread
  public UploadCardCreationV2Fragment_ViewBinding(final UploadCardCreationV2Fragment fragment,
      View source) {
    // Runs first so the inherited views are bound before this screen's fields; a missing inherited
    // view fails before any of the work below.
    super(fragment, source);
    boundFragment = fragment;
    fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // findRequiredView throws if the id is absent under source; the description string names both
    // the field and the click method, so the error says what the layout lacks.
    View view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    // castView checks the view against AppCompatTextView and throws with the field name on a type
    // mismatch, rather than failing later at use.
    fragment.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables it, so a fast double tap does not trigger headerCancelViewClick twice; the same
    // pattern guards every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.headerCancelViewClick();
      }
    });
    // findRequiredViewAsType does the lookup and typed cast in one step; it is used for views that
    // need a field but no click handler.
    fragment.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    fragment.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_uploadCardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    fragment.mTitleLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_uploadCardCreationV2_titleLabel, "field 'mTitleLabelTv'", AppCompatTextView.class);
    fragment.mEdtTitleFieldView = Utils.findRequiredViewAsType(source, R.id.edt_uploadCardCreationV2_titleField, "field 'mEdtTitleFieldView'", AppCompatEditText.class);
    fragment.mUploadImageInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mUploadImageInfoContainer'", ConstraintLayout.class);
    fragment.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    fragment.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    fragment.mCardViewImageContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mCardViewImageContainer'", CardView.class);
    fragment.mCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mCardImageView'", AppCompatImageView.class);
    fragment.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_videoIcon, "field 'mVideoIconIv'", AppCompatImageView.class);
    // The local variable is reused for each clickable view, so the previous view must already be
    // saved in its own field, such as cancelView, before this reassignment.
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_upload, "field 'mUploadBtn' and method 'tapOnAttachment'");
    fragment.mUploadBtn = Utils.castView(view, R.id.btn_cardCreationV2_upload, "field 'mUploadBtn'", MaterialButton.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.tapOnAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail' and method 'deleteImageClick'");
    fragment.mDeleteThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.deleteImageClick();
      }
    });
    fragment.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_fileTypeCardCreationV2_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    fragment.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.iv_fileTypeCardCreationV2_fileImage, "field 'mFileTypeImageView'", AppCompatImageView.class);
    fragment.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.tv_fileTypeCardCreationV2_fileName, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fileTypeCardCreationV2_remove, "field 'mRemoveFileViewIcon' and method 'tapOnFileItemRemoveIcon'");
    fragment.mRemoveFileViewIcon = Utils.castView(view, R.id.iv_fileTypeCardCreationV2_remove, "field 'mRemoveFileViewIcon'", AppCompatImageView.class);
    removeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.tapOnFileItemRemoveIcon();
      }
    });
    // This lookup uses the generic id R.id.container, so it finds the first view with that id
    // under source; nesting another view with the same id above it would change which one is
    // bound.
    fragment.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mVideoPlayerViewContainer'", RelativeLayout.class);
    // PlayerView comes from ExoPlayer's UI library, and the cast fails if the layout uses a
    // different class under this id.
    fragment.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_container_view, "field 'mVideoPlayerView'", PlayerView.class);
    fragment.mUploadThumbnailViewContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_uploadThumbnailContainer, "field 'mUploadThumbnailViewContainer'", ConstraintLayout.class);
    fragment.mUTAttachmentLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_uploadThumbnailAttachmentLabel, "field 'mUTAttachmentLabelTV'", AppCompatTextView.class);
    fragment.mUTAttachmentDescLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_uploadThumbnailAttachmentDescLabel, "field 'mUTAttachmentDescLabelTV'", AppCompatTextView.class);
    fragment.mUTThumbnailContainerCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_uploadThumbnailImageContainer, "field 'mUTThumbnailContainerCardView'", CardView.class);
    fragment.mUTThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_uploadThumbnailImage, "field 'mUTThumbnailImageView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteUploadThumbnail, "field 'mDeleteUploadThumbnail' and method 'deleteThumbnailClick'");
    fragment.mDeleteUploadThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteUploadThumbnail, "field 'mDeleteUploadThumbnail'", AppCompatImageView.class);
    deleteUploadThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.deleteThumbnailClick();
      }
    });
    // The thumbnail upload button triggers onThumbnailClick, which differs from the attachment
    // upload button above that calls tapOnAttachment.
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_uploadThumbnail, "field 'mUploadThumbnailBtn' and method 'onThumbnailClick'");
    fragment.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_cardCreationV2_uploadThumbnail, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onThumbnailClick();
      }
    });
    // The fragment field is named mNextBtn, but the click calls createCardButtonClick, so tapping
    // it runs card creation directly.
    view = Utils.findRequiredView(source, R.id.btn_uploadCardCreationV2_next, "field 'mNextBtn' and method 'createCardButtonClick'");
    fragment.mNextBtn = Utils.castView(view, R.id.btn_uploadCardCreationV2_next, "field 'mNextBtn'", AppCompatButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.createCardButtonClick();
      }
    });
    // Resources come from the source view's context, so the colors and strings below follow that
    // context's theme and configuration, such as locale or night mode.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved once here into plain ints; a theme change after binding does not update
    // them unless the binding is rebuilt.
    fragment.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    fragment.mCreateButtonUnselectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    // The selected create-button color is the white color resource, paired below with separate
    // default and unselected background drawables.
    fragment.mCreateButtonSelectedColor = ContextCompat.getColor(context, R.color.white);
    fragment.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    fragment.mFileDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_placeholder);
    fragment.mCreateButtonDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    fragment.mCreateButtonUnselectedDrawable = ContextCompat.getDrawable(context, R.drawable.create_button_corner_bg_unselected);
    // All strings are read once at bind time, so a locale change needs a new binding to take
    // effect.
    fragment.mUploadLabel = res.getString(R.string.post_insight_upload_option);
    fragment.mUploadThumbnailLabel = res.getString(R.string.upload_thumbnail);
    fragment.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    fragment.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    fragment.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    fragment.mValidationMsg = res.getString(R.string.fields_are_required);
    fragment.mTagsLabel = res.getString(R.string.tag_static_text);
    fragment.mContentTypeLabel = res.getString(R.string.content_type_label);
    fragment.mDurationLabel = res.getString(R.string.duration_text);
    fragment.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    fragment.mNextLabel = res.getString(R.string.next_button_text);
    fragment.mUpdateLabel = res.getString(R.string.profile_update);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the field be cleared early while the fragment is still
    // reachable for the resets below.
    UploadCardCreationV2Fragment fragment = this.boundFragment;
    if (fragment == null) {
      // A second unbind() hits this, because the first call left boundFragment null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the resets so a later call fails fast instead of touching the fragment again.
    this.boundFragment = null;
    // Only view fields are reset; the colors, drawables and strings assigned in the constructor
    // stay on the fragment after unbind.
    fragment.mHeaderLayoutContainer = null;
    fragment.mCancelButtonTV = null;
    fragment.mScreenTitleTextView = null;
    fragment.mMainContainer = null;
    fragment.mTitleLabelTv = null;
    fragment.mEdtTitleFieldView = null;
    fragment.mUploadImageInfoContainer = null;
    fragment.mAttachmentLabelTv = null;
    fragment.mAttachmentDescLabelTv = null;
    fragment.mCardViewImageContainer = null;
    fragment.mCardImageView = null;
    fragment.mVideoIconIv = null;
    fragment.mUploadBtn = null;
    fragment.mDeleteThumbnail = null;
    fragment.mFileTypeItemContainer = null;
    fragment.mFileTypeImageView = null;
    fragment.mFileTypeNameTV = null;
    fragment.mRemoveFileViewIcon = null;
    fragment.mVideoPlayerViewContainer = null;
    fragment.mVideoPlayerView = null;
    fragment.mUploadThumbnailViewContainer = null;
    fragment.mUTAttachmentLabelTV = null;
    fragment.mUTAttachmentDescLabelTV = null;
    fragment.mUTThumbnailContainerCardView = null;
    fragment.mUTThumbnailImageView = null;
    fragment.mDeleteUploadThumbnail = null;
    fragment.mUploadThumbnailBtn = null;
    fragment.mNextBtn = null;

    // Each anonymous listener captures the fragment, so removing it stops the detached view from
    // holding the fragment; the field is nulled afterwards so this binding drops the view too.
    cancelView.setOnClickListener(null);
    cancelView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    removeFileView.setOnClickListener(null);
    removeFileView = null;
    deleteUploadThumbnailView.setOnClickListener(null);
    deleteUploadThumbnailView = null;
    uploadThumbnailView.setOnClickListener(null);
    uploadThumbnailView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The parent unbinds last, so this class clears its own fields first, in the reverse order
    // from the constructor.
    super.unbind();
  }
}
