/*
 * Hosts the add-and-update skills screen. It builds its injection component, loads the session
 * user and then that user's organization, and places AddAndUpdateSkillsFragment once the
 * organization lookup ends, whether it succeeds or fails. The fragment calls openUploadOption,
 * which stores the chosen option and flags and then checks permissions in order: camera first,
 * then read storage, then it opens the camera or a picker. Each granted permission replays the
 * stored option, so the chain moves forward one grant at a time. Picked and cropped media come
 * back through onActivityResult, which checks image types, starts a square crop and passes paths
 * or URIs to the fragment.
 */
package com.galvatro.feature.skillsPassport.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.di.components.AddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.di.components.DaggerAddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateSkillsFragment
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

class AddAndUpdateSkillsActivity : BaseActivity(), HasComponent<AddAndUpdateSkillsComponent>, AddAndUpdateSkillsFragment.AddAndUpdateSkillsListener {
    /**
     * Holds a picked image URI while read-storage permission is requested with code 0.
     * onRequestPermissionsResult crops it once that permission is granted.
     */
    private var pendingCropUri: Uri? = null
    /**
     * Read from the "skills_passport" intent extra in onCreate. It is null when the extra is
     * absent, and the fragment gets it through getSkillsPassportCredential.
     */
    private var credentialDataModel: SkillsPassportCredentialDataModel? = null
    private var component: AddAndUpdateSkillsComponent? = null
    /**
     * Set to this in onCreate. The permission checks and onActivityResult dereference it with !!,
     * so they must not run before onCreate.
     */
    private var context: Context? = null
    /**
     * Stays null until showFragment runs after the organization lookup. Results that arrive before
     * then are dropped by the ?. and null checks in onActivityResult.
     */
    private var fragment: AddAndUpdateSkillsFragment? = null

    /**
     * Both are filled asynchronously by loadUser and loadOrganization. The getters return null
     * until those callbacks run.
     */
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * ButterKnife.bind in onCreate fills these labels. handleSelectedOption matches the fragment's
     * option string against them without regard to case.
     */
    @field:BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @field:BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    @field:BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @field:BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @field:BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @field:BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @field:BindString(R.string.grant)
    lateinit var mGrant: String

    @field:BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @field:BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @field:BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    @field:BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    /**
     * The option and both flags are kept so that a permission grant can replay the same request
     * through handleSelectedOption.
     */
    private var selectedOption: String? = null
    private var needToHideVideoFromGallery: Boolean = false
    private var selectVideoFromGallery: Boolean = false

    companion object {
        @JvmStatic
        fun newIntent(context: Context?) =
                Intent(context, AddAndUpdateSkillsActivity::class.java)
    }

    /**
     * On success it stores the user and chains to loadOrganization. On error it only logs, and
     * only when settings have loaded, so the fragment is never shown.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(u: User) {
                user = u
                loadOrganization(u)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get user from session manager " + e.message)
            }

        })
    }

    private fun loadOrganization(user: User?) {
        if (user != null) {
            // Success and error both call showFragment, so the screen appears either way. After an
            // error, organization stays null.
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AddAndUpdateSkillsActivity.organization = organization
                    showFragment()
                }

                override fun onError(e: Throwable) {
                    showFragment()
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get Logged getOrganization onError ==>> ${e.message}")
                }
            }, user.organizationId)
        }
    }

    /**
     * The new component is kept for the fragment, which gets it through getComponent. The activity
     * itself is injected through the application component.
     */
    private fun initComponent() {
        component = DaggerAddAndUpdateSkillsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        getApplicationComponent().injectAddAndUpdateSkillsActivity(this)
    }

    /**
     * The camera label goes through the camera permission chain, and the gallery label goes
     * through the same chain with the hide flag. The files label needs only storage permission.
     * Any other value, including null, does nothing.
     */
    private fun handleSelectedOption() {
        when {
            mCameraOptionStr.equals(selectedOption, true) -> requestCameraOrGallery()
            mGalleryLabel.equals(selectedOption, true) -> requestCameraOrGalleryWithHide(needToHideVideoFromGallery)
            mFilesLabel.equals(selectedOption, true) -> requestGalleryOnly()
        }
    }

    private fun requestCameraPermission() {
        // Falls back to organization id 0 when the user has not loaded yet.
        val organizationId = if (user != null) user!!.organizationId else 0
        SystemUtil.requestPermission(context, this, android.Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, organizationId)
    }

    private fun requestStoragePermission() {
        val organizationId = if (user != null) user!!.organizationId else 0
        SystemUtil.requestPermission(context, this, android.Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId)
    }

    /**
     * From API 23 on, only the first missing permission is requested. For example, with camera
     * denied, only camera is requested; after a grant the replay reaches the storage check, and a
     * second grant opens the camera. Below API 23 there are no runtime checks, so the camera opens
     * at once.
     */
    fun requestCameraOrGallery() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val hasCameraPermissionGranted = ContextCompat.checkSelfPermission(context!!,
                    android.Manifest.permission.CAMERA)
            if (hasCameraPermissionGranted != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                val hasReadExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(context!!,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                if (hasReadExternalStoragePermissionGranted != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    CameraDataUtil.openCamera(context)
                }
            }
        } else {
            CameraDataUtil.openCamera(context)
        }
    }

    /**
     * Needs only read-storage permission before the file picker opens. The result comes back with
     * request code 117.
     */
    fun requestGalleryOnly() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val hasReadExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
            if (hasReadExternalStoragePermissionGranted != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else {
            CameraDataUtil.openFilePicker(context)
        }
    }

    /**
     * selectVideoFromGallery takes priority: when it is true, the video picker opens and the hide
     * flag is ignored. Otherwise the image picker receives the flag.
     */
    fun requestCameraOrGalleryWithHide(isNeedToHideVideoFromGallery: Boolean) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val hasCameraPermissionGranted = ContextCompat.checkSelfPermission(context!!,
                    android.Manifest.permission.CAMERA)
            if (hasCameraPermissionGranted != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                val hasReadExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(context!!,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                if (hasReadExternalStoragePermissionGranted != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    if (selectVideoFromGallery)
                        CameraDataUtil.openVideoPicker(context)
                    else
                        CameraDataUtil.openImagePicker(context, isNeedToHideVideoFromGallery)
                }
            }
        } else {
            if (selectVideoFromGallery)
                CameraDataUtil.openVideoPicker(context)
            else
                CameraDataUtil.openImagePicker(context, isNeedToHideVideoFromGallery)
        }
    }

    /**
     * Back presses also route here, so both exits use the same slide-out animation.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    private fun showFragment() {
        val newFragment = AddAndUpdateSkillsFragment.newInstance()
        fragment = newFragment
        replaceFragment(R.id.fm_fsp_Container, newFragment)
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // The !! throws if no URI can be derived from the result.
                var imageUri = CropImage.getPickImageResultUri(this, data)!!

                // For API >= 23 we need to check specifically that we have permissions to read external storage.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    pendingCropUri = imageUri
                    requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {
                    // The content resolver is tried first. If it gives no type, the type comes
                    // from the path's extension; for example, ".../photo.jpg" gives "jpg", then
                    // "image/jpeg", which leads to a crop. A ".pdf" path gives "application/pdf",
                    // which shows the invalid-image message.
                    var mimeType: String? = context!!.contentResolver.getType(imageUri)
                    if (mimeType == null && imageUri.path != null) {
                        val ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path)).toString())
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                    }
                    if (mimeType != null && mimeType!!.contains("image")) {
                        startCrop(imageUri)
                    } else {
                        showMessage(mChooseValidImageFile)
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop library's result; on success, the cropped file's path is passed to the
            // fragment. A cancelled crop matches neither branch and is ignored.
            var result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                fragment?.onImageChosen(result.uri.path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.error)
            }
        } else if (requestCode == 101 && resultCode == 101 && data != null) {
            // Forwarded only when both the request code and the result code are 101 and data is
            // present.
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 115 && fragment != null) {
            fragment!!.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 117 &&
                resultCode == Activity.RESULT_OK && fragment != null && data != null && data.data != null) {
            // A file-picker result whose MIME type is an image is sent to the crop screen and
            // returns through the crop branch above. Anything else reaches the fragment as a path
            // plus the original URI.
            val selection = ImageUtil.selectionFromUri(context, data.data)
            if (selection != null && CardTypeUtil.isImageMimeType(selection.mimeType)) {
                CameraDataUtil.startImageCrop(context, CropImage.getPickImageResultUri(this, data))
            } else {
                val uri: Uri = data.data!!
                fragment!!.onFileSelected(uri.path, data.data)
            }

        }
    }

    override fun getComponent(): AddAndUpdateSkillsComponent? {
        return component
    }

    private fun startCrop(imageUri: Uri) {
        // Locks the crop to a 1:1 square with guidelines shown. The result returns under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(this)
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 matches the storage request made for pendingCropUri in onActivityResult. The
        // stored URI is not cleared afterwards.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingCropUri?.let { startCrop(it) }
        }
        // The storage and camera codes match the requests below. On a grant the stored option
        // is replayed, which checks the next permission or opens the picker. A denial or an empty
        // result does nothing.
        if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            // An exception thrown while replaying the option is only logged, and only once
            // settings have loaded.
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSelectedOption()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind, and the string fields must be bound
        // before any option matching. initComponent runs before loadUser so the component exists
        // by the time the fragment asks for it.
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        this.context = this
        credentialDataModel = intent.getSerializableExtra("skills_passport") as SkillsPassportCredentialDataModel?
        initComponent()
        loadUser()
    }

    override fun openUploadOption(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean) {
        // This is the fragment's entry point. It records the request so that a later permission
        // grant can resume it.
        this.selectedOption = selectedOption
        this.needToHideVideoFromGallery = isNeedToHideVideoFromGallery
        this.selectVideoFromGallery = isSelectVideoFromGallery
        handleSelectedOption()
    }

    override fun getSkillsPassportCredential(): SkillsPassportCredentialDataModel? {
        return credentialDataModel
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }
}
