/*
 * Builds the screen where a user schedules a live video stream by giving a title, a start date and
 * time, and a thumbnail, then passes the result on to card-creation settings. onCreate pulls user,
 * organization and accent color from the host; onViewCreated injects the presenter, registers the
 * upload broadcast receiver and fills the views. The date picker hands off to the time picker, and
 * onTimeSelected validates the chosen moment and fills the display fields. A picked image is
 * uploaded through UploadService, and uploadReceiver turns the finished upload into a cover
 * Filestack. The next button recomputes the ten-minute rule before building a PostInsight from the
 * shared fields.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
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
import android.widget.ProgressBar
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.CreateStreamParameter
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.publishVideoStreaming.ScheduleStreamView
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import timber.log.Timber
import java.io.File
import java.util.ArrayList
import java.util.TimeZone
import javax.inject.Inject

@Instrumented
class ScheduleStreamV2Fragment : LoadDataFragment(), ScheduleStreamView {
    /**
     * Date and time parts last handed over by the pickers; onTimeSelected and onNextButtonClick
     * both pass them to the DateTimeUtil checks, so they are only meaningful after both pickers
     * have run at least once.
     */
    private var year = 0
    private var month = 0
    private var dayOfMonth = 0
    private var hourOfDay = 0
    private var minuteOfHour = 0

    /**
     * Forwarded unchanged to CardNavigator by onNextButtonClick; nothing here assigns it.
     */
    private var card: Card? = null
    private lateinit var rootView: View
    /**
     * Set to the host activity in onCreate and used as the Context throughout; setupActionBar and
     * showUploadingDialog cast it to Activity.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    private var screenType: String? = null
    /**
     * Set by newInstance and forwarded to CardNavigator; initViews only calls onEditModeSetup when
     * it is true.
     */
    private var editMode: Boolean = false
    /**
     * The host activity when it is a ScheduleStreamActivity; it supplies user and organization and
     * receives attachment option choices.
     */
    private var listener: ScheduleStreamV2Listener? = null
    /**
     * Non-cancelable dialog shown while a thumbnail uploads; dismissUploadingDialog closes it from
     * the upload receiver.
     */
    private var uploadDialog: AlertDialog? = null
    /**
     * Created empty in initViews when absent and passed on to the settings screen.
     */
    private var cardCreationSetting: CardCreationSetting? = null

    @BindView(R.id.cl_scheduleStreamV2Screen_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.btn_scheduleStreamV2Screen_next)
    lateinit var mNextCardBtn: MaterialButton

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mCardImageView: AppCompatImageView

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mCardViewImageContainer: CardView

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mUploadImageInfoContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescLabelTv: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteThumbnail: AppCompatImageView

    @BindView(R.id.tv_cardCreationV2_videoIcon)
    lateinit var mVideoIconIv: AppCompatImageView

    @BindView(R.id.btn_scheduleStreamV2Screen_upload)
    lateinit var mUploadImageBtn: MaterialButton

    @BindView(R.id.edt_scheduleStreamV2Screen_titleField)
    lateinit var mEdtCardTitleView: AppCompatEditText

    @BindView(R.id.et_scheduleStreamV2Screen_startDateField)
    lateinit var mStartDateField: AppCompatTextView

    @BindView(R.id.et_scheduleStreamV2Screen_startTimeField)
    lateinit var mStartTimeField: AppCompatTextView

    @BindView(R.id.tv_scheduleStreamV2Screen_AMLabel)
    lateinit var mStartTimeAM: AppCompatTextView

    @BindView(R.id.tv_scheduleStreamV2Screen_PMLabel)
    lateinit var mStartTimePM: AppCompatTextView

    @BindString(R.string.create_card_ama)
    lateinit var mAMAHeaderLabel: String

    @BindString(R.string.ama_error_message_schedule_ten_minutes_in_future)
    lateinit var mAmaTenMinuteInFuture: String

    @BindString(R.string.publishvideostream_show_shedule_stream_time_message)
    lateinit var mScheduleStreamTimeMessage: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.upload_thumbnail)
    lateinit var mUploadThumbnailLabel: String

    @BindString(R.string.mandatory_field_converter)
    lateinit var mMandatoryFieldConverter: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @JvmField
    @BindColor(R.color.border_color)
    var mBorderColor = 0

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeDefaultSecondaryColor = 0

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mAMPMBg: Drawable

    @Inject
    lateinit var mCreateVideoStreamPresenter: CreateVideoStreamPresenter

    /**
     * Set to "UTC" in initViews before setStartDateText reads it.
     */
    private var timeZoneId: String? = null
    private var startDate: String? = null
    /**
     * Parsed from the organization color preference in onCreate; it stays 0 when the host is not a
     * ScheduleStreamActivity, and it tints the enabled next button.
     */
    private var accentColor = 0
    /**
     * Text shown for the chosen date and time; they come from the pickers in onTimeSelected, while
     * apiTimestamp is the UTC form sent as the stream start time.
     */
    private var userDateTime: String? = null
    private var userTime: String? = null
    private var apiTimestamp: String? = null
    /**
     * Part of isFormValid; showTimePicker and updateTimeDisplay set it to true, and
     * dateSetListener.onBeforeShow overwrites it with the picker's own flag.
     */
    private var dateTimeSelected = false
    private var isDirty = false
    /**
     * Attachments for the post; uploadReceiver adds a cover entry, removeCoverImage drops the
     * first image entry, and onFilestackUploaded fills in keys by handle.
     */
    private var filestacks = ArrayList<Filestack>()

    private val dateSetListener: DatePickerFragment.OnDateSetListener =
        object : DatePickerFragment.OnDateSetListener {
            // Copies the picker's schedule-time flag into dateTimeSelected, which onDateSet then
            // reads to decide whether to chain into the time picker.
            override fun onBeforeShow(isScheduleTimeSet: Boolean) {
                dateTimeSelected = isScheduleTimeSet
            }

            override fun onDateSet(
                view: DatePicker,
                year: Int,
                monthOfYear: Int,
                dayOfMonth: Int,
            ) {
                if (EdDataConstant.DEBUG) {
                    Timber.d("year  ==>> $year")
                    Timber.d("month ==>> $monthOfYear")
                    Timber.d("day ==>> $dayOfMonth")
                }
                // Only the date parts are stored here; userDateTime and apiTimestamp are
                // recomputed in onTimeSelected, so a new date alone does not change the shown or
                // sent timestamp.
                this@ScheduleStreamV2Fragment.year = year
                this@ScheduleStreamV2Fragment.month = monthOfYear
                this@ScheduleStreamV2Fragment.dayOfMonth = dayOfMonth

                // On a first pass no time has been chosen yet, so the time picker opens right
                // away; once dateTimeSelected is true, a date change stores the date without
                // reopening it.
                if (!dateTimeSelected && activity != null) {
                    showTimePicker()
                }
            }
        }

    /**
     * Forwards every time choice to onTimeSelected.
     */
    private val timeSetListener: TimePickerFragment.OnTimeSetListener =
        TimePickerFragment.OnTimeSetListener { view, hourOfDay, minute ->
            onTimeSelected(
                view,
                hourOfDay,
                minute,
            )
        }

    /**
     * Restyles and toggles the next button; enabled uses the organization accent for stroke and
     * background, disabled uses the border color with a 1 px stroke and the secondary theme
     * background, and both share the same text color list.
     */
    private fun setNextButtonEnabled(enable: Boolean) {
        if (enable) {
            mNextCardBtn.strokeColor = ColorStateList.valueOf(accentColor)
            mNextCardBtn.setTextColor(context?.let {
                ContextCompat.getColorStateList(
                    it,
                    R.color.theme_default_btn_text_color,
                )
            }
            )
            mNextCardBtn.backgroundTintList = ColorStateList.valueOf(accentColor)
            mNextCardBtn.isEnabled = true
        } else {
            mNextCardBtn.strokeColor = ColorStateList.valueOf(mBorderColor)
            mNextCardBtn.strokeWidth = 1
            mNextCardBtn.setTextColor(context?.let {
                ContextCompat.getColorStateList(
                    it,
                    R.color.theme_default_btn_text_color,
                )
            }
            )
            mNextCardBtn.backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
            mNextCardBtn.isEnabled = false
        }
    }

    /**
     * Copies the computed user strings into the fields, marks the form as having a time, and
     * highlights the AM or PM label from amPm.
     */
    private fun updateTimeDisplay() {
        mStartDateField.text = userDateTime
        mStartTimeField.text = userTime
        dateTimeSelected = true
        val amm = amPm
        // Exactly one of the two labels gets the rounded background; amPm only returns "AM" or
        // "PM", so one branch always runs.
        if ("AM".equals(amm, ignoreCase = true)) {
            mStartTimeAM.background = mAMPMBg
            mStartTimePM.background = null
        } else if ("PM".equals(amm, ignoreCase = true)) {
            mStartTimeAM.background = null
            mStartTimePM.background = mAMPMBg
        }
    }

    /**
     * Prefills the fields with the next half hour in timeZoneId but does not touch the stored
     * parts or dateTimeSelected, so the form stays invalid until a time is picked.
     */
    private fun setStartDateText() {
        val startDate = DateTimeUtil.nextHalfHourTime(timeZoneId)
        this.startDate = startDate
        // The string must hold a comma followed by a time and a space-separated suffix: the part
        // before the comma goes to the date field, and the first word after it goes to the time
        // field. Without a comma, index 1 throws.
        val startTimeStampArr = startDate.split(",")
        mStartDateField.text = startTimeStampArr[0]
        val arrStartTime = startTimeStampArr[1].trim().split(" ")
        mStartTimeField.text = arrStartTime[0]
    }

    private fun addTitleTextWatcher() {
        mEdtCardTitleView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Re-evaluates the next button on every keystroke so that clearing the title disables
            // it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setNextButtonEnabled(isFormValid)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * timeZoneId must be assigned before setStartDateText, which reads it; the last call sets the
     * button's initial state from the form.
     */
    private fun initViews() {
        timeZoneId = "UTC"
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        setupActionBar()
        updateImageUploadLabels()
        if (editMode) {
            onEditModeSetup()
        }
        setStartDateText()
        addTitleTextWatcher()
        setNextButtonEnabled(isFormValid)
    }

    /**
     * Points the Filestack client at the user's config, starts the upload service with a
     * one-element list and shows the progress dialog for the file path; a null selection does
     * nothing, and any exception is logged only in debug builds.
     */
    private fun uploadItem(selection: Selection?) {
        try {
            selection?.let {
                Util.initializeClient(
                    FilestackUtil.getConfig(context, user),
                    null,
                )
                val selectionList: ArrayList<Selection> = ArrayList()
                selectionList.add(selection)
                // The list was just given one item, so this branch always runs.
                if (selectionList.size > 0) {
                    startUploadService(selectionList)
                    showUploadingDialog(context, selection.uri.path)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in uploadItem : " + e.message)
            }
        }
    }

    /**
     * The selections travel to UploadService as the "selectionList" extra; its result comes back
     * through uploadReceiver.
     */
    private fun startUploadService(selectionList: ArrayList<Selection>) {
        context?.let { context ->
            context.startService(
                Intent(context, UploadService::class.java).putExtra(
                    "selectionList",
                    selectionList
                )
            )
        }
    }

    private fun showUploadingDialog(mContext: Context?, imagePath: String?) {
        try {
            // Requires a path, a context and an activity that is not finishing; the cast makes a
            // non-Activity context throw, which the catch below absorbs.
            if (imagePath != null && mContext != null && !(mContext as Activity).isFinishing) {
                val builder = AlertDialog.Builder(mContext)
                val inflater = mContext.layoutInflater
                val mDialogView: View =
                    inflater.inflate(R.layout.layout_uploading_ui, null)
                val uploadingUserImage =
                    mDialogView.findViewById<AppCompatImageView>(R.id.iv_uploadingUi_userImage)
                val uploadingUserImageProgress =
                    mDialogView.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)
                uploadingUserImage.setImageBitmap(
                    BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath)
                )
                // The chosen image is shown faded behind a visible spinner while the upload runs.
                uploadingUserImage.alpha = 0.25f
                uploadingUserImageProgress.visibility = View.VISIBLE
                builder.setView(mDialogView)
                // Not cancelable, so the dialog stays until dismissUploadingDialog runs on a
                // broadcast.
                builder.setCancelable(false)
                uploadDialog = builder.create()
                uploadDialog?.show()
            }
        } catch (ex: Exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in uploadingDialog : " + ex.message)
            }
        }
    }

    // AM/PM marker for the selected 24-hour value
    private val amPm: String
        get() {
            // Noon counts as PM and midnight as AM; for example, 0 gives "AM", 11 gives "AM", 12
            // gives "PM" and 15 gives "PM".
            return if (hourOfDay > 12) {
                "PM"
            } else if (hourOfDay == 0) {
                "AM"
            } else if (hourOfDay == 12) {
                "PM"
            } else {
                "AM"
            }
        }

    /**
     * Resets the attachment area to its empty state: the preview and delete icon are hidden, the
     * upload button is shown, and the label is formatted with the mandatory-field pattern.
     */
    private fun updateImageUploadLabels() {
        mUploadImageInfoContainer.show()
        mAttachmentLabelTv.show()
        mAttachmentDescLabelTv.show()
        mCardViewImageContainer.hide()
        mDeleteThumbnail.hide()
        mUploadImageBtn.show()
        mAttachmentLabelTv.text = String.format(mMandatoryFieldConverter, mUploadThumbnailLabel)
    }


    /**
     * Sets the key on every list entry whose handle equals fsHandler, the handle
     * handleUploadedFile passed to the presenter; a null fileStack or an unmatched handle leaves
     * the list unchanged.
     */
    override fun onFilestackUploaded(fileStack: Filestack?, fsHandler: String?) {
        if (fileStack != null) {
            for (fs in filestacks) {
                if (fs.handle.equals(fsHandler)) {
                    fs.key = fileStack.key
                }
            }
        }
    }

    /**
     * Injection must finish before the presenter is used; the view is attached so the presenter
     * can call back into onFilestackUploaded.
     */
    private fun injectDependencies() {
        getComponent(PublishVideoStreamingComponent::class.java).injectScheduleStreamV2(
            this,
        )
        mCreateVideoStreamPresenter.setScheduleStreamView(this)
    }

    /**
     * Listens on the local broadcast action the upload service uses; it is paired with the
     * unregister in onDestroyView.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val uploadFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            val localbroadcastManager = LocalBroadcastManager.getInstance(it)
            localbroadcastManager.registerReceiver(uploadReceiver, uploadFilter)
        }
    }

    /**
     * True only when the title is non-null, the trimmed title is not blank, and dateTimeSelected
     * is set.
     */
    private val isFormValid: Boolean
        get() = (isNotNull(mEdtCardTitleView.text)
                && PresentationUtility.isNonBlank(mEdtCardTitleView.text.toString().trim())
                && dateTimeSelected)

    /**
     * Builds the display date in the device time zone and the API timestamp in UTC from the same
     * parts, then validates. If both checks pass, the display updates. If only the first passes,
     * the time picker reopens with the ten-minute message. If the first fails, only the schedule
     * message shows.
     */
    private fun onTimeSelected(v: TimePicker?, hourOfDay: Int, minute: Int) {
        userDateTime = DateTimeUtil.formatDateFromParts(year, month, dayOfMonth, TimeZone.getDefault());
        apiTimestamp =
            DateTimeUtil.formatDateTimeFromParts(year, month, dayOfMonth, hourOfDay, minute, TimeZone.getTimeZone("UTC"))
        // Minutes are not zero-padded; for example, 9 and 5 give "9 : 5".
        userTime = "$hourOfDay : $minute";
        // The hour and minute are stored even when the checks below reject them, and
        // onNextButtonClick later rechecks these stored values.
        this@ScheduleStreamV2Fragment.hourOfDay = hourOfDay
        this@ScheduleStreamV2Fragment.minuteOfHour = minute
        if (EdDataConstant.DEBUG) {
            Timber.d("hour ==>> $hourOfDay")
            Timber.d("minute ==>> $minute")
            Timber.d("schedule stream timestamp For User ==>> $userDateTime")
            Timber.d("schedule stream timestamp For API ==>> $apiTimestamp")
        }
        if (DateTimeUtil.isDateTimeNotInPast(
                this@ScheduleStreamV2Fragment.year,
                this@ScheduleStreamV2Fragment.month,
                this@ScheduleStreamV2Fragment.dayOfMonth,
                hourOfDay,
                minute,
            )
        ) {
            if (DateTimeUtil.isDateAtLeastTenMinutesAhead(
                    this@ScheduleStreamV2Fragment.year,
                    this@ScheduleStreamV2Fragment.month,
                    this@ScheduleStreamV2Fragment.dayOfMonth,
                    hourOfDay,
                    minute
                )
            ) {
                updateTimeDisplay()
            } else {
                showTimePicker()
                showMessage(mAmaTenMinuteInFuture)
            }
        } else {
            showMessage(mScheduleStreamTimeMessage)
        }
        // Runs on every path, so a rejected time still re-evaluates the button against the current
        // flag.
        setNextButtonEnabled(isFormValid)
    }

    /**
     * Built fresh on each read from the current title, attachments and apiTimestamp; the title is
     * HTML-escaped, and a null editable becomes an empty message.
     */
    private val postInsight: PostInsight
        get() {
            val postDescription = if (isNotNull(mEdtCardTitleView.text)) {
                mEdtCardTitleView.text.toString()
            } else {
                ""
            }
            val postInsightObject = PostInsight()
            postInsightObject.message = HtmlUtils.escapeText(postDescription)
            postInsightObject.filestack = filestacks
            val createStreamParametersObject = CreateStreamParameter()
            // Null when no time has been picked, since apiTimestamp is only assigned in
            // onTimeSelected.
            createStreamParametersObject.startTime = apiTimestamp
            createStreamParametersObject.status = "upcoming"
            // The vendor is set only when both the application id and the endpoint are non-blank
            // for the organization; a missing organization is looked up as id 0, and otherwise
            // vendor is left unset.
            if (PresentationUtility.isNonBlank(
                    PresentationUtility.getAgoraApplicationId(
                        context,
                        organization?.id ?: 0
                    )
                ) &&
                PresentationUtility.isNonBlank(
                    PresentationUtility.getAgoraApiEndpoint(
                        context,
                        organization?.id ?: 0
                    )
                )
            ) {
                createStreamParametersObject.vendor = "agora"
            }
            postInsightObject.videoStream = createStreamParametersObject
            return postInsightObject
        }

    /**
     * Removes only the first entry with an image mime type; for example, with [pdf, image, image]
     * the counter stops at 1 and index 1 is removed. With no image entry, result stays false and
     * nothing changes.
     */
    private fun removeCoverImage() {
        if (filestacks.size > 0) {
            var positionAtCoverFile = -1
            var result = false
            for (currentFile in filestacks) {
                positionAtCoverFile += 1
                if (CardTypeUtil.isImageMimeType(currentFile.mimetype)) {
                    result = true
                    break
                }
            }
            if (positionAtCoverFile > -1 && result) {
                filestacks.removeAt(positionAtCoverFile)
            }
        }
    }

    /**
     * Darkens the status bar with the secondary theme color and sets the header text; the context
     * must be an Activity here.
     */
    private fun setupActionBar() {
        ActionBarUtil.setDarkenedStatusBar(
            context as Activity,
            mThemeDefaultSecondaryColor
        )
        mScreenTitleTextView.text = mAMAHeaderLabel
    }

    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Only "complete" counts as success; any other status, including a missing one,
                // dismisses the dialog, shows the failure message and hides loading.
                if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                    val sel =
                        intent.getParcelableExtra<Selection>("selection")
                    // A missing "fileLink" extra makes this cast throw, which the outer catch only
                    // logs in debug builds.
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    if (isNotNull(fileLink)) {
                        dismissUploadingDialog()
                        val filestack =
                            CardCreateExtensionUtil.createFilestack(sel, fileLink)
                        // The uploaded file is flagged as the cover and appended; an earlier cover
                        // was removed by onImageSelected before the upload started.
                        filestack.isCoverImage = true
                        filestacks.add(filestack)
                    }
                    // Requests metadata for the uploaded handle; the resulting key is filled in
                    // later by onFilestackUploaded.
                    handleUploadedFile(fileLink)
                } else {
                    dismissUploadingDialog()
                    showMessage(mUploadFailureMessage)
                    hideLoading()
                }
            } catch (e: Exception) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
                }
            }
        }
    }

    /**
     * Shows the picked image as a local preview, drops the previous cover entry from filestacks,
     * then starts the upload; removing before uploading keeps at most one cover from this flow.
     */
    fun onImageSelected(uri: Uri?) {
        val imagePath = uri?.path
        val bitmap: Bitmap? = BitmapFactoryInstrumentation.decodeFile(
            File(
                imagePath
            ).absolutePath
        )
        mCardViewImageContainer.show()
        mDeleteThumbnail.show()
        mAttachmentDescLabelTv.hide()
        mCardImageView.setImageBitmap(bitmap)
        removeCoverImage()
        setNextButtonEnabled(isFormValid)
        uploadItem(ImageUtil.selectionFromFile(File(imagePath)))
        mUploadImageInfoContainer.show()
        mVideoIconIv.hide()
    }

    private fun loadCardImage(imageCardUrl: String?) {
        if (imageCardUrl == null) {
            mUploadImageInfoContainer.hide()
            mVideoIconIv.hide()
        } else {
            mUploadImageInfoContainer.show()
            mVideoIconIv.hide()
            ImageUtil.getInstance()
                .loadImage(context, imageCardUrl, mCardImageView, false, user)
        }
    }

    /**
     * Safe to call with no dialog shown; it only dismisses an existing one.
     */
    private fun dismissUploadingDialog() {
        if (uploadDialog != null) {
            uploadDialog?.dismiss()
        }
    }

    /**
     * Skips the metadata request when the download URL is empty.
     */
    private fun handleUploadedFile(fileLink: FileLink) {
        val downloadURL =
            FilestackUtil.getFileUrl(context, fileLink.handle, user)
        if (isNotEmptyString(downloadURL)) {
            mCreateVideoStreamPresenter.fetchFileStackMetaData(
                downloadURL, fileLink.handle
            )
        }
    }

    @OnClick(R.id.et_scheduleStreamV2Screen_startDateField)
    fun onDateSelectedClick() {
        showDatePicker()
    }

    @OnClick(R.id.btn_scheduleStreamV2Screen_next)
    fun onNextButtonClick() {
        // The ten-minute rule is checked again at submit time because the clock may have moved
        // since the time was picked; on failure, the time picker reopens instead of navigating.
        if (DateTimeUtil.isDateAtLeastTenMinutesAhead(
                this@ScheduleStreamV2Fragment.year,
                this@ScheduleStreamV2Fragment.month,
                this@ScheduleStreamV2Fragment.dayOfMonth,
                hourOfDay,
                minuteOfHour
            )
        ) {
            CardNavigator.openCardCreationSettingsWithInsight(context,
                "video_stream",
                card, editMode, cardCreationSetting, postInsight,
                null, user, null)
        } else {
            showTimePicker()
            showError(mAmaTenMinuteInFuture)
        }
    }

    /**
     * Offers gallery options only, without video, and forwards the chosen option to the host with
     * the same flags; onImageSelected is public so the picked image can be delivered back to this
     * fragment.
     */
    @OnClick(R.id.btn_scheduleStreamV2Screen_upload)
    fun thumbnailClick() {
        context?.let {
            CardCreateExtensionUtil.showAttachmentPopup(it,
                object : AttachmentActionCallback {
                    override fun onOptionSelected(optionName: String) {
                        listener?.onAttachmentOptionSelected(optionName, true, false)
                    }
                },
                true,
                false,
                isGalleryEnable = true,
                isVideoEnable = false
            )
        }
    }

    /**
     * Clears the preview and the first image attachment; the next button state is not recomputed
     * here.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteThumbnailButtonClick() {
        mCardViewImageContainer.hide()
        mAttachmentDescLabelTv.show()
        mCardImageView.setImageDrawable(null)
        removeCoverImage()
    }

    /**
     * Ignored when the fragment is detached; results arrive in dateSetListener.
     */
    fun showDatePicker() {
        if (activity != null) {
            val newFragment = DatePickerFragment()
            newFragment.configure(dateSetListener, true, 0)
            newFragment.show(childFragmentManager, "datePicker")
        }
    }

    fun showTimePicker() {
        // Marks the form as having a time before the picker returns, so isFormValid can pass even
        // if the next time choice is rejected.
        dateTimeSelected = true;
        val fragment = TimePickerFragment()
        fragment.setOnTimeSetListener(timeSetListener)
        fragment.show(childFragmentManager, "timePicker")
    }

    /**
     * User, organization, accent color and organization id are read only when the host is a
     * ScheduleStreamActivity, which must implement ScheduleStreamV2Listener or the cast throws;
     * the keyboard is kept hidden either way.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = activity
        if (activity is ScheduleStreamActivity) {
            listener = activity as ScheduleStreamV2Listener
            user = listener?.user
            organization = listener?.organization

            val secondaryColor = PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0)
            // parseColor throws if the stored preference is not a valid color string.
            accentColor = Color.parseColor(secondaryColor)
            setOrganizationId(user?.organizationId ?: 0)
        }
        SystemUtil.setKeyboardAlwaysHidden(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView =
            inflater.inflate(R.layout.fragment_ama_v2_card_creation, container, false)
        // Binds all @BindView, @BindString, @BindColor and @BindDrawable fields; they are usable
        // from onViewCreated on.
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * Releases the ButterKnife bindings and the presenter's subscriptions when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        mCreateVideoStreamPresenter.unsubscribeAll()
    }

    /**
     * Unregisters the receiver added in onViewCreated so broadcasts stop reaching a fragment
     * without a view.
     */
    override fun onDestroyView() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver)
        }
        super.onDestroyView()
    }

    /**
     * Order matters: injection before the receiver can deliver results to the presenter, and
     * registration before initViews so uploads started later are heard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        registerUploadReceiver()
        initViews()
    }

    private fun onEditModeSetup() {}

    companion object {

        @JvmStatic
        fun newInstance(screenType: String?, isEditMode: Boolean): ScheduleStreamV2Fragment {
            val fragment = ScheduleStreamV2Fragment()
            fragment.screenType = screenType
            fragment.editMode = isEditMode
            return fragment
        }
    }

    /**
     * Implemented by the host activity; it supplies the session data read in onCreate and receives
     * attachment option choices from thumbnailClick.
     */
    interface ScheduleStreamV2Listener {
        val user: User?
        val organization: Organization?
        val sessionManager: SessionManagerService?

        fun onAttachmentOptionSelected(attachmentType: String, showOnlyVideo: Boolean, showOnlyImage: Boolean,)
    }
}
