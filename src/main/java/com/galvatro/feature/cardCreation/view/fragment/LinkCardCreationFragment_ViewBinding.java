/*
 * Binds the link card creation fragment's form fields, link preview views and duplicate-link list,
 * attaches debounced click handlers to seven controls, and loads the colors, drawables and
 * messages that screen uses. It extends the base card creation binding, whose constructor runs
 * first and already binds the header and post-target buttons as fields. This class looks several
 * of those same ids up again to attach its click handlers. unbind reverses the work: it nulls this
 * class's view fields, removes every listener it set, then lets the parent clear its own fields.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class LinkCardCreationFragment_ViewBinding extends CreateCardBaseFragment_ViewBinding {
  private LinkCardCreationFragment target;

  /**
   * Each clickable view is held here, apart from the fragment's fields, so unbind can remove its
   * listener even after the fragment's own references are gone.
   */
  private View postToChannelView;

  private View postToGroupView;

  private View postToIndividualView;

  private View headerSettingView;

  private View headerCancelView;

  private View createCardView;

  private View editLinkPreviewView;

  @UiThread
  public LinkCardCreationFragment_ViewBinding(final LinkCardCreationFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookups below need every id to be present under source with the named widget class, or
    // construction fails with an exception that quotes the field name.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_linkCardCreate_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mLinkLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_createLinkCard_linkLabel, "field 'mLinkLabelTV'", AppCompatTextView.class);
    target.mEdtLinkFieldView = Utils.findRequiredViewAsType(source, R.id.edt_createLinkCard_linkField, "field 'mEdtLinkFieldView'", AppCompatEditText.class);
    target.mLinkErrorMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_createLinkCard_errorMessage, "field 'mLinkErrorMessageTv'", AppCompatTextView.class);
    target.mTitleLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_createLinkCard_titleLabel, "field 'mTitleLabelTv'", AppCompatTextView.class);
    target.mEdtTitleFieldView = Utils.findRequiredViewAsType(source, R.id.edt_createLinkCard_titleField, "field 'mEdtTitleFieldView'", AppCompatEditText.class);
    target.mLinkCardFooterView = Utils.findRequiredViewAsType(source, R.id.cl_createLinkCard_footer, "field 'mLinkCardFooterView'", ConstraintLayout.class);
    // This id is the same one the parent binds into mPostToContentContainer, so both fields refer
    // to one scroll view.
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mLinkInfoMainContainerView = Utils.findRequiredViewAsType(source, R.id.card_linkCardCreate_infoContainer, "field 'mLinkInfoMainContainerView'", CardView.class);
    target.mLinkBlurImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mLinkBlurImageView'", AppCompatImageView.class);
    target.mLinkImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mLinkImageView'", AppCompatImageView.class);
    target.mLinkTitlePreview = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreate_previewTitle, "field 'mLinkTitlePreview'", AppCompatTextView.class);
    target.mLinkDescriptionPreview = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreate_previewDesc, "field 'mLinkDescriptionPreview'", AppCompatTextView.class);
    target.mDuplicateLinkListRV = Utils.findRequiredViewAsType(source, R.id.rv_linkList, "field 'mDuplicateLinkListRV'", RecyclerView.class);
    // Here the error text names the handler method instead of a field, since the view is kept only
    // for its click listener.
    postToChannelView = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "method 'postToChannelClick'");
    // In ButterKnife the debounce state is shared by all such listeners. While the re-enable step
    // posted by one click is pending, clicks on any debounced view are ignored, so a fast double
    // tap runs only one handler.
    postToChannelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.postToChannelClick();
      }
    });
    // Post-to-group, like post-to-channel and post-to-individual, reuses a button the parent
    // binding already stored as a field.
    postToGroupView = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "method 'postToGroupClick'");
    postToGroupView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.postToGroupClick();
      }
    });
    postToIndividualView = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "method 'postToIndividualClick'");
    postToIndividualView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.postToIndividualClick();
      }
    });
    // The settings icon and the cancel text come from the shared header, which the parent also
    // binds.
    headerSettingView = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "method 'headerSettingViewClick'");
    headerSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.headerSettingViewClick();
      }
    });
    headerCancelView = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "method 'headerCancelViewClick'");
    headerCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.headerCancelViewClick();
      }
    });
    // The create button, also a parent field as mCreateCardBtn, is wired here to
    // createCardButtonClick.
    createCardView = Utils.findRequiredView(source, R.id.btn_create_card, "method 'createCardButtonClick'");
    createCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.createCardButtonClick();
      }
    });
    // The edit-preview control is the only clickable view here that the parent does not also bind.
    editLinkPreviewView = Utils.findRequiredView(source, R.id.mb_linkCardCreate_editLinkPreview, "method 'editPreviewLinkClick'");
    editLinkPreviewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editPreviewLinkClick();
      }
    });
    // Resources are read from the same view context used for the parent's values.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Color values are resolved ints ready to pass to setters, not resource ids.
    target.mPrimaryBlueColor = ContextCompat.getColor(context, R.color.primaryColorDark);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mLinkLabel = res.getString(R.string.post_insight_link_option);
    // These two labels use the same string resources that the card creation activity binding loads
    // into its own fields of the same names.
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    // The duplicate, URL and description messages are loaded eagerly, even if the screen never
    // shows them.
    target.mDuplicateSmartCardAlertMessage = res.getString(R.string.duplicate_smartCard_alert_message);
    target.mDuplicateSmartCardMessage = res.getString(R.string.duplicate_smartCard_message);
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mOkayStr = res.getString(R.string.okay);
    target.mOhLabel = res.getString(R.string.Oh_label);
    target.mNotSecuredUrlErrorMessage = res.getString(R.string.url_start_http);
    target.mCheckForDuplicateLabel = res.getString(R.string.check_for_duplicates);
    target.mLinkDescriptionValidation = res.getString(R.string.link_description_validation_label);
  }

  @Override
  public void unbind() {
    // Taking and clearing this.target first makes a second unbind throw IllegalStateException
    // before the parent's check is reached.
    LinkCardCreationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views bound in this class are nulled here; the parent's view fields are handled by
    // super.unbind.
    target.mMainContainer = null;
    target.mLinkLabelTV = null;
    target.mEdtLinkFieldView = null;
    target.mLinkErrorMessageTv = null;
    target.mTitleLabelTv = null;
    target.mEdtTitleFieldView = null;
    target.mLinkCardFooterView = null;
    target.mHorizontalScrollView = null;
    target.mLinkInfoMainContainerView = null;
    target.mLinkBlurImageView = null;
    target.mLinkImageView = null;
    target.mLinkTitlePreview = null;
    target.mLinkDescriptionPreview = null;
    target.mDuplicateLinkListRV = null;

    // Detaching each listener before dropping the view stops later clicks from reaching a fragment
    // whose views were cleared.
    postToChannelView.setOnClickListener(null);
    postToChannelView = null;
    postToGroupView.setOnClickListener(null);
    postToGroupView = null;
    postToIndividualView.setOnClickListener(null);
    postToIndividualView = null;
    headerSettingView.setOnClickListener(null);
    headerSettingView = null;
    headerCancelView.setOnClickListener(null);
    headerCancelView = null;
    createCardView.setOnClickListener(null);
    createCardView = null;
    editLinkPreviewView.setOnClickListener(null);
    editLinkPreviewView = null;

    // Runs last, so the parent's fields and stored target are cleared after this class is done
    // with its own.
    super.unbind();
  }
}
