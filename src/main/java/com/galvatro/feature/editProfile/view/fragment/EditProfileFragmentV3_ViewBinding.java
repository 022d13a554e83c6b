package com.galvatro.feature.editProfile.view.fragment;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * This class binds all the ui related component's value of EditProfileFragmentV3.
 */
public class EditProfileFragmentV3_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private EditProfileFragmentV3 target;

    /**
     * Each listener-bearing view is kept next to its watcher so unbind can detach the exact same
     * instance that was attached.
     */
    private View firstNameView;
    private TextWatcher firstNameWatcher;

    private View lastNameView;
    private TextWatcher lastNameWatcher;

    private View bioView;
    private TextWatcher bioWatcher;

    private View changeCoverView;
    private View editImageView;

    private View addSkillsView;
    private View skillsPassportViewAllView;

    private View addChangeView;

    private View learningTopicsEmptyView;

    @UiThread
    public EditProfileFragmentV3_ViewBinding(EditProfileFragmentV3 target, View source) {
        // The parent binding runs first, so views it binds are set before this class binds its
        // own.
        super(target, source);

        this.target = target;
        // Reference to learning topics list recycler view
        target.mLearningTopicsRV = Utils.findRequiredViewAsType(source, R.id.learning_topics_RV, "field 'mLearningTopicsRV'", RecyclerView.class);
        // Reference to learning topics empty view
        View learningTopicsEmpty = Utils.findRequiredView(source, R.id.learning_topics_empty_view_container, "field 'mLearningTopicsEmptyViewContainer' and method 'onClickSkillsEmptyView'");
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view has another type; the quoted text names the field in that error.
        target.mLearningTopicsEmptyViewContainer = Utils.castView(learningTopicsEmpty, R.id.learning_topics_empty_view_container, "field 'mLearningTopicsEmptyViewContainer'", ConstraintLayout.class);
        // Set learning topics empty view click listener
        learningTopicsEmptyView = learningTopicsEmpty;
        // DebouncingOnClickListener drops rapid repeat taps across bound views, so only one click
        // goes through per burst.
        learningTopicsEmptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSkillsEmptyView();
            }
        });

        // Reference to learning topics empty my learning text view
        target.mEmptyMyLearningTV = Utils.findRequiredViewAsType(source, R.id.my_learning_text_view, "field 'mEmptyMyLearningTV'", AppCompatTextView.class);

        // Reference to learning topics add topics empty view text view
        target.mAddTopicsTV = Utils.findRequiredViewAsType(source, R.id.add_topics_text_view, "field 'mAddTopicsTV'", AppCompatTextView.class);

        // Reference to learning topics title text view
        target.mTvMySkillTitle = Utils.findRequiredViewAsType(source, R.id.learning_topics_TV, "field 'mTvMySkillTitle'", AppCompatTextView.class);

        // Reference to pull to refresh view
        target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);

        // Reference to EditProfileFragmentV3 coordinator layout
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

        // Reference to cover image
        target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'mCoverImageView'", RoundedImageView.class);

        // Reference to blur cover image
        target.mCoverBlurImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_blur_view, "field 'mCoverBlurImageView'", RoundedImageView.class);

        // Reference to avatar image view
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'mAvatarImageView'", AppCompatImageView.class);

        // Reference to designation textInputLayout
        target.mDesignationInputLayout = Utils.findRequiredViewAsType(source, R.id.designation_input_layout, "field 'mDesignationInputLayout'", TextInputLayout.class);

        // Reference to designation auto complete text view
        target.mDesignationAutoCompleteTV = Utils.findRequiredViewAsType(source, R.id.designation_auto_complete_text_view, "field 'mDesignationAutoCompleteTV'", AppCompatAutoCompleteTextView.class);

        // Reference to first name auto complete text view
        View firstName = Utils.findRequiredView(source, R.id.first_name_auto_complete_text_view, "field 'mFirstNameAutoCompleteTV' and method 'onTextChangesFirstName'");
        target.mFirstNameAutoCompleteTV = Utils.castView(firstName, R.id.first_name_auto_complete_text_view, "field 'mFirstNameAutoCompleteTV'", AppCompatAutoCompleteTextView.class);

        // Set mFirstNameAutoCompleteTV text change listener
        firstNameView = firstName;
        // Only onTextChanged forwards to the fragment; it fires on every edit, including text set
        // from code, so onTextChangesFirstName must handle programmatic updates too.
        firstNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangesFirstName();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) firstNameView).addTextChangedListener(firstNameWatcher);

        // Set mLastNameAutoCompleteTV text change listener
        View lastName = Utils.findRequiredView(source, R.id.last_name_auto_complete_text_view, "field 'mLastNameAutoCompleteTV' and method 'onTextChangeLastName'");
        // Same pattern as first name: the field cast and the watcher share one view, and the
        // watcher is saved for removal in unbind.
        target.mLastNameAutoCompleteTV = Utils.castView(lastName, R.id.last_name_auto_complete_text_view, "field 'mLastNameAutoCompleteTV'", AppCompatAutoCompleteTextView.class);
        lastNameView = lastName;
        lastNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangeLastName();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) lastNameView).addTextChangedListener(lastNameWatcher);

        // Reference to change cover image
        View changeCover = Utils.findRequiredView(source, R.id.change_cover_text_view, "field 'mChangeCoverTV' and method 'uploadCoverImage'");
        target.mChangeCoverTV = Utils.castView(changeCover, R.id.change_cover_text_view, "field 'mChangeCoverTV'", AppCompatTextView.class);

        // Set change cover click listener
        changeCoverView = changeCover;
        changeCoverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadCoverImage();
            }
        });

        // Reference to bio auto complete text view
        View bio = Utils.findRequiredView(source, R.id.bio_auto_complete_text_view, "field 'mBioAutoCompleteTV' and method 'onTextChangeBioEditView'");
        target.mBioAutoCompleteTV = Utils.castView(bio, R.id.bio_auto_complete_text_view, "field 'mBioAutoCompleteTV'", AppCompatAutoCompleteTextView.class);

        // Set mBioAutoCompleteTV text change listener
        bioView = bio;
        // Bio edits call onTextChangeBioEditView on each keystroke, which can keep mTextCountTV in
        // sync with the text.
        bioWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangeBioEditView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) bioView).addTextChangedListener(bioWatcher);

        // Reference profile image text
        target.mProfileImageTV = Utils.findRequiredViewAsType(source, R.id.profile_image_text_view, "field 'mProfileImageTV'", AppCompatTextView.class);

        // Reference to skill passport list recyclerView
        target.mSkillsPassportListRV = Utils.findRequiredViewAsType(source, R.id.skills_passport_list_rv, "field 'mSkillsPassportListRV'", RecyclerView.class);

        // Bound with no click handler; only the text of this header is set from code.
        target.mSkillsPassportHeaderTitle = Utils.findRequiredViewAsType(source, R.id.skills_passport_header_title, "field 'mSkillsPassportHeaderTitle'", AppCompatTextView.class);

        // Reference to text count text view
        target.mTextCountTV = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCountTV'", AppCompatTextView.class);

        // Reference to edit profile image
        View editImage = Utils.findRequiredView(source, R.id.edit_image_view, "field 'mIvEditProfileImage' and method 'editImage'");
        target.mIvEditProfileImage = Utils.castView(editImage, R.id.edit_image_view, "field 'mIvEditProfileImage'", AppCompatImageView.class);

        // Set edit profile image click listener
        editImageView = editImage;
        editImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editImage();
            }
        });

        // Reference to passport view all text view
        View skillsPassportViewAll = Utils.findRequiredView(source, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll' and method 'navigateToSkillsPassport'");
        target.mSkillsPassportViewAll = Utils.castView(skillsPassportViewAll, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll'", AppCompatTextView.class);

        // Set passport view all text view click listener
        skillsPassportViewAllView = skillsPassportViewAll;
        // View all and add skills both call navigateToSkillsPassport, so the two taps lead to the
        // same place.
        skillsPassportViewAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateToSkillsPassport();
            }
        });

        // Reference to skills passport list progress bar
        target.mSkillsPassportProgressBar = Utils.findRequiredViewAsType(source, R.id.skills_passport_progress_bar, "field 'mSkillsPassportProgressBar'", ProgressBar.class);

        // Reference to skills passport list container
        target.mSkillsPassportContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_item_container_cl, "field 'mSkillsPassportContainer'", ConstraintLayout.class);

        // Reference to skills passport empty view container
        target.mSkillsPassportEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_view_container, "field 'mSkillsPassportEmptyViewContainer'", CardView.class);

        // Reference to skills passport empty view message
        target.mSkillsPassportEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_message, "field 'mSkillsPassportEmptyViewMessage'", AppCompatTextView.class);

        // This second entry point to navigateToSkillsPassport is shown in the empty state.
        View addSkills = Utils.findRequiredView(source, R.id.add_skills, "field 'mAddSkillsTV' and method 'navigateToSkillsPassport'");
        target.mAddSkillsTV = Utils.castView(addSkills, R.id.add_skills, "field 'mAddSkillsTV'", AppCompatTextView.class);

        // Set add skill text view click listener
        addSkillsView = addSkills;
        addSkillsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateToSkillsPassport();
            }
        });

        // Reference to job family title
        target.mTvJobFamilyTitle = Utils.findRequiredViewAsType(source, R.id.tv_editProfile_jobFamilyTitle, "field 'mTvJobFamilyTitle'", AppCompatTextView.class);

        // Reference to display job family
        target.mTvJobFamily = Utils.findRequiredViewAsType(source, R.id.tv_editProfile_jobFamily, "field 'mTvJobFamily'", AppCompatTextView.class);

        // The add/change label switches between mStringAdd and mStringChange, both loaded below.
        View addChange = Utils.findRequiredView(source, R.id.tv_editProfile_addChange, "field 'mTvAddChange' and method 'onClickAddChange'");
        target.mTvAddChange = Utils.castView(addChange, R.id.tv_editProfile_addChange, "field 'mTvAddChange'", AppCompatTextView.class);

        // Set add/change text view click listener
        addChangeView = addChange;
        addChangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddChange();
            }
        });

        // Reference to resources of the view's context
        Resources resources = source.getContext().getResources();

        // Reference to integer constant
        target.mInteger50 = resources.getInteger(R.integer.integer_50);

        // Reference to certificates header title string
        target.mSkillsPassportHeaderStr = resources.getString(R.string.profile_certificates);

        // Reference to first name string
        target.mFirstNameStr = resources.getString(R.string.edit_profile_first_name);

        // Reference to last name string
        target.mLastNameStr = resources.getString(R.string.edit_profile_last_name);

        // Reference to bio string
        target.mBioNameStr = resources.getString(R.string.edit_profile_bio);

        // Reference to profile image string
        target.mProfileImageStr = resources.getString(R.string.profile_image);

        // Reference to alphabet and hyphen allow message
        target.mAllowOnlyAlphabetAndHyphenMessage = resources.getString(R.string.only_alphabet_hyphen_allow_validation_message);

        // Reference to change cover
        target.mChangeCoverStr = resources.getString(R.string.change_cover);

        // Reference to add cover
        target.mAddCoverStr = resources.getString(R.string.add_cover);

        // Reference to add certificates
        target.mAddSkills = resources.getString(R.string.add_certificates);

        // Reference to empty certificates message
        target.mEmptySkillsMessage = resources.getString(R.string.empty_certificates_message);

        // Reference to something wrong message
        target.mSomethingWrongMessage = resources.getString(R.string.some_thing_wrong_message);

        // Reference to profile user info update
        target.mUserInfoUpdateSuccessfully = resources.getString(R.string.profile_user_info_update);

        // Reference to profile user info update error
        target.mUserInfoNotUpdateSuccessfully = resources.getString(R.string.profile_user_info_update_error);

        // Reference to no internet message
        target.mNoInternetMessage = resources.getString(R.string.exception_message_no_connection_try_later);

        // Reference to my skills title
        target.mStringMySkillTitle = resources.getString(R.string.profile_expertise_title);

        // Reference to my skills empty message
        target.mStringMySkillsEmptyMessage = resources.getString(R.string.profile_expertise_empty_msg);

        // Reference to permission denied message
        target.mPermissionDeniedMessage = resources.getString(R.string.permission_denied_message);

        // Reference to cancel string
        target.mCancelMsg = resources.getString(R.string.cancel);

        // Reference to grant string
        target.mGrant = resources.getString(R.string.grant);

        // Reference to camera permission denied message
        target.mCameraPermissionDeniedMsg = resources.getString(R.string.camera_permission_denied);

        // Reference to external storage permission denied message
        target.mExternalStoragePermissionDeniedMsg = resources.getString(R.string.external_storage_permission_denied);

        // Reference to add string
        target.mStringAdd = resources.getString(R.string.add);

        // Reference to change string
        target.mStringChange = resources.getString(R.string.profile_job_family_change);

        // Reference to my skills string
        target.mStringMySkills = resources.getString(R.string.profile_expertise_title);
    }

    /**
     * Unbind all the resources.
     */
    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so views can still be nulled
        // after this.target is set to null.
        EditProfileFragmentV3 target = this.target;
        // A second unbind throws instead of passing silently; callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing view fields lets the fragment outlive its view hierarchy without holding those
        // views.
        target.mLearningTopicsRV = null;
        target.mLearningTopicsEmptyViewContainer = null;
        target.mEmptyMyLearningTV = null;
        target.mAddTopicsTV = null;
        target.mTvMySkillTitle = null;
        target.mSwipeListLayout = null;
        target.mCoordinatorLayout = null;
        target.mCoverImageView = null;
        target.mCoverBlurImageView = null;
        target.mAvatarImageView = null;
        target.mDesignationInputLayout = null;
        target.mDesignationAutoCompleteTV = null;
        target.mFirstNameAutoCompleteTV = null;
        target.mLastNameAutoCompleteTV = null;
        target.mChangeCoverTV = null;
        target.mBioAutoCompleteTV = null;
        target.mProfileImageTV = null;
        target.mSkillsPassportListRV = null;
        target.mSkillsPassportHeaderTitle = null;
        target.mTextCountTV = null;
        target.mIvEditProfileImage = null;
        target.mSkillsPassportViewAll = null;
        target.mSkillsPassportProgressBar = null;
        target.mSkillsPassportContainer = null;
        target.mSkillsPassportEmptyViewContainer = null;
        target.mSkillsPassportEmptyViewMessage = null;
        target.mAddSkillsTV = null;
        target.mTvJobFamilyTitle = null;
        target.mTvJobFamily = null;
        target.mTvAddChange = null;

        // Remove onClickListener from learning topics empty view
        learningTopicsEmptyView.setOnClickListener(null);
        learningTopicsEmptyView = null;

        // Remove mFirstNameAutoCompleteTV text change listener
        ((TextView) firstNameView).removeTextChangedListener(firstNameWatcher);
        firstNameWatcher = null;
        firstNameView = null;

        // Remove mLastNameAutoCompleteTV text change listener
        ((TextView) lastNameView).removeTextChangedListener(lastNameWatcher);
        lastNameWatcher = null;
        lastNameView = null;

        // Remove onClickListener from change cover text view
        changeCoverView.setOnClickListener(null);
        changeCoverView = null;

        // Remove mBioAutoCompleteTV text change listener
        ((TextView) bioView).removeTextChangedListener(bioWatcher);
        bioWatcher = null;
        bioView = null;

        // Remove onClickListener from edit image view
        editImageView.setOnClickListener(null);
        editImageView = null;

        // Remove onClickListener from skill passport view all
        skillsPassportViewAllView.setOnClickListener(null);
        skillsPassportViewAllView = null;

        // Remove onClickListener from add skills text view
        addSkillsView.setOnClickListener(null);
        addSkillsView = null;

        // Remove onClickListener from add/change text view
        addChangeView.setOnClickListener(null);
        addChangeView = null;

        // The parent unbinds last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
