/*
 * Collects the details of a live event (title, meeting link, start and end times, time zone,
 * conferencing tool, registration rules, audience and an optional thumbnail) and submits them as a
 * training card, either new or edited. onCreate pulls the user, organization, card and screen name
 * from the host activity, and onActivityCreated injects the presenter, builds the spinners and
 * watchers and, in edit mode, fills every field from the card. updateSubmitButtonState gates the
 * submit button after each field change. On submit, registrationButtonClick validates the form,
 * optionally uploads an image through UploadService and a local broadcast receiver, and asks the
 * presenter for file metadata. submitPost then hands the PostInsight either to the presenter for
 * pathway screens, which answers through onCardCreated, or to CardActionService. The static
 * editMode flag, the selection maps, cardCreationSetting, filestack and the upload flags are the
 * state these steps share.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.ConferencingTimeZoneOptions
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.createLiveEventCard.di.components.CreateLiveEventComponents
import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter
import com.galvatro.feature.createLiveEventCard.view.CreateLiveEventView
import com.galvatro.feature.createLiveEventCard.view.adapter.CustomConferencingToolAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.CardActionService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNullOrNonPositive
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements CreateLiveEventView so the presenter can call back into onCardCreated and
 * showFileStackMetaData, and UploadPopupAdapterListener so the photo popup can report a tapped
 * option through onOptionClicked.
 */
@Instrumented
class CreateLiveEventFragment : LoadDataFragment(), CreateLiveEventView,
    UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * Parallel list to popupOptionIcons: refreshUploadPopup adds a name and its icon in the same
     * order, so index i in one list matches index i in the other, and onOptionClicked reads a name
     * by the adapter position.
     */
    private var popupOptionNames: MutableList<String>? = null
    private var popupOptionIcons: MutableList<Int>? = null
    /**
     * Kept so that onOptionClicked can dismiss the sheet opened by showPhotoPopup.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var user: User? = null
    /**
     * Zone id used to parse and format every date field. It is set by the time zone spinner and,
     * in edit mode, by setupTimeZone from the card, and stays null until one of them runs.
     */
    private var timeZone: String? = null
    private var organization: Organization? = null
    /**
     * Card being edited, read from the host in onCreate. Edit mode uses it for ids, images and
     * field values.
     */
    var card: Card? = null
    private var screenName: String? = null
    /**
     * Slash-joined list of missing mandatory labels, rebuilt by validateRequiredFields and
     * inserted into the validation message.
     */
    private var missingFieldsText: String? = null
    private var missingFieldCount: Int = 0

    //Views

    @BindView(R.id.card_create_top_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.card_create_screen_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.card_creation_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.card_creation_setting_iv)
    lateinit var mSettingIconImageView: AppCompatImageView

    @BindView(R.id.edt_liveEvent_titleField)
    lateinit var mTitleEditField: AppCompatEditText

    @BindView(R.id.edt_liveEvent_descriptionField)
    lateinit var mMeetingDetailField: AppCompatEditText

    @BindView(R.id.rg_liveEvent_openRadio)
    lateinit var mOpenRadioButton: AppCompatRadioButton

    @BindView(R.id.rg_liveEvent_moderateRadio)
    lateinit var mModerateRadioButton: AppCompatRadioButton

    @BindView(R.id.rg_liveEvent_maximumUserRadio)
    lateinit var mMaximumUserRadioButton: AppCompatRadioButton

    @BindView(R.id.mb_liveEvent_maximumUserButton)
    lateinit var mMaximumUserButton: MaterialButton

    @BindView(R.id.mb_liveEvent_maximumUserSpinner)
    lateinit var mMaximumUserSpinner: AppCompatSpinner

    @BindView(R.id.rg_liveEvent_lastDateRadio)
    lateinit var mLastRegistrationDateRadioButton: AppCompatRadioButton

    @BindView(R.id.tv_liveEvent_startDateTimeField)
    lateinit var mStartDateTimeField: AppCompatTextView

    @BindView(R.id.tv_liveEvent_endDateTimeField)
    lateinit var mEndDateTimeField: AppCompatTextView

    @BindView(R.id.tv_liveEvent_timeZoneField)
    lateinit var mTimeZoneTextView: AppCompatTextView

    @BindView(R.id.tv_liveEvent_descriptionLabel)
    lateinit var mMeetingDetailTextView: AppCompatTextView

    @BindView(R.id.spinner_liveEvent_timeZoneSpinner)
    lateinit var mTimeZoneSpinner: AppCompatSpinner

    @BindView(R.id.tv_liveEvent_conferencingToolSpinner)
    lateinit var mConferencingToolSpinnerText: AppCompatTextView

    @BindView(R.id.spinner_liveEvent_conferencingToolSpinner)
    lateinit var mConferencingToolSpinner: AppCompatSpinner

    @BindView(R.id.mb_liveEvent_lastRegistrationDateButton)
    lateinit var mLastRegistrationDateButton: MaterialButton

    @BindView(R.id.tv_liveEvent_closeRegistrationClear)
    lateinit var mCloseRegistrationClearText: AppCompatTextView

    @BindView(R.id.mb_liveEvent_createButton)
    lateinit var mRegistrationButton: MaterialButton

    @BindView(R.id.card_create_post_type_container)
    lateinit var mPostToContentContainer: HorizontalScrollView

    @BindView(R.id.card_create_post_to_channel_btn)
    lateinit var mPostToChannelBtn: AppCompatButton

    @BindView(R.id.card_create_post_to_group_btn)
    lateinit var mPostToGroupBtn: AppCompatButton

    @BindView(R.id.card_create_post_to_individual_btn)
    lateinit var mPostToIndividualBtn: AppCompatButton

    @BindView(R.id.iv_liveEvent_cameraIcon)
    lateinit var mCameraIconView: AppCompatImageView

    @BindView(R.id.iv_liveEvent_thumbnail)
    lateinit var mThumbnailImage: AppCompatImageView


    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    lateinit var mSettingDrawable: Drawable


    @BindColor(R.color.white)
    @JvmField
    var mDisableButtonBackgroundColor: Int = 0

    @BindColor(R.color.live_event_create)
    @JvmField
    var mDisableButtonTextColor: Int = 0

    @BindColor(R.color.mlp_unchecked_radio)
    @JvmField
    var mUnchekedRadioButtonColor: Int = 0

    //String Resources

    @BindString(R.string.content_type_label)
    lateinit var mContentTypeLabel: String

    @BindString(R.string.date)
    lateinit var mDateLabel: String

    @BindString(R.string.duration_text)
    lateinit var mDurationLabel: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.live_event_text)
    lateinit var mLiveEventText: String

    @BindString(R.string.assign_my_group_list_title)
    lateinit var mGroupStr: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.ok)
    lateinit var mOkayStr: String

    @BindString(R.string.users)
    lateinit var mUserLabel: String

    @BindString(R.string.recoding_url_star)
    lateinit var mRecordingUrlText: String

    @BindString(R.string.recoding_url_hint)
    lateinit var mRecordingUrlHintText: String

    @BindString(R.string.close_registration_date_error_msg)
    lateinit var mCloseRegistrationErrorMessage: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelLabel: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreatePostSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    lateinit var mCreatePostSuccessfulMessageForPathway: String

    @BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreatePostNotSuccessfulMessage: String

    @BindString(R.string.create_forum_post_updated_message)
    lateinit var mCardUpdatedSuccessfully: String

    @BindString(R.string.screen_label_channel)
    lateinit var mAddChannel: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.start_date_error_message)
    lateinit var mStartDateErrorMessage: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mShowNoInternetMessage: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.transaction_error_title_label)
    lateinit var mAlertErrorTitle: String

    @BindString(R.string.maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String


    //Others
    @Inject
    lateinit var mCreateLiveEventPresenter: CreateLiveEventPresenter
    /**
     * True only after showImagePreview accepted a supported local file. submitPost then sends the
     * uploaded filestack instead of the card's existing one.
     */
    private var hasLocalImage: Boolean = false
    /**
     * Parsed option lists kept so that spinner listeners and edit-mode lookups can map between a
     * spinner position and its option value.
     */
    private var conferencingToolOptions: ArrayList<ConferencingTimeZoneOptions>? = null
    private var timeZoneOptions: ArrayList<ConferencingTimeZoneOptions>? = null
    private var maximumUserOptions: ArrayList<String>? = null
    /**
     * In edit mode the first time zone selection only sets this flag, so the dates just loaded
     * from the card are not reset. Every later selection calls resetStartDate.
     */
    private var isTimeZoneChanged = false
    private var unbinder: Unbinder? = null
    /**
     * Built by the upload receiver from the completed local upload. Its key is then overwritten in
     * showFileStackMetaData before submitPost reads it.
     */
    private var filestack: Filestack? = null
    /**
     * Host activity captured in onCreate. Members of this class that say context use this field
     * rather than Fragment.getContext().
     */
    private var context: Context? = null
    private var sessionManagerService: SessionManagerService? = null
    private var listener: CreateLiveEventFragmentListener? = null
    private var cardCreationSetting: CardCreationSetting? = null
    /**
     * File path or provider URL handed to uploadToFilestack. Nothing is uploaded while it is null.
     */
    private var pendingImagePath: String? = null
    /**
     * True while a picked local image still awaits upload. The upload receiver uses it to tell the
     * thumbnail upload apart from the provider image upload that may follow.
     */
    private var isUploading: Boolean = false

    /**
     * primaryColor, buttonTextColor and labelColor are computed once in onCreate from the
     * organization's colour preference, so they are ready before the view setup that tints buttons
     * and radios.
     */
    private var primaryColor: Int = 0
    private var buttonTextColor: Int = 0

    private var labelColor : Int = 0

    /**
     * Both maps are keyed by "Channel", "Group" and "Individual". initSelectionMaps seeds them
     * with empty lists, and the search sheet or onActivityResult later replaces them as whole
     * maps.
     */
    private var selectedItemNames: HashMap<String, ArrayList<String>>? = null
    private var selectedItemIds: HashMap<String, ArrayList<Int?>>? = null
    /**
     * Forwarded to CardActionService with the request so the service knows whether a curated
     * channel was chosen.
     */
    private var isCuratedChannel: Boolean = false

    /**
     * Icon resources passed with the parsed conferencing options to
     * PresentationUtility.setResourceIds, which attaches a resourceId to each option for the
     * spinner text's leading drawable.
     */
    private val conferenceToolIcons = intArrayOf(
        R.drawable.ic_zoom_conference,
        R.drawable.ic_moxtra_conference,
        R.drawable.ic_web_ex_conference,
        R.drawable.ic_skype_conference,
        R.drawable.ic_adobeconnect_conference,
        R.drawable.ic_ms_teams_conference,
        R.drawable.ic_other_conference
    )


    companion object {

        // Held in the companion object, so the flag is shared by every instance of this fragment
        // and keeps its value until newInstance or setEditMode changes it.
        private var editMode = false


        fun setEditMode(isEditMode: Boolean) {
            editMode = isEditMode
        }

        fun isEditMode(): Boolean {
            return editMode
        }

        @JvmStatic
        fun newInstance(isEditMode: Boolean): CreateLiveEventFragment {
            setEditMode(isEditMode)
            return CreateLiveEventFragment()
        }
    }

    /**
     * Builds a PostInsight from the current field values and sends it. Unregistering the upload
     * receiver first means no further upload broadcast reaches this fragment, and loading is
     * hidden here but shown again on the pathway path.
     */
    private fun submitPost() {
        unregisterUploadReceiver()
        hideLoading()
        val postInsight: PostInsight = PostInsight()
        // Type string matching the "training" type passed to the card creation settings screen.
        postInsight.cardType = "training"
        postInsight.message = HtmlUtils.escapeText(mTitleEditField.text.toString())

        // A newly uploaded image wins. Without one, edit mode resends the card's existing
        // filestack, and create mode leaves filestack unset.
        if (hasLocalImage) {
            val stack: ArrayList<Filestack> = ArrayList()
            filestack?.let { stack.add(it) }
            postInsight.filestack = stack
        } else if (editMode) {
            postInsight.filestack = card?.filestack
        }

        // Copied only when the map has entries. A key missing from the map yields null for that id
        // list.
        if (null != selectedItemIds && selectedItemIds!!.size > 0) {
            postInsight.channelIds = selectedItemIds!!["Channel"]
            postInsight.usersIds = selectedItemIds!!["Individual"]
            postInsight.groupIds = selectedItemIds!!["Group"]
        }

        // Moderate is the fallback, so a form where neither registration radio is checked is sent
        // as moderated registration.
        postInsight.eventRegistrationType = when {
            mOpenRadioButton.isChecked -> Card.OPEN_REGISTRATION_TYPE
            else -> Card.MODERATE_REGISTRATION_TYPE
        }
        if (editMode) {
            // Edit mode relies on the card having training details with an id, which becomes the
            // event id sent to the server.
            postInsight.eventId = card?.trainingDetails?.id!!

            // Once the end time has passed, the meeting field holds the recording link (see
            // setupTitleAndDescription). The original meeting URL is therefore taken from the
            // card, the dates are not resent, and both registration limits are sent as empty
            // strings.
            if (DateTimeUtil.isDateInZonePassed(
                    mEndDateTimeField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa",
                    timeZone
                )
            ) {
                postInsight.eventMeetingUrl = card?.trainingDetails?.meetingDetails
                postInsight.eventRecordingDetail = mMeetingDetailField.text.toString()
                postInsight.eventLastRegistrationDate = ""
                postInsight.eventRegistrationLimit = ""
            } else {
                postInsight.eventMeetingUrl = mMeetingDetailField.text.toString()
                // Display text is converted to the server layout. For example, a time shown as
                // 02:30  PM is sent as 14:30:00, after the date in yyyy-MM-dd order. The double
                // space in the input pattern must match the text written by the date pickers.
                postInsight.eventStartDate = DateTimeUtil.reformatDate(
                    mStartDateTimeField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa",
                    "yyyy-MM-dd' 'HH:mm:ss"
                )
                postInsight.eventEndDate = DateTimeUtil.reformatDate(
                    mEndDateTimeField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa",
                    "yyyy-MM-dd' 'HH:mm:ss"
                )
                // The limit is the label on the maximum-user button, which the spinner listener
                // overwrites with the chosen option.
                if (mMaximumUserRadioButton.isChecked) {
                    postInsight.eventRegistrationLimit = mMaximumUserButton.text.toString()
                } else if (mLastRegistrationDateRadioButton.isChecked)
                    postInsight.eventLastRegistrationDate = DateTimeUtil.reformatDate(
                        mLastRegistrationDateButton.text.toString(),
                        "dd MMM yyyy",
                        "yyyy-MM-dd"
                    )
            }
        } else {
            postInsight.eventMeetingUrl = mMeetingDetailField.text.toString()
            postInsight.eventStartDate = DateTimeUtil.reformatDate(
                mStartDateTimeField.text.toString(),
                "dd MMM yyyy, hh:mm  aa",
                "yyyy-MM-dd' 'HH:mm:ss"
            )
            postInsight.eventEndDate = DateTimeUtil.reformatDate(
                mEndDateTimeField.text.toString(),
                "dd MMM yyyy, hh:mm  aa",
                "yyyy-MM-dd' 'HH:mm:ss"
            )

            // Only one limit is sent: the user count if that radio is checked, otherwise the close
            // date if its radio is checked, otherwise neither.
            if (mMaximumUserRadioButton.isChecked) {
                postInsight.eventRegistrationLimit =
                    mMaximumUserButton.text.toString()
            } else if (mLastRegistrationDateRadioButton.isChecked) {
                postInsight.eventLastRegistrationDate =
                    DateTimeUtil.reformatDate(
                        mLastRegistrationDateButton.text.toString(),
                        "dd MMM yyyy", "yyyy-MM-dd"
                    )
            }

        }

        // The meeting detail type is fixed to manual on every submission. Only the tool name
        // varies, taken from the conferencing spinner's selected option.
        postInsight.eventMeetingDetailType = Card.MEETING_TYPE_MANUAL
        if (mConferencingToolSpinner.selectedItem != null) {
            val option = mConferencingToolSpinner.selectedItem as ConferencingTimeZoneOptions?
            postInsight.eventConferencingTool = option?.optionValue
        }
        if (timeZone != null)
            postInsight.eventTimeZone = timeZone

        // Despite its name, isPrivate holds the public flag as the text "true" or "false". With
        // settings present it is the inverse of mIsPrivateContent. Without settings it is "false"
        // only when the user may mark content private and the organization allows private cards.
        var isPrivate =
            if (cardCreationSetting != null) (!cardCreationSetting!!.mIsPrivateContent).toString() else (!(UserPermissionUtil.canMarkAsPrivate(
                user
            ) &&
                    UserPermissionUtil.canCreatePrivateCard(organization))).toString()
        postInsight.isPublic = isPrivate

        // Metadata chosen in the card creation settings screen is copied over only when that
        // screen produced a setting object.
        cardCreationSetting?.let {
            postInsight.cardMetadatumAttributes = it.mCardLevel
            postInsight.duration = it.mDuration
            postInsight.topics = it.mTags
            postInsight.usersWithPermissionIds = it.usersPermitted
            postInsight.teamsWithPermissionIds = it.teamsPermitted
            postInsight.provider = it.mProviderName
            postInsight.providerImage = it.mProviderUrl
            postInsight.language = it.mLanguageListItemsEntity?.serverLanguageCode
            // With content type standardization enabled, the displayed type label is mapped back
            // to its standard form before sending.
            postInsight.readableCardTypeName =
                if (organization?.isContentTypeStandardizationEnable == true) {
                    PresentationUtility.reverseStandardTypeLabel(it.mCardContentType, organization);
                } else {
                    it.mCardContentType;
                }
        }

        // Pathway screens go through the presenter with the card hidden, and the result arrives in
        // onCardCreated. Every other screen hands the request to the background service and
        // navigates home straight away, without waiting for a result.
        if (SystemUtil.hasInternetConnection(context)) {
            when {
                ("create_pathway_screen".equals(screenName, ignoreCase = true)
                        || "edit_pathway_request".equals(screenName, ignoreCase = true)) -> {
                    showLoading()
                    if (editMode) {
                        card?.let {
                            postInsight.hidden = true
                            mCreateLiveEventPresenter.updateCard(it.id, postInsight)
                        }
                    } else {
                        postInsight.hidden = true
                        mCreateLiveEventPresenter.createCard(postInsight)
                    }
                }
                else -> {
                    startCardActionService(postInsight)
                    navigateAfterCreate()
                }
            }
        } else {
            // Offline: the button is re-enabled so the user can retry after reconnecting.
            setRegistrationEnabled(true)
            showError(mShowNoInternetMessage)
            hideLoading()
        }
    }

    private fun navigateAfterCreate() {
        BaseNavigator().openHomeAfterOrgSwitch(context, user, false, true)
    }

    /**
     * Must be implemented by the host activity. onCreate casts the activity to this type and reads
     * the user, organization, session service, card and screen name from it.
     */
    interface CreateLiveEventFragmentListener {
        fun onCancel()

        fun onOptionSelected(selectOption: String?)

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManagerService(): SessionManagerService?

        fun getScreenName(): String?

        fun getCard(): Card?

        fun onCardSaved(card: Card?)

    }

    /**
     * Resolves a URL for the uploaded handle and asks the presenter for its metadata. The
     * presenter answers in showFileStackMetaData, which continues to submitPost. A null link or
     * empty URL stops the chain here.
     */
    private fun sendFileLinkForUpload(fileLink: FileLink?) {

        fileLink?.let {
            val thumbnailUrl = FilestackUtil.getFileUrl(context, it.handle, user)
            if (thumbnailUrl.isNotEmptyString()) {
                mCreateLiveEventPresenter.fetchFileStackMetaData(
                    thumbnailUrl,
                    it.handle
                )
            }
        }
    }

    /**
     * Injection must come before setView, and both must precede any presenter call. The adapter is
     * still null at this point, so refreshUploadPopup only fills the lists, which showPhotoPopup
     * later hands to a new adapter.
     */
    private fun initialize() {
        getComponent(CreateLiveEventComponents::class.java).injectCreateLiveEventFragment(this)
        mCreateLiveEventPresenter.setView(this)
        popupOptionNames = ArrayList()
        popupOptionIcons = ArrayList()
        refreshUploadPopup()
    }

    private fun registerUploadReceiver() {
        // Unregistering first keeps the receiver registered at most once, so one broadcast cannot
        // be handled twice.
        unregisterUploadReceiver()
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(uploadReceiver, intentFilter)
    }

    private val uploadReceiver = object : BroadcastReceiver() {
        // Handles the upload service's local broadcast. A non-complete status reports an error and
        // re-enables the button. A complete status runs one of two chains: the thumbnail upload
        // (isUploading) or the provider image upload.
        override fun onReceive(context: Context, intent: Intent) {
            if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                val selection: Selection? = intent.getParcelableExtra("selection")
                val fileLink: FileLink = intent.getSerializableExtra("fileLink") as FileLink
                if (isUploading) {
                    // filestack is built only from the local thumbnail upload, so a later provider
                    // image upload does not replace the thumbnail used by submitPost.
                    filestack = PresentationUtility.buildFilestack(fileLink, selection)
                    isUploading = false

                    // After the thumbnail is uploaded, a pending provider image is uploaded next
                    // by reusing this receiver. Otherwise metadata is fetched for the thumbnail.
                    if (cardCreationSetting != null && cardCreationSetting!!.mIsProviderImageReadyForUpload) {
                        pendingImagePath = cardCreationSetting!!.mProviderUrl
                        uploadToFilestack()
                    } else {
                        sendFileLinkForUpload(fileLink)
                    }

                } else if (cardCreationSetting != null && cardCreationSetting!!.mIsProviderImageReadyForUpload) {

                    if (cardCreationSetting != null) {
                        cardCreationSetting!!.mProviderUrl =
                            "https://cdn.filestackcontent.com/" + fileLink.handle
                        cardCreationSetting!!.mIsProviderImageReadyForUpload = false
                    }
                    sendFileLinkForUpload(fileLink)
                }
            } else {
                showError(mSomethingWentWrong)
                hideLoading()
                setRegistrationEnabled(true)
            }
        }
    }

    /**
     * True when the organization makes any of duration, tags or content type mandatory. Only then
     * does validateRequiredFields check anything.
     */
    private fun hasOrganizationOption(): Boolean {
        return (OrganizationUtil.isSmartCardDurationMandatory(organization)
                || OrganizationUtil.isSmartCardTagsMandatory(organization)
                || OrganizationUtil.isSmartCardTypeMandatory(organization))
    }


    /**
     * Returns true when a mandatory field is missing. For example, with tags and duration
     * mandatory and neither set, the result is true, missingFieldCount is 2 and missingFieldsText
     * is mTagsLabel/mDurationLabel.
     */
    private fun validateRequiredFields(): Boolean {
        var isFieldEmpty = false
        if (hasOrganizationOption()) {
            missingFieldsText = ""
            missingFieldCount = 0

            // A null cardCreationSetting makes mTags null, so a mandatory tag is reported missing
            // when no settings were chosen.
            if (OrganizationUtil.isSmartCardTagsMandatory(organization) &&
                (cardCreationSetting?.mTags == null || (cardCreationSetting?.mTags?.isEmpty()!!))
            ) {
                missingFieldsText = mTagsLabel
                isFieldEmpty = true
                missingFieldCount += 1
            }

            // A duration that is null, zero or negative counts as missing.
            if (OrganizationUtil.isSmartCardDurationMandatory(organization)
                && cardCreationSetting?.mDuration.isNullOrNonPositive()
            ) {
                isFieldEmpty = true
                missingFieldCount += 1
                missingFieldsText = if (PresentationUtility.isNonBlank(missingFieldsText))
                    "$missingFieldsText/$mDurationLabel"
                else
                    mDurationLabel
            }

            if (OrganizationUtil.isSmartCardTypeMandatory(organization)
                && (cardCreationSetting == null || !PresentationUtility.isNonBlank(
                    cardCreationSetting?.mCardContentType
                ))
            ) {
                isFieldEmpty = true
                missingFieldCount += 1
                missingFieldsText = if (PresentationUtility.isNonBlank(missingFieldsText))
                    "$missingFieldsText/$mContentTypeLabel"
                else
                    mContentTypeLabel
            }
        }
        return isFieldEmpty
    }

    /**
     * Enables the button only when title and meeting text are non-empty and either the event has
     * ended or the start is still ahead with a usable registration choice. Example: future start
     * and the user-count radio checked, but the button still shows mUserLabel, so the button stays
     * disabled.
     */
    fun updateSubmitButtonState() {
        val hasTitle = (mTitleEditField.text.toString().isNotEmpty())
        val hasMeetingUrl = (mMeetingDetailField.text.toString().isNotEmpty())
        val isEventEnded = DateTimeUtil.isDateInZonePassed(
            mEndDateTimeField.text.toString(),
            "dd MMM yyyy, hh:mm  aa",
            timeZone
        )
        val hasStartDatePassed = DateTimeUtil.isDateInZonePassed(
            mStartDateTimeField.text.toString(),
            "dd MMM yyyy, hh:mm  aa",
            timeZone
        )

        var hasRegistrationSelection = true
        // The clear link is visible only after a registration radio was chosen. With it hidden, no
        // registration limit is required.
        if (mCloseRegistrationClearText.visibility != View.GONE) {
            // A choice counts only if its checked radio's button no longer shows the placeholder
            // label (mUserLabel or mDateLabel).
            hasRegistrationSelection =
                (mMaximumUserRadioButton.isChecked && !mMaximumUserButton.text.toString()
                    .equals(mUserLabel, ignoreCase = true))
                        || (mLastRegistrationDateRadioButton.isChecked && !mLastRegistrationDateButton.text.toString()
                    .equals(mDateLabel, ignoreCase = true))
        }

        if (hasTitle && hasMeetingUrl && (isEventEnded || (!hasStartDatePassed && hasRegistrationSelection))) {
            mRegistrationButton.backgroundTintList = ColorStateList.valueOf(primaryColor)
            mRegistrationButton.setTextColor(buttonTextColor)
            setRegistrationEnabled(true)
        } else {
            mRegistrationButton.backgroundTintList =
                ColorStateList.valueOf(mDisableButtonBackgroundColor)
            mRegistrationButton.setTextColor(mDisableButtonTextColor)
            setRegistrationEnabled(false)
        }
    }


    /**
     * Opens the audience picker for one type. The sheet receives the current selection maps and
     * reports back through searchOptionListener, and exceptions are only logged.
     */
    private fun showSearchOptions(filterOption: String) {

        try {
            val fragment = SearchOptionBottomSheetFragment(context)
            fragment.configure(
                filterOption,
                selectedItemIds,
                selectedItemNames,
                card,
                true,
                "",
                user,
                organization,
                searchOptionListener,
                false,
                false
            )
            fragment.show(childFragmentManager, fragment.tag)

        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> ${e.message}")
        }
    }


    private val searchOptionListener: SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener =
        object : SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener {

            // Adopts the maps returned by the sheet and relabels only the button of the type that
            // was edited. The !! lookup expects the returned id map to contain that type's key.
            override fun onDoneSelection(
                postType: String?,
                selections: HashMap<String, ArrayList<Int?>>?,
                names: HashMap<String, ArrayList<String>>?,
                isCuratorChannel: Boolean
            ) {
                selectedItemNames = names
                selectedItemIds = selections

                this@CreateLiveEventFragment.isCuratedChannel = isCuratorChannel
                selectedItemIds?.let {
                    when (postType) {
                        "Channel" -> mPostToChannelBtn.text = PresentationUtility.pluralize(
                            "Channel",
                            it["Channel"]!!.size
                        )
                        "Group" -> mPostToGroupBtn.text = PresentationUtility.pluralize(
                            "Group",
                            it["Group"]!!.size
                        )
                        "Individual" -> mPostToIndividualBtn.text = PresentationUtility.pluralize(
                            "Individual",
                            it["Individual"]!!.size
                        )
                        else -> {
                            mPostToChannelBtn.text = mAddChannel
                            mPostToGroupBtn.text = mGroupStr
                            mPostToIndividualBtn.text = mIndividualStr
                        }
                    }
                }
            }

            // Cancelling still adopts the maps the sheet returns, but the button labels are left
            // unchanged.
            override fun onCancelSelection(
                postType: String?,
                selections: HashMap<String, ArrayList<Int?>>?,
                names: HashMap<String, ArrayList<String>>?
            ) {
                selectedItemNames = names
                selectedItemIds = selections
            }
        }

    /**
     * Must run before populateSelections, which returns without doing anything while either map is
     * null.
     */
    private fun initSelectionMaps() {
        selectedItemNames = HashMap()
        selectedItemIds = HashMap()
        selectedItemNames?.put("Channel", ArrayList())
        selectedItemNames?.put("Group", ArrayList())
        selectedItemNames?.put("Individual", ArrayList())

        selectedItemIds?.put("Channel", ArrayList())
        selectedItemIds?.put("Group", ArrayList())
        selectedItemIds?.put("Individual", ArrayList())
    }

    /**
     * Camera is added first and gallery second, so position 0 is camera and position 1 is gallery
     * in onOptionClicked.
     */
    private fun refreshUploadPopup() {
        popupOptionNames?.clear()
        popupOptionIcons?.clear()
        popupOptionNames?.add(mCameraOptionStr)
        popupOptionIcons?.add(R.drawable.ic_create_card_camera)
        popupOptionNames?.add(mGalleryLabel)
        popupOptionIcons?.add(R.drawable.ic_create_card_gallery)
        uploadPopupAdapter?.updateOptions(popupOptionNames, popupOptionIcons)
    }

    /**
     * A new adapter and bottom sheet are created on every call, and the fields are overwritten so
     * the latest sheet is the one dismissed.
     */
    private fun showPhotoPopup() {

        val layoutInflater: LayoutInflater =
            context?.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.file_stack_pop_layout, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.popup_rv)
        recyclerView.layoutManager = GridLayoutManager(context, 3)

        val adapter = UploadPopupAdapter(context, popupOptionNames, popupOptionIcons)
        uploadPopupAdapter = adapter
        adapter.setListener(this)
        recyclerView.adapter = uploadPopupAdapter
        val dialog = BottomSheetDialog(context!!)
        bottomSheetDialog = dialog
        dialog.setContentView(view)
        bottomSheetDialog?.show()
    }

    /**
     * The host receives the option's label string, not its position, and handles camera or gallery
     * from there.
     */
    override fun onOptionClicked(position: Int) {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog?.dismiss()
        }
        popupOptionNames?.let { listener?.onOptionSelected(it[position]) }
    }


    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    @OnClick(R.id.card_create_post_to_channel_btn)
    fun postToChannelClick() = showSearchOptions("Channel")


    @OnClick(R.id.card_create_post_to_group_btn)
    fun postToGroupClick() = showSearchOptions("Group")


    @OnClick(R.id.card_create_post_to_individual_btn)
    fun postToIndividualClick() = showSearchOptions("Individual")


    @OnClick(R.id.mb_liveEvent_maximumUserButton)
    fun maximumUserButtonClick() {
        // The spinner itself is not the visible control. Its dropdown opens from the button, and
        // its selection listener writes the chosen value back onto the button.
        mMaximumUserSpinner.performClick()
    }

    /**
     * The picker starts at the day of the next half-hour slot in the event's zone. parse(String)
     * reads only the leading "dd MMM yyyy" portion and ignores the trailing time text.
     */
    @OnClick(R.id.mb_liveEvent_lastRegistrationDateButton)
    fun lastRegistrationButtonClick() {
        val simpleDateFormatRequired =
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        simpleDateFormatRequired.timeZone = TimeZone.getTimeZone(timeZone)

        val selectedStartDate: Date? =
            simpleDateFormatRequired.parse(DateTimeUtil.nextHalfHourTime(timeZone))
        if (selectedStartDate != null) {
            val simpleDateFormatDefault = Calendar.getInstance()
            simpleDateFormatDefault.timeZone = TimeZone.getTimeZone(timeZone)
            simpleDateFormatDefault.time = selectedStartDate
            val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                updateLastRegistrationDate(
                    simpleDateFormatDefault,
                    simpleDateFormatRequired,
                    year,
                    monthOfYear,
                    dayOfMonth
                )
            }
            val dialog = DatePickerDialog(
                context!!, listener,
                simpleDateFormatDefault.get(Calendar.YEAR),
                simpleDateFormatDefault.get(Calendar.MONTH),
                simpleDateFormatDefault.get(Calendar.DATE)

            )

            // The earliest selectable moment is one second before now, which keeps today
            // selectable and blocks past days.
            dialog.datePicker.minDate =
                System.currentTimeMillis() - 1000
            dialog.show()
        }

    }

    /**
     * Only year, month and day are written into the zoned calendar. The result is formatted as "dd
     * MMM yyyy" onto the button, and the submit state is rechecked.
     */
    private fun updateLastRegistrationDate(
        simpleDateFormatDefault: Calendar,
        simpleDateFormatRequired: SimpleDateFormat,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        simpleDateFormatDefault[Calendar.YEAR] = year
        simpleDateFormatDefault[Calendar.MONTH] = monthOfYear
        simpleDateFormatDefault[Calendar.DATE] = dayOfMonth
        mLastRegistrationDateButton.text =
            simpleDateFormatRequired.format(simpleDateFormatDefault.time)
        updateSubmitButtonState()
    }


    /**
     * The two limit radios are kept mutually exclusive by hand. The spinner is made INVISIBLE
     * rather than GONE, and it is rebuilt before the button state is recomputed.
     */
    @OnClick(R.id.rg_liveEvent_maximumUserRadio)
    fun maximumUserRadioButtonClick() {
        mLastRegistrationDateRadioButton.isChecked = false
        mMaximumUserButton.visibility = View.VISIBLE
        mMaximumUserSpinner.visibility = View.INVISIBLE
        mCloseRegistrationClearText.visibility = View.VISIBLE
        mLastRegistrationDateButton.visibility = View.GONE
        setupMaximumUserSpinner()
        updateSubmitButtonState()
    }

    @OnClick(R.id.rg_liveEvent_lastDateRadio)
    fun lastRegistrationRadioButtonClick() {
        mMaximumUserRadioButton.isChecked = false
        mLastRegistrationDateButton.visibility = View.VISIBLE
        mCloseRegistrationClearText.visibility = View.VISIBLE
        mMaximumUserButton.visibility = View.GONE
        mMaximumUserSpinner.visibility = View.GONE
        updateSubmitButtonState()
    }

    /**
     * Clears both limits and hides the clear link, which turns off the registration requirement in
     * updateSubmitButtonState.
     */
    @OnClick(R.id.tv_liveEvent_closeRegistrationClear)
    fun closeRegistrationClearClick() {
        mMaximumUserRadioButton.isChecked = false
        mLastRegistrationDateRadioButton.isChecked = false
        mLastRegistrationDateButton.visibility = View.GONE
        mMaximumUserButton.visibility = View.GONE
        mMaximumUserSpinner.visibility = View.GONE
        mCloseRegistrationClearText.visibility = View.GONE
        updateSubmitButtonState()
    }


    /**
     * Open and moderate radios are kept mutually exclusive by unchecking the other one on each
     * click.
     */
    @OnClick(R.id.rg_liveEvent_openRadio)
    fun openRadioButtonClick() {
        mModerateRadioButton.isChecked = false
    }

    @OnClick(R.id.rg_liveEvent_moderateRadio)
    fun moderateRadioButtonClick() {
        mOpenRadioButton.isChecked = false
    }

    /**
     * The date picker opens on the current end date. Its minimum is the start date's millis, so
     * the end day cannot fall before the start day. The chosen day is passed with false to the
     * time picker, which then writes the end field.
     */
    @OnClick(R.id.tv_liveEvent_endDateTimeField)
    fun endDateClick() {
        val simpleDateFormatRequired =
            SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.getDefault())
        simpleDateFormatRequired.timeZone = TimeZone.getTimeZone(timeZone)

        val selectedStartDate: Date? =
            simpleDateFormatRequired.parse(mEndDateTimeField.text.toString())
        val simpleDateFormatDefault = Calendar.getInstance()
        simpleDateFormatDefault.timeZone = TimeZone.getTimeZone(timeZone)
        if (selectedStartDate != null) simpleDateFormatDefault.time = selectedStartDate
        val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            simpleDateFormatDefault[Calendar.YEAR] = year
            simpleDateFormatDefault[Calendar.MONTH] = monthOfYear
            simpleDateFormatDefault[Calendar.DATE] = dayOfMonth
            val selectedDate: String =
                simpleDateFormatRequired.format(simpleDateFormatDefault.time)
            DialogBuilderUtil.showLiveEventTimePicker(
                context,
                selectedDate,
                mStartDateTimeField,
                mEndDateTimeField,
                false,
                this@CreateLiveEventFragment,
                timeZone
            )
        }
        val dialog = DatePickerDialog(
            context!!, listener,
            simpleDateFormatDefault[Calendar.YEAR],
            simpleDateFormatDefault[Calendar.MONTH],
            simpleDateFormatDefault[Calendar.DATE]
        )
        dialog.datePicker.minDate = DateTimeUtil.parseDisplayDateMillis(mStartDateTimeField.text.toString())
        dialog.show()
    }

    /**
     * Same flow as endDateClick, but it starts from the start field, allows days from today onward
     * and passes true so the time picker writes the start field.
     */
    @OnClick(R.id.tv_liveEvent_startDateTimeField)
    fun startDateClick() {
        val simpleDateFormatRequired =
            SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.getDefault())
        simpleDateFormatRequired.timeZone = TimeZone.getTimeZone(timeZone)

        val selectedStartDate: Date? =
            simpleDateFormatRequired.parse(mStartDateTimeField.text.toString())
        val simpleDateFormatDefault = Calendar.getInstance()
        simpleDateFormatDefault.timeZone = TimeZone.getTimeZone(timeZone)
        if (selectedStartDate != null) simpleDateFormatDefault.time = selectedStartDate
        val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            simpleDateFormatDefault[Calendar.YEAR] = year
            simpleDateFormatDefault[Calendar.MONTH] = monthOfYear
            simpleDateFormatDefault[Calendar.DATE] = dayOfMonth
            val selectedDate: String =
                simpleDateFormatRequired.format(simpleDateFormatDefault.time)
            DialogBuilderUtil.showLiveEventTimePicker(
                context,
                selectedDate,
                mStartDateTimeField,
                mEndDateTimeField,
                true,
                this@CreateLiveEventFragment,
                timeZone
            )
        }
        val dialog = DatePickerDialog(
            context!!, listener,
            simpleDateFormatDefault[Calendar.YEAR],
            simpleDateFormatDefault[Calendar.MONTH],
            simpleDateFormatDefault[Calendar.DATE]
        )
        dialog.datePicker.minDate = System.currentTimeMillis() - 1000
        dialog.show()
    }

    @OnClick(R.id.tv_liveEvent_conferencingToolSpinner)
    fun conferenceItemClick() {
        // The text view acts as the visible face of the spinner, whose listener copies the option
        // name and icon back onto it.
        mConferencingToolSpinner.performClick()
    }


    @OnClick(R.id.tv_liveEvent_timeZoneField)
    fun timeZoneClick() {
        mTimeZoneSpinner.performClick()
    }


    /**
     * Order matters: injection first, spinners and selection maps before populateEditCard (which
     * looks up options and appends to the maps), and updateSubmitButtonState last so it reflects
     * the filled fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
        setupConferencingToolSpinner()
        setupTimeZoneSpinner()
        setupActionBar()
        initSelectionMaps()
        addTextWatchers()
        applyRadioColors()
        setupMaximumUserSpinner()
        updateRegistrationVisibility()
        if (editMode) {
            populateEditCard()
        }
        updateSubmitButtonState()
    }

    private fun setupActionBar() {
        // Every theming call falls back to organization id 0 when no user is available.
        mSettingDrawable = DrawableUtil.applyThemeTint(
            mSettingDrawable,
            ActionBarUtil.resolveToolbarColor(context, user?.organizationId ?: 0)
        )
        ActionBarUtil.applyToolbarTheme(
            context,
            null,
            true,
            null,
            user?.organizationId ?: 0
        )

        ActionBarUtil.setTextWithContrast(
            context,
            mCancelButtonTV,
            mCancelLabel,
            user?.organizationId ?: 0
        )

        ActionBarUtil.setTextWithContrast(
            context,
            mScreenTitleTextView,
            mLiveEventText,
            user?.organizationId ?: 0
        )

        mSettingIconImageView.setImageDrawable(mSettingDrawable)
        ActionBarUtil.setLayoutBackground(
            context, mHeaderLayoutContainer,
            null, user?.organizationId ?: 0
        )
    }

    /**
     * Each edit to title or meeting text re-runs updateSubmitButtonState. The before/on callbacks
     * are left empty.
     */
    private fun addTextWatchers() {
        mTitleEditField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        mMeetingDetailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Depends on primaryColor and labelColor having been set in onCreate.
     */
    private fun applyRadioColors() {

        CompatUtils.tintRadioButton(primaryColor, mUnchekedRadioButtonColor, mOpenRadioButton)
        CompatUtils.tintRadioButton(
            primaryColor,
            mUnchekedRadioButtonColor,
            mModerateRadioButton
        )
        CompatUtils.tintRadioButton(
            primaryColor,
            mUnchekedRadioButtonColor,
            mMaximumUserRadioButton
        )
        CompatUtils.tintRadioButton(
            primaryColor,
            mUnchekedRadioButtonColor,
            mLastRegistrationDateRadioButton
        )

        mCloseRegistrationClearText.setTextColor(labelColor)
    }

    private fun setRegistrationEnabled(status: Boolean) {
        mRegistrationButton.isEnabled = status
    }

    /**
     * Group and individual targets appear only for users who can mark content private. On pathway
     * screens the whole post-to row is hidden, and submitPost then uses the presenter path.
     */
    private fun updateRegistrationVisibility() {
        when {
            UserPermissionUtil.canMarkAsPrivate(user) -> {
                mPostToGroupBtn.visibility = View.VISIBLE
                mPostToIndividualBtn.visibility = View.VISIBLE
            }
            else -> {
                mPostToGroupBtn.visibility = View.GONE
                mPostToIndividualBtn.visibility = View.GONE
            }
        }

        if ("create_pathway_screen".equals(
                screenName,
                ignoreCase = true
            ) || "edit_pathway_request".equals(screenName, ignoreCase = true)
        )
            mPostToContentContainer.visibility = View.GONE
    }

    /**
     * setupTimeZone must run before setupDates so the dates are formatted in the card's zone.
     * setupDates must fill the end field before the later steps test whether that time has passed.
     */
    private fun populateEditCard() {
        card?.let { it ->

            mRegistrationButton.text = mUpdateLabel

            fillCardSettings(it)


            populateSelections(it)


            // A null path loads the card's existing image in edit mode and resets both upload
            // flags.
            showImagePreview(null)

            setupTimeZone(it)

            setupDates(it)

            setupTimeZoneSelection(it)

            setupTitleAndDescription(it)

            setupRegistrationType(it)

            setupRegistrationLimit(it)

        }
    }

    /**
     * Appends the card's audience to the seeded maps. Non-curated channel ids are added without
     * names, so the channel id list can be longer than its name list. That is why the channel
     * label counts ids while the group and individual labels count names.
     */
    private fun populateSelections(editCard: Card) {
        val ids = selectedItemIds ?: return
        val names = selectedItemNames ?: return

        if (editCard.channels.isNotNullOrEmpty()) {
            for (channel in editCard.channels) {
                ids["Channel"]?.let { it.add(it.size, channel.id) }
                names["Channel"]?.let { it.add(it.size, channel.label) }
            }
        }
        if (editCard.nonCuratedChannelIds.isNotNullOrEmpty()) {
            for (channelId in editCard.nonCuratedChannelIds) {
                ids["Channel"]?.let { it.add(it.size, channelId) }
            }
        }
        mPostToChannelBtn.text = PresentationUtility.pluralize(mAddChannel, ids["Channel"]?.size ?: 0)

        if (editCard.teams.isNotNullOrEmpty()) {
            for (team in editCard.teams) {
                ids["Group"]?.let { it.add(it.size, team.id) }
                names["Group"]?.let { it.add(it.size, team.name) }
            }
        }
        mPostToGroupBtn.text = PresentationUtility.pluralize(mGroupStr, names["Group"]?.size ?: 0)

        if (editCard.usersWithAccess.isNotNullOrEmpty()) {
            for (accessUser in editCard.usersWithAccess) {
                ids["Individual"]?.let { it.add(it.size, accessUser.id) }
                names["Individual"]?.let { it.add(it.size, accessUser.name) }
            }
        }
        mPostToIndividualBtn.text =
            PresentationUtility.pluralize(mIndividualStr, names["Individual"]?.size ?: 0)
    }

    /**
     * Checks the user-count radio and selects the spinner entry whose text equals the limit. For
     * example, a limit of 50 selects the option "50" if present. A last registration date checks
     * the date radio independently, and an ended event disables every registration control.
     */
    private fun setupRegistrationLimit(it: Card?) {
        it?.trainingDetails?.let { trainingDetails ->

            val registrationLimit = trainingDetails.registrationLimit
            if (registrationLimit != null && registrationLimit > 0) {
                mMaximumUserRadioButton.isChecked = true
                mMaximumUserButton.visibility = View.VISIBLE
                mMaximumUserSpinner.visibility = View.INVISIBLE
                mCloseRegistrationClearText.visibility = View.VISIBLE
                maximumUserOptions?.let { options ->
                    options.firstOrNull { option ->
                        option.equals(
                            registrationLimit.toString(),
                            ignoreCase = true
                        )
                    }
                        ?.let { ind -> mMaximumUserSpinner.setSelection(options.indexOf(ind)) }
                }
            } else {
                mMaximumUserRadioButton.isChecked = false
            }

            if (trainingDetails.lastRegistrationDate != null) {
                mLastRegistrationDateRadioButton.isChecked = true
                mLastRegistrationDateButton.visibility = View.VISIBLE
                mCloseRegistrationClearText.visibility = View.VISIBLE

                // Server timestamps are parsed with a literal 'Z' in the pattern and shown as "dd
                // MMM yyyy" in the event zone.
                mLastRegistrationDateButton.text = DateTimeUtil.formatDateInZone(
                    trainingDetails.lastRegistrationDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy", timeZone
                )
            } else {
                mLastRegistrationDateRadioButton.isChecked = false
            }

            if (DateTimeUtil.isDateInZonePassed(
                    mEndDateTimeField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa",
                    timeZone
                )
            ) {
                mCloseRegistrationClearText.visibility = View.GONE
                mMaximumUserRadioButton.isEnabled = false
                mLastRegistrationDateRadioButton.isEnabled = false
                mMaximumUserButton.isEnabled = false
                mLastRegistrationDateButton.isEnabled = false
            }
        }
    }

    /**
     * The title falls back to the card message when blank. After the event has ended, the meeting
     * field is repurposed for the recording link, showing the saved value or a hint.
     */
    private fun setupTitleAndDescription(editCard: Card?) {

        editCard?.trainingDetails?.let { trainingDetails ->
            val title =
                if (PresentationUtility.isNonBlank(editCard.title)) editCard.title else editCard.message
            mTitleEditField.setText(title)


            if (DateTimeUtil.isDateInZonePassed(
                    mEndDateTimeField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa",
                    timeZone
                )
            ) {
                mMeetingDetailTextView.text = mRecordingUrlText
                if (trainingDetails.recordingDetails.isNotEmptyString()) {
                    mMeetingDetailField.setText(trainingDetails.recordingDetails)
                } else
                    mMeetingDetailField.hint = mRecordingUrlHintText
            } else {
                mMeetingDetailField.setText(trainingDetails.meetingDetails)
            }
        }
    }

    /**
     * Selects the card's zone in the spinner. The resulting onItemSelected sees edit mode and only
     * flips isTimeZoneChanged, so the loaded dates survive. The zone label is locked once the
     * event has ended.
     */
    private fun setupTimeZoneSelection(editCard: Card?) {

        editCard?.trainingDetails?.let { trainingDetails ->
            timeZoneOptions?.let { options ->
                options.firstOrNull {
                    it.optionValue.equals(trainingDetails.timeZone, ignoreCase = true)
                }
                    ?.let {
                        mTimeZoneSpinner.setSelection(options.indexOf(it))
                    }
                if (DateTimeUtil.isDateInZonePassed(
                        mEndDateTimeField.text.toString(),
                        "dd MMM yyyy, hh:mm  aa",
                        timeZone
                    )
                ) {
                    mTimeZoneTextView.isEnabled = false
                }
            }
        }
    }

    /**
     * Fills both fields from server timestamps in the event zone. An ended event locks them. A
     * started but unfinished event shows an error while leaving them editable.
     */
    private fun setupDates(editCard: Card?) {
        editCard?.trainingDetails?.let { trainingDetails ->
            mStartDateTimeField.text = DateTimeUtil.formatDateInZone(
                trainingDetails.startDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "dd MMM yyyy, hh:mm  aa", timeZone
            )

            mEndDateTimeField.text = DateTimeUtil.formatDateInZone(
                trainingDetails.endDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "dd MMM yyyy, hh:mm  aa", timeZone
            )

            if (DateTimeUtil.isDateInZonePassed(
                    mEndDateTimeField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa",
                    timeZone
                )
            ) {
                mStartDateTimeField.isEnabled = false
                mEndDateTimeField.isEnabled = false
            } else if (DateTimeUtil.isDateInZonePassed(
                    mStartDateTimeField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa",
                    timeZone
                )
            ) {
                showError(mStartDateErrorMessage)
            }
        }
    }

    /**
     * The let here is not null-safe, which is why trainingDetails is checked inside before the
     * radios are set from the card's registration type.
     */
    private fun setupRegistrationType(editCard: Card?) {
        editCard?.trainingDetails.let { trainingDetails ->
            if (trainingDetails != null) {
                mOpenRadioButton.isChecked =
                    Card.OPEN_REGISTRATION_TYPE.equals(trainingDetails.registrationType, true)
                mModerateRadioButton.isChecked =
                    Card.MODERATE_REGISTRATION_TYPE.equals(trainingDetails.registrationType, true)
                if (DateTimeUtil.isDateInZonePassed(
                        mEndDateTimeField.text.toString(),
                        "dd MMM yyyy, hh:mm  aa",
                        timeZone
                    )
                ) {
                    mOpenRadioButton.isEnabled = false
                    mModerateRadioButton.isEnabled = false
                }
            }
        }
    }

    /**
     * Sets the shared zone from the card and selects the card's conferencing tool. The tool text
     * is disabled, so the tool cannot be changed while editing.
     */
    private fun setupTimeZone(editCard: Card) {

        val trainingDetails = editCard.trainingDetails
        timeZone = trainingDetails.timeZone

        mConferencingToolSpinnerText.isEnabled = false

        conferencingToolOptions?.let { options ->
            options.firstOrNull {
                it.optionValue.equals(trainingDetails.conferencingTool, ignoreCase = true)
            }
                ?.let {
                    mConferencingToolSpinner.setSelection(options.indexOf(it))
                }
        }
        mConferencingToolSpinnerText.isEnabled = false
    }

    /**
     * Creates a settings object if none exists and fills it from the card, so submitPost and
     * validateRequiredFields see the card's existing metadata.
     */
    private fun fillCardSettings(editCardData: Card) {
        if (editMode) {
            if (cardCreationSetting == null)
                cardCreationSetting = CardCreationSetting()
            CardCreateExtensionUtil.populateCreationSetting(
                context,
                editCardData,
                cardCreationSetting,
                editMode
            )
        }
    }

    /**
     * Reads results only when the intent carries extras. Any exception, including a failed cast of
     * the returned maps, is caught and logged when debugging is enabled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        try {
            if (null != intent) {
                val b = intent.extras
                if (b != null) {
                    when (requestCode) {

                        // post-to selection result
                        101 -> {
                            selectedItemNames = b.getSerializable("channelNames")
                                    as HashMap<String, ArrayList<String>>
                            // Replaces both selection maps wholesale and relabels only the
                            // returned screen's button. Any other screen value resets all three
                            // labels.
                            selectedItemIds = b.getSerializable("channelIds")
                                    as HashMap<String, ArrayList<Int?>>
                            isCuratedChannel = b.getBoolean("isCuratorChannel", false)
                            val screen = intent.getStringExtra("post_to_screen")
                            selectedItemIds?.let {
                                when (screen) {
                                    "Channel" -> mPostToChannelBtn.text = PresentationUtility.pluralize(
                                        "Channel",
                                        it[screen]!!.size
                                    )
                                    "Group" -> mPostToGroupBtn.text = PresentationUtility.pluralize(
                                        "Group",
                                        it[screen]!!.size
                                    )
                                    "Individual" -> mPostToIndividualBtn.text =
                                        PresentationUtility.pluralize("Individual", it[screen]!!.size)
                                    else -> {
                                        mPostToChannelBtn.text = mAddChannel
                                        mPostToGroupBtn.text = mGroupStr
                                        mPostToIndividualBtn.text = mIndividualStr
                                    }
                                }
                            }
                        }
                        // card settings result
                        115 -> {
                            // The returned setting replaces the current one, which can become
                            // null.
                            cardCreationSetting =
                                b.getSerializable("create_card_settings") as CardCreationSetting?
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) Timber.e("Exception in onActivityResult : %s" , e.message)
        }
    }

    /**
     * Cancels presenter work and drops the upload receiver before unbinding. Once unbind runs, the
     * bound view fields must not be touched.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCreateLiveEventPresenter.cancelRequests()
        unregisterUploadReceiver()
        unbinder?.unbind()
    }

    @OnClick(R.id.card_creation_setting_iv)
    fun headerSettingViewClick() {
        // Opens the settings screen for the training type with the current settings, so earlier
        // choices are shown again.
        CardNavigator.openCardCreationSettings(
            context,
            "training",
            null,
            false,
            cardCreationSetting,
            null,
            user
        )
    }

    @OnClick(R.id.card_creation_cancel_tv)
    fun headerCancelViewClick(v: View?) {
        listener?.onCancel()
    }

    /**
     * Registers the receiver before starting the service, so the completion broadcast is caught. A
     * failure at any step reports an error, re-enables the button and hides loading.
     */
    private fun uploadToFilestack() {
        if (pendingImagePath != null) {
            try {
                if (SystemUtil.hasInternetConnection(context)) {
                    registerUploadReceiver()
                    val uri = File(pendingImagePath)
                    val selections: ArrayList<Selection> = ArrayList()
                    val selection: Selection? = createSelection(uri)
                    if (selection != null)
                        selections.add(selection)
                    val filestackClient =
                        FilestackUtil.getConfig(context, user)
                    Util.initializeClient(filestackClient, null)
                    startUploadService(selections)
                } else {
                    setRegistrationEnabled(true)
                    hideLoading()
                    showError(mShowNoInternetMessage)
                }

            } catch (e: Exception) {
                if (EdDataConstant.DEBUG) Timber.e("inside Exception file uploadToFileStack selections : %s" , e.message)
                showError(mSomethingWentWrong)
                setRegistrationEnabled(true)
                hideLoading()
            }
        }
    }

    /**
     * Describes a local file for the upload service. The length is narrowed to Int and the MIME
     * type is guessed from the file name, so it may be null. Any exception yields null.
     */
    fun createSelection(file: File?): Selection? {
        return try {
            file?.let {
                val filename: String = file.name
                val fileSize = file.length().toInt()
                val mimeType: String? = URLConnection.guessContentTypeFromName(filename)
                Selection("device", Uri.fromFile(file), fileSize, mimeType, filename)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * An empty list, as when createSelection returned null, ends the upload with an error instead
     * of starting the service.
     */
    private fun startUploadService(selections: ArrayList<Selection>?) {
        if (null != selections && selections.size > 0) {
            val uploadIntent = Intent(context, UploadService::class.java)
            uploadIntent.putExtra("selectionList", selections)
            context!!.startService(uploadIntent)
        } else {
            showError(mSomethingWentWrong)
            setRegistrationEnabled(true)
            hideLoading()
        }
    }

    /**
     * Checks run in order: a close date after the start shows an alert, then missing mandatory
     * metadata offers to open settings, and only then is the form submitted. The button is
     * disabled while submission runs.
     */
    @OnClick(R.id.mb_liveEvent_createButton)
    fun registrationButtonClick() {

        if (mLastRegistrationDateRadioButton.isChecked &&
            DateTimeUtil.isRegistrationCloseAfterStart(
                mStartDateTimeField.text.toString(),
                mLastRegistrationDateButton.text.toString(),
                timeZone
            )
        ) {
            DialogBuilderUtil.showAlertDialog(
                context,
                mAlertErrorTitle,
                mCloseRegistrationErrorMessage,
                mOkayStr,
                null,
                DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) },
                null,
                true,
                organization?.id ?: 0
            )
        } else if (validateRequiredFields()) {

            DialogBuilderUtil.showValidationAlertDialog(
                context,
                user?.organizationId ?: 0,
                String.format(mValidationMsg, missingFieldsText),
                { openHeaderSettings(this) },
                false,
                false
            )
        } else {
            setRegistrationEnabled(false)
            // A pending local image uploads first (and may chain the provider image in the
            // receiver). A provider image alone uploads only when it is both ready and changed.
            // Otherwise the form is posted directly.
            if (isUploading) {
                showLoading()
                uploadToFilestack()
            } else if (cardCreationSetting != null && cardCreationSetting!!.mIsProviderImageReadyForUpload && cardCreationSetting!!.mIsChangeProviderImage) {
                pendingImagePath = cardCreationSetting!!.mProviderUrl
                showLoading()
                uploadToFilestack()
            } else {
                submitPost()
            }
        }
    }

    private fun openHeaderSettings(fragment: CreateLiveEventFragment) {
        fragment.headerSettingViewClick()
    }

    @OnClick(R.id.iv_liveEvent_thumbnail)
    fun thumbnailImageClick(view: View?) {
        showPhotoPopup()
    }

    /**
     * Copies the fetched key into the stored filestack and submits. A null result does nothing, so
     * the flow stops here.
     */
    override fun showFileStackMetaData(filestack: Filestack?, fsHandler: String?) {
        filestack?.let {
            this.filestack?.key = filestack.key
            submitPost()
        }


    }

    /**
     * Accepts a local image only if the organization supports its media type. Acceptance marks it
     * for upload on submit, and rejection shows the size message and clears both flags.
     */
    fun showImagePreview(imagePath: String?) {
        if (imagePath != null) {
            mCameraIconView.visibility = View.GONE
            if (OrganizationUtil.isSupportedMediaType(context, imagePath, organization)) {
                hasLocalImage = true
                isUploading = true
                pendingImagePath = imagePath
                mThumbnailImage.setImageBitmap(
                    BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath)
                )
            } else {
                hasLocalImage = false
                isUploading = false
                showError(mMaxSizeCrossedMessage)
            }
        } else {
            if (editMode)
                ImageUtil.getInstance().loadImage(
                    context,
                    ImageUtil.getCardProfileImageUrl(card), mThumbnailImage, false, user
                )
            hasLocalImage = false
            isUploading = false
        }

    }

    /**
     * Wraps the request for CardActionService. The card id is attached whenever a card exists, and
     * the action type follows the shared edit flag.
     */
    private fun startCardActionService(postInsight: PostInsight) {

        val requestData: CardActionDataEvent<PostInsight> = CardActionDataEvent()
        requestData.requestData = postInsight

        card?.let {
            requestData.cardId = it.id
        }
        requestData.isCuratorChannel = isCuratedChannel

        val cardIntentService = Intent(context!!.applicationContext, CardActionService::class.java)
        cardIntentService.putExtra(
            "card_action",
            if (editMode) "card_action_type_edit" else "card_action_type_create"
        )
        cardIntentService.putExtra("request_param", requestData)
        context!!.startService(cardIntentService)
    }

    /**
     * Options come from a raw resource, and the icons are attached by setResourceIds. Selecting an
     * entry copies its name and icon onto the visible text view, with the drop arrow at the end.
     */
    private fun setupConferencingToolSpinner() {
        conferencingToolOptions = PresentationUtility.setResourceIds(
            DataUtils.parseTimeZoneList(
                context,
                R.raw.conference_tool_options
            ).conferencingTimeZoneList, conferenceToolIcons
        )
        val adapter = CustomConferencingToolAdapter(context!!, conferencingToolOptions!!)
        mConferencingToolSpinner.adapter = adapter
        mConferencingToolSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // p2 is the selected position, used as the index into conferencingToolOptions.
            override fun onItemSelected(adapterView: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                try {
                    val conferenceToolData = conferencingToolOptions?.get(p2)
                    mConferencingToolSpinnerText.text = conferenceToolData?.optionName
                    conferenceToolData?.resourceId?.let {
                        mConferencingToolSpinnerText.setCompoundDrawablesWithIntrinsicBounds(
                            it,
                            0,
                            R.drawable.ic_drop,
                            0
                        )
                    }

                } catch (e: Exception) {
                    if (EdDataConstant.DEBUG) Timber.e("Exception in onItemSelected : %s" , e.message)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    /**
     * Selecting a zone updates the shared timeZone and its label. Outside the first edit-mode
     * selection it moves the start to the next half hour and the end one hour later.
     */
    private fun setupTimeZoneSpinner() {
        timeZoneOptions =
            DataUtils.parseTimeZoneList(context, R.raw.all_country_time_zone)?.conferencingTimeZoneList

        timeZoneOptions?.let { options ->
            val adapter =
                ArrayAdapter(
                    context as Activity,
                    android.R.layout.simple_spinner_dropdown_item,
                    options
                )
            adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
            )
            mTimeZoneSpinner.adapter = adapter
            mTimeZoneSpinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    val timeZoneData = timeZoneOptions?.get(p2)
                    timeZone = timeZoneData?.optionValue
                    mTimeZoneTextView.text = timeZoneData?.optionName
                    if (isEditMode() && !isTimeZoneChanged)
                        isTimeZoneChanged = true
                    else
                        resetStartDate()
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {}
            }

            // The device's default zone id is swapped for an alias before the lookup, so it can
            // match an entry in the option list. If no entry matches, no default selection is
            // made.
            val defaultId =
                if (
                    "Asia/Kolkata".equals(TimeZone.getDefault().id, ignoreCase = true)
                )
                    "Asia/Calcutta"
                else
                    TimeZone.getDefault().id

            options.firstOrNull { it.optionValue.equals(defaultId, ignoreCase = true) }
                ?.let {
                    mTimeZoneSpinner.setSelection(options.indexOf(it))
                }
        }
    }

    /**
     * Options are produced from the user label. Each selection writes the chosen text onto the
     * button and rechecks the submit state, which treats the unchanged mUserLabel text as no
     * choice.
     */
    private fun setupMaximumUserSpinner() {
        maximumUserOptions = PresentationUtility.getQuantityOptions(mUserLabel)
        maximumUserOptions?.let { options ->
            val adapter =
                ArrayAdapter(
                    context as Activity,
                    android.R.layout.simple_spinner_item,
                    options
                )
            adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
            )
            mMaximumUserSpinner.adapter = adapter
            mMaximumUserSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        p1: View?,
                        p2: Int,
                        p3: Long
                    ) {
                        val maximumUser =
                            options[p2]
                        mMaximumUserButton.text = maximumUser
                        updateSubmitButtonState()
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}
                }
        }
    }

    /**
     * LocalBroadcastManager ignores a receiver that is not registered, so this can be called
     * before any registration.
     */
    private fun unregisterUploadReceiver() =
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(uploadReceiver)


    /**
     * Moves the start to the next half-hour slot in the current zone and derives the end from it.
     */
    private fun resetStartDate() {
        mStartDateTimeField.text =
            DateTimeUtil.nextHalfHourTime(timeZone)
        updateEndDate()
    }

    private fun updateEndDate() {
        // end date defaults to one hour after the start date
        mEndDateTimeField.text = DateTimeUtil.addMillisToDate(
            mStartDateTimeField.text.toString(), 3600000L,
            "dd MMM yyyy, hh:mm  aa"
        )
    }


    /**
     * Presenter result for the pathway path. Success hands the card to the host and shows a
     * screen-specific message, and failure re-enables the button.
     */
    override fun onCardCreated(card: Card?, apiStatus: Boolean) {
        hideLoading()
        if (apiStatus) {
            listener?.onCardSaved(card)
            showError(
                when {
                    "create_pathway_screen".equals(screenName, ignoreCase = true) -> mCreatePostSuccessfulMessageForPathway
                    "edit_pathway_request".equals(screenName, ignoreCase = true) -> mCardUpdatedSuccessfully
                    else -> mCreatePostSuccessfulMessage
                }
            )
            CleverTapUtil.trackCardCreated(card)
        } else {
            showError(mCreatePostNotSuccessfulMessage)
            setRegistrationEnabled(true)
        }
    }

    /**
     * Reads everything from the host before super.onCreate. The cast fails if the host does not
     * implement the listener. The text colour is black on light primary colours and white
     * otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val hostActivity: FragmentActivity? = activity
        this.context = hostActivity
        listener = hostActivity as CreateLiveEventFragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManagerService = listener?.getSessionManagerService()
        card = listener?.getCard()
        screenName = listener?.getScreenName()
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                this.context,
                organization?.id ?: 0
            )
        )
        labelColor = PresentationUtility.getOrgPrimaryColorForTv(
            getContext(),
            organization?.id ?: 0
        )
        buttonTextColor =
            if (ActionBarUtil.isLightColor(primaryColor)) Color.BLACK else Color.WHITE
        super.onCreate(savedInstanceState)
    }

    /**
     * Binds the annotated views and resources. The returned unbinder is released in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_create_live_event, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

}
