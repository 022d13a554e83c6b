/*
 * Hosts the registration screen. On create it injects dependencies, builds its component and
 * reuses a restored fragment if one exists, then loads the session user and that user's
 * organization before adding the registration fragment. The fragment calls back through the
 * listener interface to pick camera or gallery media, report an updated user, finish registration
 * or close. The media choice is kept in fields so it can be run again after a permission grant.
 * Picked images are type-checked, square-cropped, and the cropped file path goes back to the
 * fragment.
 */
package com.galvatro.feature.fspregistration.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.fspregistration.di.components.DaggerFspRegistrationComponent
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.view.fragment.FspRegistrationFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Supplies its Dagger component to fragments through HasComponent, and the fragment talks back to
 * it through FspRegistrationListener.
 */
class FspRegistrationActivity : BaseActivity(), HasComponent<FspRegistrationComponent>, FspRegistrationFragment.FspRegistrationListener {


    /**
     * Holds a picked image while the READ_EXTERNAL_STORAGE request with code 0 is pending, so
     * onRequestPermissionsResult can crop it after the grant.
     */
    private var pendingCropUri: Uri? = null
    /**
     * Built by initComponent in onCreate; getComponent returns null before that.
     */
    private var component: FspRegistrationComponent? = null

    override fun getComponent(): FspRegistrationComponent? {
        return component
    }
    private var unbinder: Unbinder? = null
    /**
     * First set when loadCurrentUser succeeds, and replaced by onUserUpdated whenever that
     * receives a non-null user.
     */
    override var user: User? = null
        private set
    override var organization: Organization? = null
        private set
    /**
     * Set to this in onCreate; the context!! calls in the permission checks depend on that having
     * run.
     */
    private var context: Context? = null
    override val sessionManager: SessionManagerService?
        get() = mSessionManagerService

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    /**
     * Read from the "screen_type" intent extra and exposed as sessionKey; it stays null when the
     * extra is absent.
     */
    private var screenType: String? = null

    override val sessionKey: String?
        get() = screenType
    /**
     * These three fields are written together by onOptionSelected, so handleSelectedOption can
     * repeat the same choice after a permission grant.
     */
    private var selectedOption: String? = null
    private var needToHideVideoFromGallery: Boolean = false
    private var selectVideoFromGallery: Boolean = false
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, so every
     * use below depends on onCreate or showFragment having set it.
     */
    private lateinit var mFspRegistrationFragment: FspRegistrationFragment

    /**
     * First step of the startup chain: session user, then organization, then fragment. A failure
     * at either step shows a toast and the fragment is never added.
     */
    private fun loadCurrentUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@FspRegistrationActivity.user = user
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                showToastMessage(mStringSomethingWentWrong)
                // Errors are logged only once EdDataConstant.hasLoadedSettings is true.
                if (EdDataConstant.hasLoadedSettings) Timber.e("Unable to get user from session manager " + error.message)
            }
        })
    }

    /**
     * A null user skips the lookup, so no fragment is shown.
     */
    private fun loadOrganization(user: User?) {
        user?.let {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@FspRegistrationActivity.organization = organization
                    showFragment()
                }

                override fun onError(e: Throwable) {
                    showToastMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.hasLoadedSettings) Timber.e("Get Logged getOrganization onError ==>> " + e.message)

                }
            }, it.organizationId)
        }
    }

    private fun initComponent() {
        component = DaggerFspRegistrationComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * Compares case-insensitively with the localized camera and gallery labels. Any other value,
     * including null, does nothing.
     */
    private fun handleSelectedOption() {
        if (mCameraOptionStr.equals(selectedOption, true)) {
            openCamera()
        } else if (mGalleryLabel.equals(selectedOption, true)) {
            openGalleryOrVideo(needToHideVideoFromGallery)
        }
    }

    /**
     * A null argument means no navigation happens. Otherwise it routes with the fixed "email"
     * argument and the current user and organization.
     */
    private fun navigateToOnBoarding(onBoardingInitialData: OnBoardingInitialData?) {
        if (onBoardingInitialData != null) {
            mOnBoardingNavigator.routeAfterOnBoarding(context, onBoardingInitialData, "email", user, organization, false)
        }
    }

    private fun requestCameraPermission() {
        // Falls back to organization id 0 when the user has not loaded yet.
        val organizationId = user?.let { it.organizationId } ?: 0
        SystemUtil.requestPermission(context, this@FspRegistrationActivity, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, organizationId)
    }

    private fun requestStoragePermission() {
        val organizationId = user?.let { it.organizationId } ?: 0
        SystemUtil.requestPermission(context, this@FspRegistrationActivity, Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId)
    }

    /**
     * The guard keeps the fragment from being added twice, for example when onCreate already
     * picked up a restored instance.
     */
    private fun showFragment() {
        if (::mFspRegistrationFragment.isInitialized) return
        mFspRegistrationFragment = FspRegistrationFragment.createInstance()
        addFragment(R.id.fm_fsp_Container, mFspRegistrationFragment)
    }

    override fun onRegistrationDone() {
        mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, false)
    }

    /**
     * On API 23 and above, each call asks for at most one missing permission, camera first and
     * then storage. After a grant, onRequestPermissionsResult calls handleSelectedOption, which
     * comes back here and asks for the next permission or opens the camera. Below API 23 the
     * camera opens directly.
     */
    fun openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

    /**
     * Gallery access also requires the camera permission and follows the same
     * one-permission-per-call order. The selectVideoFromGallery field chooses the video picker
     * over the image picker, and the parameter only affects the image picker.
     */
    fun openGalleryOrVideo(isNeedToHideVideoFromGallery: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    if (selectVideoFromGallery) {
                        CameraDataUtil.openVideoPicker(context)
                    } else {
                        CameraDataUtil.openImagePicker(context, isNeedToHideVideoFromGallery)
                    }
                }
        } else {
            if (selectVideoFromGallery) {
                CameraDataUtil.openVideoPicker(context)
            } else {
                CameraDataUtil.openImagePicker(context, isNeedToHideVideoFromGallery)
            }
        }
    }

    /**
     * Used both for explicit close requests and for back presses, so every exit plays the same
     * slide-out animation.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * The cropper reports back through onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(imageUri: Uri) {
        // square crop with guidelines shown
        CropImage.activity(imageUri).setAspectRatio(1, 1).setGuidelines(CropImageView.Guidelines.ON).setFixAspectRatio(true).start(this)
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returned a URI that may need storage permission to read; in that case
                // permission is requested with code 0, and onRequestPermissionsResult starts the
                // crop of the kept URI after the grant.
                val imageUri = CropImage.getPickImageResultUri(this@FspRegistrationActivity, data)!!
                if (CropImage.isReadExternalStoragePermissionsRequired(this@FspRegistrationActivity, imageUri)) {
                    pendingCropUri = imageUri
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {
                    // The content resolver's type is tried first. If it gives none, the type is
                    // guessed from the path's extension; for example, a path ending in ".jpg"
                    // gives "jpg", which maps to "image/jpeg" and passes the "image" check.
                    var type: String? = context!!.contentResolver.getType(imageUri)
                    if (type == null && imageUri.path != null) {
                        val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.getPath())).toString())
                        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                    }

                    if (type != null && type.contains("image")) {
                        startCrop(imageUri)
                    } else {
                        showToastMessage(mChooseValidImageFile)
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Only the cropped file's path is handed to the fragment.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // mFspRegistrationFragment is set in onCreate from a restored fragment, or by
                // showFragment once the organization loads.
                mFspRegistrationFragment.attachImageFile(result.getUri().path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The toast includes the cropper's error text. A cancelled crop ends silently.
                showToastMessage("Cropping failed: " + result.getError())
            }
        } else if (requestCode == 101 && resultCode == 101) {
            // handled by the fragment
            if (null != data) {
                // Forwarded only when both codes are 101 and data is present. Request 115 is
                // forwarded below whatever its result code or data.
                mFspRegistrationFragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 115) {
            // handled by the fragment
            mFspRegistrationFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Skips the default back handling so the activity always finishes through closeActivity.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * Injection and ButterKnife binding run before loadCurrentUser, because its callbacks use the
     * injected session service and the bound strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.injectBaseActivity(this)
        setContentView(R.layout.activity_fsp_registration)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        initComponent()
        (supportFragmentManager.findFragmentById(R.id.fm_fsp_Container) as? FspRegistrationFragment)?.let { mFspRegistrationFragment = it }
        loadCurrentUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        if (unbinder != null) unbinder!!.unbind()
    }

    /**
     * The two checks are independent. Code 0 resumes a pending crop, while the SystemUtil codes
     * replay the stored media choice. Only the first grant result is examined, and an exception
     * thrown while replaying the choice is only logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingCropUri?.let { startCrop(it) }
        }
        if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSelectedOption()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
            }
        }
    }

    /**
     * Stores the choice before acting on it, so a permission request started now can replay it
     * later.
     */
    override fun onOptionSelected(selectedOption: String?, needToHideVideoFromGallery: Boolean, selectVideoFromGallery: Boolean) {
        this.selectedOption = selectedOption
        this.needToHideVideoFromGallery = needToHideVideoFromGallery
        this.selectVideoFromGallery = selectVideoFromGallery
        handleSelectedOption()
    }

    /**
     * Fetches onboarding data, then routes to onboarding. With a non-null updated user, the data
     * is attached to that user and courses are fetched first; navigation follows whether that
     * fetch succeeds or fails. With a null user it navigates at once. Null data or a failed fetch
     * shows a toast instead.
     */
    override fun onUserUpdated(updatedUser: User?) {
        if (updatedUser != null) user = updatedUser
        mGetOnBoardingInitialDataRequest.executeGetInitialData(object : SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                onBoardingInitialData?.let {
                    updatedUser?.let {
                        it.onBoardingInitialData = onBoardingInitialData
                        mSessionManagerService.fetchUserCourses(object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(aBoolean: Boolean?) {
                                navigateToOnBoarding(it.onBoardingInitialData)
                            }

                            override fun onError(error: Throwable?) {
                                navigateToOnBoarding(it.onBoardingInitialData)
                            }
                        }, it)
                    } ?: navigateToOnBoarding(onBoardingInitialData)
                }
                        ?: showToastMessage(mStringSomethingWentWrong)
            }

            override fun onError(error: Throwable?) {
                showToastMessage(mStringSomethingWentWrong)
            }
        })
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            return Intent(context, FspRegistrationActivity::class.java)
        }
    }
}
