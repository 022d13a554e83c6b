/*
 * Connects an inflated layout to the skills passport fragment. The constructor looks up each
 * required view by id and stores it in the fragment's fields, hooks a text listener onto the
 * description field, and copies a color, pixel sizes and strings from resources into other fields.
 * unbind reverses only the view part. The constructor must run before unbind, and unbind may run
 * only once per binding. Views and the listener are held until unbind, while the resource values
 * stay on the fragment afterwards.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

public class AddAndUpdateSkillsPassportFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held so unbind clears the same fragment. unbind sets it to null, which is also how a second
   * unbind call is detected.
   */
  private AddAndUpdateSkillsPassportFragment target;

  /**
   * The description view is kept apart from the fragment's field so the listener can still be
   * removed in unbind, after the fragment's own reference has been nulled.
   */
  private View skillDescriptionEditViewView;

  /**
   * Kept so the exact same watcher instance can be passed to removeTextChangedListener, because a
   * new instance would not match the registered one.
   */
  private TextWatcher skillDescriptionEditViewTextWatcher;

  @UiThread
  public AddAndUpdateSkillsPassportFragment_ViewBinding(AddAndUpdateSkillsPassportFragment target,
      View source) {
    // The parent binding is set up first with the same target and root view, and its unbind is
    // called last in unbind.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup searches the source view tree by id and throws if the view is missing or has
    // another type. The quoted text names the field in that exception's message.
    target.mSkillPassportBadgeIcon = Utils.findRequiredViewAsType(source, R.id.skill_passport_badge_icon, "field 'mSkillPassportBadgeIcon'", AppCompatImageView.class);
    // Two-step lookup: the view is found first and then cast, so the raw View stays available in
    // the local variable where it is needed.
    view = Utils.findRequiredView(source, R.id.skill_passport_edit_icon, "field 'mSkillPassportEditIcon'");
    target.mSkillPassportEditIcon = Utils.castView(view, R.id.skill_passport_edit_icon, "field 'mSkillPassportEditIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.skill_name_input_layout, "field 'mSkillNameInputLayout'");
    target.mSkillNameInputLayout = Utils.castView(view, R.id.skill_name_input_layout, "field 'mSkillNameInputLayout'", TextInputLayout.class);
    target.mSkillNameEditView = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'mSkillNameEditView'", AppCompatAutoCompleteTextView.class);
    // The description text names both the field and the listener method, since a missing view
    // breaks both.
    view = Utils.findRequiredView(source, R.id.skill_description, "field 'mSkillDescriptionEditView' and method 'onTextChangeDescriptionEditView'");
    target.mSkillDescriptionEditView = Utils.castView(view, R.id.skill_description, "field 'mSkillDescriptionEditView'", AppCompatAutoCompleteTextView.class);
    skillDescriptionEditViewView = view;
    // Only onTextChanged forwards to the fragment, so its handler runs on every change to the
    // text, including changes made by setText, not just typing. The other two callbacks do
    // nothing.
    skillDescriptionEditViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(skillDescriptionEditViewTextWatcher);
    target.mSkillDescriptionTotalCount = Utils.findRequiredViewAsType(source, R.id.skill_description_total_count, "field 'mSkillDescriptionTotalCount'", AppCompatTextView.class);
    target.mSkillLevelTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level, "field 'mSkillLevelTextView'", AppCompatTextView.class);
    target.mSkillLevelClearTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_clear, "field 'mSkillLevelClearTextView'", AppCompatTextView.class);
    target.mSkillExperienceTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_experience_label, "field 'mSkillExperienceTextView'", AppCompatTextView.class);
    target.mSkillExperienceEditView = Utils.findRequiredViewAsType(source, R.id.tv_skill_experience_value, "field 'mSkillExperienceEditView'", AppCompatEditText.class);
    target.mSkillCredentialEditView = Utils.findRequiredViewAsType(source, R.id.skill_credential, "field 'mSkillCredentialEditView'", AppCompatAutoCompleteTextView.class);
    target.mSkillCredentialUrlEditView = Utils.findRequiredViewAsType(source, R.id.skill_credential_url, "field 'mSkillCredentialUrlEditView'", AppCompatAutoCompleteTextView.class);
    target.mSkillDeleteSkillButton = Utils.findRequiredViewAsType(source, R.id.button_delete_skill, "field 'mSkillDeleteSkillButton'", AppCompatButton.class);
    target.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    target.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    target.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    target.mSkillLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_radio_group, "field 'mSkillLevelRadioGroup'", RadioGroup.class);

    // Resource values are read once at bind time from the root view's context. They follow that
    // context's configuration at that moment and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts each dimension to whole pixels for the current density,
    // rounding the value and returning at least 1 for a non-zero size.
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mPadding2dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mPadding3dp = res.getDimensionPixelSize(R.dimen.dimen_3dp);
    target.mSkillLevelStr = res.getString(R.string.skill_level);
    target.mSkillClearStr = res.getString(R.string.clear_level_text);
    target.mSkillExperienceStr = res.getString(R.string.skill_experience);
    target.mDeleteCertificateStr = res.getString(R.string.delete_certificate_header);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mRequiredErrorMsgStr = res.getString(R.string.screen_label_required);
    target.mValidUrlMessage = res.getString(R.string.valid_url_msg);
    target.mCertificateAddedSuccessfullyMsgStr = res.getString(R.string.certificate_added_successfully_message);
    target.mCertificateUpdatedSuccessfullyMsgStr = res.getString(R.string.certificate_updated_successfully_message);
    target.mCertificateDeletedSuccessfullyMsgStr = res.getString(R.string.certificate_deleted_successfully_message);
    target.mNoInternetConntection = res.getString(R.string.exception_message_no_connection);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mDeleteConfirmMessage = res.getString(R.string.skill_passport_delete_message);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mYes = res.getString(R.string.yes);
    target.mCancel = res.getString(R.string.cancel);
    target.mYearStr = res.getString(R.string.timestamp_year);
    target.mMonthStr = res.getString(R.string.timestamp_month);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
  }

  /**
   * Must be called once after the constructor. A second call throws, because target is already
   * null by then.
   */
  @Override
  public void unbind() {
    AddAndUpdateSkillsPassportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call is rejected even if a later step
    // throws.
    this.target = null;

    // Only view references are cleared, so the views can be collected once the layout is gone. The
    // color, sizes and strings set in the constructor remain on the fragment.
    target.mSkillPassportBadgeIcon = null;
    target.mSkillPassportEditIcon = null;
    target.mSkillNameInputLayout = null;
    target.mSkillNameEditView = null;
    target.mSkillDescriptionEditView = null;
    target.mSkillDescriptionTotalCount = null;
    target.mSkillLevelTextView = null;
    target.mSkillLevelClearTextView = null;
    target.mSkillExperienceTextView = null;
    target.mSkillExperienceEditView = null;
    target.mSkillCredentialEditView = null;
    target.mSkillCredentialUrlEditView = null;
    target.mSkillDeleteSkillButton = null;
    target.mBeginnerRadioButton = null;
    target.mIntermediateRadioButton = null;
    target.mAdvancedRadioButton = null;
    target.mSkillLevelRadioGroup = null;

    ((TextView) skillDescriptionEditViewView).removeTextChangedListener(skillDescriptionEditViewTextWatcher);
    // The watcher is detached from the saved view before both references are dropped. Otherwise
    // the view would keep calling onTextChangeDescriptionEditView on a fragment whose view fields
    // are now null.
    skillDescriptionEditViewTextWatcher = null;
    skillDescriptionEditViewView = null;

    // The parent's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
