/*
 * Hosts a screen for creating or updating a channel: it reads the channel and screen type from the
 * launching intent, then loads the session user, then that user's organization, and only then adds
 * the form fragment. It acts as the fragment's listener, supplying the user, organization,
 * channel, screen action and channel settings it holds. Activity results are routed here: advanced
 * settings replace the held settings, a picked image is type-checked and cropped before its path
 * goes to the fragment, and a returned topic list is passed to the fragment. onCreate must bind
 * views, build the component and read the intent before loadUser starts the asynchronous chain.
 */
package com.galvatro.feature.channelV2.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.MimeTypeMap

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.di.components.DaggerCreateChannelV2Component
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

class CreateChannelV2Activity : BaseActivity(), HasComponent<CreateChannelV2Component>,
    CreateChannelV2Fragment.ChannelV2FragmentListener {

    @BindView(R.id.toolbar)
    @JvmField
    var mToolbar: Toolbar? = null

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    @JvmField
    var mAdvancedSettingsIcon: Drawable ?= null

    @BindString(R.string.choose_valid_image_file_message)
    @JvmField
    var mChooseValidImageFile: String? = null

    @BindString(R.string.update_channel_label)
    @JvmField
    var mUpdateHeader: String? = null

    @BindString(R.string.create_channel_label)
    @JvmField
    var mCreateHeader: String? = null

    private lateinit var mButterKnifeUnBinder: Unbinder
    private lateinit var mCreateChannelV2Component: CreateChannelV2Component
    private lateinit var mCreateChannelV2Fragment: CreateChannelV2Fragment
    private lateinit var mContext: Context
    private var imageView: AppCompatImageView ?= null
    private var screenType: String ?= null
    private var channel: Channel ?= null
    private var user: User ?= null
    private var organization: Organization ?= null
    /**
     * Holds the picked image while the storage permission is requested; onRequestPermissionsResult
     * with code 0 reads it to resume the crop.
     */
    private var mCropImageUri: Uri ?= null


    /**
     * Starts as a default instance and is replaced through applySettings or by the advanced
     * settings result with code 116; the same object is handed to the advanced settings screen.
     */
    private var settings = CreateOrEditChannelSettings()

    /**
     * The screen type is compared to "update" ignoring case, so "UPDATE" gives the update label,
     * while null or any other value gives the create label.
     */
    private val headerAction:String?
        get() {
            val actionName:String?
            if("update".equals(screenType,ignoreCase = true)){
                actionName = mUpdateHeader
            } else {
                actionName = mCreateHeader
            }
            return actionName
        }

    /**
     * A Unit property read only for its side effect: each read copies the "Channels" and
     * "screen_type" extras into fields, leaving a field unchanged when its extra is absent. A cast
     * failure, for example a non-Channel serializable under "Channels", is logged and swallowed.
     */
    private val intentData: Unit
        get() {
            try {
                val intent = intent
                if (intent != null) {
                    if (intent.getSerializableExtra("Channels") != null) {
                        channel =
                            intent.getSerializableExtra("Channels") as Channel
                    }

                    if (intent.getStringExtra("screen_type") != null) {
                        screenType =
                            intent.getStringExtra("screen_type")
                    }
                }
            } catch (e: Exception) {
                Timber.e("Exception caught in getIntentData ==>> " + e.message)
            }

        }

    /**
     * Load current user from session manager.
     */
    private fun loadUser() {


        // If the session service is null, nothing runs, so the fragment exists only when one was
        // restored in onCreate.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@CreateChannelV2Activity.user = user
                // The toolbar is set up before the organization request, so the header shows even
                // if that request fails.
                ActionBarUtil.setupCloseToolbar(
                    mContext,
                    mToolbar,
                    headerAction,
                    true,
                    true,
                    null,
                    (if (this@CreateChannelV2Activity.user != null) this@CreateChannelV2Activity.user!!.organizationId else 0)
                )
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get user from session manager " + error.message)
                // The form is still shown on failure, but getUser and getOrganization then return
                // null to the fragment.
                addChannelFragment()
            }
        })

    }


    /**
     * Get organization details by passing organization ID.
     */
    private fun loadOrganization() {
        // loadOrganization is reached only from loadUser's success path, after user has been set.
        mSessionManagerService?.let {
            user?.let { user ->
                it.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                    override fun onSuccess(organization: Organization?) {
                        this@CreateChannelV2Activity.organization = organization!!
                        // The fragment is added only after the organization arrives, so its first
                        // reads of getOrganization see the loaded value.
                        addChannelFragment()
                        // Re-runs onCreateOptionsMenu so the settings icon uses the now-known
                        // organization id instead of 0.
                        invalidateOptionsMenu()
                    }

                    override fun onError(throwable: Throwable) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Unable to getLoggedInUserOrganization " + throwable.message)
                        addChannelFragment()
                    }
                }, user.organizationId)
            }

        }
    }

    /**
     * Initialize component.
     */
    private fun initComponent() {
        // The fragment reaches this component through getComponent, so it has to be built before
        // the fragment is added.
        mCreateChannelV2Component = DaggerCreateChannelV2Component
                .builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }


    /**
     * Crops to a fixed square, 1:1; the result comes back in onActivityResult under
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
     * Add fragment to activity.
     */
    private fun addChannelFragment() {
        // addChannelFragment can run after a fragment was restored on recreation, so an existing
        // one is reused rather than stacking a second.
        val existing = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? CreateChannelV2Fragment
        if (existing != null) {
            mCreateChannelV2Fragment = existing
            return
        }
        mCreateChannelV2Fragment = CreateChannelV2Fragment.newInstance()
        addFragment(R.id.fragment_common_container, mCreateChannelV2Fragment)
    }


    override fun getComponent(): CreateChannelV2Component {
        return mCreateChannelV2Component
    }

    override fun setChannelImage(appCompatImageView: AppCompatImageView) {
        // The chosen image comes back in onActivityResult under PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(this)
        this.imageView = appCompatImageView
    }

    override fun applySettings(createOrEditChannelSettings: CreateOrEditChannelSettings) {
        settings = createOrEditChannelSettings
    }

    override fun getChannelSettings(): CreateOrEditChannelSettings {
        return settings
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getChannel(): Channel? {
        return channel
    }

    override fun getScreenAction(): String? {
        return screenType
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The advanced settings result needs 116 as both the result code and the request code
        // before the settings are replaced.
        if (resultCode == 116 &&
            data != null) {

            val bundle = data.extras
            if (bundle != null &&
                requestCode == 116) {
                    settings = bundle.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE &&
            resultCode == Activity.RESULT_OK) {

            val imageUri = CropImage.getPickImageResultUri(this, data)!!
            // When reading the URI needs storage permission, the crop is deferred; permission
            // result code 0 resumes it with mCropImageUri.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                val contentResolver = mContext.contentResolver
                // The MIME type comes from the content resolver first; if that is null, it is
                // looked up from the path's extension, so a path ending in ".png" yields
                // "image/png". If neither source gives a type, nothing happens and no toast
                // appears.
                var mimeType: String? = contentResolver.getType(imageUri)

                mimeType?: run {
                    val path = imageUri.path
                    path?.let {
                        val file = File(it)
                        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    }
                }
                mimeType?.let {
                    // Any type containing "image", such as "image/jpeg", is cropped; other types
                    // show the invalid-file message.
                    if (it.contains("image")) {
                        startCrop(imageUri)
                    } else {
                        showToast(mChooseValidImageFile)
                    }
                }


            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Both the cropped file URI and any crop error are read from this result object.
            val inputData = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {

                // mCreateChannelV2Fragment is set in onCreate from a restored fragment, or by
                // addChannelFragment once the load ends.
                mCreateChannelV2Fragment.onImagePicked(inputData.getUri().path)

            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = inputData.getError()
                showToast("Cropping failed: $error")
            }
        } else if (requestCode == 120 &&
            data != null && data.extras != null) {
            val bundle = data.extras
            val skillsData = bundle!!.getSerializable("add_skill_data")
            if (skillsData is List<*>) {
                // filterIsInstance drops entries that are not Topic, so a list of three with one
                // foreign entry yields two topics.
                mCreateChannelV2Fragment.setTopics(skillsData.filterIsInstance<Topic>())
            } else {
                mCreateChannelV2Fragment.setTopics(ArrayList())
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the same exit animation as the toolbar home button.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        mButterKnifeUnBinder = ButterKnife.bind(this)
        mContext = this
        initComponent()
        applicationComponent.injectCreateChannelV2Activity(this)
        // Reading the property runs its getter, filling channel and screenType before the fragment
        // can ask for them.
        intentData
        (supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? CreateChannelV2Fragment)?.let { mCreateChannelV2Fragment = it }
        loadUser()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_menu,menu)
        val item = menu?.findItem(R.id.menuItem_createEditChannel_advancedSettings)
        // The icon is set using the organization id, or 0 before the organization loads;
        // invalidateOptionsMenu later re-runs this with the real id.
        ActionBarUtil.setMenuItemIcon(
            mContext,
            mAdvancedSettingsIcon,
            item,
            organization?.id ?: 0
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        mButterKnifeUnBinder.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
            R.id.menuItem_createEditChannel_advancedSettings -> {
                // Passes the currently held settings object, always with the create-channel screen
                // type, even when the screen type is "update".
                BaseNavigator.openCreateOrEditChannelAdvancedSettings(
                        mContext,
                        settings,
                        EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        // Request code 0 resumes the crop of the picked image; the storage and camera codes retry
        // the pick; results for other codes are ignored.
        when (requestCode) {
            0 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing happens if no image was waiting for permission.
                    mCropImageUri?.let { startCrop(it) }
                }
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE  ->
                try {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        // If no fragment has been assigned yet, the lateinit access throws, and
                        // the catch below logs it instead of crashing.
                        mCreateChannelV2Fragment.checkPermissionsAndPick()
                } catch (e: Exception) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(" Exception Caught in onRequestPermissionsResult "+e.message)
                }
        }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, CreateChannelV2Activity::class.java)
        }
    }

}
