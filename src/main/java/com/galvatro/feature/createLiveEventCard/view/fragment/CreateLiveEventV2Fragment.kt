/*
 * Runs a screen for creating or editing a live-event card. It collects a title, meeting details, a
 * conferencing tool, a time zone, start and end date-times and an optional image or PDF
 * attachment, then turns them into a PostInsight for the card-settings screen. Start and end are
 * kept as strings in the "dd MMM yyyy, hh:mm  aa" pattern in startDate and endDate, and the same
 * strings are copied into the date and time views' tags; pickers and restoreDateTimes update both.
 * Attachments go to UploadService, and the results come back as local broadcasts to
 * uploadReceiver; a presenter metadata call then fills in the key. The call order matters:
 * onCreate reads host data from the activity, onCreateView binds the views, onActivityCreated
 * injects, loads the option lists, sets defaults and registers the receiver, and onDestroyView
 * undoes all of this.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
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
import android.widget.DatePicker
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.galvatro.domain.model.Card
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
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import timber.log.Timber

/**
 * The hosting activity must implement CreateLiveEventFragmentListener, because onCreate casts to
 * it. The fragment takes presenter callbacks as CreateLiveEventView and upload popup taps as
 * UploadPopupAdapterListener.
 */
@Instrumented
class CreateLiveEventV2Fragment : LoadDataFragment(), CreateLiveEventView,
    UploadPopupAdapter.UploadPopupAdapterListener {

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelLabel: String

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.edt_liveEvent_titleField)
    lateinit var mTitleEditField: AppCompatEditText

    @BindView(R.id.edt_liveEvent_descriptionField)
    lateinit var mMeetingDetailField: AppCompatEditText

    @BindView(R.id.et_liveEvent_conferencingToolField)
    lateinit var mConferencingToolField: AppCompatEditText

    @BindView(R.id.et_liveEvent_timeZoneField)
    lateinit var mTimeZoneField: AppCompatEditText

    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView

    @BindView(R.id.upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView

    @BindView(R.id.tv_liveEvent_timeZone_Label)
    lateinit var mLiveEventTimeZoneLabel: AppCompatTextView

    @BindView(R.id.et_startDate_field)
    lateinit var mStartDateField: AppCompatTextView

    @BindView(R.id.et_startTime_field)
    lateinit var mStartTimeField: AppCompatTextView

    @BindView(R.id.select_startTime_am)
    lateinit var mStartTimeAM: AppCompatTextView

    @BindView(R.id.select_startTime_pm)
    lateinit var mStartTimePM: AppCompatTextView

    @BindView(R.id.et_endDate_field)
    lateinit var mEndDateField: AppCompatTextView

    @BindView(R.id.et_endTime_field)
    lateinit var mEndTimeField: AppCompatTextView

    @BindView(R.id.select_endTime_am)
    lateinit var mEndTimeAM: AppCompatTextView

    @BindView(R.id.select_endTime_pm)
    lateinit var mEndTimePM: AppCompatTextView

    @BindView(R.id.tv_liveEvent_titleLabel_count)
    lateinit var mTitleTextCount: AppCompatTextView

    @BindView(R.id.btn_uploadCardCreationV2_next)
    lateinit var mNextBtn: AppCompatButton

    @BindColor(R.color.live_event_create)
    @JvmField
    var mDisableButtonTextColor = 0

    /**
     * This is the same white as mColorWhite. It is used only as a background tint for the end-time
     * PM toggle in restoreDateTimes.
     */
    @BindColor(R.color.white)
    @JvmField
    var mDisableButtonBackgroundColor = 0

    /**
     * A rounded background that is tinted with primaryColor whenever an AM/PM toggle is selected
     * or the Next button is enabled.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindColor(R.color.mlp_unchecked_radio)
    @JvmField
    var mUnchekedRadioButtonColor = 0

    /**
     * The untinted background for the Next button when it is disabled.
     */
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary = 0

    /**
     * Injected in initPresenter. Using it before onActivityCreated fails, because a lateinit
     * property is read before assignment.
     */
    @Inject
    lateinit var mCreateLiveEventPresenter: CreateLiveEventPresenter

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreatePostSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    lateinit var mCreatePostSuccessfulMessageForPathway: String

    @BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreatePostNotSuccessfulMessage: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mShowNoInternetMessage: String

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.start_date_error_message)
    lateinit var mStartDateErrorMessage: String

    @BindString(R.string.recoding_url_hint)
    lateinit var mRecordingUrlHintText: String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindString(R.string.conferecing_tool)
    lateinit var mConferencingToolLabel: String

    @BindString(R.string.time_zone)
    lateinit var mTimeZoneLabel: String

    @BindString(R.string.date)
    lateinit var mDateLabel: String

    @BindString(R.string.assign_my_group_list_title)
    lateinit var mGroupStr: String

    @BindString(R.string.users)
    lateinit var mUserLabel: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.content_type_label)
    lateinit var mContentTypeLabel: String

    @BindString(R.string.duration_text)
    lateinit var mDurationLabel: String

    @BindString(R.string.live_event_text)
    lateinit var mLiveEventText: String

    @BindString(R.string.screen_label_channel)
    lateinit var mAddChannel: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualStr: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    /**
     * Upload popup state. The dialog and adapter are created again on each showUploadPopup call.
     */
    private var uploadDialog: BottomSheetDialog? = null
    private var uploadAdapter: UploadPopupAdapter? = null
    /**
     * These are parallel lists: the label and the icon at the same index describe one popup
     * option. They stay null until initPresenter creates them.
     */
    private var popupLabels: MutableList<String>? = null
    private var popupIcons: MutableList<Int>? = null

    /**
     * Display strings in the "dd MMM yyyy, hh:mm  aa" pattern. The date part comes before the
     * comma, and the time and AM/PM marker come after it.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * A zone id from the time zone list, passed to TimeZone.getTimeZone and DateTimeUtil. It stays
     * null when the device zone is not found in the list and no card sets it.
     */
    private var timeZone: String? = null

    /**
     * Both lists are parsed from raw resources. The time zone list is loaded in initTimeZone, and
     * the conferencing list is loaded in loadConferencingTools.
     */
    private var conferencingToolOptions: ArrayList<ConferencingTimeZoneOptions>? = null
    private var timeZoneOptions: ArrayList<ConferencingTimeZoneOptions>? = null

    private var timeZoneDialog: TimeZoneBottomSheetDialog? = null
    private var conferencingDialog: ConferencingBottomSheetDialog? = null
    /**
     * A selected option has two parts. The name is what the input fields show; the value is what
     * buildPostInsight sends.
     */
    private var conferencingToolName: String? = null
    private var timeZoneName: String? = null
    private var conferencingToolValue: String? = null

    private var unbinder: Unbinder? = null
    /**
     * The activity captured in onCreate. Many calls use it with !!, so those calls throw if it is
     * null.
     */
    private var hostContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var listener: CreateLiveEventFragmentListener? = null
    private var cardCreationSetting: CardCreationSetting? = null

    /**
     * Set to true when an upload broadcast carries a FileLink. When it is true, buildPostInsight
     * sends uploadedFilestack instead of the edited card's attachments.
     */
    private var hasUploadedFile = false
    private var uploadedFilestack: Filestack? = null
    /**
     * Non-null only when the host activity supplies a card to edit. Its trainingDetails seed every
     * field in populateEditCard.
     */
    var editCard: Card? = null
    /**
     * Compared with "create_pathway_screen" in onCardCreated to choose which success message to
     * show.
     */
    private var sourceScreen: String? = null

    /**
     * The organization's primary color, parsed with Color.parseColor. An unparseable preference
     * string makes onCreate throw IllegalArgumentException.
     */
    private var primaryColor: Int = 0
    /**
     * Black when primaryColor counts as light, white otherwise.
     */
    private var primaryTextColor: Int = 0
    private var orgTvPrimaryColor: Int = 0

    private var pendingUploadTag: String? = null
    private var pendingPosition: Int = 0

    private var pendingFileUpload = false
    /**
     * Drawable ids that PresentationUtility.setResourceIds attaches to the parsed conferencing
     * options.
     */
    private val conferencingIcons = intArrayOf(R.drawable.ic_zoom_conference,
            R.drawable.ic_moxtra_conference,
            R.drawable.ic_web_ex_conference,
            R.drawable.ic_skype_conference,
            R.drawable.ic_adobeconnect_conference,
            R.drawable.ic_ms_teams_conference,
            R.drawable.ic_other_conference)
    /**
     * Keeps the chosen tool's name for display and its value for submission, then closes the
     * sheet.
     */
    private val conferencingListener = object : ConferencingBottomSheetDialog.ConferencingBottomSheetDialogListener {
        override fun onConferencingSelected(selectedValue: String, selectedName: String) {
            conferencingToolName = selectedName
            conferencingToolValue = selectedValue
            mConferencingToolField.setText(conferencingToolName)
            conferencingDialog?.dismissDialog()
        }
    }

    /**
     * Only timeZone and the field text change here. The startDate and endDate strings already
     * built are not recomputed for the new zone.
     */
    private val timeZoneListener = object : TimeZoneBottomSheetDialog.TimeZoneBottomSheetDialogListener {
        override fun onTimeZoneSelected(selectedValue: String, selectedName: String) {
            timeZoneName = selectedName
            timeZone = selectedValue
            mTimeZoneField.setText(timeZoneName)
            timeZoneDialog?.dismissDialog()
        }
    }

    /**
     * Either field changing re-runs updateNextButtonState, because Next needs both fields
     * non-empty. The title's character counter is handled separately by onTextChangeTitleEditView.
     */
    private fun addTextWatchers() {
        mTitleEditField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }
        })

        mMeetingDetailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }
        })
    }

    private fun setNextEnabled(status: Boolean) {
        mNextBtn.isEnabled = status
    }

    /**
     * Builds the default start from DateTimeUtil.nextHalfHourTime in the current zone and stores
     * it in startDate and in both start views' tags. Splitting on the comma gives the date text.
     * Trimming the time part and splitting it on single spaces leaves the hour and minute at index
     * 0. For example, "hh:mm  aa" yields ["hh:mm", "", "aa"], because the pattern has two spaces
     * before the marker. It finishes by deriving the end from this start.
     */
    private fun setDefaultStartDate() {
        val startDate = DateTimeUtil.nextHalfHourTime(timeZone)
        this.startDate = startDate
        val dateTimes = startDate.split(",")
        mStartDateField.setText(dateTimes[0])
        mStartDateField.tag = startDate

        val time = dateTimes[1].trim().split(" ")
        mStartTimeField.setText(time[0])
        mStartTimeField.tag = startDate

        // Highlights whichever AM/PM toggle matches the marker in the string. If the string
        // contains neither marker, both toggles keep their current look.
        if (dateTimes[1].trim().contains("AM")) {
            mStartTimeAM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mStartTimeAM.setTextColor(mColorWhite)
            mStartTimePM.background = null
            mStartTimePM.setTextColor(mColorTextSecondary)
        } else if (dateTimes[1].trim().contains("PM")) {
            mStartTimePM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mStartTimePM.setTextColor(mColorWhite)
            mStartTimeAM.setTextColor(mColorTextSecondary)
            mStartTimeAM.background = null
        }
        setDefaultEndDate()
    }

    // The end date defaults to one hour after the start date.
    private fun setDefaultEndDate() {
        // 3600000 ms is 60 × 60 × 1000. For example, a start of 11:30 PM gives an end of 12:30 AM,
        // so the end date text moves to the next day. The result uses the same display pattern, so
        // the same split logic applies below.
        val endDate = DateTimeUtil.addMillisToDate(startDate, 3600000L, "dd MMM yyyy, hh:mm  aa")
        this.endDate = endDate
        val dateTimes = endDate.split(",")
        mEndDateField.setText(dateTimes[0])
        mEndDateField.tag = endDate

        val time = dateTimes[1].trim().split(" ")
        mEndTimeField.setText(time[0])
        mEndTimeField.tag = endDate

        if (dateTimes[1].trim().contains("AM")) {
            mEndTimeAM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mEndTimeAM.setTextColor(mColorWhite)
            mEndTimePM.background = null
            mEndTimePM.setTextColor(mColorTextSecondary)
        } else if (dateTimes[1].trim().contains("PM")) {
            mEndTimePM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mEndTimePM.setTextColor(mColorWhite)
            mEndTimeAM.setTextColor(mColorTextSecondary)
            mEndTimeAM.background = null
        }
    }


    /**
     * The asterisk marks the time zone field as required. The device zone id is matched against
     * the list without regard to case, and the first match fills timeZone, timeZoneName and the
     * field. The default start and end are set only when the list parsed; otherwise the date
     * fields stay empty.
     */
    private fun initTimeZone() {
        mLiveEventTimeZoneLabel.text = "$mTimeZoneLabel *"
        val optionsWrapper = DataUtils.parseTimeZoneList(hostContext, R.raw.all_country_time_zone)
        timeZoneOptions = optionsWrapper?.conferencingTimeZoneList

        if (timeZoneOptions != null) {
            var defaultZoneId = TimeZone.getDefault().id

            // The time zone list only knows the older id for India.
            if ("Asia/Kolkata".equals(defaultZoneId, ignoreCase = true)) {
                defaultZoneId = "Asia/Calcutta"
            }

            // If no entry matches, the loop ends without a selection and timeZone keeps its
            // earlier value.
            for (option in timeZoneOptions!!) {
                if (option.optionValue.equals(defaultZoneId, ignoreCase = true)) {
                    timeZone = option.optionValue
                    timeZoneName = option.optionName
                    mTimeZoneField.setText(timeZoneName)
                    break
                }
            }
            setDefaultStartDate()
        }
    }

    /**
     * The order matters. applyConferencingTool sets timeZone from the card, applyDateTimes then
     * formats the server dates in that zone, and applyMeetingDetails checks whether the end has
     * passed using the end date text filled just before it.
     */
    private fun populateEditCard() {
        editCard?.let { card ->
            applyCardCreationSettings(card)
            applyConferencingTool(card)
            applyDateTimes(card)
            applyTimeZone(card)
            applyMeetingDetails(card)
        }
    }

    /**
     * endDate must match the display pattern. Otherwise SimpleDateFormat.parse throws
     * ParseException, which this method does not catch. The calendar starts at the current end in
     * the selected zone, so the dialog opens on that day.
     */
    private fun showEndDatePicker() {
        val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm  aa",
                Locale.getDefault())

        sdf.timeZone = TimeZone.getTimeZone(timeZone)
        val date = sdf.parse(endDate)
        val todayCalendar = Calendar.getInstance()
        todayCalendar.timeZone = TimeZone.getTimeZone(timeZone)
        if (date != null) {
            todayCalendar.time = date
        }

        // Only year, month and day are replaced, so the time of day from the previous endDate
        // carries over. The field shows the US-locale date, while endDate is rebuilt with the
        // default-locale formatter. The time picker opens immediately with false, which marks it
        // as the end time.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            todayCalendar[Calendar.YEAR] = year
            todayCalendar[Calendar.MONTH] = monthOfYear
            todayCalendar[Calendar.DATE] = dayOfMonth
            val formatter = SimpleDateFormat("dd MMM yyyy", Locale.US)
            mEndDateField.text = formatter.format(todayCalendar.time)
            endDate = sdf.format(todayCalendar.time)
            DialogBuilderUtil.showLiveEventTimePickerV2(hostContext, endDate, mStartTimeField, mEndTimeField, false,
                    this@CreateLiveEventV2Fragment, timeZone)
        }

        val datePickerDialog = DatePickerDialog(hostContext!!, dateSetListener,
                todayCalendar[Calendar.YEAR],
                todayCalendar[Calendar.MONTH],
                todayCalendar[Calendar.DATE])
        // The end picker cannot go earlier than the start date-time parsed by DateTimeUtil, so an
        // end day before the start day cannot be chosen.
        datePickerDialog.datePicker.minDate = DateTimeUtil.parseDisplayDateMillis(startDate)
        datePickerDialog.show()
    }

    /**
     * Works like showEndDatePicker, but for startDate. The whole method does nothing when
     * hostContext is null.
     */
    private fun showStartDatePicker() {
        if (hostContext != null) {
            val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm  aa",
                    Locale.getDefault())

            sdf.timeZone = TimeZone.getTimeZone(timeZone)
            val date = sdf.parse(startDate)
            val todayCalendar = Calendar.getInstance()
            todayCalendar.timeZone = TimeZone.getTimeZone(timeZone)
            if (date != null) {
                todayCalendar.time = date
            }

            val dateSetListener = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                todayCalendar[Calendar.YEAR] = year
                todayCalendar[Calendar.MONTH] = monthOfYear
                todayCalendar[Calendar.DATE] = dayOfMonth
                val formatter = SimpleDateFormat("dd MMM yyyy", Locale.US)
                mStartDateField.text = formatter.format(todayCalendar.time)
                startDate = sdf.format(todayCalendar.time)
                // Chains into the time picker with true, which marks it as the start time. The end
                // time field is passed as well.
                DialogBuilderUtil.showLiveEventTimePickerV2(hostContext, startDate, mStartTimeField, mEndTimeField, true,
                        this@CreateLiveEventV2Fragment, timeZone)
            }

            val datePickerDialog = DatePickerDialog(hostContext!!, dateSetListener,
                    todayCalendar[Calendar.YEAR],
                    todayCalendar[Calendar.MONTH],
                    todayCalendar[Calendar.DATE])

            // The lower limit is one second (1000 ms) before the current instant. Past days are
            // blocked, while today stays selectable.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
            datePickerDialog.show()
        }
    }


    /**
     * Shows the camera and gallery options in a three-column grid inside a bottom sheet. The
     * adapter gets the same list instances that refreshUploadOptions fills, so a tap position here
     * indexes popupLabels in onOptionClicked. popupLabels and popupIcons must already exist, which
     * initPresenter ensures.
     */
    private fun showUploadPopup() {
        val inflatedView = (hostContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.file_stack_pop_layout, null)
        val rvUploadOptions: RecyclerView = inflatedView.findViewById(R.id.popup_rv)
        rvUploadOptions.layoutManager = GridLayoutManager(hostContext, 3)
        uploadAdapter = UploadPopupAdapter(hostContext, popupLabels, popupIcons)
        uploadAdapter?.setListener(this)
        rvUploadOptions.adapter = uploadAdapter
        uploadDialog = BottomSheetDialog(hostContext!!)
        uploadDialog?.setContentView(inflatedView)
        uploadDialog?.show()
    }

    private fun unregisterUploadReceiver() {
        LocalBroadcastManager.getInstance(hostContext!!)
                .unregisterReceiver(uploadReceiver)
    }

    /**
     * Hands the selections to UploadService under the "selectionList" extra. The results come back
     * as broadcasts to uploadReceiver.
     */
    private fun startUploadService(
            selections: ArrayList<Selection>) {
        val uploadIntent = Intent(hostContext, UploadService::class.java)
        uploadIntent.putExtra("selectionList", selections)
        hostContext!!.startService(uploadIntent)
    }

    /**
     * Handles each upload broadcast. When a FileLink is present, it records a Filestack built from
     * the selection and link and asks the presenter for the file's metadata. Any status other than
     * "complete" (compared without regard to case, and including a missing status) shows an error
     * and clears the attachment, which also discards a Filestack recorded just above. The loading
     * indicator shown when the upload started is hidden in every case.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val currentSelection = intent.getParcelableExtra<Selection>("selection")
            val link = intent.getSerializableExtra("fileLink") as? FileLink

            if (isNotNull(link)) {
                uploadedFilestack = CardCreateExtensionUtil.createFilestack(currentSelection, link)
                hasUploadedFile = true
                val fileStackUrl = FilestackUtil.getFileUrl(hostContext, link!!.handle, user)
                if (isNotEmptyString(fileStackUrl)) {
                    // The presenter answers through showFileStackMetaData, which copies the key
                    // onto uploadedFilestack.
                    mCreateLiveEventPresenter.fetchFileStackMetaData(fileStackUrl, link.handle)
                }
            }
            if (!"complete".equals(status, ignoreCase = true)) {
                showError(mUploadFailureMessage)
                removeOnAttachment()
            }
            hideLoading()
        }
    }

    /**
     * Presenter callback after the create request. On success the host is told first, then a
     * message chosen by sourceScreen is shown and the card is tracked. On failure only the failure
     * message is shown.
     */
    override fun onCardCreated(card: Card?, apiStatus: Boolean) {
        hideLoading()
        if (apiStatus) {
            listener?.onCardCreated(card)
            showError(if ("create_pathway_screen".equals(sourceScreen, ignoreCase = true)) mCreatePostSuccessfulMessageForPathway else mCreatePostSuccessfulMessage)
            CleverTapUtil.trackCardCreated(card)
        } else {
            showError(mCreatePostNotSuccessfulMessage)
        }
    }

    /**
     * Wraps a device file as a Selection, using its length, its name and a MIME type guessed from
     * the name. A null file returns null. Any exception is swallowed and also returns null.
     */
    fun fileToSelection(file: File?): Selection? {
        try {
            return file?.length()?.toInt()?.let {
                Selection("device", Uri.fromFile(file),
                        it,
                        URLConnection.guessContentTypeFromName(file.name),
                        file.name
                )
            }
        } catch (ex: Exception) {
        }
        return null
    }

    /**
     * Reads both date-time strings back from the time views' tags, so those tags are the source of
     * truth here. It then redraws the end date text, both AM/PM toggle pairs and the Next state.
     * The start date text is not redrawn. Each tag must hold a string with a comma; otherwise
     * indexing [1] throws IndexOutOfBoundsException.
     */
    fun restoreDateTimes() {
        startDate = mStartTimeField.tag.toString()
        endDate = mEndTimeField.tag.toString()

        mEndDateField.setText(endDate!!.split(",")[0])
        mEndDateField.tag = endDate

        val time = startDate!!.split(",")
        if (time[1].trim().contains("AM")) {
            mStartTimeAM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mStartTimeAM.setTextColor(mColorWhite)
            mStartTimePM.background = null
            mStartTimePM.setTextColor(mColorTextSecondary)
        } else if (time[1].trim().contains("PM")) {
            mStartTimePM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mStartTimePM.setTextColor(mColorWhite)
            mStartTimeAM.setTextColor(mColorTextSecondary)
            mStartTimeAM.background = null
        }

        val date = endDate!!.split(",")
        if (date[1].trim().contains("AM")) {
            mEndTimeAM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mEndTimeAM.setTextColor(mColorWhite)
            mEndTimePM.background = null
            mEndTimePM.backgroundTintList = ColorStateList.valueOf(mDisableButtonBackgroundColor)
            mEndTimePM.setTextColor(mColorTextSecondary)
        } else if (date[1].trim().contains("PM")) {
            mEndTimePM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mEndTimePM.setTextColor(mColorWhite)
            mEndTimeAM.setTextColor(mColorTextSecondary)
            mEndTimeAM.background = null
        }
        updateNextButtonState()
    }

    /**
     * Themes the header for the user's organization. When there is no user, organization id 0 is
     * used.
     */
    private fun setupToolbar() {
        val context: Context? = hostContext
        val organizationId = if (isNotNull(user)) user!!.organizationId else 0
        ActionBarUtil.applyToolbarTheme(context, null, true, null, organizationId)
        ActionBarUtil.setTextWithContrast(context, mCancelButtonTV, mCancelLabel, organizationId)
        ActionBarUtil.setTextWithContrast(context, mScreenTitleTextView, mLiveEventText, organizationId)
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
    }

    /**
     * Copies only the key into the Filestack recorded by uploadReceiver. If the attachment was
     * removed in the meantime, uploadedFilestack is null and nothing changes.
     */
    override fun showFileStackMetaData(filestack: Filestack?, fsHandler: String?) {
        if (filestack != null) {
            uploadedFilestack?.key = filestack.key
        }
    }

    /**
     * The presenter and popup lists come first. Next, a default CardCreationSetting is created if
     * none exists, so buildPostInsight always has one. Conferencing options load before
     * initTimeZone and populateEditCard, because applyConferencingTool searches that list. Edit
     * data is applied after the defaults so that it overwrites them. The receiver is registered
     * last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        initPresenter()
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        loadConferencingTools()
        initTimeZone()
        addTextWatchers()
        if (isEditMode) {
            populateEditCard()
        }
        updateNextButtonState()
        registerUploadReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (isNotNull(data)) {
                val extrasBundle = data?.extras
                // Only request code 115 is handled. Its result replaces cardCreationSetting, and a
                // missing "create_card_settings" extra sets the field to null. Exceptions are
                // logged only once settings have loaded.
                if (extrasBundle != null && requestCode == 115) {
                    cardCreationSetting = extrasBundle.getSerializable("create_card_settings") as CardCreationSetting?
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in onActivityResult : %s", e.message)
            }
        }
    }

    /**
     * Everything comes from the activity before super.onCreate. If the activity does not implement
     * CreateLiveEventFragmentListener, the as-cast throws ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        hostContext = activity
        listener = activity as CreateLiveEventFragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManager = listener?.getSessionManager()
        editCard = listener?.getEditCard()
        sourceScreen = listener?.getSourceScreen()
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, organization?.id
                ?: 0))
        orgTvPrimaryColor = PresentationUtility.getOrgPrimaryColorForTv(context, organization?.id ?: 0)
        primaryTextColor = if (ActionBarUtil.isLightColor(primaryColor)) Color.BLACK else Color.WHITE
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_create_live_event_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Undoes onCreateView and onActivityCreated: pending presenter requests are cancelled, views
     * are unbound and the upload receiver is unregistered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCreateLiveEventPresenter.cancelRequests()
        unbinder?.unbind()
        LocalBroadcastManager.getInstance(hostContext!!).unregisterReceiver(uploadReceiver)
    }

    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment() {
        mUploadAttachment.setVisibility(View.GONE)
        mFileAttachment.visibility = View.GONE
        mUploadAttachmentName.visibility = View.GONE
        mRemoveImageAttachment.visibility = View.GONE
        uploadedFilestack = null
        hasUploadedFile = false
    }

    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick(v: View?) {
        listener?.onCancelRequested()
    }

    /**
     * Next needs a non-empty title and non-empty meeting details. With both present, it is enabled
     * when isLiveEventDatePassed reports the end date text as passed, or reports the start date
     * text as not passed. In every other case it gets the inactive background and secondary text
     * color.
     */
    fun updateNextButtonState() {
        if (mTitleEditField.text.toString().isNotEmpty()
                && mMeetingDetailField.text.toString().isNotEmpty()) {
            if (DateTimeUtil.isLiveEventDatePassed(mEndDateField.text.toString(), "dd MMM yyyy, hh:mm  aa", timeZone) || !DateTimeUtil.isLiveEventDatePassed(mStartDateField.text.toString(),
                            "dd MMM yyyy, hh:mm  aa", timeZone)) {
                setNextEnabled(true)
                mNextBtn.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
                mNextBtn.setTextColor(mColorWhite)
            } else {
                mNextBtn.background = mDrawableDeavtiveButtonBackground
                mNextBtn.setTextColor(mColorTextSecondary)
                setNextEnabled(false)
            }
        } else {
            mNextBtn.background = mDrawableDeavtiveButtonBackground
            mNextBtn.setTextColor(mColorTextSecondary)
            setNextEnabled(false)
        }
    }

    @OnClick(R.id.et_liveEvent_conferencingToolField)
    fun conferenceItemClick() {
        conferencingDialog = ConferencingBottomSheetDialog(hostContext, conferencingToolOptions, mConferencingToolLabel, conferencingToolName, conferencingListener)
        conferencingDialog?.showDialog()
    }

    @OnClick(R.id.btn_uploadCardCreationV2_next)
    fun createCardButtonClick() {
        val createLiveEventPostInsight = buildPostInsight()
        CardNavigator.openCardCreationSettingsWithInsight(hostContext, "training", editCard, isEditMode, cardCreationSetting, createLiveEventPostInsight, null, user, null)
    }

    @OnClick(R.id.et_startDate_field)
    fun startDateClick() {
        showStartDatePicker()
    }

    @OnClick(R.id.et_startTime_field)
    fun startTimeClick() {
        DialogBuilderUtil.showLiveEventTimePickerV2(hostContext, startDate, mStartTimeField, mEndTimeField, true,
                this@CreateLiveEventV2Fragment, timeZone)
    }

    @OnClick(R.id.et_endDate_field)
    fun endDateClick() {
        showEndDatePicker()
    }

    @OnClick(R.id.et_endTime_field)
    fun endTimeClick() {
        DialogBuilderUtil.showLiveEventTimePickerV2(hostContext, endDate, mStartTimeField, mEndTimeField, false,
                this@CreateLiveEventV2Fragment, timeZone)
    }

    private fun loadConferencingTools() {
        val wrapper = DataUtils.parseTimeZoneList(hostContext, R.raw.conference_tool_options)
        // Pairs the parsed options with conferencingIcons.
        conferencingToolOptions = PresentationUtility.setResourceIds(wrapper.conferencingTimeZoneList, conferencingIcons)
    }

    @OnClick(R.id.et_liveEvent_timeZoneField)
    fun timeZoneClick() {
        timeZoneDialog = TimeZoneBottomSheetDialog(hostContext, timeZoneOptions, mTimeZoneLabel, timeZoneName, timeZoneListener)
        timeZoneDialog?.showDialog()
    }

    @OnClick(R.id.row_attachment_root)
    fun tapOnAttachment() {
        refreshUploadOptions()
        showUploadPopup()
    }

    /**
     * Shows how many of the 255 allowed characters remain. For example, a 20-character title shows
     * "235/255". Past 255 characters the label keeps its last non-negative value.
     */
    @OnTextChanged(R.id.edt_liveEvent_titleField)
    fun onTextChangeTitleEditView() {
        if (mTitleEditField.text != null) {
            val charSquenceCount = 255 - mTitleEditField.text.toString().length
            if (charSquenceCount >= 0) {
                mTitleTextCount.text = "$charSquenceCount/255"
            }
        }
    }

    /**
     * Closes the popup and passes the option's label, not its index, to the activity. Position 0
     * is the camera option and position 1 is gallery, in the order refreshUploadOptions adds them.
     */
    override fun onOptionClicked(position: Int) {
        if (uploadDialog != null && uploadDialog?.isShowing == true) uploadDialog?.dismiss()

        popupLabels?.let { labels ->
            val selectedOption = labels[position]
            listener?.onCardOptionSelected(selectedOption)
        }
    }

    /**
     * Copies the card's settings into cardCreationSetting, and only when in edit mode.
     */
    private fun applyCardCreationSettings(editCardData: Card) {
        if (isEditMode) {
            CardCreateExtensionUtil.populateCreationSetting(hostContext, editCardData, cardCreationSetting, isEditMode)
        }
    }

    /**
     * Besides matching the conferencing tool, this sets timeZone from the card first, so the next
     * step formats dates in the card's zone.
     */
    private fun applyConferencingTool(editCard: Card) {
        val editCardTrainingDetails = editCard.trainingDetails
        timeZone = editCardTrainingDetails.timeZone

        conferencingToolOptions?.let {
            for (item in it) {
                if (item.optionValue.equals(editCardTrainingDetails.conferencingTool, true)) {
                    conferencingToolName = item.optionName
                    conferencingToolValue = item.optionValue
                    mConferencingToolField.setText(item.optionName)
                    break
                }
            }
        }
    }

    /**
     * setDefaultStartDate runs first to fill every date view and both strings. The card's server
     * start and end are then converted into the display pattern in timeZone and overwrite those
     * defaults, using the same split-and-highlight steps.
     */
    private fun applyDateTimes(editCardData: Card) {
        val editCardTrainingDetails = editCardData.trainingDetails
        if (editCardTrainingDetails != null) {
            setDefaultStartDate()
            val startDate = DateTimeUtil.formatDateInZone(editCardTrainingDetails.startDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "dd MMM yyyy, hh:mm  aa", timeZone)
            this.startDate = startDate
            val startDateTime = startDate.split(",")

            mStartDateField.text = startDateTime[0]
            mStartDateField.tag = startDate
            val startTime = startDateTime[1].trim().split(" ")
            mStartTimeField.text = startTime[0]
            mStartTimeField.tag = startDate

            if (startDateTime[1].trim().contains("AM")) {
                mStartTimeAM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
                mStartTimeAM.setTextColor(mColorWhite)
                mStartTimePM.background = null
                mStartTimePM.setTextColor(mColorTextSecondary)
            } else if (startDateTime[1].trim().contains("PM")) {
                mStartTimePM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
                mStartTimePM.setTextColor(mColorWhite)
                mStartTimeAM.setTextColor(mColorTextSecondary)
                mStartTimeAM.background = null
            }

            val endDate = DateTimeUtil.formatDateInZone(editCardTrainingDetails.endDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "dd MMM yyyy, hh:mm  aa", timeZone)
            this.endDate = endDate
            val endDateTime = endDate.split(",")
            mEndDateField.text = endDateTime[0]
            mEndDateField.tag = endDate

            val endTime = endDateTime[1].trim().split(" ")
            mEndTimeField.text = endTime[0]
            mEndTimeField.tag = endDate

            if (endDateTime[1].trim().contains("AM")) {
                mEndTimeAM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
                mEndTimeAM.setTextColor(mColorWhite)
                mEndTimePM.background = null
                mEndTimePM.setTextColor(mColorTextSecondary)
            } else if (endDateTime[1].trim().contains("PM")) {
                mEndTimePM.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
                mEndTimePM.setTextColor(mColorWhite)
                mEndTimeAM.setTextColor(mColorTextSecondary)
                mEndTimeAM.background = null
            }

            // A finished event keeps its dates; an event that has already started shows a warning.
            if (DateTimeUtil.isLiveEventDatePassed(mEndDateField.text.toString(), "dd MMM yyyy, hh:mm  aa", timeZone)) {
                mStartDateField.isEnabled = false
                mEndDateField.isEnabled = false
            } else if (DateTimeUtil.isLiveEventDatePassed(mStartDateField.text.toString(),
                            "dd MMM yyyy, hh:mm  aa", timeZone)) {
                showError(mStartDateErrorMessage)
            }
        }
    }

    /**
     * The card's raw zone id is kept even when the list has no such entry. A matching entry also
     * supplies the name shown in the field.
     */
    private fun applyTimeZone(editCardData: Card) {
        val editCardTrainingDetails = editCardData.trainingDetails

        if (editCardTrainingDetails != null) {
            timeZone = editCardTrainingDetails.timeZone
        }

        if (editCardTrainingDetails != null) {
            timeZoneOptions?.let {
                for (item in it) {
                    if (item.optionValue.equals(editCardTrainingDetails.timeZone, true)) {
                        timeZone = item.optionValue
                        timeZoneName = item.optionName
                        mTimeZoneField.setText(timeZoneName)
                        break
                    }
                }
            }
        }
    }

    /**
     * The title falls back to the card message when the title is blank. After the end has passed,
     * the detail field holds recording details, or shows the recording hint when there are none;
     * before that, it holds the meeting details. buildPostInsight reads the field back the same
     * way.
     */
    private fun applyMeetingDetails(editCardData: Card) {
        val editCardTrainingDetails = editCardData.trainingDetails
        if (editCardTrainingDetails != null) {
            val mTitle = if (PresentationUtility.isNonBlank(
                            editCardData.title)) editCardData.title else editCardData.message
            mTitleEditField.setText(mTitle)
            if (DateTimeUtil.isLiveEventDatePassed(mEndDateField.text.toString(), "dd MMM yyyy, hh:mm  aa", timeZone)) {
                if (isNotEmptyString(editCardTrainingDetails.recordingDetails))
                    mMeetingDetailField.setText(editCardTrainingDetails.recordingDetails)
                else mMeetingDetailField.hint = mRecordingUrlHintText
            } else {
                mMeetingDetailField.setText(editCardTrainingDetails.meetingDetails)
            }
        }
    }

    private fun registerUploadReceiver() {
        // Only local broadcasts with this action reach uploadReceiver.
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(hostContext!!)
                .registerReceiver(uploadReceiver, intentFilter)
    }

    /**
     * Injects this fragment and attaches it as the presenter's view. It then creates the popup
     * lists and fills them, which showUploadPopup relies on.
     */
    private fun initPresenter() {
        getComponent(CreateLiveEventComponents::class.java).injectCreateLiveEventV2Fragment(this)
        mCreateLiveEventPresenter.setView(this)
        popupLabels = ArrayList()
        popupIcons = ArrayList()
        refreshUploadOptions()
    }

    /**
     * Builds the "training" insight from the current state. The title is HTML-escaped. A new
     * upload replaces the edited card's attachments, which are reused otherwise.
     */
    private fun buildPostInsight(): PostInsight {
        val createLiveEventInsight = PostInsight()
        createLiveEventInsight.cardType = "training"
        createLiveEventInsight.message = HtmlUtils.escapeText(
                mTitleEditField.text.toString())

        if (hasUploadedFile) {
            val filestackList = ArrayList<Filestack>()
            uploadedFilestack?.let { filestackList.add(it) }
            createLiveEventInsight.filestack = filestackList
        } else if (isEditMode) {
            createLiveEventInsight.filestack = editCard?.filestack
        }

        if (isEditMode) {
            // In edit mode the event id comes from the card's trainingDetails and must be present.
            createLiveEventInsight.eventId = editCard?.trainingDetails?.id!!
            // Once the event is over only the recording details can be changed.
            if (DateTimeUtil.isLiveEventDatePassed(endDate, "dd MMM yyyy, hh:mm  aa", timeZone)) {
                createLiveEventInsight.eventMeetingUrl = editCard?.trainingDetails?.meetingDetails
                createLiveEventInsight.eventRecordingDetail = mMeetingDetailField.text.toString()
                createLiveEventInsight.eventLastRegistrationDate = ""
                createLiveEventInsight.eventRegistrationLimit = ""
            } else {
                createLiveEventInsight.eventMeetingUrl = mMeetingDetailField.text.toString()
                // Converts the display string to the server pattern. For example, a time part of
                // "02:30  PM" becomes "14:30:00" after the date.
                createLiveEventInsight.eventStartDate = DateTimeUtil.reformatDate(startDate,
                        "dd MMM yyyy, hh:mm  aa", "yyyy-MM-dd' 'HH:mm:ss")
                createLiveEventInsight.eventEndDate = DateTimeUtil.reformatDate(endDate,
                        "dd MMM yyyy, hh:mm  aa", "yyyy-MM-dd' 'HH:mm:ss")
            }
        } else {
            createLiveEventInsight.eventMeetingUrl = mMeetingDetailField.text.toString()
            createLiveEventInsight.eventStartDate = DateTimeUtil.reformatDate(startDate,
                    "dd MMM yyyy, hh:mm  aa", "yyyy-MM-dd' 'HH:mm:ss")
            createLiveEventInsight.eventEndDate = DateTimeUtil.reformatDate(endDate,
                    "dd MMM yyyy, hh:mm  aa", "yyyy-MM-dd' 'HH:mm:ss")
        }
        createLiveEventInsight.eventMeetingDetailType = Card.MEETING_TYPE_MANUAL


        // The conferencing tool and the time zone are sent only when they are set. Otherwise the
        // insight's existing values stay as they are.
        if (isNotNull(conferencingToolValue)) {
            createLiveEventInsight.eventConferencingTool = conferencingToolValue
        }

        if (isNotNull(timeZone)) {
            createLiveEventInsight.eventTimeZone = timeZone
        }

        // Sent as the string "true" or "false". With settings present, it is the opposite of their
        // private flag. Without settings, the card is private only when the user may mark content
        // private and the organization allows private cards; both true gives "false".
        createLiveEventInsight.isPublic = if (cardCreationSetting != null)
            (!cardCreationSetting!!.mIsPrivateContent).toString()
        else (!(UserPermissionUtil.canMarkAsPrivate(user) &&
                UserPermissionUtil.canCreatePrivateCard(organization))).toString()

        if (isNotNull(cardCreationSetting)) {
            createLiveEventInsight.cardMetadatumAttributes = cardCreationSetting?.mCardLevel
            createLiveEventInsight.duration = cardCreationSetting!!.mDuration
            createLiveEventInsight.topics = cardCreationSetting?.mTags
            createLiveEventInsight.usersWithPermissionIds = cardCreationSetting?.usersPermitted
            createLiveEventInsight.teamsWithPermissionIds = cardCreationSetting?.teamsPermitted
            createLiveEventInsight.provider = cardCreationSetting?.mProviderName
            createLiveEventInsight.providerImage = cardCreationSetting?.mProviderUrl
            createLiveEventInsight.language = cardCreationSetting?.mLanguageListItemsEntity?.serverLanguageCode
            // When the organization standardizes content types, the selected label is mapped back
            // through reverseStandardTypeLabel before it is sent.
            createLiveEventInsight.readableCardTypeName = if (isTrue(organization?.isContentTypeStandardizationEnable)) PresentationUtility.reverseStandardTypeLabel(
                    cardCreationSetting?.mCardContentType,
                    organization)
            else cardCreationSetting?.mCardContentType
        }
        return createLiveEventInsight
    }

    /**
     * Rebuilds both lists in a fixed order, camera then gallery, and pushes them to any existing
     * adapter. Before initPresenter the lists are null, so nothing happens.
     */
    private fun refreshUploadOptions() {
        popupLabels?.clear()
        popupIcons?.clear()
        popupLabels?.add(mCameraOptionStr)
        popupIcons?.add(R.drawable.ic_create_card_camera)
        popupLabels?.add(mGalleryLabel)
        popupIcons?.add(R.drawable.ic_create_card_gallery)
        uploadAdapter?.updateOptions(popupLabels, popupIcons)
    }

    /**
     * The contract the hosting activity fulfils. It supplies user, organization, session, source
     * screen and edit card in onCreate, and receives cancel, option and created-card events.
     */
    interface CreateLiveEventFragmentListener {
        fun onCancelRequested()

        fun onCardOptionSelected(selectOption: String?)

        fun onCardCreated(newCard: Card?)

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?

        fun getSourceScreen(): String?

        fun getEditCard(): Card?
    }

    fun handlePdfFile(pdfFilePath: String?, data: Uri?) {
        try {
            // The size is checked on the path and then again on the resolved selection, and a file
            // that is not a PDF is rejected.
            if (File(pdfFilePath).length() < EdPresentationConstant.TWO_MB_BYTES) {
                val pdfUploadList = ArrayList<Selection>()

                val selectionFromUri = ImageUtil.selectionFromUri(hostContext, data)
                // The MIME type is lowercased with the default locale and must contain "pdf".
                // Anything else stops here with a validation message, before the second size
                // check.
                if (!selectionFromUri.mimeType.lowercase(Locale.getDefault()).contains("pdf")) {
                    showError(mPdfFileValidationMessage)
                    return
                }
                if (selectionFromUri.size < EdPresentationConstant.TWO_MB_BYTES) {

                    // The PDF is shown as a file icon with its name and a remove control. The
                    // image preview is hidden, the opposite of handleImageFile.
                    mUploadAttachmentName.setVisibility(View.VISIBLE)
                    mUploadAttachment.setVisibility(View.GONE)
                    mFileAttachment.setVisibility(View.VISIBLE)
                    mUploadAttachmentName.setText(selectionFromUri.name)
                    mUploadAttachmentName.setVisibility(View.VISIBLE)
                    mRemoveImageAttachment.setVisibility(View.VISIBLE)
                    pdfUploadList.add(selectionFromUri)

                    // The upload client is set up from the user's configuration before the service
                    // starts. The loading indicator shown next is hidden by uploadReceiver.
                    Util.initializeClient(FilestackUtil.getConfig(hostContext,
                            user), null)
                    startUploadService(pdfUploadList)
                    showLoading()
                } else {
                    showError(mMaxSizeCrossedMessage)
                }
            } else {
                showError(mMaxSizeCrossedMessage)
            }
        } catch (e: Exception) {
            // Any exception, such as a null path reaching File, is only logged, and only once
            // settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setFilesPath : ${e.message}")
            }
        }
    }

    /**
     * Same size limit as PDFs, but there is no exception handling, so a null path makes File throw
     * NullPointerException. The preview decodes the whole file into a bitmap and crops it to the
     * view.
     */
    fun handleImageFile(imagePath: String?) {

        val file = File(imagePath)
        if (file.length() < EdPresentationConstant.TWO_MB_BYTES) {
            val fileSelection = ImageUtil.selectionFromFile(File(imagePath))
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.absolutePath))
            mUploadAttachment.setVisibility(View.VISIBLE)
            mFileAttachment.setVisibility(View.GONE)
            mUploadAttachmentName.setText(fileSelection.name)
            mUploadAttachmentName.setVisibility(View.VISIBLE)
            mRemoveImageAttachment.setVisibility(View.VISIBLE)

            val fList = ArrayList<Selection>()
            fList.add(fileSelection)
            Util.initializeClient(FilestackUtil.getConfig(hostContext,
                    user), null)
            startUploadService(fList)
            showLoading()
        } else {
            showError(mMaxSizeCrossedMessage)
        }
    }

    fun isUploadDialogShowing(): Boolean {
        // Lets the host ask whether the upload popup is currently on screen.
        return uploadDialog?.isShowing == true
    }

    companion object {
        /**
         * Lives in the companion, so it is one value shared by every instance and read directly by
         * populateEditCard, buildPostInsight and others.
         */
        var isEditMode = false

        @JvmStatic
        fun newInstance(isEditMode: Boolean): CreateLiveEventV2Fragment {
            // Sets the shared flag before constructing the instance, so the new fragment sees it
            // from onActivityCreated on.
            this.isEditMode = isEditMode
            return CreateLiveEventV2Fragment()
        }
    }
}
