/*
 * Hosts the create or edit group screen and supplies its fragment with the data it reads back
 * through the listener methods. onCreate binds views, builds the Dagger component, reads the
 * intent extras and then loads the session user. After the user, the organization is loaded, and
 * only then is the fragment added and the menu rebuilt. If either load fails, the fragment is
 * still added so the screen appears. The activity also holds the advanced channel settings, which
 * are replaced when a result with code 116 arrives. It drives image picking as a chain of picker,
 * optional storage permission and square crop, and hands the cropped file path to the fragment.
 */
package com.galvatro.feature.createGroup.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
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
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent
import com.galvatro.feature.createGroup.di.component.DaggerCreateGroupComponent
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class CreateGroupActivity : BaseActivity(), HasComponent<CreateGroupComponent>, CreateGroupFragment.CreateGroupFragmentListener {

    /**
     * Set only when the session fetch succeeds, so getUser and fetchOrganization depend on that
     * success.
     */
    private lateinit var user: User
    /**
     * Stays null until fetchOrganization succeeds, and the menu icon falls back to id 0 while it
     * is null.
     */
    private var organization: Organization? = null
    private lateinit var context: Context

    /**
     * Becomes 0 rather than null when the intent lacks "group_id", because getIntExtra is given 0
     * as its default.
     */
    private var groupId: Int? = null
    private var screenType: String? = null

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    @JvmField
    var mAdvancedSettingsIcon: Drawable? = null

    @BindString(R.string.create_group_label)
    @JvmField
    var mGroupHeaderTitle: String? = null

    @BindString(R.string.edit_group_label)
    @JvmField
    var mEditGroupHeadr: String? = null

    /**
     * Shown when a picked file's content type does not contain "image".
     */
    @BindString(R.string.choose_valid_image_file_message)
    @JvmField
    var mChooseValidImageFile: String? = null

    @BindView(R.id.toolbar)
    @JvmField
    var mToolbar: Toolbar? = null

    private lateinit var butterKnifeUnbinder: Unbinder
    private lateinit var imageView: AppCompatImageView
    private var component: CreateGroupComponent? = null
    private var fragment: CreateGroupFragment? = null
    /**
     * Starts as a default instance and is replaced by applyChannelSettings or by a 116 result in
     * onActivityResult.
     */
    private var channelSettings: CreateOrEditChannelSettings = CreateOrEditChannelSettings()
    /**
     * Holds the picked image while READ_EXTERNAL_STORAGE is requested with request code 0, so the
     * crop can resume in onRequestPermissionsResult.
     */
    private var pendingCropUri: Uri? = null

    private fun getHeaderTitle(): String? {
        // Only EDIT_GROUP_SCREEN picks the edit label; any other value, including null, gives the
        // create label.
        if (EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN == screenType) {
            return mEditGroupHeadr
        } else
            return mGroupHeaderTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        butterKnifeUnbinder = ButterKnife.bind(this)

        // Stored for the menu, toolbar and navigator calls, which need a Context after onCreate.
        context = this

        // The component is built before injection and before the fragment can ask for it through
        // getComponent.
        initComponent()
        getApplicationComponent().injectBaseActivity(this)
        // Runs before loadUser so that getHeaderTitle sees screenType when the toolbar is set up.
        getIntentData()
        // On a restore this finds the existing fragment, and addFragment then leaves it in place.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? CreateGroupFragment
        loadUser()
    }

    private fun getIntentData() {
        try {
            intent?.let {
                groupId = it.getIntExtra("group_id", 0)
                // screenType keeps its previous value, null on a fresh start, when the extra is
                // absent.
                if (it.getStringExtra("screen_type") != null) {
                    screenType = it.getStringExtra("screen_type")
                }
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in getIntentData ==>> " + e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        butterKnifeUnbinder.unbind()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_menu, menu)

        val advancedSettingsIcon = menu?.findItem(R.id.menuItem_createEditChannel_advancedSettings)

        // Before the organization loads, this passes id 0; invalidateOptionsMenu in
        // fetchOrganization re-runs this method with the real id.
        ActionBarUtil.setMenuItemIcon(context, mAdvancedSettingsIcon, advancedSettingsIcon,
                organization?.id ?: 0)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menuItem_createEditChannel_advancedSettings -> {
                // Passes the current channelSettings along with the screen type
                // CREATE_GROUP_SCREEN.
                BaseNavigator.openCreateOrEditChannelAdvancedSettings(context, channelSettings,
                        EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN)
                return true
            }
            android.R.id.home -> {
                finish()
                // Must follow finish so the closing animation replaces the default transition, the
                // same as in onBackPressed.
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@CreateGroupActivity.user = user

                // The toolbar is set up only after the user loads, because it needs
                // user.organizationId.
                ActionBarUtil.setupBackToolbar(context,
                        mToolbar, getHeaderTitle(), true,
                        true,
                        null, user.organizationId)
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                // The error is logged only once settings have loaded, but the fragment is added
                // either way so the screen still opens.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager ${error.message}")
                }
                addFragment()
            }
        })
    }

    private fun fetchOrganization() {
        val subscriber: SingleSubscriber<Organization?> = object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                // Requires a non-null organization; the fragment is added before the menu is
                // rebuilt with the organization's id.
                this@CreateGroupActivity.organization = organization!!
                addFragment()
                invalidateOptionsMenu()
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to getLoggedInUserOrganization ${throwable.message}")
                }
                // A failed organization load still adds the fragment, and the menu keeps the icon
                // built with id 0.
                addFragment()
            }
        }
        // Reads user.organizationId, so this must only be called from loadUser's success path.
        mSessionManagerService?.fetchOrganizationById(subscriber, user.organizationId)
    }

    private fun initComponent() {
        component = DaggerCreateGroupComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun getComponent(): CreateGroupComponent? {
        return component
    }

    override fun setCameraIconView(appCompatImageView: AppCompatImageView) {
        // Opens the image picker; its result returns to onActivityResult under
        // PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(this@CreateGroupActivity)
        imageView = appCompatImageView
    }

    override fun getChannelSettings(): CreateOrEditChannelSettings {
        return channelSettings
    }

    override fun applyChannelSettings(createOrEditGroupSettings: CreateOrEditChannelSettings) {
        // Replaces the whole settings object instead of merging it with the old one.
        this.channelSettings = createOrEditGroupSettings
    }

    override fun getUser(): User {
        return this.user
    }

    override fun getOrganization(): Organization {
        // Requires that fetchOrganization has succeeded, since the !! throws while organization is
        // null.
        return this.organization!!
    }

    override fun getGroupId(): Int? {
        return this.groupId
    }

    override fun getScreenType(): String? {
        return this.screenType
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // For the storage or camera request codes, the fragment re-checks image permissions only
        // when the first result is granted; an empty result array does nothing.
        if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        fragment?.checkImagePermissions()
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
                }
            }

        } else if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is the storage request made in onActivityResult. Clearing the URI
            // after starting the crop stops a later grant from cropping the same image again.
            pendingCropUri?.let { startCrop(it) }
            pendingCropUri = null
        }
    }

    @SuppressLint("NewApi")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code of 116 with data is handled here and never reaches the image branches,
        // but the settings are replaced only when the request code is also 116 and extras exist.
        if (resultCode == 116 && data != null) {
            val extras: Bundle? = data.getExtras()

            if (extras != null && requestCode == 116) {
                channelSettings = extras.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings
            }
        } else {
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    val imageUri = CropImage.getPickImageResultUri(this, data)
                    // In this branch the permission request is made and the crop starts once it is granted.
                    if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri!!)) {
                        //Request permissions only and return
                        pendingCropUri = imageUri
                        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                    } else {
                        val contentResolver = context.contentResolver
                        // The content type comes from the resolver first and then from the path's
                        // extension. For example, a path ending in ".jpg" gives the extension
                        // "jpg", which maps to "image/jpeg", and that value passes the "image"
                        // check.
                        var contentType: String? = contentResolver.getType(imageUri!!)
                        if (contentType == null) {
                            val uri = imageUri?.path
                            if (uri != null) {
                                val fileExtension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri)).toString())
                                contentType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                            }
                        }
                        if (contentType != null && contentType.contains("image")) {
                            startCrop(imageUri!!)
                        } else {
                            showMessage(mChooseValidImageFile)
                        }
                    }
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                val result = CropImage.getActivityResult(data)
                // result is read before the code check, and the crop library builds it from data.
                if (resultCode == RESULT_OK) {
                    // A failed crop shows the error text; other result codes, such
                    // as cancel, are ignored.
                    fragment?.setImageFromPath(result.uri.path)
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    showMessage("Cropping failed: " + result.error)
                }
            }
        }
    }

    /**
     * Square crop: the 1:1 ratio together with setFixAspectRatio(true) keeps the user from
     * changing the shape.
     */
    private fun startCrop(imageUri: Uri) {
        // Crops to a square 1:1 aspect ratio with guidelines on; the result comes back to
        // onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(this@CreateGroupActivity)
    }

    /**
     * Runs at the end of each load in onCreate; a fragment restored with saved state is kept.
     */
    private fun addFragment() {
        // The container is checked directly, so when both loads run, or after a restore, the
        // fragment is added only once.
        if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) != null) return
        fragment = CreateGroupFragment.createInstance()
        addFragment(R.id.fragment_common_container, fragment)
    }

    companion object {
        /**
         * Builds an intent with no extras, so groupId becomes 0, screenType stays null and the
         * create title is shown.
         */
        @JvmStatic fun startIntent(context: Context): Intent {
            return Intent(context, CreateGroupActivity::class.java)
        }
    }
}
