/*
 * Runs a screen that either creates a new group or edits an existing one, depending on the screen
 * type the host activity reports. The form's input is held in this fragment's fields: title,
 * description, group type and posting radios, a chosen image, and leader, member and channel id
 * lists edited through a bottom sheet. The action button turns that input into a PostTeam for the
 * presenter. If an image is pending, the button first starts an upload service, and a local
 * broadcast receiver re-runs the button handler once the file is stored. Presenter callbacks fill
 * the form when editing, attach leaders, members and channels, post EventBus events and finish the
 * activity. Call order matters: onCreate reads the activity, onCreateView binds the views, and
 * onActivityCreated injects the presenter before setupInputFields uses it.
 */
package com.galvatro.feature.createGroup.view.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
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
import com.galvatro.domain.model.AddChannelInGroupModel
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.GroupChannelFollowing
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.LeaderAdminDeleteParam
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter
import com.galvatro.feature.createGroup.view.CreateGroupView
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.programRegistration.view.ImageChooserBottomSheet
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Implements CreateGroupView so the presenter can call back into the form. onCreate casts the host
 * activity to CreateGroupActivity, so it only works inside that activity.
 */
@Instrumented
class CreateGroupFragment : LoadDataFragment(), CreateGroupView {

    /**
     * Shown by uploadReceiver whenever the broadcast status is anything other than complete.
     */
    @BindString(R.string.some_thing_wrong_message)
    @JvmField
    var mUploadFailureMessage: String? = null

    /**
     * This string and the next four are passed to SystemUtil.requestPermission by both permission
     * requests.
     */
    @BindString(R.string.permission_denied_message)
    @JvmField
    var mPermissionDeniedMessage: String? = null
    /**
     * Used only in the camera permission request.
     */
    @BindString(R.string.camera_permission_denied)
    @JvmField
    var mCameraPermissionDeniedMsg: String? = null
    /**
     * Used only in the storage permission request.
     */
    @BindString(R.string.external_storage_permission_denied)
    @JvmField
    var mExternalStoragePermissionDeniedMsg: String? = null
    @BindString(R.string.grant)
    @JvmField
    var mGrant: String? = null
    @BindString(R.string.cancel)
    @JvmField
    var mCancelMsg: String? = null

    /**
     * Paired with the tinted inactive drawable in createButtonBackground to build the action
     * button's state list.
     */
    @BindDrawable(R.drawable.create_group_active_button_drawable)
    @JvmField
    var mActiveGroupButtomColorBg: Drawable? = null

    @BindDrawable(R.drawable.create_group_button_drawable)
    @JvmField
    var mInActiveGroupButtomColorBg: Drawable? = null

    /**
     * Passed as the second color to setRadioButtonColors for all four radio buttons.
     */
    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0

    /**
     * Format string that receives the selection count in updateSelectionLabel.
     */
    @BindString(R.string.total_selected_text)
    @JvmField
    var mTotalSelectedText: String? = null

    @BindString(R.string.select_text)
    @JvmField
    var mSelectText: String? = null

    /**
     * The three labels also act as keys: updateSelectionLabel and getUsersForGroup compare against
     * them by string equality, and showShareAssignSheet passes them to the sheet.
     */
    @BindString(R.string.members_label)
    @JvmField
    var mMembersLabel: String? = null

    @BindString(R.string.leaders_label)
    @JvmField
    var mLeadersLabel: String? = null

    @BindString(R.string.home_actionbar_title_channel)
    @JvmField
    var mChannelLabel: String? = null

    /**
     * Replaces the action button text once edit details are bound.
     */
    @BindString(R.string.profile_update)
    @JvmField
    var mUpdateStr: String? = null

    @BindString(R.string.invite_success_msg)
    lateinit var mInviteSuccessMsg: String

    /**
     * Shown by dismissLoading just before the activity is finished.
     */
    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrong: String

    /**
     * Title of the system chooser for the gallery image intent.
     */
    @BindString(R.string.image_chooser_title)
    lateinit var mStringImageChooserTitle: String

    /**
     * Set to the host activity in onCreate. Every null-guarded use before that does nothing.
     */
    private var context: Context? = null

    @BindView(R.id.appCompatEditText_createGroup_groupTitleEditText)
    lateinit var mAppCompatEditTextCreateGroupGroupTitleEditText: AppCompatEditText

    @BindView(R.id.appCompatEditText_createGroup_groupDescriptionEditText)
    lateinit var mAppCompatEditTextCreateGroupGroupDescriptionEditText: AppCompatEditText

    @BindView(R.id.appCompatTextView_createGroup_channelSelectView)
    lateinit var mAppCompatTextViewCreateGroupChannelSelectView: AppCompatTextView

    @BindView(R.id.appCompatImageView_createGroup_clearChannelIcon)
    lateinit var mAppCompatImageViewCreateGroupClearChannelsIcon: AppCompatImageView

    @BindView(R.id.appCompatTextView_createGroup_groupTypeClear)
    lateinit var mAppCompatTextViewCreateGroupGroupTypeClear: AppCompatTextView

    @BindView(R.id.appCompatTextView_createGroup_leaderSelectView)
    lateinit var mAppCompatTextViewCreateGroupLeaderSelectView: AppCompatTextView

    @BindView(R.id.appCompatImageView_createGroup_clearLeadersIcon)
    lateinit var mAppCompatImageViewCreateGroupClearLeadersIcon: AppCompatImageView

    @BindView(R.id.appCompatTextView_createGroup_memberSelectView)
    lateinit var mAppCompatTextViewCreateGroupMemberSelectView: AppCompatTextView

    @BindView(R.id.appCompatImageView_createGroup_clearMembersIcon)
    lateinit var mAppCompatImageViewCreateGroupClearMembersIcon: AppCompatImageView

    /**
     * The open and mandatory radios are kept exclusive by the click listeners in
     * bindClickListeners, and both may be unchecked.
     */
    @BindView(R.id.appCompatRadioButton_createGroup_groupTypeOpenGroup)
    lateinit var mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup: AppCompatRadioButton

    @BindView(R.id.appCompatRadioButton_createGroup_groupTypeMandatoryGroup)
    lateinit var mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup: AppCompatRadioButton

    /**
     * The leaders radio decides onlyAdminCanPost in buildPostTeam. The members radio is only set,
     * never read.
     */
    @BindView(R.id.appCompatRadioButton_createGroup_groupLeadersRadioButton)
    lateinit var mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton: AppCompatRadioButton

    @BindView(R.id.appCompatRadioButton_createGroup_groupMemberssRadioButton)
    lateinit var mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton: AppCompatRadioButton

    /**
     * The counter labels show the trimmed length over the filter limit.
     */
    @BindView(R.id.appCompatTextView_createGroup_titleWordsCountLabel)
    lateinit var mAppCompatTextViewCreateGroupTitleWordsCountLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_createGroup_descriptionWordsCountLabel)
    lateinit var mAppCompatTextViewCreateGroupDescriptionWordsCountLabel: AppCompatTextView

    /**
     * Holds the loaded group image in edit mode and the local preview after an image is picked.
     */
    @BindView(R.id.appCompatImageView_createGroup_cameraIconContainer)
    lateinit var mAppCompatImageViewCreateGroupCameraIconContainer: AppCompatImageView

    /**
     * Hidden once a local preview is shown.
     */
    @BindView(R.id.appCompatImageView_createGroup_cameraClick)
    lateinit var mAppCompatImageViewCreateGroupCameraClick: AppCompatImageView

    @BindView(R.id.appCompatButton_createGroup_createGroupButton)
    lateinit var mAppCompatButtonCreateGroupCreateGroupButton: AppCompatButton

    /**
     * Injected in injectDependencies during onActivityCreated. onDestroyView checks isInitialized
     * before using it.
     */
    @Inject
    lateinit var mCreateGroupPresenter: CreateGroupPresenter

    /**
     * Stays null until showMembers finds pending users. It is handed to every share sheet.
     */
    var mPendingMemberList: ArrayList<Int>? = null
    /**
     * Assigned the host activity in onCreate.
     */
    private var listener: CreateGroupFragmentListener? = null
    private var unbinder: Unbinder? = null

    private var inviteUserGroup: InviteUserGroup? = null
    /**
     * Read from the listener in onCreate, with 0 when absent. onTeamCreated and onTeamChanged
     * overwrite it with the returned team's id.
     */
    private var groupId: Int = 0
    /**
     * Recreated each time showShareAssignSheet runs.
     */
    private lateinit var mShareAssignBottomSheetFragment: ShareAssignBottomSheetFragment
    /**
     * Stays 0 when there is no user, because it is only parsed inside the user null-check in
     * onCreate.
     */
    private var themeColor: Int = 0
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Compared only against EDIT_GROUP_SCREEN. Any other value, including null, takes the create
     * path.
     */
    private var screenType: String? = null
    /**
     * The current leader, channel and member selections. The selection listener refills them in
     * place, while the clear icons swap in fresh empty lists.
     */
    var leaderIds: MutableList<Int>? = ArrayList<Int>()
    var channelIds: MutableList<Int>? = ArrayList<Int>()
    var memberIds: MutableList<Int>? = ArrayList<Int>()
    /**
     * Users already in the group, loaded in edit mode. onTeamCreated uses them to filter out
     * existing ids, and getUsersForGroup gives them to the sheet.
     */
    var memberUsers: MutableList<User> = ArrayList<User>()
    var leaderUsers: MutableList<User> = ArrayList<User>()
    /**
     * Ids the user deselected or cleared. Only the edit path sends them, right after editGroup.
     */
    var removedMemberIds: MutableList<Int> = ArrayList<Int>()
    var removedLeaderIds: MutableList<Int> = ArrayList<Int>()
    var removedChannelIds: MutableList<Int> = ArrayList<Int>()
    /**
     * Created in onCreate. Its curate flags are filled from team details in bindTeamDetails.
     */
    var channelSettings: CreateOrEditChannelSettings? = null
    /**
     * Filled from the completed upload broadcast and read by buildFilestack.
     */
    private var selection: Selection? = null
    private var fileLink: FileLink? = null
    /**
     * Set true by setImageFromPath and reset by the receiver after a completed upload, so the
     * second pass of createGroupButtonClick sends the request instead of uploading again.
     */
    private var imageSelected: Boolean = false
    private var localImagePath: String? = null
    private var imageChooserSheet: ImageChooserBottomSheet? = null
    /**
     * Chooses between CameraDataUtil.openCamera and the gallery intent in openImagePicker.
     */
    private var useCamera: Boolean = true
    /**
     * Set by onTeamUpdated and read by bindTeamDetails.
     */
    private var teamDetails: TeamListItem? = null
    /*Listeners*/

    private val imageChooserListener = object : ImageChooserBottomSheet.ImageChooserBottomSheetListener {

        // Both options record the chosen source and then go through the permission check, which
        // opens the picker only when permissions are already granted.
        override fun onClickCameraOption() {
            useCamera = true
            checkImagePermissions()
            imageChooserSheet?.dismissSheet()
        }

        override fun onClickGalleryOption() {
            useCamera = false
            checkImagePermissions()
            imageChooserSheet?.dismissSheet()
        }
    }

    /**
     * Clicking either group-type radio unchecks the other and shows the clear control.
     * clearGroupTypeClick hides the control again and unchecks both, which gives a third state
     * where neither is set. buildPostTeam maps that state to private and not mandatory.
     */
    private fun bindClickListeners() {
        mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.setOnClickListener {
            mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked = false
            mAppCompatTextViewCreateGroupGroupTypeClear.visibility = View.VISIBLE
        }

        mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.setOnClickListener {
            mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked = false
            mAppCompatTextViewCreateGroupGroupTypeClear.visibility = View.VISIBLE
        }
    }

    /**
     * Registered with LocalBroadcastManager in registerUploadReceiver and unregistered in
     * onDestroyView.
     */
    private val uploadReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            val status = intent.getStringExtra("status")
            // The status is compared case-insensitively. A missing status is treated like a
            // failure.
            if ("complete".equals(status, ignoreCase = true)) {
                // A complete broadcast that arrives when no image is pending is ignored.
                if (imageSelected) {
                    selection = intent.getParcelableExtra("selection")
                    fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    imageSelected = false
                    // Runs the button handler again with imageSelected now false, so it builds the
                    // PostTeam with the uploaded image and calls the presenter.
                    createGroupButtonClick()
                }
            } else {
                // Failure re-enables the button that createGroupButtonClick disabled and hides the
                // loading started by uploadSelectedImage.
                displayMessage(mUploadFailureMessage)
                hideLoading()
                mAppCompatButtonCreateGroupCreateGroupButton.isEnabled = true
                mAppCompatButtonCreateGroupCreateGroupButton.isClickable = true
            }
        }
    }

    /*Uploaded Filestack for groups*/
    private fun buildFilestack(): Filestack {

        // Fields are filled only when both the selection and the link are present. Otherwise the
        // Filestack keeps its model defaults.
        val stack = Filestack()
        val currentSelection = selection
        if (currentSelection != null) {
            val link = fileLink

            if (link != null) {
                stack.mimetype = currentSelection.getMimeType()
                stack.handle = link.handle
                stack.filename = currentSelection.getName()
                stack.size = currentSelection.getSize().toLong()
                stack.status = "Stored"
                stack.source = "local_file_system"
                // The URL is built by appending the stored handle to a fixed CDN prefix.
                stack.url = "https://cdn.filestackcontent.com/" + link.handle
            }
        }
        return stack

    }

    /*Data filters*/
    private fun filterNewMemberIds(alreadyMembersUser: List<User>?, localMembersCopy: List<Int>?): MutableList<Int> {

        // Returns the ids in localMembersCopy that match no user in alreadyMembersUser, in their
        // original order. For example, users with ids 4 and 7 and local ids [4, 9, 7, 12] give [9,
        // 12]. If either argument is null, the result is empty.
        val newMemberIds = ArrayList<Int>()
        if (alreadyMembersUser != null && localMembersCopy != null) {
            val alreadyMemberId = ArrayList<Int>()
            for (user in alreadyMembersUser) {
                alreadyMemberId.add(user.id)
            }
            for (id in localMembersCopy) {
                if (!alreadyMemberId.contains(id)) {
                    newMemberIds.add(id)
                }
            }
        }
        return newMemberIds

    }

    /*Buttons backgrounds*/
    private fun createButtonBackground(): StateListDrawable {

        // The inactive drawable is tinted with the organization's primary color, using id 0 when
        // there is no organization, and combined with the active drawable into a selector keyed on
        // the enabled state.
        return DrawableUtil.createEnabledStateSelector(
                DrawableUtil.applyThemeTint(mInActiveGroupButtomColorBg,
                        Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, if (organization == null) 0 else organization!!.id))
                ), mActiveGroupButtomColorBg
        )

    }

    /**
     * Runs from onActivityCreated after injection, because the edit branch below calls the
     * presenter.
     */
    private fun setupInputFields() {

        mAppCompatEditTextCreateGroupGroupDescriptionEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        mAppCompatEditTextCreateGroupGroupDescriptionEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)

        mAppCompatEditTextCreateGroupGroupTitleEditText.imeOptions = EditorInfo.IME_ACTION_GO
        mAppCompatEditTextCreateGroupGroupTitleEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // The length filters cap the raw text at the two limits. The counters start at "0/limit",
        // with File.separator as the slash.
        mAppCompatEditTextCreateGroupGroupTitleEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(EdPresentationConstant.DEFAULT_LIMIT_150))
        mAppCompatEditTextCreateGroupGroupDescriptionEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(EdPresentationConstant.SIZE_TWO_THOUSAND))

        mAppCompatTextViewCreateGroupTitleWordsCountLabel.text = "0" + File.separator + EdPresentationConstant.DEFAULT_LIMIT_150
        mAppCompatTextViewCreateGroupDescriptionWordsCountLabel.text = "0" + File.separator + EdPresentationConstant.SIZE_TWO_THOUSAND

        // Tints all four radio buttons with the theme color and grey.
        CompatUtils.setRadioButtonColors(themeColor, mGrayColor, mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton)
        CompatUtils.setRadioButtonColors(themeColor, mGrayColor, mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton)
        CompatUtils.setRadioButtonColors(themeColor, mGrayColor, mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup)
        CompatUtils.setRadioButtonColors(themeColor, mGrayColor, mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup)
        mAppCompatButtonCreateGroupCreateGroupButton.background = createButtonBackground()
        bindClickListeners()

        // Only the edit screen loads existing details and members. The data reaches the form
        // through onTeamUpdated and showMembers.
        if (EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN == screenType) {
            mCreateGroupPresenter.loadGroupDetails(groupId, false)
            mCreateGroupPresenter.loadGroupMemberList((user?.uid ?: 0), groupId, 100, 0, false, GroupListV3Fragment.memberType)
        }
    }

    private fun subtractSelectedIds(itemList: List<Int>?, selectedItemList: List<Int>): MutableList<Int> {
        // Returns the ids in itemList that are absent from selectedItemList. For example, [1, 2,
        // 3] minus [2, 5] gives [1, 3]. A null itemList gives an empty list.
        val removedIds = ArrayList<Int>()
        if (itemList != null) {
            for (itemId in itemList) {
                if (!selectedItemList.contains(itemId)) {
                    removedIds.add(itemId)
                }
            }
        }
        return removedIds
    }

    private fun bindTeamDetails() {
        // Does nothing when teamDetails is null. Inside apply, unqualified names such as name,
        // description and owners resolve on the TeamListItem first.
        teamDetails?.apply {
            mAppCompatButtonCreateGroupCreateGroupButton.text = mUpdateStr
            this@CreateGroupFragment.mAppCompatEditTextCreateGroupGroupTitleEditText.setText(name)
            this@CreateGroupFragment.mAppCompatEditTextCreateGroupGroupDescriptionEditText.setText(description)
            // The button is enabled here because the edit form starts with a valid title and
            // description.
            mAppCompatButtonCreateGroupCreateGroupButton.isEnabled = true
            mAppCompatButtonCreateGroupCreateGroupButton.isClickable = true
            val imageUrl = PresentationUtility.addHttpsPrefix(teamDetails?.imageUrls?.medium)
            ImageUtil.getInstance().loadImage(getActivity(), imageUrl, mAppCompatImageViewCreateGroupCameraIconContainer, false, user)
            // Owners are appended to leaderIds and leaderUsers rather than replacing them, and the
            // leader row count is refreshed afterwards.
            if (owners.size > 0) {
                for (userModel in owners) {
                    leaderIds?.add(userModel.id)
                    leaderUsers.add(userModel)
                }
                updateSelectionLabel(mLeadersLabel)
            }
            // Following channels add only ids. There is no channel user list.
            if (teamDetails?.followingChannels?.size ?: 0 > 0) {
                for (channelFollowing in teamDetails?.followingChannels ?: mutableListOf()) {
                    channelIds?.add(channelFollowing.id)
                }
                updateSelectionLabel(mChannelLabel)
            }
            // A null or false onlyAdminCanPost checks the members radio.
            if (teamDetails?.onlyAdminCanPost == true) {
                mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton.isChecked = true
                mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton.isChecked = false
            } else {
                mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton.isChecked = false
                mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton.isChecked = true
            }
            val privateSelected = teamDetails?.isPrivate
            // Private and mandatory checks mandatory. Private and not mandatory clears both
            // radios. Anything else, including a null isPrivate, checks open. This is the reverse
            // of the mapping in buildPostTeam.
            if (privateSelected ?: false && teamDetails?.isMandatory ?: false) {
                mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked = true
                mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked = false
            } else if (privateSelected ?: false && !(teamDetails?.isMandatory ?: false)) {
                mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked = false
                mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked = false
            } else {
                mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked = false
                mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked = true
            }
            // The curate flags come from the team and are pushed to the activity. The create path
            // pushes the default settings in onCreate instead.
            channelSettings?.let {
                it.curateOnly = teamDetails?.isDynamicSelected ?: false
                it.curateUgc = teamDetails?.autoAssignContent ?: false
                listener?.applyChannelSettings(it)
            }
        }
    }

    private fun replaceWithSelectedIds(itemList: MutableList<Int>?, selectedItemList: List<Int>): MutableList<Int>? {
        // Empties the given list in place and copies the selection into it, then returns the same
        // list object. A null list stays null, and an empty selection just clears it.
        if (selectedItemList.isNotNullOrEmpty()) {
            if (itemList != null) {
                itemList.clear()
            }
            for (itemId in selectedItemList) {
                itemList?.add(itemId)
            }
        } else {
            itemList?.clear()
        }
        return itemList
    }

    private fun updateSelectionLabel(type: String?) {
        // Nothing happens if type or the count format is null, or if type matches none of the
        // three labels.
        type?.let { id ->
            mTotalSelectedText?.let { totalItem ->
                if (mLeadersLabel.equals(id)) {
                    leaderIds?.let { selectedIds ->
                        if (selectedIds.size > 0) {
                            mAppCompatTextViewCreateGroupLeaderSelectView.text = String.format(totalItem, selectedIds.size)
                            mAppCompatTextViewCreateGroupLeaderSelectView.setTypeface(null, Typeface.BOLD)
                            mAppCompatImageViewCreateGroupClearLeadersIcon.visibility = View.VISIBLE
                        } else {
                            mAppCompatTextViewCreateGroupLeaderSelectView.text = mSelectText
                            mAppCompatTextViewCreateGroupLeaderSelectView.setTypeface(null, Typeface.NORMAL)
                            mAppCompatImageViewCreateGroupClearLeadersIcon.visibility = View.GONE
                        }
                    }
                } else if (mMembersLabel.equals(id)) {
                    memberIds?.let { selectedIds ->
                        if (selectedIds.size > 0) {
                            mAppCompatTextViewCreateGroupMemberSelectView.text = String.format(totalItem, selectedIds.size)
                            mAppCompatTextViewCreateGroupMemberSelectView.setTypeface(null, Typeface.BOLD)
                            mAppCompatImageViewCreateGroupClearMembersIcon.visibility = View.VISIBLE
                        } else {
                            mAppCompatTextViewCreateGroupMemberSelectView.text = mSelectText
                            mAppCompatTextViewCreateGroupMemberSelectView.setTypeface(null, Typeface.NORMAL)
                            mAppCompatImageViewCreateGroupClearMembersIcon.visibility = View.GONE
                        }
                    }
                } else if (mChannelLabel.equals(id)) {
                    channelIds?.let { selectedIds ->
                        if (selectedIds.size > 0) {
                            mAppCompatTextViewCreateGroupChannelSelectView.text = String.format(totalItem, selectedIds.size)
                            mAppCompatTextViewCreateGroupChannelSelectView.setTypeface(null, Typeface.BOLD)
                            mAppCompatImageViewCreateGroupClearChannelsIcon.visibility = View.VISIBLE
                        } else {
                            mAppCompatTextViewCreateGroupChannelSelectView.text = mSelectText
                            mAppCompatTextViewCreateGroupChannelSelectView.setTypeface(null, Typeface.NORMAL)
                            mAppCompatImageViewCreateGroupClearChannelsIcon.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.appCompatImageView_createGroup_cameraClick)
    fun updateChannelImageClick() {

        // The sheet was created in onCreate, so this is a no-op only if that never ran.
        imageChooserSheet?.showSheet()
    }

    private fun startUploadService(selections: ArrayList<Selection>) {

        // The selections travel as the "selectionList" extra. The outcome comes back through the
        // upload broadcast handled by uploadReceiver.
        val uploadIntent = Intent(context, UploadService::class.java)
        uploadIntent.putExtra("selectionList", selections)
        context?.startService(uploadIntent)
    }

    private fun registerUploadReceiver() {

        // Registered only on the local broadcast manager and skipped when there is no context.
        context?.let { context ->
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            val localBroadcastManager = LocalBroadcastManager.getInstance(context)
            localBroadcastManager.registerReceiver(uploadReceiver,
                    intentFilter)
        }
    }

    private fun injectDependencies() {
        // getComponent is supplied by the LoadDataFragment base. setView must follow injection so
        // the presenter can call back into this fragment.
        val component = getComponent(CreateGroupComponent::class.java)
        component.injectCreateGroupFragment(this)
        mCreateGroupPresenter.setView(this)
    }

    private fun openImagePicker() {

        // The gallery intent is launched through the activity, so its result goes to the
        // activity's onActivityResult, not to this fragment.
        if (useCamera) {
            CameraDataUtil.openCamera(context)
        } else {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            val activity = getActivity()
            activity?.startActivityForResult(Intent.createChooser(intent, mStringImageChooserTitle),
                    200)
        }
    }

    private fun showShareAssignSheet(label: String?, userList: List<Int>?, channelList: List<Int>?) {
        // The label sets the sheet's mode. The current leader, member and pending ids are passed
        // on every call. The results are read back from the sheet's shared lists in
        // selectionDoneListener.
        mShareAssignBottomSheetFragment = ShareAssignBottomSheetFragment.newInstance(
                label, EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN,
                userList, null, channelList, null,
                0, leaderIds, memberIds, mPendingMemberList)
        mShareAssignBottomSheetFragment.setSelectionDoneListener(selectionDoneListener)
        mShareAssignBottomSheetFragment.show(childFragmentManager, mShareAssignBottomSheetFragment.tag)
    }

    private fun removeChannelsFromGroup() {
        if (removedChannelIds.size > 0) {
            // Emits each removed channel id and makes one presenter call per id. Both subscription
            // and observation use the io scheduler, so these calls run off the main thread. Errors
            // are only logged, and only once settings have loaded.
            Observable.from(removedChannelIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<Int>() {
                        override fun onCompleted() {}
                        override fun onError(e: Throwable?) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error inside removeChannelFromGroupIfRequired() : " + e?.message)
                            }
                        }

                        override fun onNext(channelId: Int?) {
                            channelId?.let {
                                mCreateGroupPresenter.removeChannelFromGroup(channelId, groupId)
                            }
                        }
                    })
        }
    }

    private fun removeLeadersFromGroup() {
        if (removedLeaderIds.size > 0) {
            // All removed leaders go in a single request with the role "admin".
            val body = LeaderAdminDeleteParam()
            body.role = "admin"
            body.userIds = removedLeaderIds
            mCreateGroupPresenter.removeLeaderOrAdmin(body, groupId)
        }
    }

    private fun removeMembersFromGroup() {
        if (removedMemberIds.size > 0) {
            // All removed members go in a single presenter call.
            mCreateGroupPresenter.removeUsersFromGroup(removedMemberIds, groupId)
        }
    }

    fun checkImagePermissions() {

        // On M and later, camera permission is asked first and then storage. The picker opens only
        // when both are already granted. A pending request returns without opening it, so the
        // picker has to be reopened after the activity handles the result. Below M, or without a
        // context, the picker opens directly. Both permissions are checked even for the gallery
        // option.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context?.let {
                if (ContextCompat.checkSelfPermission(it,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission()
                    return
                } else if (ContextCompat.checkSelfPermission(it,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                    return
                } else {
                    openImagePicker()
                    return
                }
            }
        }
        openImagePicker()
    }

    private fun requestCameraPermission() {
        // Without a user, no request is made and the picker does not open.
        if (user != null) {
            // Both requests are answered through the activity.
            SystemUtil.requestPermission(context,
                    getActivity(),
                    Manifest.permission.CAMERA,
                    SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                    mPermissionDeniedMessage,
                    mCameraPermissionDeniedMsg,
                    mGrant,
                    mCancelMsg,
                    user?.organizationId!!)
        }
    }

    private fun requestStoragePermission() {
        // Like requestCameraPermission, this does nothing without a user.
        if (user != null) {
            SystemUtil.requestPermission(context,
                    getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                    mPermissionDeniedMessage,
                    mExternalStoragePermissionDeniedMsg,
                    mGrant,
                    mCancelMsg,
                    user?.organizationId!!)
        }
    }

    private fun addChannelsToGroup(groupId: Int, channelList: List<Int>?) {
        // Each channel is wrapped with subscribed set to false. A null list still sends the model,
        // just without teamsChannelsFollows set.
        val postGroupChannel = AddChannelInGroupModel()
        if (channelList != null) {
            val postGroupChannelList = ArrayList<GroupChannelFollowing>()
            for (channelId in channelList) {
                val group = GroupChannelFollowing()
                group.channelId = channelId
                group.subscribed = false
                postGroupChannelList.add(group)
            }
            postGroupChannel.teamsChannelsFollows = postGroupChannelList
        }
        mCreateGroupPresenter.addChannelToGroup(groupId, postGroupChannel)
    }

    private fun addLeadersToGroup(groupId: Int, leadersList: List<Int>?) {
        // A null or empty list sends nothing. Otherwise the ids are sent as strings with the role
        // "admin".
        if (leadersList != null && leadersList.isNotNullOrEmpty()) {
            val group = InviteUserGroup()
            group.roles = "admin"
            val postUserList = ArrayList<Int>()
            for (userId in leadersList) {
                postUserList.add(userId)
            }
            group.userIds = ArrayList(postUserList.map { it.toString() })
            mCreateGroupPresenter.inviteUserToGroup(groupId, group)
        }
    }

    private fun postGroupDetailUpdate(eventType: String, userList: List<Int>?, channelId: Int?) {
        // index carries the group id. userNames receives the same ids as strings, and only for a
        // non-empty list.
        val event = GroupDetailUpdateEvent()
        event.index = groupId
        event.action = eventType
        event.userIds = userList
        if (userList != null && userList.isNotNullOrEmpty()) {
            val ids = java.util.ArrayList<Int>()
            for (userId in userList) {
                ids.add(userId)
            }
            event.userNames = ArrayList(ids.map { it.toString() })
        }
        event.channelId = channelId
        EventBus.getDefault().post(event)
    }

    private fun addMembersToGroup(groupId: Int, membersList: List<Int>?) {
        // Same as addLeadersToGroup but with the role "member".
        if (membersList != null && membersList.isNotNullOrEmpty()) {
            val group = InviteUserGroup()
            group.roles = "member"
            val postUserList = ArrayList<Int>()
            for (userId in membersList) {
                postUserList.add(userId)
            }
            group.userIds = ArrayList(postUserList.map { it.toString() })
            mCreateGroupPresenter.inviteUserToGroup(groupId, group)
        }
    }

    private fun postGroupModelEvent(team: TeamListItem?) {
        val model = GroupModelEvent()
        model.team = team
        // The action follows the screen type: EDIT on the edit screen, CREATE otherwise.
        model.action =
                if (EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN == screenType)
                    GroupModelEvent.GroupAction.EDIT
                else
                    GroupModelEvent.GroupAction.CREATE
        EventBus.getDefault().post(model)
    }

    private fun uploadSelectedImage() {

        // Loading stays visible until the receiver reports a failure or the screen finishes.
        showLoading()
        val file = File(this.localImagePath)
        val selectionList = ArrayList<Selection>()
        // When imageSelected is false, no selection is built and the service is started with an
        // empty list.
        val selection = if (this.imageSelected) ImageUtil.selectionFromFile(file) else null
        if (selection != null) {
            selectionList.add(selection)
        }
        // The client is initialized with the user's config before the service starts.
        Util.initializeClient(FilestackUtil.getConfig(context, user), null)
        startUploadService(selectionList)
    }

    private fun createImageChooser() {
        imageChooserSheet = ImageChooserBottomSheet(context, imageChooserListener)
    }

    private fun buildPostTeam(): PostTeam {

        // The title and description are trimmed and HTML-escaped. isPrivate is true whenever the
        // open radio is unchecked, including when neither type is chosen.
        val postChannel = PostTeam()
        postChannel.name = HtmlUtils.escapeText(mAppCompatEditTextCreateGroupGroupTitleEditText.text.toString().trim())
        postChannel.description = HtmlUtils.escapeText(mAppCompatEditTextCreateGroupGroupDescriptionEditText.text.toString().trim())
        postChannel.onlyAdminCanPost = mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton.isChecked
        postChannel.isMandatory = mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked
        postChannel.isPrivate = !mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked
        val filestack = buildFilestack()
        postChannel.image = if (filestack == null) null else filestack.url
        // autoAssignContent is false when there is no listener. Otherwise it is the activity's
        // curateUgc setting.
        postChannel.autoAssignContent = if (listener == null) false else listener?.getChannelSettings()!!.curateUgc
        return postChannel
    }

    /*Listeners*/

    @OnClick(R.id.appCompatButton_createGroup_createGroupButton)
    fun createGroupButtonClick() {
        // With a pending image, the first pass only uploads, and uploadReceiver calls this again.
        // In edit mode, editGroup and the three removals are all dispatched at once without
        // waiting for each other. In create mode, leaders, members and channels are attached later
        // in onTeamCreated.
        if (EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN == screenType) {
            if (!imageSelected) {
                mCreateGroupPresenter.editGroup(groupId, buildPostTeam())
                removeMembersFromGroup()
                removeLeadersFromGroup()
                removeChannelsFromGroup()
            } else {
                uploadSelectedImage()
            }
        } else {

            if (!imageSelected) {
                mCreateGroupPresenter.createTeam(buildPostTeam())

            } else {
                uploadSelectedImage()
            }
        }
        // The button is disabled after either pass. It is re-enabled by showErrorMessage, by an
        // upload failure, or when the edit details are bound.
        mAppCompatButtonCreateGroupCreateGroupButton.isEnabled = false
        mAppCompatButtonCreateGroupCreateGroupButton.isClickable = false
    }

    @OnClick(R.id.appCompatTextView_createGroup_groupTypeClear)
    fun clearGroupTypeClick() {
        mAppCompatTextViewCreateGroupGroupTypeClear.visibility = View.GONE
        mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked = false
        mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked = false
    }

    @OnClick(R.id.appCompatTextView_createGroup_channelSelectView)
    fun selectChannelClick() {
        // The channel sheet gets only channel ids, while the leader and member sheets below get
        // only user ids.
        showShareAssignSheet(mChannelLabel, null, channelIds)
    }

    @OnClick(R.id.appCompatTextView_createGroup_leaderSelectView)
    fun selectLeadersClick() {
        showShareAssignSheet(mLeadersLabel, leaderIds, null)
    }

    @OnClick(R.id.appCompatTextView_createGroup_memberSelectView)
    fun selectMembersClick() {
        showShareAssignSheet(mMembersLabel, memberIds, null)
    }

    @OnClick(R.id.appCompatImageView_createGroup_clearChannelIcon)
    fun clearChannelList() {
        // Every current id moves to the removed list, and a new empty list replaces the old one
        // rather than clearing it in place.
        channelIds?.let { removedChannelIds.addAll(it) }
        channelIds = ArrayList()
        updateSelectionLabel(mChannelLabel)
    }

    @OnClick(R.id.appCompatImageView_createGroup_clearLeadersIcon)
    fun clearLeadersList() {
        leaderIds?.let { removedLeaderIds.addAll(it) }
        leaderIds = ArrayList()
        updateSelectionLabel(mLeadersLabel)
    }

    @OnClick(R.id.appCompatImageView_createGroup_clearMembersIcon)
    fun clearMemberssList() {
        memberIds?.let { removedMemberIds.addAll(it) }
        memberIds = ArrayList()
        updateSelectionLabel(mMembersLabel)
    }

    @OnTextChanged(R.id.appCompatEditText_createGroup_groupTitleEditText)
    fun onTextChangeGroupTitleEditView() {
        // The button is enabled only when both the trimmed title and the trimmed description are
        // non-empty. The counter shows the trimmed length, so "  Team  " shows 4 even though the
        // filter counts 8.
        val title = mAppCompatEditTextCreateGroupGroupTitleEditText.text.toString().trim()
        val description = mAppCompatEditTextCreateGroupGroupDescriptionEditText.text.toString().trim()
        val length = title.length
        mAppCompatButtonCreateGroupCreateGroupButton.isEnabled = !(description.isEmpty() || title.isEmpty())
        mAppCompatButtonCreateGroupCreateGroupButton.isClickable = !(description.isEmpty() || title.isEmpty())
        // The length filter already keeps the text within the limit, so this check normally
        // passes.
        if (length <= EdPresentationConstant.DEFAULT_LIMIT_150) {
            mAppCompatTextViewCreateGroupTitleWordsCountLabel.text = "" + length + File.separator + EdPresentationConstant.DEFAULT_LIMIT_150
        }
    }

    @OnTextChanged(R.id.appCompatEditText_createGroup_groupDescriptionEditText)
    fun onTextChangeGroupDescriptionEditView() {
        // Mirrors the title handler, but counts the description.
        val title = mAppCompatEditTextCreateGroupGroupTitleEditText.text.toString().trim()
        val description = mAppCompatEditTextCreateGroupGroupDescriptionEditText.text.toString().trim()
        val length = description.length
        mAppCompatButtonCreateGroupCreateGroupButton.isEnabled = !(description.isEmpty() || title.isEmpty())
        mAppCompatButtonCreateGroupCreateGroupButton.isClickable = !(description.isEmpty() || title.isEmpty())
        if (length <= EdPresentationConstant.SIZE_TWO_THOUSAND) {
            mAppCompatTextViewCreateGroupDescriptionWordsCountLabel.text = "" + length + File.separator + EdPresentationConstant.SIZE_TWO_THOUSAND
        }
    }

    private val selectionDoneListener = object : ShareAssignBottomSheetFragment.OnSelectionDoneListener {
        override fun onSelectionDone(type: Int) {
            // Selection type codes: 3 = channels, 8 = leaders, 9 = members
            when (type) {

                3 -> {
                    // The removed list first gains ids dropped from the current list, then loses
                    // any that were reselected. The current list is then refilled, and the shared
                    // sheet list is cleared so the next sheet starts empty. For example, leaders
                    // [1, 2, 3], removed [5] and a result of [2, 3, 5] give removed [1] and
                    // leaders [2, 3, 5].
                    removedChannelIds.addAll(subtractSelectedIds(channelIds, ShareAssignBottomSheetFragment.channelIds))
                    removedChannelIds.removeAll(ShareAssignBottomSheetFragment.channelIds)
                    channelIds = replaceWithSelectedIds(channelIds, ShareAssignBottomSheetFragment.channelIds)
                    ShareAssignBottomSheetFragment.channelIds.clear()
                    updateSelectionLabel(mChannelLabel)
                }
                8 -> {
                    // Leaders and members both read the sheet's individualIds list.
                    removedLeaderIds.addAll(subtractSelectedIds(leaderIds, ShareAssignBottomSheetFragment.individualIds))
                    removedLeaderIds.removeAll(ShareAssignBottomSheetFragment.individualIds)
                    leaderIds = replaceWithSelectedIds(leaderIds, ShareAssignBottomSheetFragment.individualIds)
                    ShareAssignBottomSheetFragment.individualIds.clear()
                    updateSelectionLabel(mLeadersLabel)
                }
                9 -> {
                    removedMemberIds.addAll(subtractSelectedIds(memberIds, ShareAssignBottomSheetFragment.individualIds))
                    removedMemberIds.removeAll(ShareAssignBottomSheetFragment.individualIds)
                    memberIds = replaceWithSelectedIds(memberIds, ShareAssignBottomSheetFragment.individualIds)
                    ShareAssignBottomSheetFragment.individualIds.clear()
                    updateSelectionLabel(mMembersLabel)
                }
            }
        }

        override fun getUsersForGroup(type: String?): List<User>? {
            // Returns the existing users for the members or leaders label. Channels and any other
            // label get null.
            return when (type) {
                mMembersLabel -> memberUsers
                mLeadersLabel -> leaderUsers
                else -> null
            }
        }

        override fun getCurrentUser(): User? {
            return user
        }

        override fun getOrganization(): Organization? {
            return organization
        }
    }

    companion object {

        /**
         * Takes no arguments. Group id, screen type and user all come from the host activity in
         * onCreate.
         */
        fun createInstance(): CreateGroupFragment {
            return CreateGroupFragment()
        }
    }

    /*Lifecycle events*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getActivity()
        // The cast fails with a ClassCastException if the fragment is hosted by any other
        // activity.
        val activity = context as CreateGroupActivity
        listener = activity
        user = activity.getUser()
        organization = listener?.getOrganization()
        user?.let {
            // The theme color is parsed only when a user exists.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, it.organizationId))
        }
        groupId = listener?.getGroupId() ?: 0
        screenType = listener?.getScreenType()
        channelSettings = CreateOrEditChannelSettings()
        // Only the create path pushes the default channel settings now. The edit path pushes them
        // from bindTeamDetails once the details arrive.
        if (EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN != screenType) {
            channelSettings?.let {
                listener?.applyChannelSettings(it)
            }
        }
        // The chooser is built here because it needs the context set above.
        createImageChooser()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // The views are already bound by onCreateView. Injection must come before
        // setupInputFields, and the upload receiver is registered last.
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupInputFields()
        registerUploadReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.create_group_fragment, container, false)
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {

        // Any throwable during cleanup is caught and only logged.
        super.onDestroyView()
        try {
            if (this::mCreateGroupPresenter.isInitialized) {
                mCreateGroupPresenter.unsubscribe()
            }
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
            unbinder?.unbind()
        } catch (ex: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> " + ex.message)
            }
        }

    }

    override fun showErrorMessage(errorMessage: String?) {
        // Re-enables the button so the user can try again.
        displayMessage(errorMessage)
        mAppCompatButtonCreateGroupCreateGroupButton.isEnabled = true
        mAppCompatButtonCreateGroupCreateGroupButton.isClickable = true
    }

    override fun onInviteResult(isSuccess: Boolean, inviteUserGroup: InviteUserGroup) {
        // Only the edit screen posts an update. isSuccess is not consulted, and the string ids are
        // converted back to ints.
        if (EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN == screenType) {
            if (inviteUserGroup.userIds != null) {
                val userIds = ArrayList<Int>()
                for (userId in inviteUserGroup.userIds) {
                    userIds.add(userId.toInt())
                }
                postGroupDetailUpdate("add_member", userIds, null)
            }
        }
    }

    override fun onUpdateResult(isSuccess: Boolean) {
    }

    override fun onMembersAdded(userIds: List<Int>?, groupId: Int) {
        // A null list posts nothing. Otherwise the ids are forwarded with the action string shown.
        if (userIds != null) {
            postGroupDetailUpdate("remove_leader", userIds, null)
        }
    }

    override fun onUsersAdded(userIds: List<Int>, groupId: Int) {
        // Forwards the ids with the action string shown.
        postGroupDetailUpdate("remove_member", userIds, null)
    }

    override fun onChannelAssigned(channelId: Int, groupId: Int) {
        // Forwards only the channel id, with a null user list.
        postGroupDetailUpdate("remove_channel", null, channelId)
    }

    override fun showUpdateError(errorMessage: String?) {
        // The message wrappers below ignore null messages.
        errorMessage?.let {
            displayMessage(it)
        }
    }

    override fun showWarning(message: String?) {
        message?.let { displayMessage(it) }
    }

    override fun showSuccessMessage(message: String?) {
        message?.let { displayMessage(it) }
    }

    override fun showMessage(message: String?) {
        message?.let { displayMessage(it) }
    }

    override fun dismissLoading() {
        // Shows the generic error and then closes the activity.
        displayMessage(mSomethingWentWrong)
        getActivity()?.finish()
    }

    override fun onTeamChanged(team: TeamListItem?) {
        // Attaches every current leader, member and channel id without filtering, then posts the
        // model event and finishes. groupId becomes 0 if the team is null.
        groupId = team?.id ?: 0
        addLeadersToGroup(groupId, leaderIds)
        addMembersToGroup(groupId, memberIds)
        addChannelsToGroup(groupId, channelIds)
        postGroupModelEvent(team)
        getActivity()?.finish()
    }

    override fun onTeamCreated(team: TeamListItem?) {
        groupId = team?.id ?: 0
        // Leaders and members are filtered against users already loaded, so ids already in the
        // group are not invited again. On a new group those lists are empty and every id passes.
        // The requests are dispatched, then the event is posted and the screen finishes without
        // waiting for them.
        if (leaderIds.isNotNullOrEmpty()) {
            addLeadersToGroup(groupId, filterNewMemberIds(leaderUsers, leaderIds))
        }
        if (memberIds.isNotNullOrEmpty()) {
            addMembersToGroup(groupId, filterNewMemberIds(memberUsers, memberIds))
        }
        if (channelIds.isNotNullOrEmpty()) {
            addChannelsToGroup(groupId, channelIds)
        }
        postGroupModelEvent(team)
        getActivity()?.finish()
    }

    override fun showMembers(groupMemberList: GroupMemberList?) {
        // Only users whose roles list contains "member", or whose role equals it ignoring case,
        // are added. Others fall into the empty branch. Members are appended to the existing
        // lists.
        if (groupMemberList != null) {
            if (groupMemberList.groupMember.isNotNull && groupMemberList.groupMember.users?.isNotNullOrEmpty() == true) {
                groupMemberList.groupMember.users!!.forEach {
                    if (!it.roles.contains("member") && !"member".equals(it.role, true)) {
                    } else {
                        memberIds?.add(it.id)
                        memberUsers.add(it)
                    }
                }
                updateSelectionLabel(mMembersLabel)
            }
            if (groupMemberList.pendingMember.isNotNull && groupMemberList.pendingMember.users?.isNotNullOrEmpty() == true) {
                // The pending list is replaced with a new list on each call that has pending
                // users.
                mPendingMemberList = ArrayList<Int>()
                groupMemberList.pendingMember.users!!.forEach {
                    mPendingMemberList?.add(it.id)
                }
            }
        }
    }


    override fun onGroupCreated() {
        finishScreen()
    }

    override fun onGroupUpdated() {
        finishScreen()
    }

    override fun finishScreen() {
        getActivity()?.finish()
    }

    override fun showMessageResource(messageResId: Int) {
        // Resolves the resource and routes it through showMessage.
        showMessage(getString(messageResId))
    }

    override fun onTeamUpdated(team: TeamListItem?) {
        // Stores the team before binding, because bindTeamDetails reads it from the field.
        teamDetails = team
        bindTeamDetails()
    }


    /**
     * Implemented by the host activity, which onCreate assigns as the listener.
     */
    interface CreateGroupFragmentListener {
        fun setCameraIconView(cameraIconContainer: AppCompatImageView)
        fun getChannelSettings(): CreateOrEditChannelSettings
        fun applyChannelSettings(channelSettingsModel: CreateOrEditChannelSettings)
        fun getUser(): User
        fun getOrganization(): Organization
        fun getGroupId(): Int?
        fun getScreenType(): String?
    }

    fun setImageFromPath(imagePath: String?) {

        // This is the public entry for a picked file path. Null paths and media types the
        // organization does not support are ignored. Setting imageSelected means the next button
        // press uploads the file first.
        if (imagePath != null && OrganizationUtil.isSupportedMediaType(context, imagePath, organization)) {
            // The preview is shown only for files under TEN_MB_BYTES. The
            // path is still stored and marked for upload for any valid file.
            if (File(imagePath).length() < EdPresentationConstant.TEN_MB_BYTES) {
                mAppCompatImageViewCreateGroupCameraClick
                mAppCompatImageViewCreateGroupCameraClick.visibility = View.GONE
                // The bitmap is decoded from the file without any sampling options.
                mAppCompatImageViewCreateGroupCameraIconContainer.setImageBitmap(BitmapFactory.decodeFile(File(imagePath).absolutePath))
            }
            imageSelected = true
            localImagePath = imagePath
        }
    }

}
