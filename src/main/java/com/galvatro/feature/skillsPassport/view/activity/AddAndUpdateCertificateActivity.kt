/*
 * Hosts the certificate form fragment for adding or editing a skills passport credential and
 * drives its upload choices through runtime permissions, pickers and cropping. onCreate binds the
 * string resources, reads the credential extra and builds the component, then runs loadUser,
 * loadOrganization and addCertificateFragment in turn, so the form appears only after the user
 * fetch succeeds. The fragment reports an upload choice through onUploadOptionSelected, which
 * stores it in fields and calls handleSelectedOption. When a permission is missing, a request is
 * made and onRequestPermissionsResult replays the stored choice after the grant. onActivityResult
 * dispatches picker and crop results by request code and passes paths back into the fragment.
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
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateCertificateFragment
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

class AddAndUpdateCertificateActivity : BaseActivity(),
    HasComponent<AddAndUpdateSkillsComponent>, AddAndUpdateCertificateFragment.AddAndUpdateCertificateListener {

    /**
     * Holds the picked image between the code 0 storage request in onActivityResult and the grant
     * in onRequestPermissionsResult, which crops it.
     */
    private var pendingCropUri: Uri? = null
    private var component: AddAndUpdateSkillsComponent? = null
    /**
     * Set to this in onCreate; the context!! calls below rely on onCreate having run first.
     */
    private var context: Context? = null

    private var certificateFragment: AddAndUpdateCertificateFragment? = null

    /**
     * These fields are filled by ButterKnife.bind in onCreate; the files, gallery and camera
     * labels are what handleSelectedOption matches the chosen option against.
     */
    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String
    /**
     * Assigned only by the session callbacks below, so both stay null until those fetches succeed.
     */
    override var user: User? = null
        private set

    override var organization: Organization? = null
        private set

    /**
     * The last choice from onUploadOptionSelected, kept so handleSelectedOption can run again
     * after a permission grant without the fragment resending it.
     */
    private var selectedOption: String? = null
    private var hideVideoFromGallery: Boolean = false
    private var selectVideoFromGallery: Boolean = false

    private var credentialDataModel: SkillsPassportCredentialDataModel? = null

    /**
     * On success stores the user and chains to the organization fetch; on error it only logs, so
     * no fragment is added on that path.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(loggedInUser: User) {
                user = loggedInUser
                loadOrganization(loggedInUser)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager ${error.message}")
                }
            }
        })
    }

    /**
     * A null user does nothing. Both outcomes add the fragment, so a failed organization fetch
     * still shows the form with organization left null.
     */
    private fun loadOrganization(loggedIniUser: User?) {
        if (loggedIniUser != null) {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AddAndUpdateCertificateActivity.organization = organization
                    addCertificateFragment()
                }

                override fun onError(e: Throwable) {
                    addCertificateFragment()
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Logged getOrganization onError ==>> ${e.message}")
                    }
                }

            }, loggedIniUser.organizationId)
        }
    }

    /**
     * Returns null until initComponent has run in onCreate.
     */
    override fun getComponent(): AddAndUpdateSkillsComponent? {
        return component
    }

    /**
     * The feature component is built from the application component and activity module, while
     * this activity itself is injected by the application component.
     */
    private fun initComponent() {
        component = DaggerAddAndUpdateSkillsComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
        getApplicationComponent().injectAddAndUpdateCertificateActivity(this)
    }


    /**
     * On API 23 and later, camera permission is checked before storage, and each missing one
     * triggers a request and returns. The grant callback reruns handleSelectedOption, which comes
     * back here, so with both missing it takes two rounds before the camera opens. Below API 23
     * the camera opens directly.
     */
    fun checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasCameraPermission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                val hasPermission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE)
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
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
     * Passes organization id 0 while the user has not loaded yet.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermission(
            context,
            this,
            Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage,
            mCameraPermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermission(
            context, this,
            Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    /**
     * Uses the same storage check as the other options, then opens the PDF picker rather than an
     * image gallery.
     */
    fun openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openPdfPicker(context)
            }
        } else {
            // Pre-Marshmallow
            CameraDataUtil.openPdfPicker(context)
        }
    }


    /**
     * Gated by the same camera-then-storage sequence as checkCameraPermission. The
     * selectVideoFromGallery field picks the video picker over the image picker; the parameter
     * only affects the image picker.
     */
    fun openCameraOptions(isNeedToHideVideoFromGallery: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasCameraPermission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                val hasPermission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE)
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else if (selectVideoFromGallery) {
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
     * The stored option is compared case-insensitively with each label, so "CAMERA" matches a
     * "Camera" label. A null or unmatched option does nothing.
     */
    private fun handleSelectedOption() {
        if (mCameraOptionStr.equals(selectedOption, ignoreCase = true)) {
            checkCameraPermission()
        } else if (mGalleryLabel.equals(selectedOption, ignoreCase = true)) {
            openCameraOptions(hideVideoFromGallery)
        } else if (mFilesLabel.equals(selectedOption, ignoreCase = true)) {
            openGallery()
        }
    }

    /**
     * Guarded because onCreate may already have found a restored fragment in the container, and
     * both organization callbacks call this.
     */
    private fun addCertificateFragment() {
        if (certificateFragment != null) return
        certificateFragment =
            AddAndUpdateCertificateFragment.newInstance()
        addFragment(R.id.fm_fsp_Container, certificateFragment!!)
    }

    /**
     * Forces a fixed 1:1 crop; the result returns to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(imageUri: Uri) {
        CropImage.activity(imageUri)
            .setAspectRatio(1, 1)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setFixAspectRatio(true)
            .start(this)
    }


    /**
     * The model read from the "skills_passport" extra, or null when no such extra was supplied.
     */
    override val existingCredential: SkillsPassportCredentialDataModel?
        get() = credentialDataModel

    /**
     * The transition override follows finish so the exit animation applies to this activity's
     * departure.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Each request code is handled by its own branch: 200 for the image chooser, the crop code,
     * 101, 115 and 117; other codes are ignored.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //Process Result Callback from Image Picker.

        // handle result of pick image chooser
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

            // Throws if the chooser result carries no Uri.
            val imageUri = CropImage.getPickImageResultUri(this, data)!!

            // If the picked Uri still needs storage permission, a request is made with code 0.
            // onRequestPermissionsResult starts the crop of the kept Uri after the grant.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // request permission to read external storage
                pendingCropUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                // no permissions required or already granted, can start crop image activity
                var mimeType = context!!.contentResolver.getType(imageUri)

                if (mimeType == null && imageUri.path != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap
                        .getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path)).toString()))
                }
                if (mimeType != null && mimeType.contains("image")) {
                    startCrop(imageUri)
                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)

            if (resultCode == Activity.RESULT_OK) {
                // Hands the fragment the local path of the cropped file.
                certificateFragment?.setImagePath(result.uri.path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Only the error code shows a message; a cancelled crop is silent.
                val error = result.error
                showMessage("Cropping failed: $error")
            }
        } else if (requestCode == 101 &&
            resultCode == 101 &&
            data != null
        ) {
            // Forwarded only when the result code is also 101 and data is present.
            certificateFragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 115) {
            // Forwarded whatever the result code is, and data may be null.
            certificateFragment?.apply {
                onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 117 && resultCode == Activity.RESULT_OK && certificateFragment != null && data != null && data.data != null) {
            // Picks whose MIME type is an image are sent to cropping; everything else, including
            // an unresolved selection, goes straight to the fragment as a path plus Uri.
            val selection = ImageUtil.selectionFromUri(context, data.data)
            if (selection != null && CardTypeUtil.isImageMimeType(selection.mimeType)) {
                CameraDataUtil.startImageCrop(context, CropImage.getPickImageResultUri(this, data))
            } else {
                certificateFragment!!.setFilesPath(data.data!!.path, data.data)
            }
        }
    }

    /**
     * Routes back through closeActivity so back presses get the same exit animation.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * The order matters: strings are bound before anything reads them, and context is set before
     * the permission helpers use it. The fragment lookup lets addCertificateFragment skip a
     * fragment restored after recreation. loadUser reaches the session service through ?., so a
     * null service skips loading and no fragment is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        this.context = this
        credentialDataModel =
            intent.getSerializableExtra("skills_passport") as SkillsPassportCredentialDataModel?
        initComponent()
        certificateFragment = supportFragmentManager.findFragmentById(R.id.fm_fsp_Container) as? AddAndUpdateCertificateFragment
        loadUser()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 is the request from the image chooser branch; the kept Uri is cropped only when
        // that permission is granted.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingCropUri?.let { startCrop(it) }
        }
        // The camera and storage codes match the requests made in this class. Only the first
        // grant result is checked, because each request asks for a single permission.
        if (requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE) {
            // Exceptions from replaying the choice are caught and logged only once settings have
            // loaded; they are never rethrown.
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSelectedOption()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult ${e.message}")
                }
            }
        }
    }

    override fun onUploadOptionSelected(
        selectedOption: String?,
        isNeedToHideVideoFromGallery: Boolean,
        isSelectVideoFromGallery: Boolean
    ) {
        // Stored before handling so that a permission request made during handling can be replayed
        // from these fields.
        this.selectedOption = selectedOption
        this.hideVideoFromGallery = isNeedToHideVideoFromGallery
        this.selectVideoFromGallery = isSelectVideoFromGallery
        handleSelectedOption()
    }




    /**
     * The returned intent carries no extras, so existingCredential stays null unless the caller
     * adds a "skills_passport" extra.
     */
    companion object {
        @JvmStatic
        fun newIntent(context: Context?) = Intent(context, AddAndUpdateCertificateActivity::class.java)
    }
}
