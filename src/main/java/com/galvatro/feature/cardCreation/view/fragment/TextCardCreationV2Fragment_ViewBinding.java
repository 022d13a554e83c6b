/*
 * Attaches a TextCardCreationV2Fragment to its inflated layout. The constructor lets the parent
 * binding run first. It then looks up each required view by id and stores it on the fragment,
 * attaches debounced click listeners that forward to fragment methods, and copies colors, integers
 * and strings from resources onto the fragment. unbind undoes the view and listener part, clearing
 * this layer before handing over to the parent. Construction must come before unbind, and unbind
 * may run only once; the target field records which state the binding is in.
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
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class TextCardCreationV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; a null here means the binding has already
   * been torn down.
   */
  private TextCardCreationV2Fragment target;

  /**
   * Kept only so unbind can detach the cancel label's listener, as are the other View fields. Each
   * anonymous listener captures target, so a listener left attached would keep the fragment
   * reachable and still call into it.
   */
  private View cancelHeaderView;

  private View nextButtonView;

  private View deleteThumbnailView;

  /**
   * The upload button has no fragment field, so this reference is unbind's only handle on its
   * listener.
   */
  private View uploadButtonView;

  @UiThread
  public TextCardCreationV2Fragment_ViewBinding(final TextCardCreationV2Fragment target,
      View source) {
    // Runs before any lookup here, so the parent's bindings are in place first; it receives the
    // same target and source.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // ConstraintLayout; the quoted text names the field in that error.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    View view;
    // Looked up once and used twice, for the typed field and as the click target; the description
    // names both bindings so that a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelHeaderView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its pending re-enable runs,
    // so a fast double tap gives one headerCancelViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_next, "field 'mNextCardBtn' and method 'createCardButtonClick'");
    target.mNextCardBtn = Utils.castView(view, R.id.btn_cardCreationV2_next, "field 'mNextCardBtn'", MaterialButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardButtonClick();
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mEdtCardTitleView = Utils.findRequiredViewAsType(source, R.id.edt_cardCreationV2_titleField, "field 'mEdtCardTitleView'", AppCompatEditText.class);
    target.mTvDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_descriptionLabel, "field 'mTvDescriptionLabel'", AppCompatTextView.class);
    // The layout must declare the project's RichEditor at this id, or the typed lookup fails.
    target.mEdtCardDescriptionView = Utils.findRequiredViewAsType(source, R.id.edt_cardCreationV2_descriptionField, "field 'mEdtCardDescriptionView'", RichEditor.class);
    target.mThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mThumbnailContainer'", ConstraintLayout.class);
    target.mThumbnailContainerCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mThumbnailContainerCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail' and method 'deleteThumbnailButtonClick'");
    target.mDeleteTheThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteThumbnailButtonClick();
      }
    });
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescriptionLabel'", AppCompatTextView.class);
    target.mThumbnailIV = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mThumbnailIV'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_upload, "method 'thumbnailClick'");
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thumbnailClick();
      }
    });

    // Resources are resolved from the view's own context so they match the layout's configuration;
    // they are read once here, and unbind leaves them on the fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.integerTwenty = res.getInteger(R.integer.integer_20);
    target.integerFive = res.getInteger(R.integer.integer_5);
    target.mMaxLimitErrorMessage = res.getString(R.string.max_char_allow_for_card_title);
    target.mNextLabel = res.getString(R.string.next_button_text);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreateForumPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mDescPlaceholderLabel = res.getString(R.string.text_desc_placeholder);
    target.mTextLabel = res.getString(R.string.create_text_label);
    target.mDescriptionStarLabel = res.getString(R.string.description_star_label);
    target.mDescriptionLabel = res.getString(R.string.description_label);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCreateCardTypeLabel = res.getString(R.string.create_card_type_label);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
  }

  @Override
  public void unbind() {
    TextCardCreationV2Fragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding the torn-down view tree.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mNextCardBtn = null;
    target.mMainContainer = null;
    target.mEdtCardTitleView = null;
    target.mTvDescriptionLabel = null;
    target.mEdtCardDescriptionView = null;
    target.mThumbnailContainer = null;
    target.mThumbnailContainerCardView = null;
    target.mDeleteTheThumbnail = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescriptionLabel = null;
    target.mThumbnailIV = null;

    // Listeners are detached before the references are dropped, because each one captures the
    // fragment.
    cancelHeaderView.setOnClickListener(null);
    cancelHeaderView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    // Parent teardown runs last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
