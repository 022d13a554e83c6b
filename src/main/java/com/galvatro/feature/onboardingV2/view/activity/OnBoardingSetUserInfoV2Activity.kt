/*
 * Runs the onboarding step where the signed-in user enters profile details: it loads the session
 * user, then that user's organization, and only then adds the info fragment. Picked images come
 * back to onActivityResult, which checks for an image MIME type, may first ask for storage
 * permission, and then opens a square crop whose result is handed to the fragment. When the
 * fragment reports saved info, fresh onboarding data is copied into the cached user, courses are
 * refreshed, and navigation moves on whether or not those calls succeed. The cached user and
 * organization, which the fragment reads through the listener getters, stay null until their loads
 * succeed.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap

import androidx.appcompat.widget.AppCompatImageView

import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import de.greenrobot.event.EventBus

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingSetUserInfoV2Activity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingSetUserInfoV2Fragment.OnBoardingSetUserInfoV2FragmentListener {

    companion object {
        /**
         * Results that arrive with this code are treated as picker output and must pass the MIME
         * check before cropping starts.
         */
        const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 200
        /**
         * Must match the request code the cropper reports when started with start(this); otherwise
         * crop results fall through both branches and are dropped.
         */
        const val CROP_IMAGE_REQUEST_CODE = 203

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, OnBoardingSetUserInfoV2Activity::class.java)
        }
    }

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mColorStatusBar: Int = 0

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    /**
     * Holds the picked image while read permission is requested, so onRequestPermissionsResult can
     * resume cropping with it.
     */
    private var pendingCropUri: Uri? = null
    private var unbinder: Unbinder? = null
    /**
     * Null until found in the container or added by addUserInfoFragment; while null, crop results
     * and user events are skipped.
     */
    private var fragment: OnBoardingSetUserInfoV2Fragment? = null

    private var context: Context? = null
    private var mUser: User? = null
    private var mOrganization: Organization? = null

    private var component: OnBoardingV2Component? = null


    override fun openImagePicker(imagePickerView: AppCompatImageView?) {
        CameraDataUtil.openSourceChooser(context)
    }

    private fun loadLoggedUser() {
        // On success with a null user the chain stops here, so no organization is fetched and the
        // fragment is never added.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                if (user != null) {
                    this@OnBoardingSetUserInfoV2Activity.mUser = user
                    fetchOrganization(user)
                }
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Get Logged User onError ==>> " + error.message)
                }
            }
        })
    }

    /**
     * Tracking is updated before the request; the fragment is added only after the organization
     * arrives, and on error only a message is shown.
     */
    private fun fetchOrganization(user: User?) {
        if (user != null) {
            GalvaTroApplication.updateUserTracking(user)
            mSessionManagerService.fetchOrganizationById(object :
                SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingSetUserInfoV2Activity.mOrganization = organization
                    addUserInfoFragment()
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get Organization from session manager " + error.message)
                    }
                }
            }, user.organizationId)
        }
    }

    private fun initComponent() {
        component = DaggerOnBoardingV2Component.builder().applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule()).build()
    }

    override fun getComponent(): OnBoardingV2Component? {
        return component
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {

            val imageUri = CropImage.getPickImageResultUri(this, data)
            if (imageUri != null) {
                var mimeType: String? = null

                // When this check holds, storage permission is requested and the picked image is
                // processed again once the permission is granted.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    pendingCropUri = imageUri
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {
                    // Safe to dereference because onCreate sets context before any result can
                    // arrive.
                    val cR = context!!.contentResolver
                    if (cR != null) {
                        mimeType = cR.getType(imageUri)
                    }

                    // Fallback when the resolver gives no type, e.g. a path ending in "photo.jpg"
                    // yields "jpg" and then "image/jpeg".
                    if (mimeType == null && imageUri.path != null) {
                        val extension = MimeTypeMap.getFileExtensionFromUrl(
                            Uri.fromFile(File(imageUri.path!!)).toString()
                        )
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    }
                    // A substring test, so any type containing "image" is accepted.
                    if (mimeType != null && mimeType.contains("image")) {
                        startImageCrop(imageUri)
                    } else {
                        showMessage(mChooseValidImageFile)
                    }

                }
            }
        }

        // The cropper's result is read before resultCode is checked, so the error branch can
        // report its error.
        if (requestCode == CROP_IMAGE_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                if (result != null) {
                    // Only a successful, non-null crop result reaches the fragment.
                    fragment?.handleSelectedImage(result.getUri())
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.getError())
            }
        }
    }

    private fun openNextScreen(onBoardingInitialData: OnBoardingInitialData?) {
        mOnBoardingNavigator.routeAfterOnBoarding(
            context,
            onBoardingInitialData,
            "email",
            mUser,
            mOrganization,
            true
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 pairs with the requestPermissions call in the picker branch; a denial leaves the
        // pending image uncropped.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingCropUri?.let { startImageCrop(it) }
        }
    }

    /**
     * Crop is locked to a 1:1 frame with guidelines shown; its output returns through
     * onActivityResult under the crop code.
     */
    private fun startImageCrop(imageUri: Uri?) {
        CropImage
            .activity(imageUri)
            .setAspectRatio(1, 1)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setFixAspectRatio(true)
            .start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the session, request and navigator fields used later
        // are injected.
        applicationComponent.injectBaseActivity(this)
        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        context = this
        ActionBarUtil.setStatusBar(this, mColorStatusBar)
        initComponent()
        // Reuses a fragment that already exists after recreation, so addUserInfoFragment returns
        // early instead of adding a second copy.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? OnBoardingSetUserInfoV2Fragment
        // Starts the user, organization and fragment chain; the getters return null or 0 until it
        // completes.
        loadLoggedUser()
        PresentationUtility.setDisableGoogleSavePasswordDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard prevents a second registration on repeated starts; 10 is the subscriber
            // priority.
            EventBus.getDefault().register(this, 10)
        }
    }

    /**
     * EventBus calls this on the main thread for every posted User event while the activity is
     * registered.
     */
    fun onEventMainThread(user: User) {
        if (fragment != null) fragment!!.updateTopicsFromUser(user)
    }

    private fun addUserInfoFragment() {
        if (fragment != null) return
        fragment = OnBoardingSetUserInfoV2Fragment.newInstance()
        addFragment(R.id.fragment_common_container, fragment)
    }

    override fun getUser(): User? = mUser

    override fun getOrganization(): Organization? = mOrganization

    /**
     * Returns 0 while no user is loaded.
     */
    override fun getUserId(): Int = mUser?.id ?: 0

    /**
     * Taken from the user record, not from the loaded organization.
     */
    override fun getOrganizationId(): Int = mUser?.organizationId ?: 0


    override fun onUserInfoSaved() {
        // On success the profile fields are merged into the cached user; on failure the next
        // screen opens with null data.
        mGetOnBoardingInitialDataRequest.executeGetInitialData(object :
            SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                var isUpdated = false
                if (mUser != null && onBoardingInitialData != null) {
                    val onboardingUser = onBoardingInitialData.user
                    if (onboardingUser != null) {
                        isUpdated = true
                        mUser!!.firstName = onboardingUser.firstName
                        mUser!!.lastName = onboardingUser.lastName
                        // The display name is rebuilt from the new parts, e.g. "Ana" and "Li" give
                        // "Ana Li".
                        mUser!!.name = mUser!!.firstName + " " + mUser!!.lastName
                        mUser!!.handle = onboardingUser.handle
                        mUser!!.picture = onboardingUser.picture
                        mUser!!.onBoardingOptions = onboardingUser.onBoardingOptions
                        // Navigation waits for the course refresh, and both outcomes open the next
                        // screen.
                        mSessionManagerService.fetchUserCourses(object :
                            SingleSubscriber<Boolean>() {
                            override fun onSuccess(isUserInfoUpdated: Boolean?) {
                                openNextScreen(onBoardingInitialData)
                            }

                            override fun onError(error: Throwable) {
                                openNextScreen(onBoardingInitialData)
                            }
                        }, mUser)
                    }
                }
                // Covers a missing cached user, missing data or missing user in the data;
                // navigation then goes ahead without the merge.
                if (!isUpdated) {
                    openNextScreen(onBoardingInitialData)
                }
            }

            override fun onError(error: Throwable) {
                openNextScreen(null)

            }
        })
    }

    override fun onBoardingCompleted() {
        // Organization colors are saved before home opens; they are null if the organization never
        // loaded.
        PresentationUtility.saveOrgColors(context, mOrganization)
        mBaseNavigator.openHomeAfterOrgSwitch(context, mUser, false, false)
    }

}
