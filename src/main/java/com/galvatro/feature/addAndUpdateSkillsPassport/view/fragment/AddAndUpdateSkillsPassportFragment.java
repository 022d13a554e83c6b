/*
 * Shows a form for creating or editing one skills-passport credential entry and sends it through
 * the presenter. When the view is created, it takes the item being edited, the user and the
 * organization from the hosting activity, fills the form, and themes it with the organization's
 * primary color. The activity triggers saving through submitSkill, which validates the fields,
 * builds an AddAndUpdateUserSkillsItem, and asks the presenter to update or add it. Results return
 * through the view callbacks, which post EventBus events and tell the listener the skill was
 * saved. A credential image chosen in the picker is previewed and uploaded by UploadService, whose
 * local broadcast stores the selection and FileLink that submitSkill later turns into the
 * credential list.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.skillsPassport.entity.mapper.SkillsPassportDataMapper;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.AddUpdateSkillEvent;
import com.galvatro.domain.model.DeleteSkillEvent;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SkillModel;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.addAndUpdateSkillsPassport.di.components.AddAndUpdateSkillsPassportComponent;
import com.galvatro.feature.addAndUpdateSkillsPassport.presenter.AddAndUpdateSkillsPassportPresenter;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.AddAndUpdateSkillsPassportView;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.activity.AddAndUpdateSkillsPassportActivity;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.google.android.material.textfield.TextInputLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements the presenter's view contract. The hosting activity supplies the data and actions
 * because onCreateView casts getActivity() to AddAndUpdateSkillsPassportActivity and stores it as
 * the listener.
 */
public class AddAndUpdateSkillsPassportFragment extends LoadDataFragment implements AddAndUpdateSkillsPassportView {

    @BindString(R.string.timestamp_month)
    public String mMonthStr;

    @BindString(R.string.timestamp_year)
    public String mYearStr;

    @BindView(R.id.skill_passport_badge_icon)
    public AppCompatImageView mSkillPassportBadgeIcon;

    @BindView(R.id.skill_passport_edit_icon)
    public AppCompatImageView mSkillPassportEditIcon;

    @BindView(R.id.tv_skill_level)
    public AppCompatTextView mSkillLevelTextView;

    @BindView(R.id.tv_skill_level_clear)
    public AppCompatTextView mSkillLevelClearTextView;


    @BindView(R.id.beginner_radio_btn)
    public AppCompatRadioButton mBeginnerRadioButton;

    @BindView(R.id.intermediate_radio_btn)
    public AppCompatRadioButton mIntermediateRadioButton;

    @BindView(R.id.advanced_radio_btn)
    public AppCompatRadioButton mAdvancedRadioButton;

    @BindView(R.id.skill_level_radio_group)
    public RadioGroup mSkillLevelRadioGroup;

    @BindView(R.id.tv_skill_experience_label)
    public AppCompatTextView mSkillExperienceTextView;

    @BindView(R.id.tv_skill_experience_value)
    public AppCompatEditText mSkillExperienceEditView;

    @BindView(R.id.skill_credential)
    public AppCompatAutoCompleteTextView mSkillCredentialEditView;


    @BindView(R.id.skill_credential_url)
    public AppCompatAutoCompleteTextView mSkillCredentialUrlEditView;

    @BindString(R.string.skill_level)
    public String mSkillLevelStr;

    @BindString(R.string.clear_level_text)
    public String mSkillClearStr;

    @BindString(R.string.beginner_radio_text)
    public String mBeginnerRadioStr;

    @BindString(R.string.intermediate_radio_text)
    public String mIntermediateRadioStr;

    @BindString(R.string.advanced_radio_text)
    public String mAdvancedRadioStr;

    @BindString(R.string.skill_experience)
    public String mSkillExperienceStr;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.yes)
    public String mYes;

    @BindString(R.string.delete_certificate_header)
    public String mDeleteCertificateStr;

    @BindString(R.string.screen_label_required)
    public String mRequiredErrorMsgStr;

    @BindString(R.string.cancel)
    public String mCancelMsg;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmText;

    @BindString(R.string.skill_passport_delete_message)
    public String mDeleteConfirmMessage;

    @BindString(R.string.exception_message_no_connection)
    public String mNoInternetConntection;

    @BindString(R.string.certificate_added_successfully_message)
    public String mCertificateAddedSuccessfullyMsgStr;

    @BindString(R.string.certificate_updated_successfully_message)
    public String mCertificateUpdatedSuccessfullyMsgStr;

    @BindString(R.string.certificate_deleted_successfully_message)
    public String mCertificateDeletedSuccessfullyMsgStr;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;

    /**
     * These three dimensions are used only as elevations, for the edit icon and the badge icon in
     * populateViews.
     */
    @BindDimen(R.dimen.dimen_6dp)
    public int mPadding4dp;

    @BindDimen(R.dimen.dimen_3dp)
    public int mPadding3dp;

    @BindDimen(R.dimen.dimen_4dp)
    public int mPadding2dp;

    /**
     * Injected in onActivityCreated, which runs after onCreateView, so the methods that use it
     * check it for null first.
     */
    @Inject
    public AddAndUpdateSkillsPassportPresenter mAddAndUpdateSkillsPassportPresenter;

    @BindView(R.id.button_delete_skill)
    public AppCompatButton mSkillDeleteSkillButton;

    @BindView(R.id.skill_name_input_layout)
    public TextInputLayout mSkillNameInputLayout;

    @BindView(R.id.skill_name)
    public AppCompatAutoCompleteTextView mSkillNameEditView;

    /**
     * Tint for unchecked skill-level radio buttons; checked buttons use themeColor.
     */
    @BindColor(R.color.text_primary_v2)
    public int mDisableColor;

    @BindView(R.id.skill_description)
    public AppCompatAutoCompleteTextView mSkillDescriptionEditView;

    @BindView(R.id.skill_description_total_count)
    public AppCompatTextView mSkillDescriptionTotalCount;

    @BindString(R.string.file_stack_upload_message)
    public String mFileStackUploadMessage;

    @BindString(R.string.some_thing_wrong_message)
    public String mUploadFailureMessage;

    @BindString(R.string.valid_url_msg)
    public String mValidUrlMessage;


    /**
     * Holds the stored level after loading and the lowercase tag of the checked radio button after
     * a change. Null means no level, and submitSkill sends it unchanged.
     */
    private String skillLevel;
    private Organization organization;
    /**
     * The hosting activity, set in onCreateView. It is used to disable and re-enable the
     * activity's action while a request or upload is running.
     */
    private AddAndUpdateSkillsPassportListener listener;
    /**
     * Null means add mode. When set, it decides that submitSkill calls updateSkill, that the
     * delete button is shown, and which id a delete uses.
     */
    private SkillsPassportItem skillsPassportItem;

    private User user;
    private Unbinder unbinder;
    private Context context;
    private int organizationId;
    /**
     * Parsed from the organization's stored primary color. It is used for the checked radio tint
     * and the clear-level label.
     */
    private int themeColor;

    /**
     * Set by uploadReceiver. submitSkill replaces the credential only when both this and fileLink
     * are non-null.
     */
    private Selection selection;

    private FileLink fileLink;

    // Receives the result of the credential upload started through UploadService
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A status of "complete", in any letter case, counts as success. The selection and
            // FileLink extras are read whatever the status, so a failed upload may leave them
            // null, and submitSkill then keeps the existing credential.
            String status = intent.getStringExtra("status");
            selection = intent.getParcelableExtra("selection");
            fileLink = (FileLink) intent.getSerializableExtra("fileLink");
            if (status != null && status.equalsIgnoreCase("complete")) {
                showMessage(mFileStackUploadMessage);

            } else {
                showMessage(mUploadFailureMessage);
            }
            // Runs on both outcomes, undoing the disabling and loading state that onImageSelected
            // set before the upload.
            if(listener!=null){
                listener.setActionEnabled(true);
            }
            hideLoading();
            mSkillDeleteSkillButton.setEnabled(true);
        }
    };

    /**
     * The selections travel under the "selectionList" extra. The service reports back through the
     * local broadcast that uploadReceiver listens for.
     */
    private void startUploadService(ArrayList<Selection> selectionArrayList) {
        Intent uploadService = new Intent(context, UploadService.class);
        uploadService.putExtra("selectionList", selectionArrayList);
        context.startService(uploadService);
    }

    /**
     * Requires a name and an experience value. Both checks run, so both errors can show at once. A
     * null Editable skips its check and counts as valid. If an exception occurs, it is logged and
     * the result reached so far is returned.
     */
    private boolean validateInput() {
        boolean isValid = true;

        try {
            // The error is set on the field and also enabled on its TextInputLayout.
            if ((mSkillNameEditView.getText() != null && !PresentationUtility.isNonBlank(mSkillNameEditView.getText().toString().trim()))) {
                mSkillNameEditView.setError(mRequiredErrorMsgStr);
                mSkillNameInputLayout.setErrorEnabled(true);
                isValid = false;
            }

            if ((mSkillExperienceEditView.getText() != null && !PresentationUtility.isNonBlank(mSkillExperienceEditView.getText().toString().trim()))) {
                mSkillExperienceEditView.setError(mRequiredErrorMsgStr);
                isValid = false;
            }

        } catch (Exception ex) {
            Timber.e("Exception caught in validateData ==>>" + ex.getMessage());
        }

        return isValid;
    }

    /**
     * Yes goes to onDeleteConfirmed and Cancel only dismisses. The organization id falls back to 0
     * when no user is known.
     */
    private void showDeleteConfirmDialog(){
        DialogBuilderUtil.showAlertDialog(context, mConfirmText, mDeleteConfirmMessage, mYes, mCancel, (dialog, which) -> onDeleteConfirmed(dialog,which), (dialog, which) -> onDeleteCancelled(dialog,which), true, user!=null?user.organizationId:0);
    }

    public interface ExperienceLevelCallBack {
        void onExperienceSelected(String experience);
    }

    /**
     * Implemented by the hosting activity. setActionEnabled(false) is called while a save, delete
     * or upload is pending, and onSkillSaved is called after a successful add, update or delete.
     */
    public interface AddAndUpdateSkillsPassportListener {
        void onSkillSaved();
        void openFilePicker();
        void setActionEnabled(boolean afterFilePicker);
        Organization getOrganization();

        SkillsPassportItem getEditingItem();

        User getUser();
    }

    /**
     * Attaching the view lets the presenter deliver results to the callbacks below.
     */
    private void injectDependencies() {
        ( getComponent(AddAndUpdateSkillsPassportComponent.class)).inject(this);
        mAddAndUpdateSkillsPassportPresenter.attachView(this);
    }

    /**
     * Shows the presenter's message and gives the activity's action back to the user.
     */
    @Override
    public void onAddSkillError(String errorMessage) {
        showMessage(errorMessage);
        if (listener != null) {
            listener.setActionEnabled(true);
        }
    }

    /**
     * Acts only when the response carries a skill. It posts the returned item so other screens can
     * refresh, records the analytics event, and then lets the activity finish the flow.
     */
    @Override
    public void onSkillAdded(SkillModel addSkill) {
        if (addSkill != null && listener != null) {
            if (addSkill.getSkill() != null) {
                showMessage(mCertificateAddedSuccessfullyMsgStr);
                AddUpdateSkillEvent addUpdateSkillEvent = new AddUpdateSkillEvent();
                addUpdateSkillEvent.skillsPassportItem = addSkill.getSkill();
                EventBus.getDefault().post(addUpdateSkillEvent);
                trackCertificateEvent(addSkill.getSkill());
                listener.onSkillSaved();
            }
        }
    }

    /**
     * The item is converted with SkillsPassportDataMapper before posting, so receivers of
     * AddUpdateSkillEvent get a SkillsPassportItem in both the add and update paths. No analytics
     * event is recorded here.
     */
    @Override
    public void onSkillUpdated(AddAndUpdateUserSkillsItem addSkill) {
        if (addSkill != null && listener != null) {
            showMessage(mCertificateUpdatedSuccessfullyMsgStr);
            AddUpdateSkillEvent addUpdateSkillEvent = new AddUpdateSkillEvent();
            addUpdateSkillEvent.skillsPassportItem = SkillsPassportDataMapper.toSkillsPassportItem(addSkill);
            EventBus.getDefault().post(addUpdateSkillEvent);
            listener.onSkillSaved();
        }
    }

    @Override
    public void onNoInternet() {
        showMessage(mNoInternetConntection);
    }

    /**
     * Undoes the disabling done in submitSkill, onDeleteConfirmed and onImageSelected so the user
     * can try again.
     */
    @Override
    public void onRequestFailed() {
        if (mSkillDeleteSkillButton != null) {
            mSkillDeleteSkillButton.setEnabled(true);
        }
        if (listener != null) {
            listener.setActionEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
    }

    /**
     * The order matters here. Binding must come before populateViews, and the listener's user must
     * be read before organizationId and themeColor are computed, since populateViews and
     * applyRadioButtonTint depend on them. The upload receiver is registered here and unregistered
     * in onDestroy.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.add_update_skill_passport_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        listener = (AddAndUpdateSkillsPassportActivity) getActivity();
        if (listener != null) {
            skillsPassportItem = listener.getEditingItem();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // An organization id of 0 is used when no user is available. The same id is passed to the
        // theme color lookup, the dialogs and the permission prompts.
        organizationId = user != null ? user.organizationId : 0;
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId));
        setOrganizationId(organizationId);
        SystemUtil.setupHideKeyboardOnTouch(view, getActivity());
        populateViews();
        // Only broadcasts with this action reach uploadReceiver.
        IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(uploadReceiver, intentFilter);
        return view;
    }

    /**
     * Unregistering stops upload results from reaching a fragment that is being destroyed. The
     * context check covers a fragment that never created its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * Does nothing when offline or when the presenter is not injected. Otherwise it disables both
     * actions until onSkillDeleted or onRequestFailed runs. The dialog is reachable only from the
     * delete button, which populateViews shows only when skillsPassportItem is set.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        if (SystemUtil.hasInternetConnection(context) && mAddAndUpdateSkillsPassportPresenter != null) {
            if(mSkillDeleteSkillButton!=null) {
                mSkillDeleteSkillButton.setEnabled(false);
            }
            if(listener!=null){
                listener.setActionEnabled(false);
            }
            mAddAndUpdateSkillsPassportPresenter.deleteSkill(user.id, skillsPassportItem.id);
        }
    }

    /**
     * Static because it only needs the dialog it receives.
     */
    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static AddAndUpdateSkillsPassportFragment newInstance() {
        return new AddAndUpdateSkillsPassportFragment();
    }

    /**
     * Called by checkPickerPermissions when camera access is missing, before storage access is
     * checked.
     */
    private void requestCameraPermission() {
        // Distinct request codes let the permission result tell the camera request from the
        // storage request.
        SystemUtil.requestPermission(context, getActivity(),
                Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                organizationId);
    }

    /**
     * Reached only when camera access is already granted and storage access is not.
     */
    private void requestStoragePermission() {
        SystemUtil.requestPermission(context, getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                organizationId);
    }

    /**
     * Shows how many characters are left out of 150. For example, 30 typed characters display
     * "120/150". The LengthFilter set in populateViews keeps the count from going negative.
     */
    @OnTextChanged(R.id.skill_description)
    public void onTextChangeDescriptionEditView() {
        if (mSkillDescriptionEditView.getText() != null) {
            int count = 150 - mSkillDescriptionEditView.getText().toString().length();
            if (count >= 0) {
                mSkillDescriptionTotalCount.setText(count + "/150");
            }
        }
    }

    /**
     * Items without a positive id are not tracked. The event is recorded with the type
     * "certificate".
     */
    private void trackCertificateEvent(SkillsPassportItem skillsPassportItem) {
        if (skillsPassportItem.id > 0) {
            CleverTapUtil.trackSkillAdded(user, skillsPassportItem.id, "certificate");
        }
    }

    /**
     * The first state set matches unchecked buttons and the second matches checked ones. Unchecked
     * buttons get mDisableColor and checked buttons get the organization's theme color.
     */
    private void applyRadioButtonTint() {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]
                        {
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}
                        },
                new int[]
                        {
                                mDisableColor,
                                themeColor
                        }
        );

        CompoundButtonCompat.setButtonTintList(mBeginnerRadioButton, colorStateList);
        CompoundButtonCompat.setButtonTintList(mIntermediateRadioButton, colorStateList);
        CompoundButtonCompat.setButtonTintList(mAdvancedRadioButton, colorStateList);
    }

    private void populateViews() {


        // The limit of 150 matches the counter text built here and in
        // onTextChangeDescriptionEditView.
        mSkillDescriptionEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});

        // Edit mode fills the form from the stored item. Add mode leaves the fields empty.
        if (skillsPassportItem != null) {
            if (skillsPassportItem.name != null) {
                mSkillNameEditView.setText(skillsPassportItem.name);
                // Focus moves to the description only when a name was filled in.
                mSkillDescriptionEditView.setFocusable(true);
                mSkillDescriptionEditView.setFocusableInTouchMode(true);
                mSkillDescriptionEditView.requestFocus();
            }
            mSkillDescriptionEditView.setText(skillsPassportItem.description);
            // The counter starts from the stored description. For example, a 40-character
            // description gives "110/150", and a blank one gives "150/150".
            mSkillDescriptionTotalCount.setText(PresentationUtility.isNonBlank(skillsPassportItem.description) ? (150 - skillsPassportItem.description.length()) + "/150" : "150/150");
            // The stored experience value is shown translated. submitSkill later sends back the
            // field's displayed text.
            mSkillExperienceEditView.setText(PresentationUtility.getExperienceTranslation(context,skillsPassportItem.experience));
            mSkillCredentialEditView.setText(skillsPassportItem.credentialName);
            mSkillCredentialUrlEditView.setText(skillsPassportItem.credentialUrl);
        }


        // The first credential's URL is shown as the badge image. An empty list leaves the default
        // icon.
        if (skillsPassportItem != null && skillsPassportItem.credential != null && skillsPassportItem.credential.size() > 0) {
            if (skillsPassportItem.credential.get(0).url != null) {
                ImageUtil.getInstance().loadImage(context, skillsPassportItem.credential.get(0).url, mSkillPassportBadgeIcon, false, user);
            }
        }

        mSkillLevelTextView.setText(mSkillLevelStr);
        mSkillLevelClearTextView.setText(mSkillClearStr);
        mSkillLevelClearTextView.setTextColor(themeColor);
        mSkillExperienceTextView.setText(mSkillExperienceStr + "*");
        mBeginnerRadioButton.setText(OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mBeginnerRadioStr));
        mIntermediateRadioButton.setText(OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mIntermediateRadioStr));
        mAdvancedRadioButton.setText(OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mAdvancedRadioStr));
        // These tags become skillLevel when the user picks a level, so changed levels are sent in
        // lowercase. Loaded levels are matched below with equalsIgnoreCase, so any letter case is
        // accepted.
        mBeginnerRadioButton.setTag("Beginner".toLowerCase());
        mIntermediateRadioButton.setTag("Intermediate".toLowerCase());
        mAdvancedRadioButton.setTag("Advanced".toLowerCase());

        ViewCompat.setElevation(mSkillPassportEditIcon, mPadding4dp);
        ViewCompat.setElevation(mSkillPassportBadgeIcon, mPadding3dp);


        // Null in add mode or when the stored item has no level. The clear link is then hidden
        // below.
        skillLevel = skillsPassportItem != null && skillsPassportItem.skillLevel != null ? skillsPassportItem.skillLevel : null;
        if (skillLevel != null) {
            if (skillLevel.equalsIgnoreCase("Beginner")) {
                mBeginnerRadioButton.setChecked(true);
            } else if (skillLevel.equalsIgnoreCase("Intermediate")) {
                mIntermediateRadioButton.setChecked(true);
            } else if (skillLevel.equalsIgnoreCase("Advanced")) {
                mAdvancedRadioButton.setChecked(true);
            }
        }

        // The listeners are attached after the initial setChecked calls, so loading a stored level
        // does not trigger onSkillLevelChanged and replace skillLevel with the lowercase tag.
        mSkillPassportEditIcon.setOnClickListener(this::onEditIconClicked);
        mSkillLevelClearTextView.setVisibility(skillLevel!=null?View.VISIBLE:View.GONE);
        mSkillLevelRadioGroup.setOnCheckedChangeListener(this::onSkillLevelChanged);
        mSkillLevelClearTextView.setOnClickListener(this::onSkillLevelCleared);
        mSkillExperienceEditView.setOnTouchListener(this::onExperienceTouched);

        applyRadioButtonTint();

        // Deleting needs an existing item, so the button appears only in edit mode.
        if (skillsPassportItem != null){
            mSkillDeleteSkillButton.setText(mDeleteCertificateStr);
            mSkillDeleteSkillButton.setOnClickListener(this::onDeleteButtonClicked);
            mSkillDeleteSkillButton.setVisibility(View.VISIBLE);
        }else {
            mSkillDeleteSkillButton.setVisibility(View.GONE);
        }
    }


    private void onEditIconClicked(View view) {
        checkPickerPermissions();
    }

    /**
     * clearCheck also calls this listener, with an id of -1. findViewById then returns null, so
     * clearing a level does not set it again.
     */
    private void onSkillLevelChanged(RadioGroup group, @IdRes int checkedId) {

        AppCompatRadioButton radioButton =
                group.findViewById(checkedId);
        if (radioButton != null) {
            // Takes the lowercase level name set as the tag in populateViews.
            skillLevel = radioButton.getTag().toString();
            mSkillLevelClearTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Resets both the stored level and the radio group, then hides the link until a level is
     * picked again.
     */
    private void onSkillLevelCleared(View view) {
        skillLevel = null;
        mSkillLevelRadioGroup.clearCheck();
        mSkillLevelClearTextView.setVisibility(View.GONE);
    }

    private void setExperience(String experience) {
        mSkillExperienceEditView.setText(experience);
    }

    /**
     * On finger-up, opens the experience dialog prefilled with the current text, and setExperience
     * writes the choice back. Returning true marks that touch as handled, while other actions
     * return false.
     */
    private boolean onExperienceTouched(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DialogBuilderUtil.showExperienceDialog(context, mSkillExperienceEditView, mSkillExperienceEditView.getText() != null ? mSkillExperienceEditView.getText().toString() : null, organizationId, this::setExperience);
            return true;
        }
        return false;
    }

    private void onDeleteButtonClicked(View view){
        showDeleteConfirmDialog();
    }

    /**
     * Called by the hosting activity. It validates the form, copies the trimmed field values into
     * a request item, and sends it as an update when an item is being edited or as an add
     * otherwise. The delete button stays disabled until a presenter callback runs, unless
     * validation or the URL check fails first.
     */
    public void submitSkill() {

        if(mSkillDeleteSkillButton!=null){
            mSkillDeleteSkillButton.setEnabled(false);
        }

        if (mAddAndUpdateSkillsPassportPresenter != null) {


            AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem = new AddAndUpdateUserSkillsItem();

            // Carrying the id and the existing credential means an update keeps the current
            // attachment unless a new upload replaces it below.
            if (skillsPassportItem != null) {
                addAndUpdateUserSkillsItem.id = skillsPassportItem.id;
                if(skillsPassportItem.credential!=null){
                    addAndUpdateUserSkillsItem.credential = skillsPassportItem.credential;
                }
            }

            if(validateInput()) {
                if (mSkillNameEditView.getText() != null) {
                    addAndUpdateUserSkillsItem.name = mSkillNameEditView.getText().toString().trim();
                }

                if (mSkillCredentialUrlEditView.getText() != null) {
                    addAndUpdateUserSkillsItem.credentialUrl = mSkillCredentialUrlEditView.getText().toString().trim();
                }

                // A credential URL is optional. It is checked only when non-blank, and a bad URL
                // stops the save and re-enables the delete button.
                if (PresentationUtility.isNonBlank(addAndUpdateUserSkillsItem.credentialUrl)) {

                    if (!PresentationUtility.isWebUrl(addAndUpdateUserSkillsItem.credentialUrl)) {
                        mSkillCredentialUrlEditView.setError(mValidUrlMessage);
                        mSkillDeleteSkillButton.setEnabled(true);
                        return;
                    }
                }

                if (mSkillDescriptionEditView.getText() != null) {
                    addAndUpdateUserSkillsItem.description = mSkillDescriptionEditView.getText().toString().trim();
                }
                if (mSkillExperienceEditView.getText() != null) {
                    addAndUpdateUserSkillsItem.experience = mSkillExperienceEditView.getText().toString().trim();
                }
                addAndUpdateUserSkillsItem.skillLevel = skillLevel;

                if (mSkillCredentialEditView.getText() != null) {
                    addAndUpdateUserSkillsItem.credentialName = mSkillCredentialEditView.getText().toString().trim();
                }

                // A finished upload replaces the credential list with one stored entry built from
                // the picked file's type, name and size and the returned handle.
                if (selection!=null && fileLink!=null) {
                    List<Filestack> fileStackList = new ArrayList<>();
                    Filestack filestack = new Filestack();
                    filestack.mimetype = selection.getMimeType();
                    filestack.handle = fileLink.getHandle();
                    filestack.filename = selection.getName();
                    filestack.size = selection.getSize();
                    filestack.status = "Stored";
                    filestack.source = "local_file_system";
                    // The public file address is built by appending the upload handle to the CDN
                    // base.
                    filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                    fileStackList.add(filestack);
                    addAndUpdateUserSkillsItem.credential = fileStackList;
                }

                // The mode is decided by skillsPassportItem, the same check that populateViews
                // used for the delete button.
                if (skillsPassportItem != null) {
                    mAddAndUpdateSkillsPassportPresenter.updateSkill(skillsPassportItem.id, addAndUpdateUserSkillsItem);
                } else {
                    mAddAndUpdateSkillsPassportPresenter.addSkill(addAndUpdateUserSkillsItem);
                }
            } else if (mSkillDeleteSkillButton != null) {
                mSkillDeleteSkillButton.setEnabled(true);
            }
        }
    }

    /**
     * Detaching keeps the presenter from calling into unbound views. Anything thrown during
     * cleanup is caught and logged only when LOG_ENABLED is set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (mAddAndUpdateSkillsPassportPresenter != null) {
                mAddAndUpdateSkillsPassportPresenter.detachView();
            }
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Throwable ex) {
            if (EdDomainConstant.LOG_ENABLED) {
                Timber.e("Exception caught in onDestroyView ==>>" + ex.getMessage());
            }
        }
    }

    /**
     * Builds an upload selection with the source "device", the file's name, its length cast to
     * int, and a MIME type guessed from the file extension, which can be null. A null file or any
     * exception returns null.
     */
    public Selection toSelection(File file) {
        if(file!=null) {
            try {

                final String fileName = file.getName();
                final int fileSize = (int) file.length();
                final String fileType = URLConnection.guessContentTypeFromName(file.getName());
                return new Selection("device", Uri.fromFile(file), fileSize, fileType, fileName);

            } catch (Exception ex) {
                return null;
            }
        }

        return null;

    }

    /**
     * On success, it posts the deleted id so lists can drop the entry, then closes through the
     * listener. A false result changes nothing here.
     */
    @Override
    public void onSkillDeleted(boolean isSuccessfullyDeleted) {
        if(isSuccessfullyDeleted) {
            showMessage(mCertificateDeletedSuccessfullyMsgStr);
            if (listener != null) {
                DeleteSkillEvent deleteSkillEvent = new DeleteSkillEvent();
                deleteSkillEvent.skillId = skillsPassportItem.id;
                EventBus.getDefault().post(deleteSkillEvent);
                listener.onSkillSaved();
            }
        }
    }

    /**
     * From Android M on, runtime permissions are needed. Camera access is requested first and then
     * storage access, one request per call, and the picker opens only when both are granted. Older
     * versions open the picker directly.
     */
    public void checkPickerPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                listener.openFilePicker();
            }
        } else {
            listener.openFilePicker();
        }
    }

    /**
     * Shows the chosen image at once, then uploads it. The Uri's path is used as a local file path
     * for the selection. The Filestack client is set up with the user's configuration before the
     * upload starts. Actions stay disabled and loading stays visible until uploadReceiver handles
     * the result. If any step throws, the later disabling steps are skipped and a failure message
     * is shown.
     */
    public void onImageSelected(Uri selectedImageUri) {
        try {
            ImageUtil.getInstance().loadLocalImage(context, selectedImageUri, mSkillPassportBadgeIcon, false);
            ArrayList<Selection> selectionForUpload = new ArrayList<>();
            selectionForUpload.add(toSelection(new File(selectedImageUri.getPath())));
            Util.initializeClient(FilestackUtil.getConfig(context, user), null);
            startUploadService(selectionForUpload);
            if(listener!=null){
                listener.setActionEnabled(false);
            }
            showLoading();
            if(mSkillDeleteSkillButton!=null) {
                mSkillDeleteSkillButton.setEnabled(false);
            }
        } catch (Exception e) {
            showMessage(mUploadFailureMessage);
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in : %s", e.getMessage());
            }
        }
    }
}
