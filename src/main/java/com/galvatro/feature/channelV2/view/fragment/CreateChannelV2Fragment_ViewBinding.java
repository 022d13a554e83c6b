/*
 * Connects a CreateChannelV2Fragment to its inflated layout with Butter Knife. The constructor
 * first lets the base LoadDataFragment binding run, then looks up each required view by id and
 * stores it in the fragment. It also attaches text watchers and a debounced click listener that
 * call back into fragment methods, and finally copies colors, drawables and strings from the
 * view's resources into fragment fields. unbind clears the fragment's view fields, detaches the
 * listeners through references kept here, and then hands off to the base unbind. A binding can be
 * unbound only once.
 */
package com.galvatro.feature.channelV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class CreateChannelV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CreateChannelV2Fragment target;

  /**
   * Kept separately from the fragment's own field because unbind nulls that field before it
   * removes the watcher from this view.
   */
  private View channelTitleEditTextView;

  /**
   * Held so that exactly this watcher instance can be removed in unbind; a new anonymous instance
   * would not match the one registered.
   */
  private TextWatcher channelTitleTextWatcher;

  private View channelDescriptionEditTextView;

  private TextWatcher channelDescriptionTextWatcher;

  /**
   * The image card has no fragment field, so this is the only reference unbind can use to clear
   * its click listener.
   */
  private View imageCardView;

  /**
   * Must run on the UI thread, with source being the root of the fragment's inflated layout. Each
   * required lookup throws if its id is absent from source or the view is not of the expected
   * class, and the quoted description names the field or method in that error.
   */
  @UiThread
  public CreateChannelV2Fragment_ViewBinding(final CreateChannelV2Fragment target, View source) {
    // Runs the base binding for the fields the fragment inherits before any of this class's own
    // views are bound.
    super(target, source);

    this.target = target;

    View view;
    target.mCreateChannelButton = Utils.findRequiredViewAsType(source, R.id.create_channel_button, "field 'mCreateChannelButton'", AppCompatButton.class);
    // Looked up untyped first because the same view also receives a listener; the cast to
    // AppCompatEditText follows as a separate step.
    view = Utils.findRequiredView(source, R.id.channel_title_edit_text, "field 'mChannelTitleEditText' and method 'onTextChangeChannelTitleEditView'");
    target.mChannelTitleEditText = Utils.castView(view, R.id.channel_title_edit_text, "field 'mChannelTitleEditText'", AppCompatEditText.class);
    channelTitleEditTextView = view;
    // Only onTextChanged forwards to the fragment, once per change and with no arguments, so the
    // fragment must read the current text itself; the other two callbacks do nothing.
    channelTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeChannelTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(channelTitleTextWatcher);
    // Same pattern as the title field: untyped lookup, typed cast, then a watcher that forwards
    // each change to the fragment's description handler.
    view = Utils.findRequiredView(source, R.id.channel_description_edit_text, "field 'mChannelDescriptionEditText' and method 'onTextChangeChannelDescriptionEditView'");
    target.mChannelDescriptionEditText = Utils.castView(view, R.id.channel_description_edit_text, "field 'mChannelDescriptionEditText'", AppCompatEditText.class);
    channelDescriptionEditTextView = view;
    channelDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeChannelDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(channelDescriptionTextWatcher);
    // The remaining lookups bind fields only and attach no listeners, so unbind just nulls them.
    target.mShareRadioGroup = Utils.findRequiredViewAsType(source, R.id.share_radio_group, "field 'mShareRadioGroup'", RadioGroup.class);
    target.mCuratorsCollaboratorsFollowersRadioBtn = Utils.findRequiredViewAsType(source, R.id.curators_collaborators_followers_radio_btn, "field 'mCuratorsCollaboratorsFollowersRadioBtn'", AppCompatRadioButton.class);
    target.mCuratorsCollaboratorsRadioBtn = Utils.findRequiredViewAsType(source, R.id.curators_collaborators_radio_btn, "field 'mCuratorsCollaboratorsRadioBtn'", AppCompatRadioButton.class);
    target.mChannelTitleWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.channel_title_words_count_label, "field 'mChannelTitleWordsCountLabel'", AppCompatTextView.class);
    target.mChannelDescriptionWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.channel_description_words_count_label, "field 'mChannelDescriptionWordsCountLabel'", AppCompatTextView.class);
    target.mCollaboratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.collaborators_select_label, "field 'mCollaboratorsSelectLabel'", AppCompatTextView.class);
    target.mTrustedCollaboratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.trusted_collaborators_select_label, "field 'mTrustedCollaboratorsSelectLabel'", AppCompatTextView.class);
    target.mCuratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.curators_select_label, "field 'mCuratorsSelectLabel'", AppCompatTextView.class);
    target.mTvTopicSelectLabel = Utils.findRequiredViewAsType(source, R.id.topic_select_label, "field 'mTvTopicSelectLabel'", AppCompatTextView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_image_view_main_container, "field 'mImageContainer'", ConstraintLayout.class);
    target.mCameraIconContainer = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mCameraIconContainer'", AppCompatImageView.class);
    target.mCameraIconContainerBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mCameraIconContainerBlur'", AppCompatImageView.class);
    target.mCameraIcon = Utils.findRequiredViewAsType(source, R.id.camera_icon, "field 'mCameraIcon'", AppCompatImageView.class);
    target.mCuratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_curators_icon, "field 'mCuratorsClearIcon'", AppCompatImageView.class);
    target.mCollaboratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_collaborators_icon, "field 'mCollaboratorsClearIcon'", AppCompatImageView.class);
    target.mTrustedCollaboratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.trusted_clear_collaborators_icon, "field 'mTrustedCollaboratorsClearIcon'", AppCompatImageView.class);
    target.mTrustedCollaboratorsContainer = Utils.findRequiredViewAsType(source, R.id.trusted_collaborators_container, "field 'mTrustedCollaboratorsContainer'", ConstraintLayout.class);
    target.mIvTopicsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_topics_icon, "field 'mIvTopicsClearIcon'", AppCompatImageView.class);
    // The description string names only the method because this view is never stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.image_card_view, "method 'editChannelImageOnClicked'");
    imageCardView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so quick repeated taps call editChannelImageOnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editChannelImageOnClicked();
      }
    });
    // These values are read once, at bind time, from the layout's context; the fragment keeps the
    // copies stored in its fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves colors and drawables through the platform call available on the
    // running API level.
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mDefaultButtomColorBg = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    target.mCuratorsCollaboratorsFollowers = res.getString(R.string.curators_collaboratos_followers_label);
    target.mCuratorsCollaboratorsOnly = res.getString(R.string.curators_collaboratos_only_label);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCuratorsLabel = res.getString(R.string.curators_label);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    target.mTrustedCollaboratorsLabel = res.getString(R.string.trusted_collaborators_label);
    target.mSelectText = res.getString(R.string.select_text);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mStringImageChooserTitle = res.getString(R.string.image_chooser_title);
    target.mTopicsType = res.getString(R.string.topics_label);
  }

  /**
   * Must be called at most once per binding; a second call throws IllegalStateException because
   * target has already been nulled.
   */
  @Override
  public void unbind() {
    CreateChannelV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, a retry reports the
    // bindings as cleared rather than unbinding twice.
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.mCreateChannelButton = null;
    target.mChannelTitleEditText = null;
    target.mChannelDescriptionEditText = null;
    target.mShareRadioGroup = null;
    target.mCuratorsCollaboratorsFollowersRadioBtn = null;
    target.mCuratorsCollaboratorsRadioBtn = null;
    target.mChannelTitleWordsCountLabel = null;
    target.mChannelDescriptionWordsCountLabel = null;
    target.mCollaboratorsSelectLabel = null;
    target.mTrustedCollaboratorsSelectLabel = null;
    target.mCuratorsSelectLabel = null;
    target.mTvTopicSelectLabel = null;
    target.mImageContainer = null;
    target.mCameraIconContainer = null;
    target.mCameraIconContainerBlur = null;
    target.mCameraIcon = null;
    target.mCuratorsClearIcon = null;
    target.mCollaboratorsClearIcon = null;
    target.mTrustedCollaboratorsClearIcon = null;
    target.mTrustedCollaboratorsContainer = null;
    target.mIvTopicsClearIcon = null;

    ((TextView) channelTitleEditTextView).removeTextChangedListener(channelTitleTextWatcher);
    channelTitleTextWatcher = null;
    channelTitleEditTextView = null;
    ((TextView) channelDescriptionEditTextView).removeTextChangedListener(channelDescriptionTextWatcher);
    channelDescriptionTextWatcher = null;
    channelDescriptionEditTextView = null;
    // As with the watchers above, the listener is detached through the kept reference, since the
    // fragment never held this view.
    imageCardView.setOnClickListener(null);
    imageCardView = null;

    // The base binding is unbound last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
