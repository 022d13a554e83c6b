/*
 * Hosts the assessment fragment for adding or updating a skills passport credential and runs the
 * camera, gallery, file and crop flows for it. onCreate reads the credential extra, builds the DI
 * component, then loads the user and after that the organization. The fragment is attached only
 * once the organization request finishes, on success or error. The fragment reports an upload
 * option, and the activity stores it and opens the matching picker after runtime permission
 * checks, replaying the stored option when a permission is granted. Picker and crop results return
 * in onActivityResult and reach the fragment as an image path, a PDF selection or a forwarded
 * result.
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
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.skillsPassport.di.components.AddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.di.components.DaggerAddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateAssessmentFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class AddAndUpdateAssessmentActivity : BaseActivity(), HasComponent<AddAndUpdateSkillsComponent>,
        AddAndUpdateAssessmentFragment.AddAndUpdateAssessmentListener {

    /**
     * Set only in onActivityResult, when a picked image needs read-storage permission before it
     * can be cropped.
     */
    private var pendingCropUri: Uri? = null
    private var skillsComponent: AddAndUpdateSkillsComponent? = null
    /**
     * Holds this activity once onCreate has run; the `!!` uses below depend on that.
     */
    private var context: Context? = null
    /**
     * Taken from the container in onCreate or created by addAssessmentFragment; while null,
     * results forwarded with `?.` are dropped.
     */
    private var assessmentFragment: AddAndUpdateAssessmentFragment? = null
    /**
     * Null when the "skills_passport" extra is absent; the fragment reads it through
     * getCredentialData.
     */
    private var credentialDataModel: SkillsPassportCredentialDataModel? = null

    /**
     * All strings below are filled by ButterKnife.bind in onCreate. The option labels are matched
     * case-insensitively against selectedOption, so the fragment must send the same label text.
     */
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String
    @BindString(R.string.grant)
    lateinit var mGrant: String
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String
    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String
    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String
    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String
    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String
    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String
    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String
    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    private var user: User? = null
    private var organization: Organization? = null

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization
    /**
     * The last upload choice from the fragment, kept so it can be replayed after a permission
     * grant.
     */
    private var selectedOption: String? = null
    private var hideVideoFromGallery: Boolean = false
    private var selectVideoFromGallery: Boolean = false

    override fun getComponent(): AddAndUpdateSkillsComponent? = skillsComponent

    override fun getCredentialData(): SkillsPassportCredentialDataModel? = credentialDataModel

    /**
     * On failure it only logs, and only when settings have loaded, so neither the organization nor
     * the fragment gets loaded on this path.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@AddAndUpdateAssessmentActivity.user = user
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
            }
        })
    }


    /**
     * The fragment is added on both success and error, so the screen appears even without an
     * organization. A null user does nothing.
     */
    private fun loadOrganization(user: User?) {

        if (user != null) {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AddAndUpdateAssessmentActivity.organization = organization
                    addAssessmentFragment()
                }

                override fun onError(error: Throwable) {
                    addAssessmentFragment()
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Logged getOrganization onError ==>> " + error.message)
                    }
                }
            }, user.organizationId)
        }
    }

    /**
     * Runs in onCreate before loadUser, so getComponent already returns the component when
     * addAssessmentFragment attaches the fragment.
     */
    private fun initComponent() {
        skillsComponent = DaggerAddAndUpdateSkillsComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
        applicationComponent.injectAddAndUpdateAssessmentActivity(this)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, AddAndUpdateAssessmentActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        context = this
        // The cast throws if the extra holds a different Serializable type.
        credentialDataModel = intent.getSerializableExtra("skills_passport") as SkillsPassportCredentialDataModel?
        initComponent()
        // Picks up a fragment already in the container, for example after recreation, so that
        // addAssessmentFragment does not add a duplicate.
        assessmentFragment = supportFragmentManager.findFragmentById(R.id.fm_fsp_Container) as? AddAndUpdateAssessmentFragment
        loadUser()
    }


    /**
     * A null or unmatched option opens nothing. Camera opens the camera, gallery opens the image
     * or video picker, and files opens the PDF picker.
     */
    private fun handleSelectedOption() {
        if (mCameraOptionStr.equals(selectedOption, true)) {
            openCameraChooser()
        } else if (mGalleryLabel.equals(selectedOption, true)) {
            openMediaChooser(hideVideoFromGallery)
        } else if (mFilesLabel.equals(selectedOption, true)) {
            openGalleryChooser()
        }
    }

    private fun requestCameraPermission() {
        // Falls back to 0 when the user has not loaded yet.
        val organizationId = user?.organizationId ?: 0
        SystemUtil.requestPermission(context, this, Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
                mGrant, mCancelMsg, organizationId)
    }

    private fun requestStoragePermission() {
        val organizationId = user?.organizationId ?: 0
        SystemUtil.requestPermission(context, this, Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
                mGrant, mCancelMsg, organizationId)
    }

    private fun addAssessmentFragment() {
        // Guards against a second fragment when one was restored or already added.
        if (assessmentFragment != null) return
        assessmentFragment = AddAndUpdateAssessmentFragment.newInstance()
        addFragment(R.id.fm_fsp_Container, assessmentFragment)
    }

    /**
     * Square 1:1 crop. Its result comes back with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(imageUri: Uri) {
        CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 is the storage request made in onActivityResult. Only the first grant result is
        // checked.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingCropUri?.let { startCrop(it) }
        }
        // The stored option is replayed after either grant. Because openCameraChooser checks
        // camera first and then storage, a camera grant replays it, which may then request
        // storage. Two grants can therefore be needed before the camera opens.
        if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSelectedOption()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
                }
            }

        }
    }

    /**
     * Below API 23 permissions are granted at install, so the camera opens directly.
     */
    fun openCameraChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else {
            CameraDataUtil.openCamera(context)
        }
    }

    /**
     * The files option needs only storage permission and opens the PDF picker.
     */
    fun openGalleryChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openPdfPicker(context)
            }
        } else {
            CameraDataUtil.openPdfPicker(context)
        }
    }

    /**
     * The gallery path also demands camera permission before storage. selectVideoFromGallery
     * chooses between the video picker and the image picker, and the hide flag is passed only to
     * the image picker.
     */
    fun openMediaChooser(isNeedToHideVideoFromGallery: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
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
     * Finishes with a custom exit animation. onBackPressed routes here so that back uses the same
     * animation.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Throws if the chooser returned no Uri.
            val imageUri = CropImage.getPickImageResultUri(this, data)!!
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // After this grant with request code 0, onRequestPermissionsResult starts the crop
                // of the kept Uri.
                pendingCropUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                // The MIME type comes from the content resolver, or else from the file extension
                // of the Uri path. For example, ".../photo.jpg" gives "jpg" and then "image/jpeg",
                // which contains "image" and so is cropped. A ".pdf" path gives "application/pdf"
                // and shows the invalid-file toast.
                var mimetype: String? = context!!.contentResolver.getType(imageUri)
                if (mimetype == null) {
                    if (imageUri.path != null) {
                        val uri = Uri.fromFile(File(imageUri.path!!))
                        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                        val mime = MimeTypeMap.getSingleton()
                        mimetype = mime.getMimeTypeFromExtension(fileExtension)
                    }
                }
                if (mimetype != null && mimetype.contains("image")) {
                    startCrop(imageUri)
                } else {
                    showToast(mChooseValidImageFile)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked. On a plain cancel, neither branch
            // runs.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                assessmentFragment?.handleImageSelection(result.uri.path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showToast("Cropping failed: " + result.error)
            }
        } else if (requestCode == 101) {
            // Forwarded only when the result code also equals 101 and data is present.
            if (resultCode == 101 && data != null) {
                assessmentFragment?.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 115) {
            // Forwarded whatever the result code or data.
            assessmentFragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 117 &&
                resultCode == Activity.RESULT_OK &&
                assessmentFragment != null) {
            // Images are sent to crop again. Anything else, including a Uri whose selection cannot
            // be resolved, is passed to the fragment as a PDF with its path and Uri.
            if (data != null && data.data != null) {
                val selection: Selection? = ImageUtil.selectionFromUri(context, data.data)
                if (selection != null && CardTypeUtil.isImageMimeType(selection.mimeType)) {
                    CameraDataUtil.startImageCrop(context, CropImage.getPickImageResultUri(this, data))
                } else {
                    assessmentFragment!!.handlePdfSelection(data.data!!.path, data.data)
                }
            }
        }
    }

    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * All three values are stored before dispatch, so a later permission grant replays the same
     * choice and flags.
     */
    override fun onUploadOptionSelected(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean) {
        this.selectedOption = selectedOption
        this.hideVideoFromGallery = isNeedToHideVideoFromGallery
        this.selectVideoFromGallery = isSelectVideoFromGallery
        handleSelectedOption()
    }
}
