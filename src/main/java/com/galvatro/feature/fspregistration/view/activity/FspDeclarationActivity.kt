/*
 * Runs a two-step registration flow in one fragment container: a category screen where an
 * applicant type is chosen, then a declaration screen. On creation it injects dependencies, builds
 * the feature component, loads the session user and then that user's organization, and shows the
 * category screen once the organization arrives. The category fragment reports its choice through
 * onApplicantTypeSelected, and the declaration fragment reads the stored details back through the
 * listener getters. Attachment requests from the declaration fragment store the chosen option,
 * pass camera and storage permission checks, and open a picker. Picker results then come back
 * through onActivityResult, where images are cropped before the path is handed back to the
 * declaration fragment.
 */
package com.galvatro.feature.fspregistration.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.fspregistration.di.components.DaggerFspRegistrationComponent
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.view.fragment.FspCategoryFragment
import com.galvatro.feature.fspregistration.view.fragment.FspDeclarationFragment
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

class FspDeclarationActivity : BaseActivity(), HasComponent<FspRegistrationComponent>,
    FspDeclarationFragment.FspDeclarationListener, FspCategoryFragment.FspCategoryListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            // The intent carries no extras, so screenType read in onCreate stays null unless the
            // caller adds a screen_type extra.
            return Intent(context, FspDeclarationActivity::class.java)
        }
    }

    /**
     * Holds a picked image URI while READ_EXTERNAL_STORAGE is requested with code 0, so
     * onRequestPermissionsResult can crop it once the grant arrives.
     */
    private var pendingCropUri: Uri? = null
    private var component: FspRegistrationComponent? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Set to this in onCreate and null before that; openCamera and openGalleryWithVideoOption
     * dereference it with !!, so they must run after onCreate.
     */
    private var context: Context? = null

    /**
     * handleSelectedOption compares this label, mGalleryLabel and mFilesLabel with selectedOption
     * ignoring case, so the fragment must pass text matching one of these resources or nothing
     * opens.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    private var unbinder: Unbinder? = null
    /**
     * Read from the screen_type intent extra in onCreate.
     */
    private var screenType: String? = null
    /**
     * These three are set together by openAttachmentPicker and kept so handleSelectedOption can
     * run again with the same choice after a permission is granted.
     */
    private var selectedOption: String? = null
    private var needToHideVideoFromGallery: Boolean = false
    private var selectVideoFromGallery: Boolean = false
    private var eligibilityDetails: FspEligibilityDetailsModel? = null
    /**
     * Stays 0 until onApplicantTypeSelected runs, so getSelectionLimit returns 0 before a category
     * is chosen.
     */
    private var applicantType: Int = 0

    private fun loadUser() {
        // The safe call skips the fetch when mSessionManagerService is null; on success the user
        // is stored and the organization fetch is chained from it.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(value: User) {
                user = value
                loadOrganization(value)
            }

            override fun onError(error: Throwable) {
                // Errors are logged only when settings have loaded and are otherwise dropped;
                // unlike the organization fetch, no message is shown, and no fragment is placed.
                when (EdDataConstant.hasLoadedSettings) {
                    true -> Timber.e("Unable to get user from session manager ${error.message}")
                    else -> {
                    }
                }
            }
        })
    }

    private fun returnToCategory() {
        showCategoryFragment()
    }

    private fun loadOrganization(user: User?) {
        // A null user skips the fetch; loadUser always passes the non-null session user.
        user?.let {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(value: Organization) {
                    // The organization is stored before the category screen is shown, so the
                    // category fragment can read it through getOrganization from its first use.
                    organization = value
                    returnToCategory()
                }

                override fun onError(e: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    when (EdDataConstant.hasLoadedSettings) {
                        true -> Timber.e("Get Logged getOrganization onError ==>> ${e.message}")
                        else -> {
                        }
                    }
                }
            }, it.organizationId)
        }
    }

    private fun showCategoryFragment() {
        // The flag is set before the replace so onBackPressed always matches the screen just
        // requested.
        isCategoryShown = true
        replaceFragment(R.id.fm_fsp_Container, FspCategoryFragment.newInstance())
    }

    /**
     * This is assigned each time the declaration screen is shown, and from the restored fragment
     * when the activity is recreated, so it always refers to the latest instance.
     */
    private lateinit var mFspDeclarationFragment: FspDeclarationFragment

    private fun showDeclarationFragment() {
        // Clearing the flag makes the next back press return to the category screen instead of
        // closing the activity.
        isCategoryShown = false
        replaceFragment(R.id.fm_fsp_Container,
                FspDeclarationFragment.newInstance().also { mFspDeclarationFragment = it })
    }

    /**
     * getComponent returns null until onCreate calls this.
     */
    private fun initComponent() {
        component = DaggerFspRegistrationComponent.builder()
                .applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
    }

    private fun handleSelectedOption() {
        // Checks run camera, gallery, files in that order; an option matching none of the three
        // labels does nothing.
        if (mCameraOptionStr.equals(selectedOption, ignoreCase = true)) {
            openCamera()
        } else if (mGalleryLabel.equals(selectedOption, ignoreCase = true)) {
            openGalleryWithVideoOption(needToHideVideoFromGallery)
        } else if (mFilesLabel.equals(selectedOption, ignoreCase = true)) {
            openGallery()
        }
    }

    private fun requestCameraPermission() {
        // Falls back to 0 when the user has not loaded yet.
        val organizationId: Int = user?.organizationId ?: 0
        SystemUtil.requestPermission(context, this, Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                organizationId)
    }

    private fun requestStoragePermission() {
        // Same fallback to 0 as the camera request when no user has loaded.
        val organizationId: Int = user?.organizationId ?: 0
        SystemUtil.requestPermission(context, this, Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                organizationId)
    }

    /**
     * Crops to a fixed 3:4 aspect ratio with guidelines shown. The result returns through
     * onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(imageUri: Uri?) {
        CropImage
                .activity(imageUri)
                .setAspectRatio(3, 4)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(this)
    }

    override fun getComponent(): FspRegistrationComponent? {
        return component
    }

    override fun getEligibilityDetails(): FspEligibilityDetailsModel? {
        return eligibilityDetails
    }

    override fun onApplicantTypeSelected(userType: Int, details: FspEligibilityDetailsModel?) {
        eligibilityDetails = details
        applicantType = userType
        showDeclarationFragment()
    }

    /**
     * The selection limit is the applicant type code stored by onApplicantTypeSelected.
     */
    override fun getSelectionLimit() = applicantType

    override fun navigateBack() {
        showCategoryFragment()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getAccessToken(): String? {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    fun openCamera() {
        // Before API 23 permissions are granted at install time, so the camera opens with no
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // At most one permission is requested per call, camera first; storage is asked only
            // once camera is granted.
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else {
            CameraDataUtil.openCamera(context)
        }
    }

    fun openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The file picker needs storage permission alone, so no camera check is made here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else {
            CameraDataUtil.openFilePicker(context)
        }
    }

    override fun closeActivity() {
        finish()
        // Set right after finish so this activity leaves with the out animation while the one
        // beneath stays still.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    fun openGalleryWithVideoOption(isNeedToHideVideoFromGallery: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                // The video picker is chosen whenever selectVideoFromGallery is true, and then the
                // hide-video flag is not used.
                when (selectVideoFromGallery) {
                    true -> CameraDataUtil.openVideoPicker(context)
                    else -> CameraDataUtil.openImagePicker(context, isNeedToHideVideoFromGallery)
                }
            }
        } else {
            when (selectVideoFromGallery) {
                true -> CameraDataUtil.openVideoPicker(context)
                else -> CameraDataUtil.openImagePicker(context, isNeedToHideVideoFromGallery)
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200: image picked
        if (requestCode == 200 && resultCode == RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)!!
            // When the library reports the URI needs storage permission, the URI is kept and
            // permission requested with code 0, which onRequestPermissionsResult handles.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                //Request required permissions
                pendingCropUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                //Process the image
                var mimeType = context!!.contentResolver.getType(imageUri)
                if (mimeType == null && imageUri.path != null) {
                    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path)).toString())
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                // A substring test: any type containing image, such as image/png, goes to
                // cropping; a null or other type shows the invalid-file message.
                if (mimeType != null && mimeType.contains("image"))
                    startCrop(imageUri)
                else
                    showMessage(mChooseValidImageFile)
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // On success the cropped file path is handed to the declaration fragment; a cancelled
            // crop matches neither branch and does nothing.
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                mFspDeclarationFragment.attachJobProof(
                    result.getUri().path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.getError())
            }
        } else if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                mFspDeclarationFragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 115) {
            // Request 115 is forwarded whatever the result code, and data may be null.
            mFspDeclarationFragment.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 117 && resultCode == RESULT_OK) {
            if (data != null && data.data != null) {

                // Image selections are sent to cropping, which comes back through
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE; other files, or a null selection, go straight
                // to the fragment with their path and URI.
                val selection = ImageUtil.selectionFromUri(context, data.data)
                //selection can be null
                if (selection != null && CardTypeUtil.isImageMimeType(selection.mimeType)) {
                    //Open crop activity
                    CameraDataUtil.startImageCrop(context, CropImage.getPickImageResultUri(this, data))
                } else {
                    mFspDeclarationFragment.handleSelectedFile(data.data!!.path, data.data)
                }
            }
        }
    }

    /**
     * Starts true, so a back press before any screen changes closes the activity.
     */
    private var isCategoryShown = true;
    override fun onBackPressed() {
        if (isCategoryShown)
            closeActivity()
        else
            showCategoryFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before loadUser so mSessionManagerService is populated when the session
        // fetch starts.
        applicationComponent.injectBaseActivity(this)
        setContentView(R.layout.activity_fsp_registration)
        unbinder = ButterKnife.bind(this)
        (supportFragmentManager.findFragmentById(R.id.fm_fsp_Container) as? FspDeclarationFragment)
                ?.let { mFspDeclarationFragment = it }
        // Assigned before any picker or permission method can run, since those dereference
        // context.
        context = this
        screenType = intent.getStringExtra("screen_type")
        initComponent()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 is the request made in onActivityResult for a pending crop; a denial leaves
        // pendingCropUri unused.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingCropUri?.let { startCrop(it) }
        }
        // These codes match requestStoragePermission and
        // requestCameraPermission. When one permission is granted, handleSelectedOption runs
        // again, so a camera grant can then lead to the storage request before the picker finally
        // opens.
        when (requestCode) {
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE -> try {
                // A denial leaves the picker closed; any exception from reopening it is caught and
                // logged only when settings have loaded.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSelectedOption()
                }
            } catch (e: Exception) {
                when (EdDataConstant.hasLoadedSettings) {
                    true -> Timber.e(" Exception Caught in onRequestPermissionsResult ${e.message}")
                    else -> {
                    }
                }
            }
        }
    }

    override fun onDeclarationDone() {
        // The activity stays open here; the registration screen is opened with false and
        // from_profile as arguments.
        OnBoardingNavigator.openFspRegistration(context, false, "from_profile")
    }

    override fun openAttachmentPicker(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean) {
        // The choice is stored before handleSelectedOption runs so a later permission grant
        // reopens the same picker with the same flags.
        this.selectedOption = selectedOption
        this.needToHideVideoFromGallery = isNeedToHideVideoFromGallery
        this.selectVideoFromGallery = isSelectVideoFromGallery

        handleSelectedOption()
    }
}
