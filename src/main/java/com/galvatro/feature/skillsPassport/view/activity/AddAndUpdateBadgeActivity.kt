/*
 * Hosts the fragment that adds or updates a skills-passport badge, and handles the picture or file
 * the user picks for it. On create it reads the credential from the intent, builds the injection
 * component and loads the session user and then the organization; only after that chain does it
 * add the fragment. An upload choice from the fragment is stored and dispatched to the camera,
 * gallery or file picker after runtime permission checks, and a permission grant dispatches the
 * stored choice again. Results come back through onActivityResult, where picked images are
 * type-checked and cropped and other results are forwarded to the fragment.
 */
package com.galvatro.feature.skillsPassport.view.activity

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

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.di.components.AddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.di.components.DaggerAddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateBadgeFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the fragment's listener: the fragment reads credentialModel, user and organization from
 * here and reports upload choices and close requests back.
 */
class AddAndUpdateBadgeActivity : BaseActivity(), HasComponent<AddAndUpdateSkillsComponent>,
        AddAndUpdateBadgeFragment.AddAndUpdateSkillsListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            // No extras are added, so credentialModel is null unless the caller puts a
            // "skills_passport" extra on the returned intent.
            return Intent(context, AddAndUpdateBadgeActivity::class.java)
        }
    }

    /**
     * These lateinit strings are filled by ButterKnife.bind in onCreate; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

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

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String


    /**
     * Holds a picked uri while the request-code-0 storage permission dialog is open, so
     * onRequestPermissionsResult can crop it after the grant.
     */
    private var pendingCropUri: Uri? = null
    private var component: AddAndUpdateSkillsComponent? = null
    /**
     * Set to this in onCreate; openCamera and openGallery force-unwrap it, so they must not run
     * before onCreate.
     */
    private var context: Context? = null
    private var fragment: AddAndUpdateBadgeFragment? = null
    private var credentialDataModel: SkillsPassportCredentialDataModel? = null
    /**
     * Null when the launching intent carried no "skills_passport" extra.
     */
    override val credentialModel: SkillsPassportCredentialDataModel?
        get() = credentialDataModel

    /**
     * Written only by the loadUser and loadOrganization callbacks; the private setters keep the
     * fragment read-only.
     */
    override var user: User? = null
        private set
    override var organization: Organization? = null
        private set
    /**
     * The last upload choice and its two flags are kept so handleSelectedOption can repeat the
     * same action after a permission grant.
     */
    private var selectedOption: String?=null
    private var hideVideoFromGallery=false
    private var selectVideoFromGallery=false

    private fun loadUser(){
        // With a null service the call is skipped, and this method never reaches loadOrganization.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@AddAndUpdateBadgeActivity.user = user
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                // Errors are logged only once settings have loaded; otherwise they are dropped
                // silently.
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get user from session manager "+error.message)
            }

        })
    }

    private fun loadOrganization(user: User?) {
        user?.let {
            // Both callbacks add the fragment, so on error organization stays null and the
            // fragment must cope with a null organization.
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AddAndUpdateBadgeActivity.organization = organization
                    showBadgeFragment()
                }

                override fun onError(e: Throwable) {
                    showBadgeFragment()
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get Logged getOrganization onError ==>> ${e.message}")
                }
            }, user.organizationId)
        }
    }

    private fun initComponent() {
        // The built component is only handed out through getComponent; the activity itself is
        // injected by the application component on the next line.
        component = DaggerAddAndUpdateSkillsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        getApplicationComponent().injectAddAndUpdateBadgeActivity(this)
    }

    private fun handleSelectedOption(){
        when{
            // Labels are compared ignoring case; a null or unmatched option, including the video
            // camera label, does nothing.
            mCameraOptionStr.equals(selectedOption,true)->openCamera()
            mGalleryLabel.equals(selectedOption,true)->openGallery(hideVideoFromGallery)
            mFilesLabel.equals(selectedOption,true)->openFiles()
        }
    }

    /**
     * The organization id falls back to 0 when the user has not loaded yet.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermission(context, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg,user?.organizationId?:0)
    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermission(context, this, Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,user?.organizationId?:0)
    }

    private fun showBadgeFragment() {
        // Skips adding when onCreate found a fragment already in the container, as after
        // recreation, so there is never a second copy.
        if (fragment != null) return
        fragment = AddAndUpdateBadgeFragment.newInstance()
        addFragment(R.id.fm_fsp_Container, fragment)
    }

    /**
     * Crops with a 1:1 aspect ratio and guidelines shown; the result returns to onActivityResult
     * under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(imageUri: Uri?) {
        CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(this)
    }


    override fun getComponent(): AddAndUpdateSkillsComponent? {
        return component
    }

    fun openCamera() {
        // Below API 23 permissions are granted at install, so the camera opens directly. Otherwise
        // only one missing permission is requested per call, camera before storage.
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
    fun openFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The file picker needs only storage permission, not the camera.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else {
            CameraDataUtil.openFilePicker(context)
        }
    }

    /**
     * selectVideoFromGallery wins over the hide flag, which only reaches the image picker; camera
     * permission is still checked before storage here.
     */
    fun openGallery(isNeedToHideVideoFromGallery: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else if (selectVideoFromGallery) {
                CameraDataUtil.openVideoPicker(context)
            } else {
                CameraDataUtil.openImagePicker(context, isNeedToHideVideoFromGallery)
            }
        } else {
            if (selectVideoFromGallery) {
                CameraDataUtil.openVideoPicker(context)
            } else {
                CameraDataUtil.openImagePicker(context, isNeedToHideVideoFromGallery)
            }
        }
    }

    override fun closeActivity() {
        finish()
        // The exit animation is set right after finish so it applies to this activity's close.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Suppresses the API-level lint for the Activity.requestPermissions call in the request-200
     * branch.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 &&
                resultCode == Activity.RESULT_OK) {
            // Results under request code 200 are read as a pick, with the uri taken from
            // getPickImageResultUri.
            val imageUri = CropImage.getPickImageResultUri(this, data)!!
            // The picked uri may need storage access before it can be read
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingCropUri = imageUri
                // Request code 0 pairs with the first check in onRequestPermissionsResult, which
                // crops pendingCropUri on a grant.
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                val contentResolver = context?.contentResolver
                var fileType = contentResolver?.getType(imageUri)
                // Fall back to the file extension when the resolver has no mime type
                if (fileType == null && imageUri.path != null) {
                    // For example a path "/sdcard/a.png" gives extension "png", which maps to
                    // "image/png", so the crop starts below.
                    val extn = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path)).toString())
                    fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extn)
                }
                // The match is case-sensitive; a null type or something like "application/pdf"
                // shows the invalid-image message instead of cropping.
                if (fileType?.contains("image", false) == true) {
                    startCrop(imageUri)
                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val cropResult = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Only the cropped file's path goes to the fragment; a cancelled crop matches
                    // neither branch and does nothing.
                    fragment?.handleImageFile(cropResult.uri.path)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> showMessage("Cropping failed: ${cropResult.error}")
            }
        } else if (requestCode == 101 &&
                resultCode == 101 && data != null) {
            // Request 101 is forwarded only when the result code is also 101 and data is present.
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 115 && fragment != null) {
            // Request 115 is forwarded whatever the result code, as long as a fragment exists.
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 117 && resultCode == Activity.RESULT_OK &&
                isNotNull(fragment) && isNotNull(data) && isNotNull(data?.data)) {
            // Image results under request 117 go through CameraDataUtil.startImageCrop. A null
            // selection or any non-image type goes to handlePdfFile with the uri's path and the
            // uri itself.
            val resourcePath = ImageUtil.selectionFromUri(context, data?.data)
            if (resourcePath != null && CardTypeUtil.isImageMimeType(resourcePath.getMimeType())) {
                CameraDataUtil.startImageCrop(context, CropImage.getPickImageResultUri(this, data))
            } else {
                var path: String? = null
                if (data?.data != null) {
                    path = data.data?.path
                }
                fragment?.handlePdfFile(path, data?.data)
            }
        }
    }

    override fun onBackPressed() {
        // Back goes through closeActivity, so it uses the same exit animation.
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        context = this
        // A missing extra yields null; an extra of another type would throw ClassCastException at
        // this cast.
        credentialDataModel=intent.getSerializableExtra("skills_passport") as SkillsPassportCredentialDataModel?
        initComponent()
        // Picks up a fragment restored by the fragment manager, which makes showBadgeFragment skip
        // adding a new one.
        fragment = supportFragmentManager.findFragmentById(R.id.fm_fsp_Container) as? AddAndUpdateBadgeFragment
        // Starts the user, then organization, then fragment chain.
        loadUser()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 comes only from the storage request made for a picked uri in
        // onActivityResult.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingCropUri?.let { startCrop(it) }
        }
        // The storage and camera codes match the codes passed in
        // requestStoragePermission and requestCameraPermission. A grant re-runs the stored upload
        // option, so a second missing permission is asked for on the next pass.
        if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            // Exceptions thrown while re-running the stored option are caught, and are logged only
            // once settings have loaded.
            try {
                // Retry the chosen upload option once the permission is granted
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSelectedOption()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e(" Exception Caught in onRequestPermissionsResult ${e.message}")
            }
        }
    }

    override fun onUploadOptionChosen(selectedOption: String?,
                                      isNeedToHideVideoFromGallery: Boolean,
                                      isSelectVideoFromGallery: Boolean) {
        // The choice is stored before dispatching so a permission prompt raised by the dispatch
        // can resume it later.
        this.selectedOption=selectedOption
        hideVideoFromGallery=isNeedToHideVideoFromGallery
        selectVideoFromGallery=isSelectVideoFromGallery
        handleSelectedOption()
    }
}
