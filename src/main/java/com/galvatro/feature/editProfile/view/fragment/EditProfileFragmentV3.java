/*
 * Shows and edits a user's profile: names, bio, job title, job family, avatar and cover images,
 * expertise topics and a skills passport list. The host activity, reached through
 * EditProfileFragmentV3Listener, supplies the user and organization in onCreate and runs the image
 * pickers. Two injected presenters do the network work and call back into the view methods here.
 * onActivityCreated fills the fields, builds the job-family dialog through bindUser and starts the
 * skills passport load. Saving goes through submitProfileUpdate, which uploads a pending cover and
 * then a pending avatar, re-entering from onImageUploaded after each, and only then sends the
 * profile update.
 */
package com.galvatro.feature.editProfile.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AddUpdateSkillEvent;
import com.galvatro.domain.model.DeleteSkillEvent;
import com.galvatro.domain.model.JobRole;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.editProfile.di.components.EditProfileComponent;
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter;
import com.galvatro.feature.editProfile.view.EditProfileView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.view.SkillsPassportView;
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter;
import com.galvatro.feature.user.UserExtension;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.user.event.UserUpdateExpertiseEvent;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.RoundedImageView;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.TranslationUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.textfield.TextInputLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditProfileFragmentV3 extends LoadDataFragment implements EditProfileView, SkillsPassportView {
    // 1 = avatar picker, 2 = cover picker; re-run once permissions are granted
    public int pendingImageAction = 0;
    /**
     * Holds the picked source while its upload is pending, then the uploaded location written by
     * onImageUploaded; a non-null value is sent as the cover image on save.
     */
    private String coverUrl;
    /**
     * Same two-phase role as coverUrl, for the avatar; a non-null value is sent as pictureUrl with
     * clearAvatar set.
     */
    private String avatarUrl;
    /**
     * Each flag is true from the matching on...ImageUploaded call until the upload result or
     * onImageUploadError arrives; while either is set, submitProfileUpdate uploads instead of
     * saving the profile.
     */
    private boolean coverUploading, avatarUploading;
    /**
     * Snapshot taken from the host in onCreate and changed in place by job-family selection and
     * onProfileUpdated; it can be null, which is why organizationId falls back to 0 throughout.
     */
    private User user;
    public Organization organization;
    /**
     * Written only by the name text watchers and both start false, so a save is refused until each
     * name field has received matching text; bindUser's setText fires the watchers for loaded
     * names.
     */
    private boolean firstNameValid, lastNameValid;

    @BindView(R.id.edit_profile_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.tv_editProfile_jobFamily)
    public AppCompatTextView mTvJobFamily;

    @BindView(R.id.tv_editProfile_jobFamilyTitle)
    public AppCompatTextView mTvJobFamilyTitle;

    @BindView(R.id.tv_editProfile_addChange)
    public AppCompatTextView mTvAddChange;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeListLayout;

    @BindView(R.id.first_name_auto_complete_text_view)
    public AppCompatAutoCompleteTextView mFirstNameAutoCompleteTV;

    @BindView(R.id.last_name_auto_complete_text_view)
    public AppCompatAutoCompleteTextView mLastNameAutoCompleteTV;

    @BindView(R.id.avatar_image_view)
    public AppCompatImageView mAvatarImageView;

    @BindView(R.id.profile_image_text_view)
    public AppCompatTextView mProfileImageTV;

    @BindView(R.id.cover_image_view)
    public RoundedImageView mCoverImageView;

    @BindView(R.id.bio_auto_complete_text_view)
    public AppCompatAutoCompleteTextView mBioAutoCompleteTV;

    @BindView(R.id.designation_auto_complete_text_view)
    public AppCompatAutoCompleteTextView mDesignationAutoCompleteTV;

    @BindView(R.id.change_cover_text_view)
    public AppCompatTextView mChangeCoverTV;

    @BindView(R.id.text_count)
    public AppCompatTextView mTextCountTV;

    @BindString(R.string.edit_profile_first_name)
    public String mFirstNameStr;

    @BindString(R.string.edit_profile_last_name)
    public String mLastNameStr;

    @BindString(R.string.edit_profile_bio)
    public String mBioNameStr;

    @BindString(R.string.profile_image)
    public String mProfileImageStr;

    @BindString(R.string.change_cover)
    public String mChangeCoverStr;

    @BindString(R.string.add_cover)
    public String mAddCoverStr;

    @BindString(R.string.only_alphabet_hyphen_allow_validation_message)
    public String mAllowOnlyAlphabetAndHyphenMessage;

    @BindView(R.id.designation_input_layout)
    public TextInputLayout mDesignationInputLayout;

    /**
     * Maximum shown by the job title counter; bindProfileFields applies it to
     * mDesignationInputLayout.
     */
    @BindInt(R.integer.integer_50)
    public int mInteger50;

    @BindView(R.id.skills_passport_header_title)
    public AppCompatTextView mSkillsPassportHeaderTitle;

    @BindView(R.id.skills_passport_view_all)
    public AppCompatTextView mSkillsPassportViewAll;

    @BindView(R.id.skills_passport_item_container_cl)
    public ConstraintLayout mSkillsPassportContainer;

    @BindView(R.id.skills_passport_empty_view_container)
    public CardView mSkillsPassportEmptyViewContainer;

    @BindView(R.id.skills_passport_empty_message)
    public AppCompatTextView mSkillsPassportEmptyViewMessage;

    @BindView(R.id.add_skills)
    public AppCompatTextView mAddSkillsTV;

    @BindView(R.id.skills_passport_list_rv)
    public RecyclerView mSkillsPassportListRV;

    @BindView(R.id.skills_passport_progress_bar)
    public ProgressBar mSkillsPassportProgressBar;

    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWrongMessage;

    @BindString(R.string.empty_certificates_message)
    public String mEmptySkillsMessage;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.cancel)
    public String mCancelMsg;

    @BindString(R.string.profile_certificates)
    public String mSkillsPassportHeaderStr;

    @BindString(R.string.add_certificates)
    public String mAddSkills;

    @Inject
    public SkillsPassportPresenter mSkillsPassportPresenter;

    @Inject
    public EditProfilePresenter mEditProfilePresenter;

    @BindView(R.id.learning_topics_TV)
    public AppCompatTextView mTvMySkillTitle;

    @BindView(R.id.my_learning_text_view)
    public AppCompatTextView mEmptyMyLearningTV;

    @BindView(R.id.learning_topics_RV)
    public RecyclerView mLearningTopicsRV;

    @BindView(R.id.learning_topics_empty_view_container)
    public ConstraintLayout mLearningTopicsEmptyViewContainer;

    @BindView(R.id.add_topics_text_view)
    public AppCompatTextView mAddTopicsTV;

    @BindView(R.id.edit_image_view)
    public AppCompatImageView mIvEditProfileImage;

    @BindView(R.id.cover_image_blur_view)
    public RoundedImageView mCoverBlurImageView;

    @Inject
    public EventBus mEventBus;

    @BindString(R.string.exception_message_no_connection_try_later)
    public String mNoInternetMessage;

    @BindString(R.string.profile_user_info_update)
    public String mUserInfoUpdateSuccessfully;

    @BindString(R.string.profile_user_info_update_error)
    public String mUserInfoNotUpdateSuccessfully;

    @BindString(R.string.profile_expertise_title)
    public String mStringMySkillTitle;

    @BindString(R.string.profile_expertise_title)
    public String mStringMySkills;

    @BindString(R.string.profile_expertise_empty_msg)
    public String mStringMySkillsEmptyMessage;

    @BindString(R.string.profile_job_family_change)
    public String mStringChange;

    @BindString(R.string.add)
    public String mStringAdd;

    private EditProfileFragmentV3Listener listener;
    private String taxonomyKey = null;
    private String language = null;

    private SkillsPassportAdapter skillsPassportAdapter;
    private Context context;
    /**
     * Rebuilt on every bindUser call with a non-null user, so it reflects whether a job role was
     * set at that time; it stays null until then.
     */
    private JobFamilyBottomSheetDialog jobFamilyDialog = null;
    private Unbinder unbinder;

    /**
     * Callbacks from the skills passport rows; each one reads the current user field at call time
     * rather than a copy.
     */
    private SkillsPassportAdapter.SkillsPassportAdapterListener skillsPassportListener = new SkillsPassportAdapter.SkillsPassportAdapterListener() {
        @Override
        public void openCredential(String url, String title) {
            // A web URL opens with the item title and the flag set to true; any other value opens
            // with no title and the flag false.
            if (PresentationUtility.isWebUrl(url)) {
                BrowserNavigator.openBrowser(context, url, title, true, user != null ? user.organizationId : 0);
            } else {
                BrowserNavigator.openBrowser(context, url, null, false, user != null ? user.organizationId : 0);
            }
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public void onNoInternet() {
            showSnackBar();
        }

        @Override
        public void onEditSkill(SkillsPassportItem item) {
            ProfileNavigator.openAddAndUpdateSkillsPassportActivity(context, item);
        }

        @Override
        public void onCardClick() {
            // Dereferences user directly, so it requires the host to have supplied a user.
            ProfileNavigator.openSkillsPassportActivity(context, user.id);
        }
    };

    /**
     * Any chip click, whichever topic it shows, leads to the onboarding interests screen where
     * expertise is edited.
     */
    private TopicsChipViewAdapter.TopicsChipViewAdapterListener topicsChipListener =
            this::onExpertiseAddClicked;

    /**
     * Bridges the job-family dialog to the presenter; search results come back through
     * onJobRolesLoaded and go into the same dialog.
     */
    private JobFamilyBottomSheetDialog.JobFamilyBottomSheetDialogListener jobFamilyListener = new JobFamilyBottomSheetDialog.JobFamilyBottomSheetDialogListener() {
        @Override
        public void onSearch(String query) {
            mEditProfilePresenter.searchJobFamily(taxonomyKey, language, query);
        }

        @Override
        public void onJobFamilySelected(Topic topic) {
            // The choice is only held on the local user; it reaches the server on the next
            // submitProfileUpdate, which copies jobRole into jobRoleAttributes. With no user the
            // selection is ignored.
            if (user != null) {
                user.jobRole = new JobRole();
                user.jobRole.roleId = topic.topicId;
                user.jobRole.jobRole = topic.topicLabel;
                mTvJobFamily.setText(user.jobRole.jobRole);
                mTvJobFamily.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadJobRoles() {
            // An empty query asks the presenter for the unfiltered list of job roles.
            mEditProfilePresenter.searchJobFamily(taxonomyKey, language, "");
        }
    };

    public EditProfileFragmentV3() {
    }

    /**
     * Switches between the empty card and the list from the adapter's item count. A null adapter
     * takes the list branch, so the list and the view-all link are shown without a count.
     */
    private void updateSkillsPassportView() {
        mSkillsPassportProgressBar.setVisibility(View.GONE);
        if (skillsPassportAdapter != null && skillsPassportAdapter.getItemCount() == 0) {
            mSkillsPassportListRV.setVisibility(View.GONE);
            mSkillsPassportEmptyViewContainer.setVisibility(View.VISIBLE);
            mSkillsPassportEmptyViewMessage.setText(mEmptySkillsMessage);
            mAddSkillsTV.setText(mAddSkills);
            mAddSkillsTV.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
            mSkillsPassportViewAll.setVisibility(View.GONE);
            mAddSkillsTV.setVisibility(View.VISIBLE);
        } else {
            // With three items the header reads mSkillsPassportHeaderStr followed by "(3)"; with
            // zero items this branch is not reached, so the count suffix is only added for
            // positive counts.
            String headerTitle = mSkillsPassportHeaderStr + ((skillsPassportAdapter != null && skillsPassportAdapter.getItemCount() > 0) ? "(" + skillsPassportAdapter.getItemCount() + ")" : "");
            mSkillsPassportHeaderTitle.setText(headerTitle);
            mSkillsPassportEmptyViewContainer.setVisibility(View.GONE);
            mSkillsPassportListRV.setVisibility(View.VISIBLE);
            mSkillsPassportViewAll.setVisibility(View.VISIBLE);
        }
    }

    private void injectDependencies() {
        getComponent(EditProfileComponent.class).injectEditProfileFragment(this);
        mEditProfilePresenter.setView(this);
        mSkillsPassportPresenter.attachView(this);
    }

    private void setupSkillsPassport() {
        // The panel is built only when the organization enables the skills passport and the
        // LaunchDarkly check for "isMobileSkillsPassportEnabled" returns false; otherwise the
        // adapter stays null and the container is hidden.
        if (organization != null && organization.isEnableSkillPassport && !LaunchDarklyManager.getLaunchDarklyPermission(context, user, "isMobileSkillsPassportEnabled")) {
            WrapContentLinearLayoutManager wrapContentLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
            mSkillsPassportListRV.setLayoutManager(wrapContentLayoutManager);
            mSkillsPassportListRV.setNestedScrollingEnabled(false);
            skillsPassportAdapter = new SkillsPassportAdapter(context, organization, true, mSkillsPassportListRV);
            skillsPassportAdapter.setListener(skillsPassportListener);
            mSkillsPassportListRV.setAdapter(skillsPassportAdapter);
            mSkillsPassportHeaderTitle.setText(mSkillsPassportHeaderStr);
            // Renders as "+ " followed by the add-certificates string, tinted with the
            // organization's primary color.
            mSkillsPassportViewAll.setText("+ " + mAddSkills);
            mSkillsPassportViewAll.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
            mSkillsPassportProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(getActivity(), user != null ? user.organizationId : 0)),
                    PorterDuff.Mode.SRC_IN);
            mSkillsPassportProgressBar.setVisibility(View.VISIBLE);
            mSkillsPassportContainer.setVisibility(View.VISIBLE);
        } else {
            mSkillsPassportProgressBar.setVisibility(View.GONE);
            mSkillsPassportContainer.setVisibility(View.GONE);
        }
    }

    private void onExpertiseAddClicked() {
        navigateToOnboarding();
    }

    /**
     * Offline refresh ends the spinner at once; online refresh leaves it spinning until
     * showSkillsList calls stopRefreshing.
     */
    private void onRefresh() {
        if (SystemUtil.hasInternetConnection(context)) {
            refreshSkillsPassport();
        } else {
            showSnackBar();
            stopRefreshing();
        }
    }

    /**
     * Needs both user and organization; if either is missing nothing loads, and any refresh
     * spinner started by swipe is stopped at once.
     */
    private void loadSkillsPassport() {
        // This check does not repeat the LaunchDarkly test from setupSkillsPassport, so a load can
        // run while the panel is hidden; showSkillsList copes with the null adapter in that case.
        // The connection state is passed through so the presenter can choose an offline path.
        if (user != null && organization != null && organization.isEnableSkillPassport) {
            mSkillsPassportPresenter.loadUserSkillsPassport(user.uid, user.id, SystemUtil.hasInternetConnection(context));
        } else {
            stopRefreshing();
        }
    }

    private void navigateToOnboarding() {
        // Opens the interests screen with the "from_profile" source tag; expertise edits made
        // there come back as a UserUpdateExpertiseEvent.
        OnBoardingNavigator.openInterestsV2(context, false, "from_profile", false);
    }

    public static EditProfileFragmentV3 newInstance() {
        return new EditProfileFragmentV3();
    }

    /**
     * The camera and storage request codes must match what the host checks in its
     * permission result handler.
     */
    private void requestCameraPermission() {
        SystemUtil.requestPermission(context, getActivity(),
                Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                user != null ? user.organizationId : 0);
    }

    /**
     * Same dialog flow as requestCameraPermission, for reading external storage.
     */
    private void requestStoragePermission() {
        SystemUtil.requestPermission(context, getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                user != null ? user.organizationId : 0);
    }

    /**
     * On API 23 and above, camera permission is checked first and then storage, and each missing
     * one triggers a request instead of the picker. If neither is granted and the host calls
     * retryPendingImageAction after each grant, the first tap asks for the camera, the first retry
     * asks for storage, and the second retry opens the picker. Without a bound avatar view or a
     * host listener the tap does nothing.
     */
    private void launchCoverPicker() {
        if (mAvatarImageView != null && listener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    listener.pickCoverImage(mCoverImageView);
                }
            } else {
                listener.pickCoverImage(mCoverImageView);
            }
        }
    }

    /**
     * Same permission sequence as launchCoverPicker, ending in pickAvatarImage.
     */
    private void launchAvatarPicker() {
        if (mAvatarImageView != null && listener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    listener.pickAvatarImage(mAvatarImageView);
                }
            } else {
                listener.pickAvatarImage(mAvatarImageView);
            }
        }
    }

    private void updateMySkillsHeader() {
        mEmptyMyLearningTV.setText(PresentationUtility.getExpertiseLabel(context, organization, mStringMySkills));
    }

    /**
     * Has three outcomes: the stat is hidden, so both the empty card and the chip list are hidden;
     * topics exist, so their ids are sent to be translated and the chips appear later in
     * onExpertTopicsLoaded; or no topics exist, so the empty card is shown.
     */
    private void bindExpertTopics(User user) {
        if (CustomTabConfigUtil.isMeTabStatVisible(organization, "expertise")) {
            if (user != null && user.profile != null && user.profile.expertTopics != null && user.profile.expertTopics.size() > 0) {
                mTvMySkillTitle.setText(PresentationUtility.getExpertiseLabel(context, organization, mStringMySkills));

                ArrayList<String> expertiseIds = new ArrayList<>();
                for (Topic topic : user.profile.expertTopics) {
                    expertiseIds.add(topic.topicId);
                }

                // Only ids are sent; the labels shown come back from the presenter translated for
                // the current language.
                mEditProfilePresenter.searchTranslatedTopics(taxonomyKey, language, expertiseIds);
            } else {
                mAddTopicsTV.setText(mStringMySkillsEmptyMessage);

                mLearningTopicsEmptyViewContainer.setVisibility(View.VISIBLE);
                mLearningTopicsRV.setVisibility(View.GONE);
            }
        } else {
            mLearningTopicsEmptyViewContainer.setVisibility(View.GONE);
            mLearningTopicsRV.setVisibility(View.GONE);
        }
    }

    private void bindProfileFields() {
        // With the preference missing or false, the name fields are disabled and greyed; only a
        // stored true leaves them editable.
        boolean b = PreferenceUtil.getInstance(context).getBooleanWithDefault("show.change.password.flag", false);
        if (!b) {
            mFirstNameAutoCompleteTV.setEnabled(false);
            mLastNameAutoCompleteTV.setEnabled(false);

            mFirstNameAutoCompleteTV.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
            mLastNameAutoCompleteTV.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
        } else {
            mFirstNameAutoCompleteTV.setEnabled(true);
            mLastNameAutoCompleteTV.setEnabled(true);
        }

        mFirstNameAutoCompleteTV.setHint(mFirstNameStr);
        mLastNameAutoCompleteTV.setHint(mLastNameStr);
        mBioAutoCompleteTV.setHint(mBioNameStr);
        mProfileImageTV.setText(mProfileImageStr);

        // Both the field and its input layout follow the same LaunchDarkly check on the current
        // user.
        mDesignationAutoCompleteTV.setVisibility(LaunchDarklyManager.isShowUserJob(context, user) ? View.VISIBLE : View.GONE);
        mDesignationInputLayout.setVisibility(LaunchDarklyManager.isShowUserJob(context, user) ? View.VISIBLE : View.GONE);

        mDesignationInputLayout.setCounterMaxLength(mInteger50);
        mDesignationInputLayout.setCounterEnabled(true);

        // Caps typed bio text at 1000 characters, matching the "/1000" counter kept by
        // onTextChangeBioEditView and bindUser.
        mBioAutoCompleteTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        // When the organization config "customer_hosted_profile_image" is true the edit-avatar
        // icon is hidden, which removes the only click path to editImage.
        if (organization != null && organization.configs != null &&
                PresentationUtility.isConfigTrue(organization.configs, "customer_hosted_profile_image")) {
            mIvEditProfileImage.setVisibility(View.GONE);
        } else {
            mIvEditProfileImage.setVisibility(View.VISIBLE);
        }
        updateMySkillsHeader();
    }

    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * The spinner uses the organization's primary color; a swipe runs onRefresh.
     */
    private void setupSwipeRefresh() {
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                user != null ? user.organizationId : 0)));
        mSwipeListLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Shows the literal text "failed" rather than a string resource.
     */
    @Override
    public void onUploadFailed() {
        String failed = "failed";
        showMessage(failed);
    }

    /**
     * Called after an upload finishes: it clears the matching pending flag, replaces the source
     * with the uploaded location, and re-enters submitProfileUpdate, which either uploads the
     * other image or sends the profile. A null response leaves the flags set, so a later save
     * retries the upload.
     */
    @Override
    public void onImageUploaded(UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse, boolean isCover) {
        if (uploadVideoToS3BucketResponse != null) {
            if (isCover) {
                coverUploading = false;
                coverUrl = uploadVideoToS3BucketResponse.location;
            } else {
                avatarUploading = false;
                avatarUrl = uploadVideoToS3BucketResponse.location;
            }
            submitProfileUpdate();
        }
    }

    @Override
    public void hideUploadProgress() {
        // Hides the skills passport spinner; views may already be unbound here, hence the null
        // check.
        if (mSkillsPassportProgressBar != null) {
            mSkillsPassportProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The skills passport presenter calls this when a load failed for lack of a connection.
     */
    @Override
    public void onLoadComplete() {
        stopRefreshing();
        showSnackBar();
    }

    /**
     * No skills passport dialog is opened from this screen.
     */
    @Override
    public void dismissDialog() {
    }

    @Override
    public void showUnavailable() {
        // Views may already be unbound when the presenter calls back, hence the null check.
        if (mSkillsPassportContainer != null) {
            mSkillsPassportContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is cleared first, so a null or empty list leaves it empty and
     * updateSkillsPassportView shows the empty card. The refresh spinner stops here in every case.
     */
    @Override
    public void showSkillsList(List<SkillsPassportItem> skillsPassportItems) {
        if (skillsPassportAdapter != null) {
            skillsPassportAdapter.clearItems();
        }

        if (skillsPassportAdapter != null && skillsPassportItems != null && skillsPassportItems.size() > 0) {
            skillsPassportAdapter.setItems(skillsPassportItems);

        }
        updateSkillsPassportView();
        stopRefreshing();
    }

    /**
     * Does nothing unless both the local and returned users exist. The returned user is rendered
     * first, then each non-null field is copied onto the local user, which the host, the event bus
     * and CleverTap all receive.
     */
    @Override
    public void onProfileUpdated(User u) {
        if (user != null && u != null) {
            // bindUser renders the fields of u but reads this.user for the job role and image
            // owner, and it rebuilds jobFamilyDialog.
            bindUser(u);

            if (u.firstName != null) {
                user.firstName = u.firstName;
            }

            if (u.lastName != null) {
                user.lastName = u.lastName;
            }

            if (u.bio != null) {
                user.bio = u.bio;
            }

            if (u.handle != null) {
                user.handle = u.handle;
            }

            if (u.coverimages != null) {
                user.coverimages = u.coverimages;
            }

            if (u.avatarimages != null) {
                user.avatarimages = u.avatarimages;
            }

            if (u.picture != null) {
                user.picture = u.picture;
            }

            if (u.name != null) {
                user.name = u.name;
            }

            // The host gets the same object that the next lines keep changing, so it sees the job
            // title and topics once they are copied.
            if(listener != null) {
                listener.onUserUpdated(user);
            }

            if (u.profile != null) {
                if (user.profile == null) {
                    user.profile = new UserProfile();
                }
                user.profile.jobTitle = u.profile.jobTitle;
            }

            // user.profile is non-null here, because a non-null u.profile made the block above
            // create it if it was missing.
            if (u.profile != null && u.profile.expertTopics != null) {
                user.profile.expertTopics = u.profile.expertTopics;
            }
            UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
            userUpdateEvent.user = user;
            userUpdateEvent.key = EdDataConstant.editProfileKey;
            // Posted on the default EventBus with the edit-profile key; the UserUpdateEvent type
            // differs from the expertise event handled here.
            EventBus.getDefault().post(userUpdateEvent);

            CleverTapUtil.updateUserProfile(user);
        }
    }

    /**
     * An empty list changes nothing, so the empty card or the previous chips stay as they were.
     */
    @Override
    public void onExpertTopicsLoaded(List<Topic> expertTopics) {
        if (!expertTopics.isEmpty()) {
            mLearningTopicsRV.setVisibility(View.VISIBLE);

            WrapContentLinearLayoutManager wrapContentLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            mLearningTopicsRV.setLayoutManager(wrapContentLayoutManager);

            TopicsChipViewAdapter topicsChipViewAdapter = new TopicsChipViewAdapter(context, expertTopics);
            mLearningTopicsRV.setAdapter(topicsChipViewAdapter);
            topicsChipViewAdapter.setListener(topicsChipListener);

            mLearningTopicsEmptyViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        showMessage(mSomethingWrongMessage);
    }

    @Override
    public void onUserInfoUpdated(boolean b) {
        showMessage(b ? mUserInfoUpdateSuccessfully : mUserInfoNotUpdateSuccessfully);
    }

    /**
     * Both flags start false and change only on text edits, so this is false until both fields
     * have been set through the UI or bindUser.
     */
    public boolean isNameValid() {
        return firstNameValid && lastNameValid;
    }

    /**
     * Marks the cover as pending and shows the "change cover" label at once; the actual upload
     * happens only when submitProfileUpdate runs.
     */
    public void onCoverImageUploaded(String coverImageUrl) {
        coverUploading = true;
        coverUrl = coverImageUrl;
        mChangeCoverTV.setText(mChangeCoverStr);
    }

    /**
     * Marks the avatar as pending; unlike the cover it changes no label.
     */
    public void onAvatarImageUploaded(String avatarImageUrl) {
        avatarUploading = true;
        avatarUrl = avatarImageUrl;
    }

    @OnClick(R.id.edit_image_view)
    public void editImage() {
        pendingImageAction = 1;
        launchAvatarPicker();
    }

    /**
     * Clears both flags and drops any local source that was not uploaded, so the next save goes
     * straight to the profile update with only the uploaded URLs.
     */
    @Override
    public void onImageUploadError() {
        if (avatarUploading) {
            avatarUrl = null;
        }
        if (coverUploading) {
            coverUrl = null;
        }
        avatarUploading = false;
        coverUploading = false;
        showMessage(mSomethingWrongMessage);
    }

    /**
     * The host calls this once a permission is granted; with pendingImageAction at 0 it does
     * nothing.
     */
    public void retryPendingImageAction() {
        if (pendingImageAction == 1) {
            launchAvatarPicker();
        } else if (pendingImageAction == 2) {
            launchCoverPicker();
        }
    }

    /**
     * Guarded so that callbacks arriving after onDestroyView, when ButterKnife has nulled the
     * views, do no harm.
     */
    public void stopRefreshing() {
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
    }

    /**
     * Both the view-all link and the empty-card add link open the add screen with a null item,
     * which means a new entry; offline they only show a message.
     */
    @OnClick({R.id.skills_passport_view_all, R.id.add_skills})
    public void navigateToSkillsPassport() {
        if (SystemUtil.hasInternetConnection(context)) {
            ProfileNavigator.openAddAndUpdateSkillsPassportActivity(context, null);
        } else {
            showMessage(mNoInternetMessage);
        }
    }

    /**
     * Checks the presenter only because injection happens in onActivityCreated; a call before then
     * does nothing.
     */
    public void refreshSkillsPassport() {
        if (mSkillsPassportPresenter != null) {
            loadSkillsPassport();
        }
    }

    /**
     * The order matters: the taxonomy key and language must be set before bindUser, whose
     * expertise lookup passes them to the presenter; injection must come before any presenter use;
     * and setupSkillsPassport must create the adapter before the load result arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        taxonomyKey = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context)).getProperty("taxonomy.topic.endpoint.key");
        language = TranslationUtil.getLanguage(context);
        injectDependencies();
        bindProfileFields();
        bindUser(user);
        setupSkillsPassport();

        if (mSkillsPassportPresenter != null) {
            loadSkillsPassport();
        }
    }

    /**
     * Relies on bindUser having run with a non-null user, because that is where jobFamilyDialog is
     * built.
     */
    @OnClick(R.id.tv_editProfile_addChange)
    public void onClickAddChange() {
        jobFamilyDialog.showDialog();
    }

    @OnClick(R.id.skills_passport_empty_view_container)
    public void onClickSkillsEmptyView() {
        navigateToOnboarding();
    }

    /**
     * The activity doubles as context and listener; if it does not implement the listener, user
     * and organization stay null and every later path that uses them falls back or skips.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof EditProfileFragmentV3Listener) {
            listener = (EditProfileFragmentV3Listener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens here, so every @BindView and @BindString field is usable only between
        // this call and onDestroyView.
        View view = inflater.inflate(R.layout.edit_profile_fragment_v3, container, false);
        unbinder = ButterKnife.bind(this, view);
        SystemUtil.setupHideKeyboardOnTouch(view, getActivity());
        setupSwipeRefresh();
        return view;
    }

    /**
     * Registration lasts from onStart to onDestroy, so events also arrive while the fragment is
     * stopped or has no view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Cancels presenter work before the unbind, so later callbacks are less likely to touch views
     * that are already null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEditProfilePresenter != null) {
            mEditProfilePresenter.unSubscribeAll();
        }

        if (mSkillsPassportPresenter != null) {
            mSkillsPassportPresenter.unsubscribe();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Only ids above 0 are removed, and only when the panel's adapter exists; the header and empty
     * state are then recomputed.
     */
    @SuppressWarnings({"unused"})
    public void onEventMainThread(DeleteSkillEvent deleteSkillEvent) {
        if (deleteSkillEvent != null && deleteSkillEvent.skillId > 0 && skillsPassportAdapter != null) {
            skillsPassportAdapter.removeItemById(deleteSkillEvent.skillId);
            updateSkillsPassportView();
        }
    }

    /**
     * mEventBus is non-null here because onActivityCreated injects it before onStart. The
     * isRegistered check stops a second registration on each restart; priority 10 puts this
     * subscriber ahead of lower-priority ones.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @OnTextChanged(R.id.bio_auto_complete_text_view)
    @SuppressWarnings({"UnusedParameters"})
    public void onTextChangeBioEditView() {
        // For a 250-character bio this shows "750/1000"; File.separator is "/" on Android.
        int characterLeft = 1000 - mBioAutoCompleteTV.getText().toString().length();
        if (characterLeft >= 0) {
            mTextCountTV.setText(characterLeft + File.separator + "1000");
        }
    }

    @OnTextChanged(R.id.last_name_auto_complete_text_view)
    @SuppressWarnings({"UnusedParameters"})
    public void onTextChangeLastName() {
        String lastName = mLastNameAutoCompleteTV.getText().toString().trim();
        // Trimmed text must be one or more ASCII letters, hyphens, spaces or dots: "Mary-Jane O."
        // passes, while an accented letter or an empty field fails.
        lastNameValid = lastName.matches("[-a-zA-Z .]+");
    }

    @OnTextChanged(R.id.first_name_auto_complete_text_view)
    @SuppressWarnings({"UnusedParameters"})
    public void onTextChangesFirstName() {
        String firstName = mFirstNameAutoCompleteTV.getText().toString().trim();
        // Uses the same pattern as the last name; an empty field is invalid because the pattern
        // needs at least one character.
        firstNameValid = firstName.matches("[-a-zA-Z .]+");
    }

    @Override
    public void onJobRolesLoaded(List<Topic> topics) {
        // Like onClickAddChange, this assumes jobFamilyDialog was already built by bindUser.
        jobFamilyDialog.showSearchResults(topics);
    }

    @Override
    public void showJobFamiliesError() {
        // A null list clears the dialog's results before the generic error message is shown.
        jobFamilyDialog.showSearchResults(null);
        onError();
    }

    /**
     * Public because onProfileUpdated also calls it with the server's user. A null user only stops
     * the refresh spinner.
     */
    public void bindUser(User user) {
        if (user != null) {
            mFirstNameAutoCompleteTV.setText(UserExtension.extractFirstName(user));
            mLastNameAutoCompleteTV.setText(UserExtension.extractLastName(user));
            mBioAutoCompleteTV.setText(user.bio);

            mDesignationAutoCompleteTV.setText(user.profile != null ? user.profile.jobTitle : "");
            // Matches the live counter: a 40-character bio shows "960/1000", and a blank or null
            // bio shows "1000/1000".
            mTextCountTV.setText(PresentationUtility.isNonBlank(user.bio) ? (1000 - user.bio.length()) + "/1000" : "1000/1000");

            String largeAvatar = ImageUtil.getAvatarUrl(user);
            // The image loads take the fragment's user field as their last argument, not the user
            // being shown.
            ImageUtil.getInstance().loadAvatar(context, largeAvatar, mAvatarImageView, R.drawable.ic_default_user, this.user);

            String bannerUrl = ImageUtil.getCoverUrl(user);
            if (bannerUrl != null) {
                ImageUtil.getInstance().loadImage(context, bannerUrl, mCoverImageView, false, this.user);
                ImageUtil.getInstance().loadBlurImage(context, bannerUrl, mCoverBlurImageView, this.user);
            } else {
                ImageUtil.getInstance().loadDrawable(context, R.drawable.default_banner_user_image, mCoverImageView, false);
            }

            // Reads this.user rather than the parameter, so the job role comes from the local copy
            // that the job-family dialog edits.
            if (this.user != null && this.user.jobRole != null && PresentationUtility.isNonBlank(this.user.jobRole.jobRole)) {
                mTvJobFamily.setText(this.user.jobRole.jobRole);
                mTvJobFamily.setVisibility(View.VISIBLE);
                mTvAddChange.setText(mStringChange);
                jobFamilyDialog = new JobFamilyBottomSheetDialog(context, organization, jobFamilyListener, true);
            } else {
                mTvAddChange.setText(mStringAdd);
                jobFamilyDialog = new JobFamilyBottomSheetDialog(context, organization, jobFamilyListener, false);
            }

            mChangeCoverTV.setText(bannerUrl != null ? mChangeCoverStr : mAddCoverStr);

            bindExpertTopics(user);
        }
        stopRefreshing();
    }

    @OnClick(R.id.change_cover_text_view)
    public void uploadCoverImage() {
        pendingImageAction = 2;
        launchCoverPicker();
    }

    /**
     * Called once per step: a pending cover goes first, then a pending avatar, and only when
     * neither flag is set is the profile sent. With both images pending, three calls occur in
     * total: this one, then one from each onImageUploaded.
     */
    public void submitProfileUpdate() {
        if (mEditProfilePresenter != null) {
            if (PresentationUtility.isNonBlank(coverUrl) && coverUploading) {
                mEditProfilePresenter.fetchS3BucketConfiguration(coverUrl, true);
            } else if (PresentationUtility.isNonBlank(avatarUrl) && avatarUploading) {
                mEditProfilePresenter.fetchS3BucketConfiguration(avatarUrl, false);
            } else if (!avatarUploading && !coverUploading) {
                // When both names fail, only the first-name field shows the error; the last-name
                // error appears on a later save once the first name passes.
                if (isNameValid()) {
                    UpdateProfileParameters parameters = new UpdateProfileParameters();
                    parameters.firstName = mFirstNameAutoCompleteTV.getText().toString();
                    parameters.lastName = mLastNameAutoCompleteTV.getText().toString();
                    // The handle is resent from the loaded user, since this screen has no field to
                    // edit it.
                    parameters.handle = user != null ? user.handle : null;
                    parameters.bio = mBioAutoCompleteTV.getText().toString();
                    parameters.profileAttributes = new ProfileAttributes();
                    parameters.profileAttributes.jobTitle = mDesignationAutoCompleteTV.getText().toString();
                    // These fields hold uploaded locations by this point, because neither pending
                    // flag is set.
                    if (avatarUrl != null) {
                        parameters.pictureUrl = avatarUrl;
                        parameters.clearAvatar = true;
                    }
                    if (coverUrl != null) {
                        parameters.coverimage = coverUrl;
                    }

                    if (user != null && user.jobRole != null) {
                        parameters.jobRoleAttributes = new JobRole();
                        parameters.jobRoleAttributes.jobRole = user.jobRole.jobRole;
                        parameters.jobRoleAttributes.roleId = user.jobRole.roleId;
                    }
                    // Parameters are built even with a null user, but the request and its loading
                    // indicator are sent only when a user exists.
                    if (user != null) {
                        mEditProfilePresenter.showLoading();
                        mEditProfilePresenter.updateProfile(user.id, user.organizationId, false, parameters);
                    }
                } else if (!firstNameValid) {
                    mFirstNameAutoCompleteTV.setError(mAllowOnlyAlphabetAndHyphenMessage);
                } else if (!lastNameValid) {
                    mLastNameAutoCompleteTV.setError(mAllowOnlyAlphabetAndHyphenMessage);
                }
            }
        }
    }

    /**
     * An item with a positive id is added or replaced in place; anything else, including a missing
     * adapter, falls back to a full reload through loadSkillsPassport.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AddUpdateSkillEvent addUpdateSkillEvent) {
        if (addUpdateSkillEvent != null && addUpdateSkillEvent.skillsPassportItem != null && addUpdateSkillEvent.skillsPassportItem.id > 0 && skillsPassportAdapter != null) {
            skillsPassportAdapter.addOrUpdateItem(addUpdateSkillEvent.skillsPassportItem);
            updateSkillsPassportView();
        } else {
            loadSkillsPassport();
        }
    }

    /**
     * Only events with the edit-profile key rebind the chips, and they use the event's user; the
     * local user's topics are not changed here.
     */
    @SuppressWarnings({"unused", "UnusedParameters"})
    public void onEventMainThread(UserUpdateExpertiseEvent expertiseUpdateEvent) {
        if (expertiseUpdateEvent != null && expertiseUpdateEvent.key.equalsIgnoreCase(EdDataConstant.editProfileKey) && expertiseUpdateEvent.user != null) {
            bindExpertTopics(expertiseUpdateEvent.user);
        }
    }

    /**
     * Implemented by the host activity, which onCreate casts to this type; it owns the user and
     * organization data and runs the image pickers.
     */
    public interface EditProfileFragmentV3Listener {
        Organization getOrganization();
        User getUser();
        SessionManagerService getSessionManagerService();
        void pickCoverImage(RoundedImageView mCoverImageView);
        void pickAvatarImage(AppCompatImageView mAvatarImageView);
        void onUserUpdated(User user);
    }
}
