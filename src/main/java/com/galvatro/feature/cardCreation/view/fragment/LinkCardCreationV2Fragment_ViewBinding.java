/*
 * Copies the link card creation screen's views, click handlers, colors, a drawable and strings
 * into fields of a LinkCardCreationV2Fragment, and later releases the view part. The constructor
 * lets the base LoadDataFragment binding run first, then looks up each required view by id and
 * type and attaches three debounced click listeners that call back into the fragment. The three
 * clickable views are also kept in this object so unbind can detach their listeners. unbind must
 * run exactly once after construction: it clears the fragment's view fields and listeners, then
 * the base binding's, and a second call throws IllegalStateException.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CutCopyPasteEditText;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class LinkCardCreationV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment that receives every binding; unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  private LinkCardCreationV2Fragment target;

  /**
   * Held only so unbind can remove the click listener; it is the same view object later stored,
   * cast, in mCancelButtonTV.
   */
  private View cancelView;

  /**
   * Same view as mNextStepBtn, kept untyped for unbind to detach the createCardButtonClick
   * listener.
   */
  private View nextButtonView;

  /**
   * Same view as mUploadThumbnailBtn, kept untyped for unbind to detach the changeImageClick
   * listener.
   */
  private View uploadButtonView;

  /**
   * Must run on the UI thread. Each Utils.findRequired* call throws if the id is missing from
   * source or has the wrong type, and the quoted description names the field and method for that
   * error, so a layout change that drops one of these ids fails here, not later.
   */
  @UiThread
  public LinkCardCreationV2Fragment_ViewBinding(final LinkCardCreationV2Fragment target,
      View source) {
    // Base bindings are set before this class's own fields, so the fragment's inherited views are
    // ready no matter which order the fields are used in.
    super(target, source);

    this.target = target;

    View view;
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // The view is looked up untyped once because it feeds both the typed field and the click
    // listener below; castView then checks it really is an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelView = view;
    // A debounced listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls headerCancelViewClick once; the anonymous class captures target,
    // which keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mEdtLinkFieldView = Utils.findRequiredViewAsType(source, R.id.edt_linkCardCreationV2_linkField, "field 'mEdtLinkFieldView'", CutCopyPasteEditText.class);
    target.mLinkErrorMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreationV2_errorMessage, "field 'mLinkErrorMessageTv'", AppCompatTextView.class);
    target.mEdtTitleFieldView = Utils.findRequiredViewAsType(source, R.id.edt_linkCardCreationV2_titleField, "field 'mEdtTitleFieldView'", AppCompatEditText.class);
    target.mGroupLinkTitlesIds = Utils.findRequiredViewAsType(source, R.id.group_linkCardCreationV2_descriptionIds, "field 'mGroupLinkTitlesIds'", Group.class);
    target.mLinkInfoMainContainerView = Utils.findRequiredViewAsType(source, R.id.cl_linkCardCreationV2_linkInfoContainer, "field 'mLinkInfoMainContainerView'", ConstraintLayout.class);
    target.mImageAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mImageAttachmentContainer'", ConstraintLayout.class);
    target.mLinkImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mLinkImageView'", AppCompatImageView.class);
    target.mLinkMetaDataTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreationV2_linkTitleLabel, "field 'mLinkMetaDataTitleTV'", AppCompatTextView.class);
    target.mLinkTitlePreview = Utils.findRequiredViewAsType(source, R.id.edt_linkCardCreationV2_linkTitleField, "field 'mLinkTitlePreview'", AppCompatEditText.class);
    target.mLinkDescriptionPreview = Utils.findRequiredViewAsType(source, R.id.edt_linkCardCreationV2_linkDescField, "field 'mLinkDescriptionPreview'", AppCompatEditText.class);
    target.mLinkDescWordCounterTV = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreationV2_linkDescCounterLabel, "field 'mLinkDescWordCounterTV'", AppCompatTextView.class);
    target.mDuplicateLinkListRV = Utils.findRequiredViewAsType(source, R.id.rv_linkCardCreationV2_linkList, "field 'mDuplicateLinkListRV'", RecyclerView.class);
    // Same lookup, cast and listener pattern as the cancel label, wiring the next button to
    // createCardButtonClick.
    view = Utils.findRequiredView(source, R.id.btn_linkCardCreationV2_next, "field 'mNextStepBtn' and method 'createCardButtonClick'");
    target.mNextStepBtn = Utils.castView(view, R.id.btn_linkCardCreationV2_next, "field 'mNextStepBtn'", MaterialButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardButtonClick();
      }
    });
    // The upload button is wired to changeImageClick with the same debounced pattern.
    view = Utils.findRequiredView(source, R.id.btn_linkCardCreationV2_upload, "field 'mUploadThumbnailBtn' and method 'changeImageClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_linkCardCreationV2_upload, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImageClick();
      }
    });
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);

    // Colors, the drawable and strings come from the source view's context, so its theme and
    // locale apply; they are read once here and unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrimaryBlueColor = ContextCompat.getColor(context, R.color.primaryColorDark);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mCreateButtonUnselectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    // The selected create-button color is plain white, while the unselected one has its own color
    // resource.
    target.mCreateButtonSelectedColor = ContextCompat.getColor(context, R.color.white);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    // ContextCompat.getDrawable returns a Drawable instance here, assigned straight into the
    // fragment's placeholder field.
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mLinkLabel = res.getString(R.string.post_insight_link_option);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mDuplicateSmartCardAlertMessage = res.getString(R.string.duplicate_smartCard_alert_message);
    target.mDuplicateSmartCardMessage = res.getString(R.string.duplicate_smartCard_message);
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mMandatoryFiledConvertor = res.getString(R.string.mandatory_field_converter);
    target.mLinkTitleLabel = res.getString(R.string.link_title);
    target.mOkayStr = res.getString(R.string.okay);
    target.mOhLabel = res.getString(R.string.Oh_label);
    target.mNextLabel = res.getString(R.string.next_button_text);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mCheckForDuplicateLabel = res.getString(R.string.check_for_duplicates);
    target.mLinkDescriptionValidation = res.getString(R.string.link_description_validation_label);
    target.mContentImageLabel = res.getString(R.string.content_image);
  }

  /**
   * Order matters: target is read and nulled first so a second call throws, then view fields are
   * nulled, then listeners are detached, and super.unbind runs last to clear the inherited
   * bindings.
   */
  @Override
  public void unbind() {
    LinkCardCreationV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mEdtLinkFieldView = null;
    target.mLinkErrorMessageTv = null;
    target.mEdtTitleFieldView = null;
    target.mGroupLinkTitlesIds = null;
    target.mLinkInfoMainContainerView = null;
    target.mImageAttachmentContainer = null;
    target.mLinkImageView = null;
    target.mLinkMetaDataTitleTV = null;
    target.mLinkTitlePreview = null;
    target.mLinkDescriptionPreview = null;
    target.mLinkDescWordCounterTV = null;
    target.mDuplicateLinkListRV = null;
    target.mNextStepBtn = null;
    target.mUploadThumbnailBtn = null;
    target.mAttachmentLabelTv = null;

    // Setting the listener to null drops the anonymous listener and, with it, its captured
    // reference to the fragment; the stored view is then released too.
    cancelView.setOnClickListener(null);
    cancelView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    super.unbind();
  }
}
