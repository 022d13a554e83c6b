/*
 * Wires a CreatePathwayFragment to its inflated layout. The constructor finds each required view
 * under the given root and stores it in a fragment field. For clickable views it also attaches a
 * debounced listener that forwards to one of the fragment's handler methods. It then loads colors,
 * a dimension, drawables, integers and strings from the root view's resources into fragment
 * fields. The superclass binding runs before any of this. unbind undoes only the view work: it
 * nulls the view fields, detaches every listener, drops the held views and then lets the
 * superclass unbind, while the resource fields stay set.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Extends the LoadDataFragment binding, so the parent's bindings on the same fragment are created
 * and cleared together with the ones made here.
 */
public class CreatePathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound; it is set in the constructor and nulled by unbind, which treats a null
   * value as proof that unbind has already run.
   */
  private CreatePathwayFragment target;

  /**
   * Each private View field from here down keeps a clickable view whose listener the constructor
   * set. unbind can then remove that listener even after the matching fragment field has been
   * nulled.
   */
  private View cancelView;

  private View channelButton;

  private View groupButton;

  private View individualButton;

  private View addCoverImageView;

  private View cancelSelectedImageView;

  private View postPathwayButton;

  private View draftPathwayButton;

  private View cardSettingIcon;

  private View removeBadgeView;

  private View addBadgeContainer;

  private View floatingAddButton;

  /**
   * Runs on the UI thread after the layout holding every referenced id has been inflated into
   * source. A missing id or a wrong view type makes Utils throw, so binding fails at once instead
   * of leaving a null field to crash later.
   */
  @UiThread
  public CreatePathwayFragment_ViewBinding(final CreatePathwayFragment target, View source) {
    // The superclass binds the fields declared for LoadDataFragment before this class adds its
    // own.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is found once without a type, cast for the fragment
    // field, kept in a private field and given its listener.
    View view;
    // Views without a click handler are found and cast in one call. The quoted text is only used
    // in the exception message when the id is absent or the type does not match.
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImageView'", AppCompatImageView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_pathwayCreation_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mBadgeTitleTextView = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'mBadgeTitleTextView'", AppCompatTextView.class);
    target.mAddTitleTextInputLayoutView = Utils.findRequiredViewAsType(source, R.id.add_title_text_input_layout, "field 'mAddTitleTextInputLayoutView'", TextInputLayout.class);
    target.mAddTitleEditTextView = Utils.findRequiredViewAsType(source, R.id.add_title_view, "field 'mAddTitleEditTextView'", AutoCompleteTextView.class);
    target.mDescriptionLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayCreation_descriptionLabel, "field 'mDescriptionLabelTV'", AppCompatTextView.class);
    target.mAddDescriptionEditTextView = Utils.findRequiredViewAsType(source, R.id.rd_pathwayCreation_view, "field 'mAddDescriptionEditTextView'", RichEditor.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mCreatePathwayTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mCreatePathwayTextView'", AppCompatTextView.class);
    // The description names both the field and the handler, so a failure message points at both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "field 'mCardCancelTv' and method 'cancelPathwayClick'");
    target.mCardCancelTv = Utils.castView(view, R.id.card_creation_cancel_tv, "field 'mCardCancelTv'", AppCompatTextView.class);
    cancelView = view;
    // DebouncingOnClickListener lets one click through and then ignores further clicks, on this or
    // any other debounced view, until a reset posted to the main thread runs. A fast double tap
    // therefore reaches cancelPathwayClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "field 'mChannelButton' and method 'postToChannelClick'");
    target.mChannelButton = Utils.castView(view, R.id.card_create_post_to_channel_btn, "field 'mChannelButton'", AppCompatButton.class);
    channelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler receives the clicked view p0, unlike cancelPathwayClick, which takes no
        // argument.
        target.postToChannelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "field 'mGroupButton' and method 'postToGroupClick'");
    target.mGroupButton = Utils.castView(view, R.id.card_create_post_to_group_btn, "field 'mGroupButton'", AppCompatButton.class);
    groupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToGroupClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "field 'mIndividualButton' and method 'postToIndividualClick'");
    target.mIndividualButton = Utils.castView(view, R.id.card_create_post_to_individual_btn, "field 'mIndividualButton'", AppCompatButton.class);
    individualButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToIndividualClick(p0);
      }
    });
    // The cover text view is the click target for adding the pathway image; the image itself is
    // bound separately to selected_image_view below.
    view = Utils.findRequiredView(source, R.id.cover_text_view, "field 'mAddCoverImageTextView' and method 'clickAddPathwayImage'");
    target.mAddCoverImageTextView = Utils.castView(view, R.id.cover_text_view, "field 'mAddCoverImageTextView'", AppCompatTextView.class);
    addCoverImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddPathwayImage();
      }
    });
    target.mBadgeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.badge_description, "field 'mBadgeDescriptionTextView'", AppCompatTextView.class);
    target.mPathwayImageView = Utils.findRequiredViewAsType(source, R.id.selected_image_view, "field 'mPathwayImageView'", AppCompatImageView.class);
    // Tapping this image view calls cancelSelectedImage, which is separate from the cover text
    // view's add action above.
    view = Utils.findRequiredView(source, R.id.cancel_selected_image, "field 'mCancelSelectedImageView' and method 'cancelSelectedImage'");
    target.mCancelSelectedImageView = Utils.castView(view, R.id.cancel_selected_image, "field 'mCancelSelectedImageView'", AppCompatImageView.class);
    cancelSelectedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSelectedImage();
      }
    });
    target.mSmartCardRv = Utils.findRequiredViewAsType(source, R.id.selected_smart_card_rv, "field 'mSmartCardRv'", RecyclerView.class);
    // The done and draft buttons are wired to different handlers, postPathwayToServerClick and
    // draftPathwayPathwayClick, and neither passes the clicked view.
    view = Utils.findRequiredView(source, R.id.done_button, "field 'mPostPathwayButton' and method 'postPathwayToServerClick'");
    target.mPostPathwayButton = Utils.castView(view, R.id.done_button, "field 'mPostPathwayButton'", AppCompatButton.class);
    postPathwayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postPathwayToServerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.draft_button, "field 'mDraftPathwayButton' and method 'draftPathwayPathwayClick'");
    target.mDraftPathwayButton = Utils.castView(view, R.id.draft_button, "field 'mDraftPathwayButton'", AppCompatButton.class);
    draftPathwayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.draftPathwayPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "field 'mCardSettingIcon' and method 'headerSettingViewClick'");
    target.mCardSettingIcon = Utils.castView(view, R.id.card_creation_setting_iv, "field 'mCardSettingIcon'", AppCompatImageView.class);
    cardSettingIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like the three post-to buttons, the settings handler receives the clicked view.
        target.headerSettingViewClick(p0);
      }
    });
    // These views get no listener; they are only found and cast.
    target.mEmptySmartCardView = Utils.findRequiredViewAsType(source, R.id.empty_smartcard_view, "field 'mEmptySmartCardView'", LinearLayout.class);
    target.mAddSmartCardHintView = Utils.findRequiredViewAsType(source, R.id.add_smart_card_hint_view, "field 'mAddSmartCardHintView'", AppCompatTextView.class);
    target.mAddSmartCardHintMessgeView = Utils.findRequiredViewAsType(source, R.id.add_smart_card_hint_message_view, "field 'mAddSmartCardHintMessgeView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.remove_badge_view, "field 'mRemoveBadgeView' and method 'removeBadgeClick'");
    target.mRemoveBadgeView = Utils.castView(view, R.id.remove_badge_view, "field 'mRemoveBadgeView'", AppCompatTextView.class);
    removeBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeBadgeClick();
      }
    });
    target.mSmartBiteCountText = Utils.findRequiredViewAsType(source, R.id.smartbite_count_text, "field 'mSmartBiteCountText'", AppCompatTextView.class);
    target.mPostDraftContainer = Utils.findRequiredViewAsType(source, R.id.post_draft_container, "field 'mPostDraftContainer'", ConstraintLayout.class);
    // The whole add_badge_layout ConstraintLayout is the click target, so a tap anywhere inside it
    // calls clickAddBadgeLayout.
    view = Utils.findRequiredView(source, R.id.add_badge_layout, "field 'mAddBadgeContainer' and method 'clickAddBadgeLayout'");
    target.mAddBadgeContainer = Utils.castView(view, R.id.add_badge_layout, "field 'mAddBadgeContainer'", ConstraintLayout.class);
    addBadgeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddBadgeLayout();
      }
    });
    // This is the last clickable binding. After it, the constructor only reads resources.
    view = Utils.findRequiredView(source, R.id.floating_add_button, "field 'mFloatingAddButton' and method 'addSmartBiteClick'");
    target.mFloatingAddButton = Utils.castView(view, R.id.floating_add_button, "field 'mFloatingAddButton'", AppCompatButton.class);
    floatingAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSmartBiteClick();
      }
    });
    // Resources come from the root view's context, so that context's configuration, such as
    // locale, decides which resource values are chosen.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved int color. These values are fixed at bind time and
    // change only if the binding is built again.
    target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.white_shade_gainsboro);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    // getDimensionPixelSize converts the dp value to whole pixels for the current density; for
    // example 88dp at density 2.0 gives 176 px.
    target.mSpaceEightyEightMargin = res.getDimensionPixelSize(R.dimen.dimen_88dp);
    // Drawables are loaded once here, so the fragment can swap them onto views without looking up
    // the resource again.
    target.mIcPathwayPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_pathway_placeholder);
    target.mTransparentBlackBackround = ContextCompat.getDrawable(context, R.drawable.organization_background);
    target.mIcGallery = ContextCompat.getDrawable(context, R.drawable.ic_gallery);
    target.mIcAddImage = ContextCompat.getDrawable(context, R.drawable.ic_podcast_add);
    target.mSampleBadgeImageIcon = ContextCompat.getDrawable(context, R.drawable.ic_sample_add_badge);
    target.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    // Read from integer resources rather than written as literals. The numbers are whatever the
    // resource files define, and the field names are kept as they stand.
    target.integerFive = res.getInteger(R.integer.integer_5);
    target.integerTwenty = res.getInteger(R.integer.integer_20);
    // Every string is read eagerly in the constructor, so all of them use the locale that is
    // active at bind time.
    target.mDoneText = res.getString(R.string.done);
    target.mCancelText = res.getString(R.string.cancel);
    target.mAddBadgeNameText = res.getString(R.string.add_badge_name_text);
    target.mSelectAddBadgeText = res.getString(R.string.select_badge_text);
    target.mCreatePathwayLabel = res.getString(R.string.create_pathway_label);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mChannelText = res.getString(R.string.screen_label_channel);
    target.mGroupText = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualText = res.getString(R.string.user_assign_dialog_member_message);
    target.mAddCoverImageText = res.getString(R.string.podcast_preview_add_cover_image);
    target.mAddTitleHintText = res.getString(R.string.podcast_preview_add_title_star_hint);
    target.mTitleHintText = res.getString(R.string.title_star_label);
    target.mAddDescriptionText = res.getString(R.string.add_description);
    target.mDescriptionStarLabel = res.getString(R.string.description_star_label);
    target.mDescriptionText = res.getString(R.string.description_label);
    target.mAddTagsLabel = res.getString(R.string.add_tags_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mPathwayBadgeTitleText = res.getString(R.string.pathway_badge_title);
    target.mBadgeDescriptionText = res.getString(R.string.pathway_badge_description);
    target.mBadgeName = res.getString(R.string.badge_name);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mChangeImageText = res.getString(R.string.change_image);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mPathwayTitleMandatoryMessage = res.getString(R.string.pathway_title_mandatory);
    target.mPublishLabel = res.getString(R.string.pathway_label_publish);
    target.mSaveDraftLabel = res.getString(R.string.save_draft);
    target.mRemoveLabel = res.getString(R.string.remove);
    target.mBadgeNameMandatoryLabel = res.getString(R.string.badge_name_mandatory_label);
    target.mAddSmartCardHintMessgeLabel = res.getString(R.string.pathway_smart_card_hint_message);
    target.mAddSmartCardLabel = res.getString(R.string.pathway_add_smartcards);
    target.mSmartCardsText = res.getString(R.string.screen_label_smartbites);
    target.mDraftTitleText = res.getString(R.string.pathway_draft_title);
    target.mDraftMessageText = res.getString(R.string.pathway_draft_message);
    target.mCancelThePublishPathwayMsg = res.getString(R.string.pathway_publish_cancel_message);
    target.mDiscardText = res.getString(R.string.discard_label);
    target.mGoBackText = res.getString(R.string.go_back);
    target.mAutomaticallyLabel = res.getString(R.string.automatically_label);
    target.mEditPathwayLabel = res.getString(R.string.edit_pathway_screen_title);
    target.mBadgeTitleLengthErrorMessage = res.getString(R.string.badge_title_length_err_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mPathwayDraftShareErrorMessage = res.getString(R.string.pathway_draft_share_error_msg);
    target.mRemoveSmartCardMessage = res.getString(R.string.confirmation_remove_pathway_smartcard_alert);
    target.mPermanentlyDeleteSmartCardMessage = res.getString(R.string.confirmation_delete_pathway_smartcard_alert);
    target.mStringYesMessage = res.getString(R.string.yes);
    target.mStringNoMessage = res.getString(R.string.no);
    target.mStringAlertTitle = res.getString(R.string.alert);
    target.mOkLabel = res.getString(R.string.ok);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
  }

  /**
   * Clears the references this binding placed on the fragment and removes its listeners, so the
   * fragment no longer points into the old view tree.
   */
  @Override
  public void unbind() {
    CreatePathwayFragment target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from calling
    // setOnClickListener on view fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the remaining steps, so any later call hits the guard above.
    this.target = null;

    // Only view fields are cleared; the colors, dimension, drawables and strings set in the
    // constructor stay on the fragment.
    target.mBadgeImageView = null;
    target.mMainContainer = null;
    target.mBadgeTitleTextView = null;
    target.mAddTitleTextInputLayoutView = null;
    target.mAddTitleEditTextView = null;
    target.mDescriptionLabelTV = null;
    target.mAddDescriptionEditTextView = null;
    target.mHeaderLayoutContainer = null;
    target.mCreatePathwayTextView = null;
    target.mCardCancelTv = null;
    target.mChannelButton = null;
    target.mGroupButton = null;
    target.mIndividualButton = null;
    target.mAddCoverImageTextView = null;
    target.mBadgeDescriptionTextView = null;
    target.mPathwayImageView = null;
    target.mCancelSelectedImageView = null;
    target.mSmartCardRv = null;
    target.mPostPathwayButton = null;
    target.mDraftPathwayButton = null;
    target.mCardSettingIcon = null;
    target.mEmptySmartCardView = null;
    target.mAddSmartCardHintView = null;
    target.mAddSmartCardHintMessgeView = null;
    target.mRemoveBadgeView = null;
    target.mSmartBiteCountText = null;
    target.mPostDraftContainer = null;
    target.mAddBadgeContainer = null;
    target.mFloatingAddButton = null;

    // Listeners are removed through the private copies because the fragment's own fields were
    // nulled above. Removing them releases the anonymous listeners, each of which holds the
    // fragment as target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    channelButton.setOnClickListener(null);
    channelButton = null;
    groupButton.setOnClickListener(null);
    groupButton = null;
    individualButton.setOnClickListener(null);
    individualButton = null;
    addCoverImageView.setOnClickListener(null);
    addCoverImageView = null;
    cancelSelectedImageView.setOnClickListener(null);
    cancelSelectedImageView = null;
    postPathwayButton.setOnClickListener(null);
    postPathwayButton = null;
    draftPathwayButton.setOnClickListener(null);
    draftPathwayButton = null;
    cardSettingIcon.setOnClickListener(null);
    cardSettingIcon = null;
    removeBadgeView.setOnClickListener(null);
    removeBadgeView = null;
    addBadgeContainer.setOnClickListener(null);
    addBadgeContainer = null;
    floatingAddButton.setOnClickListener(null);
    floatingAddButton = null;

    // The superclass unbinds last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
