/*
 * Runs the screen that creates a new channel or edits an existing one. onCreate reads the user,
 * organization, channel and screen action from the host activity through
 * ChannelV2FragmentListener. onCreateView binds and sets up the views, and onActivityCreated
 * injects the presenter, registers the upload receiver and, in "update" mode, fetches the members
 * and fills the fields. The submit button either sends the parameters to the presenter at once or,
 * when a new image was picked, starts UploadService first and re-enters the same path from the
 * broadcast that comes back. Each member group keeps the current selection next to a snapshot of
 * the ids loaded from the server; after an update the two are diffed into add and remove calls.
 */
package com.galvatro.feature.channelV2.view.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelParameters
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.CreateChannelView
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.programRegistration.view.ImageChooserBottomSheet
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements CreateChannelView, so the presenter reports results back through the show* overrides
 * below. Each member group's label string doubles as the key that picks its branch in
 * updateSelectLabel and getUsersForGroup.
 */
@Instrumented
class CreateChannelV2Fragment : LoadDataFragment(), CreateChannelView {
    /**
     * Tapping this label opens the topic picker; its text and bold style are set only by
     * updateSelectLabel(mTopicsType).
     */
    @BindView(R.id.topic_select_label)
    lateinit var mTvTopicSelectLabel: AppCompatTextView
    /**
     * Compared by string equality as a group key in updateSelectLabel and getUsersForGroup. If two
     * label resources had the same text, the earlier branch would always win.
     */
    @BindString(R.string.curators_label)
    @JvmField
    var mCuratorsLabel: String? = null
    @BindString(R.string.collaborators_label)
    @JvmField
    var mCollaboratorsLabel: String? = null
    @BindString(R.string.trusted_collaborators_label)
    @JvmField
    var mTrustedCollaboratorsLabel: String? = null
    @BindString(R.string.select_text)
    @JvmField
    var mSelectText: String? = null
    /**
     * Format string that takes the selected count, e.g. three curators gives
     * String.format(mTotalSelectedText, 3).
     */
    @BindString(R.string.total_selected_text)
    @JvmField
    var mTotalSelectedText: String? = null
    /**
     * Set as the tag of the radio button that lets followers post; the radio listener copies the
     * tag into mSelectedShareOption.
     */
    @BindString(R.string.curators_collaboratos_followers_label)
    @JvmField
    var mCuratorsCollaboratorsFollowers: String? = null
    /**
     * mSelectedShareOption is compared with this value to derive onlyAuthorsCanPost, so it must
     * stay distinct from mCuratorsCollaboratorsFollowers.
     */
    @BindString(R.string.curators_collaboratos_only_label)
    @JvmField
    var mCuratorsCollaboratorsOnly: String? = null
    /**
     * Used as the tint for both edit texts and as the fallback colour given to
     * CompatUtils.resolveColor for the button.
     */
    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0
    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor: Int = 0
    @BindDrawable(R.drawable.default_theme_btn_style)
    @JvmField
    var mDefaultButtomColorBg: Drawable? = null
    /**
     * Placeholder for the blurred background while an existing channel image loads in
     * populateChannelFields.
     */
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable
    /**
     * Shows the locally picked image bitmap or, when editing, the channel's current profile image.
     */
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mCameraIconContainer: AppCompatImageView
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mCameraIconContainerBlur: AppCompatImageView
    /**
     * Stays hidden until there is an image to show, either one picked in onImagePicked or an
     * existing channel image.
     */
    @BindView(R.id.mini_card_image_view_main_container)
    lateinit var mImageContainer: ConstraintLayout
    /**
     * Each clear icon is shown only while its group has at least one selected entry (see
     * updateSelectLabel).
     */
    @BindView(R.id.clear_collaborators_icon)
    lateinit var mCollaboratorsClearIcon: AppCompatImageView
    @BindView(R.id.clear_curators_icon)
    lateinit var mCuratorsClearIcon: AppCompatImageView
    @BindView(R.id.trusted_clear_collaborators_icon)
    lateinit var mTrustedCollaboratorsClearIcon: AppCompatImageView
    @BindView(R.id.clear_topics_icon)
    lateinit var mIvTopicsClearIcon: AppCompatImageView
    @BindView(R.id.camera_icon)
    lateinit var mCameraIcon: AppCompatImageView
    /**
     * Limited to 150 characters in setupViews, which matches the counter in
     * onTextChangeChannelTitleEditView.
     */
    @BindView(R.id.channel_title_edit_text)
    lateinit var mChannelTitleEditText: AppCompatEditText
    @BindView(R.id.channel_description_edit_text)
    lateinit var mChannelDescriptionEditText: AppCompatEditText
    @BindView(R.id.channel_title_words_count_label)
    lateinit var mChannelTitleWordsCountLabel: AppCompatTextView
    @BindView(R.id.channel_description_words_count_label)
    lateinit var mChannelDescriptionWordsCountLabel: AppCompatTextView
    /**
     * Shown only when the organization config enables trusted collaborators; see
     * setupTrustedVisibility.
     */
    @BindView(R.id.trusted_collaborators_container)
    lateinit var mTrustedCollaboratorsContainer: ConstraintLayout
    @BindView(R.id.collaborators_select_label)
    lateinit var mCollaboratorsSelectLabel: AppCompatTextView
    @BindView(R.id.trusted_collaborators_select_label)
    lateinit var mTrustedCollaboratorsSelectLabel: AppCompatTextView
    @BindView(R.id.curators_select_label)
    lateinit var mCuratorsSelectLabel: AppCompatTextView
    /**
     * Read once in onCreate. It is used for config checks and media-type checks, and is returned
     * with !! to the share sheet, so the sheet needs it to be non-null.
     */
    private var organization: Organization? = null
    private lateinit var mContext: Context
    private var listener: ChannelV2FragmentListener? = null
    /**
     * Set to the "only" option in initSelectedShareOption before the radio listener exists, then
     * replaced by the tag of whichever radio button gets checked.
     */
    private lateinit var mSelectedShareOption: String
    /**
     * Replaced with a new sheet every time showShareAssignSheet runs.
     */
    private lateinit var mShareAssignBottomSheetFragment: ShareAssignBottomSheetFragment
    /**
     * Parsed in onCreate from the organization colour preference; setupViews uses it to tint the
     * radio buttons and the button.
     */
    private var primaryColor: Int = 0
    /**
     * curatorIds is the current selection, and curatorIdsCopy gets the same ids when the server
     * list arrives. syncCurators diffs the two, so they must be separate list instances.
     */
    private var curatorIds: MutableList<Int>? = ArrayList()
    private var curatorIdsCopy: MutableList<Int>? = ArrayList()
    /**
     * Loaded users, handed to the share sheet through getUsersForGroup.
     */
    private var curatorUsers: List<User>? = ArrayList()
    /**
     * collaboratorIds is the current selection. collaboratorIdsNew receives the ids loaded from
     * the server and is the snapshot that syncCollaborators diffs against.
     */
    private var collaboratorIds: MutableList<Int> = ArrayList()
    private var collaboratorIdsNew: MutableList<Int>? = ArrayList()
    private var collaboratorUsers: List<User>? = ArrayList()
    /**
     * trustedIds is the current selection and trustedIdsCopy the loaded snapshot;
     * syncTrustedCollaborators diffs them.
     */
    private var trustedIds: MutableList<Int>? = ArrayList()
    private var trustedIdsCopy: MutableList<Int>? = ArrayList()
    private var trustedUsers: List<User>? = ArrayList()
    /**
     * Topics sent with the parameters; preloaded from the channel when editing and replaced by
     * setTopics.
     */
    private var topics: List<Topic> = ArrayList()
    /**
     * Null while creating. When set, the screen switches to update behaviour in
     * showShareAssignSheet, and the sync and remove calls use its id.
     */
    private var channel: Channel? = null
    /**
     * Needs primaryColor and mContext from onCreate and the bound views from ButterKnife, so it
     * runs in onCreateView after bind. The default share option and the radio tags are set before
     * setupClickListeners installs the radio listener that reads those tags.
     */
    private fun setupViews() {
        // Caps the input so the 150 minus length counter stays non-negative; the description uses
        // 2000 the same way.
        mChannelTitleEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(150)))
        mChannelDescriptionEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(2000)))
        CompatUtils.tintEditText(mBorderColor, mGrayColor, mChannelTitleEditText)
        CompatUtils.tintEditText(mBorderColor, mGrayColor, mChannelDescriptionEditText)
        CompatUtils.tintRadioButton(
            primaryColor,
            mGrayColor,
            mCuratorsCollaboratorsFollowersRadioBtn
        )
        CompatUtils.tintRadioButton(
            primaryColor,
            mGrayColor,
            mCuratorsCollaboratorsRadioBtn
        )
        CompatUtils.setButtonBackground(
            mContext,
            mCreateChannelButton,
            CompatUtils.resolveColor(primaryColor, mThemePrimaryColor),
            CompatUtils.resolveColor(primaryColor, mBorderColor)
        )
        // The default makes onlyAuthorsCanPost true in buildChannelParameters until the user
        // checks the followers radio button.
        initSelectedShareOption()
        initShareOptionTags()
        setupClickListeners()
        setupTrustedVisibility()
        // When editing, the channel's own topics become the initial selection and the topic label
        // shows their count.
        val channelTopics = channel?.topics
        if (channelTopics != null) {
            topics = channelTopics
            updateSelectLabel(mTopicsType)
        }
    }

    /**
     * Implemented by the host activity; onCreate picks it up only if the activity implements it,
     * and otherwise every lookup through it yields null.
     */
    interface ChannelV2FragmentListener {
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun setChannelImage(cameraIconContainer: AppCompatImageView)

        /**
         * Receives the existing channel's curateOnly and curateUgc flags when an edit screen is
         * filled in.
         */
        fun applySettings(settings: CreateOrEditChannelSettings)

        /**
         * Read with !! in buildChannelParameters, so creating or saving needs a listener that
         * returns settings.
         */
        fun getChannelSettings(): CreateOrEditChannelSettings

        fun getChannel(): Channel?

        fun getScreenAction(): String?
    }

    /**
     * The share sheet reports through ShareAssignBottomSheetFragment.individualIds, a list shared
     * across sheets. onSelectionDone copies it into the matching group, refreshes that label and
     * then clears the shared list so the next sheet starts empty.
     */
    private val shareSelectionDoneListener = object :
        ShareAssignBottomSheetFragment.OnSelectionDoneListener {
        override fun onSelectionDone(type: Int) {
            // 6: collaborators, 7: curators, 10: trusted collaborators
            when (type) {
                7 -> {
                    // copySelectedList overwrites the existing list in place, e.g. curatorIds [1,
                    // 2] with individualIds [2, 5] becomes [2, 5]. A null curatorIds stays null
                    // and is not replaced.
                    curatorIds = curatorIds?.let {
                        copySelectedList(it, ShareAssignBottomSheetFragment.individualIds)
                    }
                    updateSelectLabel(mCuratorsLabel!!)
                }
                6 -> {
                    collaboratorIds =
                        copySelectedList(collaboratorIds, ShareAssignBottomSheetFragment.individualIds)
                    updateSelectLabel(mCollaboratorsLabel!!)
                }
                10 -> {
                    trustedIds = trustedIds?.let {
                        copySelectedList(it, ShareAssignBottomSheetFragment.individualIds)
                    }
                    updateSelectLabel(mTrustedCollaboratorsLabel!!)
                }
            }
            // Safe to clear here because copySelectedList copied the elements rather than keeping
            // a reference to the shared list.
            ShareAssignBottomSheetFragment.individualIds.clear()
        }

        // Matches the sheet's type string against the bound labels and returns the loaded User
        // list for that group; any other string, such as the topics label, gets null.
        override fun getUsersForGroup(type: String?): List<User>? {
            return if (type == mCollaboratorsLabel) {
                collaboratorUsers
            } else if (type == mCuratorsLabel) {
                curatorUsers
            } else if (type == mTrustedCollaboratorsLabel) {
                trustedUsers
            } else {
                null
            }
        }

        // Uses !!, so the sheet throws if the host returned no user in onCreate.
        override fun getCurrentUser(): User {
            return this@CreateChannelV2Fragment.user!!
        }

        override fun getOrganization(): Organization {
            return this@CreateChannelV2Fragment.organization!!
        }
    }

    private var user: User? = null

    /**
     * A "complete" status only matters while imageSelected is true. The stored selection and
     * fileLink let buildFilestack fill in the image URL. Any other status shows the failure toast
     * and hides loading.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                if (imageSelected) {
                    selection = intent.getParcelableExtra("selection")
                    fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    // Cleared before re-entering createChannel or saveUpdate; otherwise those
                    // calls would take the upload branch again instead of sending the parameters.
                    imageSelected = false
                    if ("update".equals(screenAction, ignoreCase = true)) {
                        saveUpdate()
                    } else {
                        createChannel()
                    }
                }
            } else {
                showToast(mUploadFailureMessage)
                hideLoading()
            }
        }
    }

    /**
     * Runs in two passes when an image is pending: first it uploads, then the broadcast calls it
     * again with imageSelected false, so the parameters carry the uploaded file's URL.
     */
    private fun createChannel() {
        if (!imageSelected) {
            mCreateChannelV2Presenter.createChannel(buildChannelParameters())
        } else {
            uploadSelectedImage()
        }
    }

    /**
     * Same two-pass flow as createChannel, ending in updateChannelOnServer instead.
     */
    private fun saveUpdate() {
        if (!imageSelected) {
            updateChannelOnServer()
        } else {
            uploadSelectedImage()
        }
    }

    /**
     * Injection happens only when the host is CreateChannelV2Activity. Under any other host the
     * lateinit presenter is unset and reading it throws UninitializedPropertyAccessException.
     */
    private fun injectDependencies() {
        if (activity is CreateChannelV2Activity) {
            getComponent(CreateChannelV2Component::class.java)
                .injectCreateChannelFragment(this)
        }
        mCreateChannelV2Presenter.setCreateChannelView(this)
    }

    /**
     * The action string must match the broadcast carrying upload status. The receiver is
     * unregistered in onDestroyView.
     */
    private fun registerUploadReceiver() {
        val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager
            .getInstance(mContext)
            .registerReceiver(uploadReceiver, filter)
    }

    /**
     * Both are set only by uploadReceiver, and buildFilestack fills the Filestack fields only when
     * both are non-null.
     */
    private var fileLink: FileLink? = null
    private var selection: Selection? = null
    private var imageChooserSheet: ImageChooserBottomSheet? = null

    /**
     * Removes the given ids from the channel, passing true as the third argument (the trusted
     * group). Null lists, empty lists or a missing channel skip the call.
     */
    private fun updateTrustedCollaborators(collaboratorsList: List<Int>?) {
        if (collaboratorsList != null &&
            channel != null &&
            collaboratorsList.isNotEmpty()
        ) {
            mCreateChannelV2Presenter.removeCollaboratorsFromChannel(
                channel!!.id,
                collaboratorsList,
                true
            )
        }
    }

    /**
     * Null input keeps the current topics; otherwise the list is replaced and the topic label
     * recounted.
     */
    fun setTopics(topics: List<Topic>?) {
        if (topics != null) {
            this.topics = topics
            updateSelectLabel(mTopicsType)
        }
    }

    /**
     * Each option records which source to use before the permission check, because openImagePicker
     * reads useCamera to choose between camera and gallery.
     */
    private val imageChooserListener = object :
        ImageChooserBottomSheet.ImageChooserBottomSheetListener {
        override fun onClickCameraOption() {
            useCamera = true
            checkPermissionsAndPick()
            imageChooserSheet?.dismissSheet()
        }

        override fun onClickGalleryOption() {
            useCamera = false
            checkPermissionsAndPick()
            imageChooserSheet?.dismissSheet()
        }
    }
    private var useCamera = true
    /**
     * From Android M on, both camera and storage permission are required whichever source was
     * chosen. Each call requests at most one missing permission and then returns without opening
     * the picker. Example: camera granted, storage denied leads to requestStoragePermission only.
     * Below M the picker opens directly.
     */
    fun checkPermissionsAndPick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else {
                openImagePicker()
            }
        } else {
            openImagePicker()
        }
    }

    /**
     * The request code identifies the camera permission request in the host's permission result
     * handling.
     */
    private fun requestCameraPermission() {
        // Falls back to organization id 0 when there is no user, and passes the bound denial,
        // grant and cancel strings for the dialog.
        SystemUtil.requestPermission(
            mContext,
            activity,
            Manifest.permission.CAMERA,
            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage,
            mCameraPermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    /**
     * The request code identifies the storage permission request.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermission(
            mContext,
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    /**
     * A path whose type the organization does not support is ignored with no message. Otherwise
     * the preview and blur are shown, and imageSelected makes the next button press upload first.
     */
    fun onImagePicked(imagePath: String?) {
        if (imagePath != null) {
            if (OrganizationUtil.isSupportedMediaType(mContext, imagePath, organization)) {
                mImageContainer.visibility = View.VISIBLE
                // Decodes the whole file into a bitmap through the instrumentation wrapper around
                // BitmapFactory.decodeFile.
                mCameraIconContainer.setImageBitmap(
                    BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath)
                )
                ImageUtil.getInstance()
                    .loadLocalBlurBitmap(
                        mContext,
                        File(imagePath).absolutePath,
                        mCameraIconContainerBlur,
                        user
                    )
                imageSelected = true
                this.imagePath = imagePath
            }
        }
    }

    /**
     * The list goes to UploadService as the "selectionList" extra; the result comes back as the
     * broadcast handled by uploadReceiver.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        val intent = Intent(mContext, UploadService::class.java)
        intent.putExtra("selectionList", selections)
        mContext.startService(intent)
    }

    /**
     * Builds a Selection only when a path is stored and imageSelected is set. Otherwise an empty
     * list is still sent to the service.
     */
    private fun uploadSelectedImage() {
        var selection: Selection? = null
        val selectionList = ArrayList<Selection>()
        if (imagePath != null) {
            val input = File(imagePath!!)
            if (imageSelected) {
                selection = ImageUtil.selectionFromFile(input)
            }
        }
        if (selection != null) {
            selectionList.add(selection)
        }
        // The upload client is configured from the user's Filestack config before the service is
        // started.
        Util.initializeClient(FilestackUtil.getConfig(mContext, user), null)
        startUploadService(selectionList)
    }

    /**
     * True from a successful pick until the upload broadcast completes; createChannel and
     * saveUpdate branch on it.
     */
    private var imageSelected: Boolean = false
    private var imagePath: String? = null
    /**
     * Null or blank messages are dropped without a toast.
     */
    override fun showErrorMessage(errorMessage: String?) {
        if (PresentationUtility.isNonBlank(errorMessage)) {
            showToast(errorMessage)
        }
    }

    /**
     * Diffs each member group against its loaded snapshot before finishing the activity and
     * opening the channel. The add and remove calls use the channel field, not the parameter.
     */
    override fun showChannelUpdated(channel: Channel?) {
        syncCurators()
        syncCollaborators()
        syncTrustedCollaborators()
        activity?.finish()
        CardNavigator.openChannel(
            mContext,
            channel,
            "channel_list_screen_type"
        )
        showToast("Channel Updated")
    }

    /**
     * A new channel has no members yet, so every selected id is sent, using the id of the channel
     * the presenter returned.
     */
    override fun showChannelCreated(channel: Channel?) {
        addCurators(channel, curatorIds)
        addCollaborators(channel, collaboratorIds)
        addTrustedCollaborators(channel, trustedIds)
        activity?.finish()
        CardNavigator.openChannel(
            mContext,
            channel,
            "channel_list_screen_type"
        )
        showToast("Channel Created")
    }

    /**
     * Compares the loaded snapshot with the current selection. An empty selection removes every
     * loaded curator. Otherwise loaded ids no longer selected are removed and newly selected ids
     * are added. Example: snapshot [1, 2, 3] and current [2, 4] removes [1, 3] and adds [4].
     */
    private fun syncCurators() {
        val addCollaborators: MutableList<Int> = ArrayList()
        val removeCollaborators: MutableList<Int> = ArrayList()
        // List equality is order-sensitive, so the same ids in another order pass this check; both
        // diffs are then empty and the calls are skipped by their empty-list guards.
        if (curatorIdsCopy!! != curatorIds) {
            if (curatorIds!!.isEmpty()) {
                updateCurators(curatorIdsCopy)
            } else {
                if (curatorIds != null) {
                    for (id in curatorIdsCopy!!) {
                        if (!curatorIds!!.contains(id)) {
                            removeCollaborators.add(id)
                        }
                    }
                    updateCurators(removeCollaborators)
                }
                if (curatorIdsCopy != null) {
                    for (id in curatorIds!!) {
                        if (!curatorIdsCopy!!.contains(id)) {
                            addCollaborators.add(id)
                        }
                    }
                    addCurators(channel, addCollaborators)
                }
            }
        }
    }

    /**
     * Here collaboratorIdsNew is the loaded snapshot and collaboratorIds the current selection.
     * Loaded ids missing from the selection go to syncCollaboratorsAdd, which removes them;
     * selected ids missing from the snapshot are added. Example: loaded [5, 6] and current [6, 7]
     * removes [5] and adds [7]. An empty selection removes all loaded ids.
     */
    private fun syncCollaborators() {
        val addCollaborators: MutableList<Int> = ArrayList()
        val removeCollaborators: MutableList<Int> = ArrayList()
        if (collaboratorIdsNew!! != collaboratorIds) {
            if (collaboratorIds.isEmpty()) {
                syncCollaboratorsAdd(collaboratorIdsNew)
            } else {
                val collaboratorIdsOld = collaboratorIds
                for (id in collaboratorIdsNew!!) {
                    if (!collaboratorIdsOld.contains(id)) {
                        removeCollaborators.add(id)
                    }
                }
                syncCollaboratorsAdd(removeCollaborators)
                // The local copy shadows the field so the null check smart-casts it for the loop.
                val collaboratorIdsNew = collaboratorIdsNew
                if (collaboratorIdsNew != null) {
                    for (id in collaboratorIds) {
                        if (!collaboratorIdsNew.contains(id)) {
                            addCollaborators.add(id)
                        }
                    }
                    addCollaborators(channel, addCollaborators)
                }
            }
        }
    }

    /**
     * Same diff as syncCurators, but both calls pass true for the trusted group. The local val
     * shadows the field so a null selection skips the whole sync.
     */
    private fun syncTrustedCollaborators() {
        val addCollaborators: MutableList<Int> = ArrayList()
        val removeCollaborators: MutableList<Int> = ArrayList()
        val trustedIds = trustedIds
        if (trustedIds != null && trustedIdsCopy != trustedIds) {
            if (trustedIds.isEmpty()) {
                updateTrustedCollaborators(trustedIdsCopy)
            } else {
                for (id in trustedIdsCopy!!) {
                    if (!trustedIds.contains(id)) {
                        removeCollaborators.add(id)
                    }
                }
                updateTrustedCollaborators(removeCollaborators)
                val trustedIdsCopy = trustedIdsCopy
                if (trustedIdsCopy != null) {
                    for (id in this.trustedIds!!) {
                        if (!trustedIdsCopy.contains(id)) {
                            addCollaborators.add(id)
                        }
                    }
                    addTrustedCollaborators(channel, addCollaborators)
                }
            }
        }
    }

    /**
     * Despite its name, it removes the given collaborators, passing false for the regular group,
     * and skips null or empty lists and a missing channel.
     */
    private fun syncCollaboratorsAdd(collaboratorsList: List<Int>?) {
        if (collaboratorsList != null &&
            channel != null &&
            collaboratorsList.isNotEmpty()
        ) {
            mCreateChannelV2Presenter.removeCollaboratorsFromChannel(
                channel!!.id,
                collaboratorsList,
                false
            )
        }
    }

    /**
     * Passing false targets regular collaborators; addTrustedCollaborators passes true for the
     * same presenter call.
     */
    private fun addCollaborators(channel: Channel?, collaboratorsList: List<Int>?) {
        if (collaboratorsList != null &&
            channel != null &&
            collaboratorsList.isNotEmpty()
        ) {
            mCreateChannelV2Presenter.addCollaboratorsToChannel(channel.id, collaboratorsList, false)
        }
    }

    private fun addTrustedCollaborators(channel: Channel?, collaboratorsList: List<Int>?) {
        if (collaboratorsList != null &&
            channel != null &&
            collaboratorsList.isNotEmpty()
        ) {
            mCreateChannelV2Presenter.addCollaboratorsToChannel(channel.id, collaboratorsList, true)
        }
    }

    /**
     * The list is dereferenced with !! once a channel exists, so callers must pass a non-null
     * list.
     */
    private fun addCurators(channel: Channel?, curatorsList: List<Int>?) {
        if (channel != null &&
            curatorsList!!.isNotEmpty()
        ) {
            mCreateChannelV2Presenter.addCuratorsToChannel(channel.id, curatorsList)
        }
    }

    /**
     * Removes curators from the channel held in the field. As in addCurators, a non-null list is
     * required when a channel is set.
     */
    private fun updateCurators(curatorsList: List<Int>?) {
        if (channel != null && curatorsList!!.isNotEmpty()) {
            mCreateChannelV2Presenter.removeCuratorsFromChannel(channel!!.id, curatorsList)
        }
    }

    /**
     * Each fetch answers asynchronously through showCurators, showContributors or
     * showTrustedCollaborators, which fill both the selection and the snapshot lists.
     */
    fun refreshMembers() {
        fetchCurators()
        fetchCollaborators()
        fetchTrustedCollaborators()
    }

    fun fetchCurators() {
        if (channel != null) {
            mCreateChannelV2Presenter.getCurators(channel!!.id, 100)
        }
    }

    fun fetchCollaborators() {
        if (channel != null) {
            mCreateChannelV2Presenter.getContributors(channel!!.id, 100)
        }
    }

    /**
     * Trusted members are fetched only when the organization config enables them, matching the
     * visibility rule in setupTrustedVisibility.
     */
    fun fetchTrustedCollaborators() {
        if (PresentationUtility.isConfigTrue(
                organization?.configs,
                "trusted_collaborators_enabled"
            )
        ) {
            if (channel != null) {
                mCreateChannelV2Presenter.getTrustedCollaborators(channel!!.id, 100)
            }
        }
    }

    /**
     * Appends every id to both curatorIds and curatorIdsCopy, so right after loading the two are
     * equal and syncCurators finds no change. Each call appends, so ids from a repeated fetch are
     * added again.
     */
    override fun showCurators(curatorList: List<User>?) {
        try {
            if (curatorList != null) {
                for (user in curatorList) {
                    curatorIds?.add(user.id)
                    curatorIdsCopy?.add(user.id)
                }
            }
            updateSelectLabel(mCuratorsLabel!!)
            curatorUsers = curatorList
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addCuratorsOnUI ==>> " + e.message)
            }
        }
    }

    /**
     * Fills collaboratorIds and the snapshot collaboratorIdsNew alike, then stores the users for
     * the share sheet.
     */
    override fun showContributors(contributorsList: List<User>?) {
        try {
            if (contributorsList != null) {
                for (user in contributorsList) {
                    collaboratorIds.add(user.id)
                    collaboratorIdsNew?.add(user.id)
                }
            }
            updateSelectLabel(mCollaboratorsLabel!!)
            collaboratorUsers = contributorsList
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addContributorsOnUI ==>> " + e.message)
            }
        }
    }

    override fun showTrustedCollaborators(trustedCollaboratorsList: List<User>?) {
        try {
            if (trustedCollaboratorsList != null) {
                for (user in trustedCollaboratorsList) {
                    trustedIds?.add(user.id)
                    trustedIdsCopy?.add(user.id)
                }
            }
            updateSelectLabel(mTrustedCollaboratorsLabel!!)
            trustedUsers = trustedCollaboratorsList
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addTrustedCollaboratorsOnUI ==>> " + e.message)
            }
        }
    }

    /**
     * The gallery chooser is started on the activity, so its result goes to the activity's
     * onActivityResult with request code 200 rather than to this fragment.
     */
    private fun openImagePicker() {
        if (useCamera) {
            CameraDataUtil.openCamera(mContext)
        } else {
            val intent =
                Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            activity?.startActivityForResult(
                Intent.createChooser(
                    intent,
                    mStringImageChooserTitle
                ),
                200
            )
        }
    }

    override fun showSaveError(errorMessage: String?) {
        if (PresentationUtility.isNonBlank(errorMessage)) {
            showToast(errorMessage)
        }
    }

    /**
     * The button is enabled only when the trimmed title is non-empty. The counter uses the trimmed
     * length, e.g. "  Hi " gives 150 − 2 = 148 and shows "148/150", since File.separator is "/" on
     * Android.
     */
    @OnTextChanged(R.id.channel_title_edit_text)
    fun onTextChangeChannelTitleEditView() {
        val labelString = mChannelTitleEditText.text.toString().trim()
        val labelCount = 150 - labelString.length
        mCreateChannelButton.isEnabled = labelString.isNotEmpty()
        mCreateChannelButton.isClickable = labelString.isNotEmpty()
        if (labelCount >= 0) {
            mChannelTitleWordsCountLabel.text = "" + labelCount + File.separator + 150
        }
    }

    /**
     * Unlike the title, the description is counted untrimmed, e.g. 10 characters shows
     * "1990/2000". It does not affect the button.
     */
    @OnTextChanged(R.id.channel_description_edit_text)
    fun onTextChangeChannelDescriptionEditView() {
        val descriptionCount =
            2000 - mChannelDescriptionEditText.text.toString().length
        if (descriptionCount >= 0) {
            mChannelDescriptionWordsCountLabel.text = "" + descriptionCount + File.separator + 2000
        }
    }

    /**
     * The type string chooses the group by equality with the bound labels, with topics checked
     * last. A non-empty group shows its count in bold plus the clear icon; an empty one shows the
     * plain select text and hides the icon. Any other string changes nothing.
     */
    private fun updateSelectLabel(type: String) {
        if (mCuratorsLabel.equals(type)) {
            if (curatorIds!!.size > 0) {
                mCuratorsSelectLabel.text = String.format(mTotalSelectedText!!, curatorIds!!.size)
                mCuratorsSelectLabel.setTypeface(null, Typeface.BOLD)
                mCuratorsClearIcon.visibility = View.VISIBLE
            } else {
                mCuratorsSelectLabel.text = mSelectText
                mCuratorsSelectLabel.setTypeface(null, Typeface.NORMAL)
                mCuratorsClearIcon.visibility = View.GONE
            }
        } else if (mCollaboratorsLabel.equals(type)) {
            if (collaboratorIds.size > 0) {
                mCollaboratorsSelectLabel.text =
                    String.format(mTotalSelectedText!!, collaboratorIds.size)
                mCollaboratorsSelectLabel.setTypeface(null, Typeface.BOLD)
                mCollaboratorsClearIcon.visibility = View.VISIBLE
            } else {
                mCollaboratorsSelectLabel.text = mSelectText
                mCollaboratorsSelectLabel.setTypeface(null, Typeface.NORMAL)
                mCollaboratorsClearIcon.visibility = View.GONE
            }
        } else if (mTrustedCollaboratorsLabel.equals(type)) {
            if (trustedIds!!.size > 0) {
                mTrustedCollaboratorsSelectLabel.text =
                    String.format(mTotalSelectedText!!, trustedIds!!.size)
                mTrustedCollaboratorsSelectLabel.setTypeface(null, Typeface.BOLD)
                mTrustedCollaboratorsClearIcon.visibility = View.VISIBLE
            } else {
                mTrustedCollaboratorsSelectLabel.text = mSelectText
                mTrustedCollaboratorsSelectLabel.setTypeface(null, Typeface.NORMAL)
                mTrustedCollaboratorsClearIcon.visibility = View.GONE
            }
        } else {
            if (mTopicsType == type) {
                if (topics.isNotEmpty()) {
                    mTvTopicSelectLabel.text =
                        String.format(mTotalSelectedText!!, topics.size)
                    mTvTopicSelectLabel.setTypeface(null, Typeface.BOLD)
                    mIvTopicsClearIcon.visibility = View.VISIBLE
                } else {
                    mTvTopicSelectLabel.text = mSelectText
                    mTvTopicSelectLabel.setTypeface(null, Typeface.NORMAL)
                    mIvTopicsClearIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Passes the current topics and the create-channel screen type to the topic screen.
     */
    private fun onClickOfSelectTopicLabel() {
        CardNavigator.openAddSkill(mContext, topics, EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN)
    }

    /**
     * Without a channel the sheet opens as a create screen with channel id 0; with one it opens as
     * an update screen with the real id. The current id list is passed in, and the selection comes
     * back through shareSelectionDoneListener.
     */
    private fun showShareAssignSheet(
        label: String,
        userList: List<Int>,
    ) {
        var channelId = 0
        var from = EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN
        if (channel != null) {
            from = EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN
            channelId = channel!!.id
        }
        mShareAssignBottomSheetFragment =
            ShareAssignBottomSheetFragment.newInstance(
                label,
                from,
                userList,
                null,
                null,
                null,
                channelId,
                null,
                null,
                null
            )
        mShareAssignBottomSheetFragment.setSelectionDoneListener(shareSelectionDoneListener)
        mShareAssignBottomSheetFragment.show(childFragmentManager, mShareAssignBottomSheetFragment.tag)
    }

    /**
     * Always clears itemList and refills it only from a non-empty selection, returning the same
     * instance so callers keep their list identity.
     */
    private fun copySelectedList(
        itemList: MutableList<Int>,
        selectedItemList: List<Int>,
    ): MutableList<Int> {
        if (isNotNullOrEmpty(selectedItemList)) {
            itemList.clear()
            itemList.addAll(selectedItemList)
        } else {
            itemList.clear()
        }
        return itemList
    }

    /**
     * The container is visible only when the organization config enables trusted collaborators,
     * and fully removed from layout otherwise.
     */
    private fun setupTrustedVisibility() {
        mTrustedCollaboratorsContainer
        if (PresentationUtility.isConfigTrue(
                organization?.configs,
                "trusted_collaborators_enabled"
            )
        ) {
            mTrustedCollaboratorsContainer.visibility = View.VISIBLE
        } else {
            mTrustedCollaboratorsContainer.visibility = View.GONE
        }
    }

    /**
     * The radio listener records the tag set by initShareOptionTags, so tags must be assigned
     * before any check change. The submit button dispatches on screenAction. The clear icons
     * assign a new empty list and leave the snapshot lists untouched, so a later sync removes
     * every loaded member of that group.
     */
    private fun setupClickListeners() {
        mShareRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = mShareRadioGroup.findViewById<RadioButton>(checkedId)
            val label = radioButton.tag
            mSelectedShareOption = label.toString()
        }

        mCreateChannelButton.setOnClickListener { view ->
            if ("update".equals(screenAction, ignoreCase = true)) {
                saveUpdate()
            } else {
                createChannel()
            }
        }

        mCollaboratorsSelectLabel.setOnClickListener { view ->
            showShareAssignSheet(
                mCollaboratorsLabel!!,
                collaboratorIds
            )
        }

        mTrustedCollaboratorsSelectLabel.setOnClickListener { view ->
            showShareAssignSheet(
                mTrustedCollaboratorsLabel!!, trustedIds!!
            )
        }

        mCuratorsSelectLabel.setOnClickListener { view -> showShareAssignSheet(mCuratorsLabel!!, curatorIds!!) }

        mTvTopicSelectLabel.setOnClickListener { view -> onClickOfSelectTopicLabel() }

        mCollaboratorsClearIcon.setOnClickListener { view ->
            collaboratorIds = ArrayList()
            updateSelectLabel(mCollaboratorsLabel!!)
        }
        mTrustedCollaboratorsClearIcon.setOnClickListener { view ->
            trustedIds = ArrayList()
            updateSelectLabel(mTrustedCollaboratorsLabel!!)
        }
        mTrustedCollaboratorsClearIcon.setOnClickListener { view ->
            trustedIds = ArrayList()
            updateSelectLabel(mTrustedCollaboratorsLabel!!)
        }
        mCuratorsClearIcon.setOnClickListener { view ->
            curatorIds = ArrayList()
            updateSelectLabel(mCuratorsLabel!!)
        }
        mIvTopicsClearIcon.setOnClickListener { view ->
            topics = ArrayList()
            updateSelectLabel(mTopicsType)
        }
    }

    /**
     * The sheet is created in initImageChooser during onCreateView, so tapping before that does
     * nothing.
     */
    @OnClick(R.id.camera_icon)
    fun editChannelImageOnClicked() {
        imageChooserSheet?.showSheet()
    }

    private fun initImageChooser() {
        imageChooserSheet = ImageChooserBottomSheet(mContext, imageChooserListener)
    }

    /**
     * Runs in onActivityCreated after injection, because refreshMembers calls the presenter.
     */
    private fun initForUpdate() {
        if ("update".equals(screenAction, ignoreCase = true)) {
            refreshMembers()
            populateChannelFields()
        }
    }

    /**
     * Setting the title text fires the title TextWatcher, which also updates the counter. The
     * radio buttons mirror onlyAuthorsCanPost, and the curation flags go to the host through
     * applySettings so getChannelSettings later returns them.
     */
    private fun populateChannelFields() {
        if (channel != null) {
            mCreateChannelButton.text = mUpdateStr
            mChannelTitleEditText.setText(channel!!.label)
            mCreateChannelButton.isEnabled = true
            mCreateChannelButton.isClickable = true
            mChannelDescriptionEditText.setText(channel!!.description)
            mImageContainer.visibility = View.VISIBLE
            ImageUtil.getInstance()
                .loadImage(activity, channel!!.profileImageUrl, mCameraIconContainer, false, user)
            ImageUtil.getInstance()
                .loadBlurredImageWithPlaceholder(
                    mContext,
                    channel!!.profileImageUrl,
                    mCameraIconContainerBlur,
                    user,
                    mDrawableCustomPlaceHolder
                )
            if (channel!!.onlyAuthorsCanPost) {
                mCuratorsCollaboratorsRadioBtn.isChecked = true
                mCuratorsCollaboratorsFollowersRadioBtn.isChecked = false
            } else {
                mCuratorsCollaboratorsRadioBtn.isChecked = false
                mCuratorsCollaboratorsFollowersRadioBtn.isChecked = true
            }
            val createOrEditChannelApiParamsShared = CreateOrEditChannelSettings()
            createOrEditChannelApiParamsShared.curateOnly = channel!!.curateOnly
            createOrEditChannelApiParamsShared.curateUgc = channel!!.curateUgc
            listener?.applySettings(createOrEditChannelApiParamsShared)
        }
    }

    /**
     * The radio listener reads these tags, and buildChannelParameters compares the stored tag with
     * mCuratorsCollaboratorsOnly.
     */
    private fun initShareOptionTags() {
        mCuratorsCollaboratorsFollowersRadioBtn.tag = mCuratorsCollaboratorsFollowers
        mCuratorsCollaboratorsRadioBtn.tag = mCuratorsCollaboratorsOnly
    }

    private fun initSelectedShareOption() {
        mSelectedShareOption = mCuratorsCollaboratorsOnly!!
    }

    /**
     * Fields are filled only after an upload broadcast set both selection and fileLink; otherwise
     * the Filestack keeps its defaults. The URL is the fixed CDN prefix followed by the file
     * handle.
     */
    private fun buildFilestack(): Filestack {
        val filestack = Filestack()
        if (selection != null &&
            fileLink != null
        ) {
            filestack.mimetype = selection?.mimeType
            filestack.handle = fileLink?.handle
            filestack.filename = selection?.name
            // The size is unwrapped with !!, so a Selection without a size throws here.
            filestack.size = selection?.size!!.toLong()
            filestack.status = "Stored"
            filestack.source = "local_file_system"
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink?.handle
        }
        return filestack
    }

    /**
     * The title and description are trimmed and HTML-escaped. allowFollow is always true, and
     * onlyAuthorsCanPost is true only while the "only" option is selected. The curation flags come
     * from the host with !!. Both image fields receive the same URL from two separate
     * buildFilestack calls.
     */
    private fun buildChannelParameters(): CreateOrEditChannelParameters {
        val createOrEditChannelParameters = CreateOrEditChannelParameters()
        createOrEditChannelParameters.label =
            HtmlUtils.escapeText(
                mChannelTitleEditText.text
                    .toString().trim().toString())
        createOrEditChannelParameters.description =
            HtmlUtils.escapeText(
                mChannelDescriptionEditText.text
                    .toString().trim().toString())
        createOrEditChannelParameters.allowFollow = true
        createOrEditChannelParameters.onlyAuthorsCanPost =
            mSelectedShareOption == mCuratorsCollaboratorsOnly
        createOrEditChannelParameters.curateOnly = listener?.getChannelSettings()?.curateOnly!!
        createOrEditChannelParameters.curateUgc = listener?.getChannelSettings()?.curateUgc!!
        createOrEditChannelParameters.topics = topics
        createOrEditChannelParameters.profileImageUrl = buildFilestack().url
        createOrEditChannelParameters.mobileImage = buildFilestack().url
        return createOrEditChannelParameters
    }

    /**
     * Needs a non-null channel; it is reached only from saveUpdate, which runs in "update" mode.
     */
    private fun updateChannelOnServer() {
        mCreateChannelV2Presenter.updateChannel(channel!!.id, buildChannelParameters())
    }

    @BindView(R.id.share_radio_group)
    lateinit var mShareRadioGroup: RadioGroup
    @BindView(R.id.curators_collaborators_followers_radio_btn)
    lateinit var mCuratorsCollaboratorsFollowersRadioBtn: AppCompatRadioButton
    @BindView(R.id.curators_collaborators_radio_btn)
    lateinit var mCuratorsCollaboratorsRadioBtn: AppCompatRadioButton
    @BindView(R.id.create_channel_button)
    lateinit var mCreateChannelButton: AppCompatButton

    /**
     * Shown by uploadReceiver whenever the broadcast status is not "complete".
     */
    @BindString(value = R.string.some_thing_wrong_message)
    @JvmField
    var mUploadFailureMessage: String? = null
    @BindString(R.string.external_storage_permission_denied)
    @JvmField
    var mExternalStoragePermissionDeniedMsg: String? = null

    @BindString(R.string.camera_permission_denied)
    @JvmField
    var mCameraPermissionDeniedMsg: String? = null

    @BindString(R.string.grant)
    @JvmField
    var mGrant: String? = null

    @BindString(R.string.cancel)
    @JvmField
    var mCancelMsg: String? = null

    @BindString(R.string.permission_denied_message)
    @JvmField
    var mPermissionDeniedMessage: String? = null

    @BindString(R.string.profile_update)
    @JvmField
    var mUpdateStr: String? = null

    @BindString(R.string.image_chooser_title)
    lateinit var mStringImageChooserTitle: String

    /**
     * Used as the type key for the topic branch of updateSelectLabel.
     */
    @BindString(R.string.topics_label)
    lateinit var mTopicsType: String

    /**
     * Set in injectDependencies, which also registers this fragment as the presenter's view.
     */
    @Inject
    lateinit var mCreateChannelV2Presenter: CreateChannelV2Presenter

    /**
     * Injection comes first because initForUpdate fetches through the presenter. The receiver is
     * registered before any upload can start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        registerUploadReceiver()
        initForUpdate()
    }

    /**
     * mContext and all host data are captured once here, before onCreateView needs them.
     * Color.parseColor throws IllegalArgumentException if the stored preference is not a valid
     * colour string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity!!
        if (mContext is ChannelV2FragmentListener) {
            listener = mContext as ChannelV2FragmentListener
        }
        user = listener?.getUser()
        organization = listener?.getOrganization()
        screenAction = listener?.getScreenAction()
        channel = listener?.getChannel()
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(mContext, user?.organizationId ?: 0)
        )
    }

    /**
     * ButterKnife.bind must run before setupViews, which reads the bound views, colours and
     * strings.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view =
            inflater.inflate(R.layout.create_channel_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupViews()
        initImageChooser()
        return view
    }

    /**
     * Only a case-insensitive "update" selects edit behaviour; any other value, including null,
     * means create.
     */
    private var screenAction: String? = null

    /**
     * Undoes what onActivityCreated and onCreateView set up: the presenter subscription, the
     * broadcast registration and the view bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCreateChannelV2Presenter.unsubscribe()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver)
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    private var unbinder: Unbinder? = null

    /**
     * Takes no arguments; all screen data comes from the host activity through
     * ChannelV2FragmentListener in onCreate.
     */
    companion object {
        fun newInstance(): CreateChannelV2Fragment {
            return CreateChannelV2Fragment()
        }
    }
}
