/*
 * Drives a screen for previewing, titling and posting an audio card. It plays a recorded or
 * imported audio file, lets the user add a cover thumbnail, uploads files through UploadService
 * and hands the result to card-creation settings. Setup runs in lifecycle order: onCreate copies
 * the user, organization, card and source from the host activity, onCreateView binds the views and
 * makes a MediaPlayer, and onActivityCreated decides edit mode, injects and attaches the
 * presenter, prepares playback and wires the views. An upload starts a service whose local
 * broadcast lands in uploadReceiver, which appends a Filestack to filestacks and asks the
 * presenter for metadata. The presenter answers through onFileStackReady or showUploadError, and
 * either one submits the insight when the upload was audio.
 */
package com.galvatro.feature.createPodcast.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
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
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.di.components.PostInsightComponent
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter
import com.galvatro.feature.createPodcast.view.PodcastPreviewView
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File
import java.net.URLConnection
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

@Instrumented
class PodCastPreviewV2ScreenFragment : LoadDataFragment(), PodcastPreviewView {

    /**
     * Player duration in milliseconds, written only by setAudioSource.
     */
    private var duration: Int = 0
    private var uploadingDialog: AlertDialog? = null
    /**
     * Set to THUMBNAIL_UPLOAD_TYPE or AUDIO_UPLOAD_TYPE just before each upload and copied onto
     * the UploadService intent; showUploadError reads this field to decide whether to submit.
     */
    private var uploadingType: String? = null
    /**
     * Organization primary color parsed in onCreate and used to paint the enabled Next button; it
     * stays 0 when the host is not a PodcastPreviewScreenActivity.
     */
    private var themeColor: Int = 0
    /**
     * A local file path for a recording, or a URI string for an imported file; isAudioImport tells
     * uploadAudio and uploadReceiver which of the two it is.
     */
    private var audioFilePath: String? = null
    private var isAudioImport: Boolean = false
    private var unbinder: Unbinder? = null
    private var activityContext: Context? = null
    /**
     * Holds the host activity when it is a PodcastPreviewScreenActivity; it supplies the user,
     * card and organization, and it receives the picker and audio-source requests.
     */
    private var screenListener: PodcastPreviewScreenFragment.PodcastPreviewScreenInterface? = null
    /**
     * Created in onCreateView, then released and set to null in onDestroyView, so most callers
     * reach it through a null check.
     */
    var mediaPlayer: MediaPlayer? = null
    private var isImageFlow: Boolean = false
    private var thumbnailPath: String? = null
    /**
     * Name of the screen that opened this one; onActivityCreated derives isEditMode from it.
     */
    private var source: String? = null
    /**
     * Starts null and is created in setupViews before loadCardData uses it, is filled from the
     * card in edit mode, and is passed on by submitInsight.
     */
    private var cardCreationSetting: CardCreationSetting? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var organizationId: Int = 0

    @BindString(R.string.podcast_preview_text)
    lateinit var mPodCastPreviewText: String

    @BindString(R.string.podcast_edit_text)
    lateinit var mStringEditPodcast: String

    @Inject
    lateinit var mPodCastPreviewPresenter: PodcastPreviewPresenter

    @BindView(R.id.btn_podCastCardCreationV2_next)
    lateinit var mNextBtn: MaterialButton

    @BindView(R.id.btn_podCastCardCreationV2_retry)
    lateinit var mRetryBtn: AppCompatButton

    @BindView(R.id.cl_podCastCardCreationV2_podCastPlayerContainer)
    lateinit var mPodcastPlayerContainer: ConstraintLayout

    @BindView(R.id.sb_media_sheet_progress)
    lateinit var mPodCastProgressSeekBar: SeekBar

    @BindView(R.id.tv_podCastCardCreationV2_startTimer)
    lateinit var mSeekBarStartTimeTV: AppCompatTextView

    @BindView(R.id.tv_podCastCardCreationV2_endTimer)
    lateinit var mSeekBarEndTimeTV: AppCompatTextView

    @BindView(R.id.iv_podCastCardCreationV2_audioRewind)
    lateinit var mRewindTV: AppCompatImageView

    @BindView(R.id.iv_podCastCardCreationV2_audioForward)
    lateinit var mForwardTV: AppCompatImageView

    @BindView(R.id.iv_podCastCardCreationV2_playPauseImage)
    lateinit var mPlayPauseImageView: AppCompatImageButton

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteThumbnail: AppCompatImageView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mCardImageView: AppCompatImageView

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_videoIcon)
    lateinit var mVideoIconIv: AppCompatImageView

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    /**
     * Shown while paused and after playback completes; mPlayDrawableIcon is shown while the player
     * runs.
     */
    @BindDrawable(R.drawable.ic_big_card_v2_audio_play)
    lateinit var mPauseDrawableIcon: Drawable

    @BindDrawable(R.drawable.ic_pause_pod_audio)
    lateinit var mPlayDrawableIcon: Drawable

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindString(R.string.post_pathway_button_text)
    lateinit var mStringCreate: String

    @BindString(R.string.retry_label)
    lateinit var mStringRetry: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.podcast_upload_again_text)
    lateinit var mStringUploadAgain: String

    @BindString(R.string.cancel_podcast_title)
    lateinit var mCancelPodcastTitle: String

    @BindString(R.string.cancel_podcast_message)
    lateinit var mCancelPodcastMessage: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreateAudioPostSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    lateinit var mCreateForumPostSuccessfulMessageForPathway: String

    @BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreateAudioPostNotSuccessfulMessage: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelText: String


    @BindView(R.id.cl_podCastCardCreationV2_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mCardViewImageContainer: CardView

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mUploadImageInfoContainer: ConstraintLayout

    @BindString(R.string.podcast_preview_add_cover_image)
    lateinit var mAddCoverImageText: String

    @BindView(R.id.btn_podCastCardCreationV2_upload)
    lateinit var mUploadThumbnailBtn: MaterialButton

    @BindString(R.string.maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindView(R.id.edt_podCastCardCreationV2_titleField)
    lateinit var mEdtTitleEditor: AppCompatEditText

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mShowNoInternetMessage: String

    @BindString(R.string.change_image)
    lateinit var mChangeImageText: String

    @BindString(R.string.podcast_preview_listen_text)
    lateinit var mListenText: String

    @BindString(R.string.screen_label_channel)
    lateinit var mChannelText: String

    @BindString(R.string.assign_my_group_list_title)
    lateinit var mGroupText: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualText: String

    /**
     * Format string that formatDuration fills with whole minutes and leftover seconds, both as
     * longs.
     */
    @BindString(R.string.bind_two_double_string)
    lateinit var mTwoDoubleStringBinder: String


    private var bottomSheet: PodcastPreviewBottomSheet? = null
    private var card: Card? = null
    /**
     * True when source is one of the two edit sources; it switches the button labels, the player's
     * source and the path onNextClick takes.
     */
    private var isEditMode: Boolean = false
    /**
     * Becomes true once setAudioSource runs; in edit mode it makes Next upload the new audio
     * instead of reusing the card's files.
     */
    private var isAudioSelected: Boolean = false
    private var isThumbnailSet: Boolean = false
    /**
     * Playback position in milliseconds, shared by the seek bar listener, forward and rewind, and
     * progressRunnable.
     */
    private var currentPosition: Int = 0
    /**
     * Files attached to the card. In edit mode the card supplies them, uploadReceiver appends to
     * them, removeCoverImage and setAudioSource prune them, and submitInsight reorders them.
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()

    companion object {

        // Step for forward and rewind: 10 seconds, in milliseconds.
        const val SEEK_STEP_MS = 10000

        // Tags put on the upload intent; only AUDIO_UPLOAD_TYPE leads to submitInsight after the
        // metadata step.
        const val THUMBNAIL_UPLOAD_TYPE = "thumbnail_upload"

        const val AUDIO_UPLOAD_TYPE = "audio_upload"

        @JvmStatic
        fun newInstance(
            audioFilePath: String?, isAudioImportFromPhone: Boolean
        ): PodCastPreviewV2ScreenFragment {
            val fragment = PodCastPreviewV2ScreenFragment()
            // The path and the import flag go straight into fields; onActivityCreated uses
            // audioFilePath as the player's source when not editing.
            fragment.audioFilePath = audioFilePath
            fragment.isAudioImport = isAudioImportFromPhone
            return fragment
        }
    }

    /**
     * Handles the upload service's local broadcast. A "complete" status records the uploaded file
     * and starts the metadata fetch; any other status shows the generic error, hides loading and
     * refreshes the Next button.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both values come from extras; uploadingType uses the same key that
            // startUploadService puts on the service intent.
            val status = intent.getStringExtra("status")
            val uploadType = intent.getStringExtra("uploadingType")
            if ("complete".equals(status, ignoreCase = true)) {
                val selection = intent.getParcelableExtra<Selection>("selection")
                val link = intent.getSerializableExtra("fileLink") as FileLink
                val fsItem: Filestack = CardCreateExtensionUtil.createFilestack(selection, link)

                // Audio uploads get a fixed MIME type by origin: a recording (isAudioImport false)
                // becomes audio/x-m4a and an imported file becomes audio/mp3. Any other selection
                // keeps its own type, and with a null selection fsItem keeps the type
                // createFilestack gave it.
                selection?.let { nonNullSelection ->
                    if (nonNullSelection.mimeType.contains("audio")) {
                        if (!isAudioImport) {
                            fsItem.mimetype = "audio/x-m4a"
                        } else {
                            fsItem.mimetype = "audio/mp3"
                        }
                    } else {
                        fsItem.mimetype = nonNullSelection.mimeType
                    }
                }

                // Appended before the metadata fetch, so onFileStackReady can find it by handle
                // and submitInsight can send it.
                filestacks.add(fsItem)
                val fsUrl = FilestackUtil.getFileUrl(
                    activityContext,
                    link.handle,
                    user
                )
                dismissUploadingDialog()
                // With a blank URL no fetch happens, so neither presenter callback, and with them
                // submitInsight, runs for this upload.
                if (PresentationUtility.isNonBlank(fsUrl)) {
                    mPodCastPreviewPresenter.fetchFileStackMetaData(
                        fsUrl, link.handle, uploadType
                    )
                }
            } else {
                dismissUploadingDialog()
                showErrorMessage(mSomethingWentWrong)
                hideLoading()
                updateNextButtonState(isFormValid())
            }
        }
    }

    /**
     * Polls the player every 500 ms while it plays, moving the seek bar and the start label. Once
     * the player is paused or finished it removes itself, so each start must post it again.
     * Posting through mSeekBarStartTimeTV keeps it on the main thread.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            mediaPlayer?.let { player ->
                if (player.isPlaying) {
                    currentPosition = player.currentPosition
                    mSeekBarStartTimeTV.text = formatDuration(currentPosition)
                    mPodCastProgressSeekBar.progress = currentPosition
                    mSeekBarStartTimeTV.postDelayed(this, 500)
                } else {
                    mSeekBarStartTimeTV.removeCallbacks(this)
                }
            }
        }
    }

    /* Private Methods */
    private fun setupActionBar() {
        // Requires activityContext to be an Activity; the title depends on isEditMode, so this
        // runs after onActivityCreated has set it.
        ActionBarUtil.setDarkenedStatusBar(activityContext as Activity, mThemeDefaultSecondaryColor)
        mScreenTitleTextView.text = if (isEditMode) mStringEditPodcast else mPodCastPreviewText
    }

    /**
     * Does work only when the host supplied a card: the card's filestacks replace the local list
     * and the card's image fills the thumbnail.
     */
    private fun loadCardData() {
        card?.let { nonNullCard ->
            updateCardContent()
            if (nonNullCard.filestack.isNotNullOrEmpty()) {
                // The cast keeps the card's own list object, so later additions, removals and
                // reordering also change card.filestack.
                filestacks = nonNullCard.filestack as ArrayList<Filestack>
            }
            loadCardImage(nonNullCard)
            updateNextButtonState(isFormValid())
        }
    }

    // In edit mode, carries the card's existing settings over and marks its content as HTML
    private fun updateCardContent() {
        card?.let { nonNullCard ->
            if (isEditMode) {
                CardCreateExtensionUtil.populateCreationSetting(
                    activityContext, nonNullCard, cardCreationSetting, isEditMode
                )
                nonNullCard.cardMetadatum?.isHtmlContent = true
            }
        }
    }

    /**
     * When ImageUtil yields a non-blank URL, the thumbnail container is shown, the attachment
     * description is hidden and the image loads; otherwise the container stays hidden.
     */
    private fun loadCardImage(cardResp: Card) {
        val imageUrl = ImageUtil.getCardProfileImageUrl(cardResp)
        if (PresentationUtility.isNonBlank(imageUrl)) {
            show(mCardViewImageContainer)
            hide(mAttachmentDescLabelTv)
            ImageUtil.getInstance().loadImage(activityContext, imageUrl, mCardImageView, false, user)
        } else {
            hide(mCardViewImageContainer)
        }
    }

    /**
     * Runs after edit mode is known. It first puts the views in their base state, then applies
     * permission, edit-mode labels and listeners, and finally card data, which may show the
     * thumbnail again.
     */
    private fun setupViews() {
        // Created here so that updateCardContent, reached through loadCardData, and submitInsight
        // always receive a non-null setting.
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        updateViewVisibility()
        // Without cover-image permission, both the upload info block and the upload button are
        // hidden, overriding updateViewVisibility.
        if (!UserPermissionUtil.canUploadContentCoverImages(user)) {
            hide(mUploadImageInfoContainer)
            hide(mUploadThumbnailBtn)
        }
        mNextBtn.text = if (isEditMode) mStringUpdate else mStringCreate
        mRetryBtn.text = if (isEditMode) mStringUploadAgain else mStringRetry
        // Each edit re-checks isFormValid, so Next stays enabled only while the title has text.
        mEdtTitleEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateNextButtonState(isFormValid())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        mEdtTitleEditor.setOnTouchListener { view, event -> onTitleTouch(view, event) }
        // Seeking happens once, when the finger lifts; dragging alone only moves the bar.
        mPodCastProgressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    currentPosition = seekBar.progress
                    mediaPlayer?.seekTo(currentPosition)
                    mSeekBarStartTimeTV.text = formatDuration(currentPosition)
                }
            }
        })
        // Sets the initial Next state; loadCardData repeats this after card data is applied.
        updateNextButtonState(isFormValid())
        loadCardData()
    }

    /**
     * Makes the title editable on first touch and clears its hint. Returning false leaves the
     * touch to the EditText, so the cursor and keyboard still work.
     */
    private fun onTitleTouch(view: View, event: MotionEvent): Boolean {
        view.performClick()
        mEdtTitleEditor.isFocusableInTouchMode = true
        mEdtTitleEditor.hint = ""
        return false
    }

    /**
     * Removes the first filestack that is both an image type and flagged isCoverImage, so at most
     * one entry goes per call. The index is bumped before the test, so it points at the match
     * after the break: [audio, cover] stops at index 1 and removes index 1.
     */
    private fun removeCoverImage() {
        if (filestacks.size > 0) {
            var isCoverImageAvailable = false
            var coverImageIndex = -1
            var curFs: Filestack?

            for (fsItem in filestacks) {
                curFs = fsItem
                coverImageIndex++
                if (CardTypeUtil.isImageMimeType(curFs.mimetype) && curFs.isCoverImage) {
                    isCoverImageAvailable = true
                    break
                }
            }
            if (coverImageIndex > -1 && isCoverImageAvailable) {
                filestacks.removeAt(coverImageIndex)
            }
        }
    }

    /**
     * Uploads a single selection: it configures the upload client for the user, starts
     * UploadService and shows the progress dialog. A null selection does nothing, and an exception
     * is only logged, and only once settings have loaded.
     */
    private fun uploadSelection(selection: Selection?) {
        selection?.let { nonNullSelection ->
            try {
                Util.initializeClient(FilestackUtil.getConfig(activityContext, user), null)
                val list = ArrayList<Selection>()
                list.add(nonNullSelection)
                if (list.isNotEmpty()) {
                    startUploadService(list)
                    showUploadingDialog(activityContext, nonNullSelection.path)
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in uploadItem : " + e.message)
                }
            }
        }
    }

    /**
     * Hands the selections and the current uploadingType to UploadService, so uploadingType must
     * be set before this call. A null or empty list shows the generic error instead, and a null
     * activityContext does nothing.
     */
    private fun startUploadService(selections: ArrayList<Selection>?) {
        var nonNullSelections = selections

        if (nonNullSelections != null && nonNullSelections.isNotEmpty()) {
            activityContext?.let { context ->
                val intent = Intent(context, UploadService::class.java)

                intent.putExtra("selectionList", nonNullSelections)
                intent.putExtra("uploadingType", uploadingType)

                context.startService(intent)
            }

        } else {
            showErrorMessage(mSomethingWentWrong)
        }
    }

    /**
     * Uploads the chosen audio: a recording is read as a File, an import is parsed as a URI, and
     * uploadingType becomes AUDIO_UPLOAD_TYPE before the service starts. Without a connection it
     * only refreshes Next and hides loading, showing no message; with a null audioFilePath it does
     * nothing.
     */
    private fun uploadAudio(isImageUploadRequest: Boolean) {
        try {
            audioFilePath?.let { filePath ->
                if (SystemUtil.hasInternetConnection(activityContext)) {
                    SystemUtil.hideKeyboardFromEditText(activityContext, mEdtTitleEditor)
                    val audioFile = File(filePath)
                    val uploadList = ArrayList<Selection>()
                    val audio = if (!isAudioImport) {
                        createAudioSelection(audioFile)
                    } else {
                        ImageUtil.selectionFromUri(activityContext, Uri.parse(audioFilePath))
                    }
                    // If no selection was built, the list stays empty, so startUploadService shows
                    // the error and no dialog opens.
                    audio?.let { uploadList.add(it) }
                    // Set before startUploadService, because that call copies uploadingType onto
                    // the intent.
                    uploadingType = AUDIO_UPLOAD_TYPE

                    Util.initializeClient(FilestackUtil.getConfig(activityContext, user), null)
                    startUploadService(uploadList)
                    if (uploadList.isNotEmpty()) {
                        showUploadingDialog(activityContext, filePath)
                    }
                } else {
                    updateNextButtonState(isFormValid())
                    hideLoading()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside Exception file browser selections : " + e.message)
            }
        }
    }

    /**
     * Builds a non-cancelable dialog showing the file decoded as a dimmed bitmap next to a
     * spinner; it stays up until dismissUploadingDialog or onDestroyView closes it. It needs a
     * non-null path and an Activity that is not finishing; a context that is not an Activity fails
     * the cast, and the exception is caught.
     */
    private fun showUploadingDialog(context: Context?, path: String?) {
        try {
            if (path != null && context != null && !(context as Activity).isFinishing) {
                val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
                val inflater: LayoutInflater = context.layoutInflater
                val dialogView: View = inflater.inflate(R.layout.layout_uploading_ui, null)
                val logoIv: AppCompatImageView = dialogView.findViewById(R.id.iv_uploadingUi_userImage)
                val mLoader = dialogView.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)
                val scaledBmp = BitmapFactoryInstrumentation.decodeFile(path)
                logoIv.setImageBitmap(scaledBmp)
                logoIv.alpha = 0.25f
                mLoader.visibility = View.VISIBLE
                dialogBuilder.setView(dialogView)
                dialogBuilder.setCancelable(false)
                // Stored so uploadReceiver can dismiss it when the upload ends.
                uploadingDialog = dialogBuilder.create()
                uploadingDialog?.show()

            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in uploadingDialog ==>> " + e.message)
            }
        }
    }

    /**
     * Handler for the Yes button of the cancel dialog: it closes the dialog and finishes the host
     * activity with the stay-still and out transitions, so the card is not posted.
     */
    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (activityContext as Activity).finish()
        (activityContext as Activity).overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    private fun onCancelDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The form counts as valid only when the title text passes isNotEmptyString; no audio or
     * thumbnail check is made here.
     */
    private fun isFormValid(): Boolean {
        val isValidTitle: Boolean = mEdtTitleEditor.isNotNull()
                && mEdtTitleEditor.text.isNotNull()
                && isNotEmptyString(mEdtTitleEditor.text.toString())
        return isValidTitle
    }

    /**
     * The duration is known once the player is prepared, so the end label and the seek bar maximum
     * are set from it; with no player both fall back to 0.
     */
    private fun onMediaPrepared(player: MediaPlayer) {
        mSeekBarEndTimeTV.text = "" + formatDuration(mediaPlayer?.duration)
        mPodCastProgressSeekBar.max = mediaPlayer?.duration ?: 0
    }

    /**
     * At the end of playback the button returns to mPauseDrawableIcon and the end label and bar
     * maximum are refreshed; progressRunnable stops on its own because the player no longer plays.
     */
    private fun onMediaCompleted(player: MediaPlayer) {
        mPlayPauseImageView.setImageDrawable(mPauseDrawableIcon)
        mSeekBarEndTimeTV.text = "" + formatDuration(mediaPlayer?.duration)
        mPodCastProgressSeekBar.max = mediaPlayer?.duration ?: 0

    }

    /**
     * Final step for both create and edit. It packs the escaped title, the audio subtype, the
     * filestacks with audio first and the duration, then opens card-creation settings with them.
     */
    private fun submitInsight() {
        val insight = PostInsight()
        insight.message = HtmlUtils.escapeText(mEdtTitleEditor.text.toString())
        insight.cardSubtype = "audio"
        // reorderFilestacks rearranges filestacks itself, not a copy.
        insight.filestack = reorderFilestacks(filestacks)
        // Duration is in whole seconds: 95400 ms gives 95. With no player the duration stays
        // unset.
        mediaPlayer?.let { player -> insight.duration = (player.duration / 1000).toLong() }
        CardNavigator.openCardCreationSettingsWithInsight(
            activityContext, "text",
            card, isEditMode, cardCreationSetting, insight,
            null, user, null
        )
    }


    /**
     * Builds a device Selection for a recorded file. A name containing .mp3, such as talk.mp3,
     * gets audio/mp3; any other name, such as talk.m4a, gets URLConnection's guess from the
     * extension. Any exception leaves the result null.
     */
    private fun createAudioSelection(audioFile: File?): Selection? {
        var audio: Selection? = null
        if (audioFile != null) {
            try {
                var mimeType: String
                val audioName: String? = audioFile.name
                val audioSize: Int = audioFile.length().toInt()

                mimeType = when {
                    (audioName?.contains(".mp3") == true) -> {
                        "audio/mp3"
                    }
                    else -> {
                        URLConnection.guessContentTypeFromName(audioFile.name)
                    }
                }
                audio = Selection("device", Uri.fromFile(audioFile), audioSize, mimeType, audioName)
            } catch (ignored: Exception) {
            }

        }
        return audio
    }

    /* Public Methods */

    fun reorderFilestacks(fsList: ArrayList<Filestack>?): List<Filestack>? {
        // Moves the first audio entry to index 0, in place, and returns the same list. Null, empty
        // and single-entry lists come back unchanged. For example, [image, audio, pdf] becomes
        // [audio, image, pdf]; with no audio entry the order stays as it was.
        if (fsList == null || !fsList.isNotNullOrEmpty()) {
            return fsList
        }

        if (fsList.size > 1) {

            var coverImageFile: Filestack? = null
            var coverFileIndex = -1
            for (fsItem in fsList) {
                coverFileIndex++
                if (CardTypeUtil.isAudioMimeType(fsItem.mimetype)) {
                    coverImageFile = fsItem
                    break
                }
            }

            if (coverImageFile != null && coverFileIndex > -1) {
                fsList.removeAt(coverFileIndex)
                fsList.add(0, coverImageFile)
            }
        }

        return fsList
    }

    /**
     * Handles a picked cover image: it drops the previous cover entry, shows the new picture from
     * the file at once, then uploads it as THUMBNAIL_UPLOAD_TYPE. That upload only updates
     * filestacks and never reaches submitInsight. A null path does nothing.
     */
    fun setThumbnailImage(imagePath: String?) {
        imagePath?.let { nonNullImagePath ->
            val imageFile = File(nonNullImagePath)
            thumbnailPath = nonNullImagePath
            isImageFlow = true
            isThumbnailSet = true
            removeCoverImage()
            show(mCardViewImageContainer)
            val bmp = BitmapFactoryInstrumentation.decodeFile(
                File(
                    nonNullImagePath
                ).absolutePath
            )
            mCardImageView.setImageBitmap(bmp)
            uploadingType = THUMBNAIL_UPLOAD_TYPE
            uploadSelection(ImageUtil.selectionFromFile(imageFile))
        }
    }

    /**
     * Switches to a newly picked or recorded file. Old audio entries are dropped from filestacks
     * so the next upload adds the only audio, and isAudioSelected makes edit mode upload it. The
     * player is stopped, reset and prepared again asynchronously, and the position and duration
     * are read right after.
     */
    fun setAudioSource(filePath: String?, isAudioFileFromPhone: Boolean) {
        audioFilePath = filePath
        isAudioImport = isAudioFileFromPhone
        isAudioSelected = true
        filestacks.removeAll { CardTypeUtil.isAudioMimeType(it.mimetype) }
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.setDataSource(activityContext!!, Uri.parse(audioFilePath))
                mediaPlayer!!.prepareAsync()
            }
            currentPosition = mediaPlayer?.currentPosition!!

            duration = mediaPlayer?.duration!!
            mSeekBarStartTimeTV.text = formatDuration(currentPosition)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in setRetryResultData: %s ", e.message)
            }
        }
    }

    /**
     * Splits milliseconds into whole minutes and remaining seconds for mTwoDoubleStringBinder,
     * treating null as 0. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds.
     */
    private fun formatDuration(duration: Int?): String {
        return String.format(
            mTwoDoubleStringBinder,
            TimeUnit.MILLISECONDS.toMinutes(duration?.toLong() ?: 0),
            TimeUnit.MILLISECONDS.toSeconds(duration?.toLong() ?: 0) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(duration?.toLong() ?: 0)
            )
        )
    }

    private fun dismissUploadingDialog() {
        uploadingDialog?.dismiss()
    }

    /**
     * A true argument enables Next with the organization theme color. A false argument disables it
     * with a 1 px stroke in the border color and the secondary tint. Callers pass isFormValid().
     */
    private fun updateNextButtonState(disableState: Boolean) {
        if (disableState) {
            mNextBtn.strokeColor = ColorStateList.valueOf(themeColor)
            mNextBtn.setTextColor(activityContext?.let {
                ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color)
            })
            mNextBtn.backgroundTintList = ColorStateList.valueOf(themeColor)
            mNextBtn.isEnabled = true
        } else {
            mNextBtn.strokeColor = ColorStateList.valueOf(mBorderColor)

            mNextBtn.strokeWidth = 1
            mNextBtn.setTextColor(activityContext?.let { context ->
                ContextCompat.getColorStateList(context, R.color.theme_default_btn_text_color)
            })
            mNextBtn.backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
            mNextBtn.isEnabled = false
        }
    }

    /**
     * Base layout with no thumbnail: the upload info, labels and upload button are shown, and the
     * thumbnail and delete icon are hidden. setupViews and loadCardImage adjust this afterwards.
     */
    private fun updateViewVisibility() {
        show(mUploadImageInfoContainer)
        show(mAttachmentLabelTv)
        show(mAttachmentDescLabelTv)
        hide(mCardViewImageContainer)
        hide(mDeleteThumbnail)
        show(mUploadThumbnailBtn)
    }

    /**
     * True when any entry's MIME type contains "audio"; in create mode this tells onNextClick
     * whether the audio has already been uploaded.
     */
    private fun hasAudioFilestack(): Boolean {
        for (fsItem in filestacks) {
            if (fsItem.mimetype.contains("audio")) {
                return true
            }
        }
        return false
    }

    /* Callback Methods */

    override fun showUploadError(error: String?) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("getFileStackMetaFailed : %s", error)
        }
        // For an audio upload the insight is still submitted after a metadata failure, without the
        // key that onFileStackReady would have copied.
        if (uploadingType == AUDIO_UPLOAD_TYPE) {
            submitInsight()
        }
    }

    /**
     * Presenter callback after metadata arrives. The key is copied onto every local entry whose
     * handle matches, and an audio upload then moves on to submitInsight, while a thumbnail upload
     * stops after the key copy. The uploadingType parameter shadows the field.
     */
    override fun onFileStackReady(filestack: Filestack, fsHandler: String, uploadingType: String?) {
        if (filestack.isNotNull()
            && filestacks.isNotEmpty()
        ) {
            for (fsItem in filestacks) {
                if (fsItem.handle == fsHandler) {
                    fsItem.key = filestack.key
                }
            }
        }

        when (uploadingType) {
            AUDIO_UPLOAD_TYPE -> {
                submitInsight()
            }
        }
    }

    /*LifeCycle Callbacks*/

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Edit mode holds when source matches either edit source, ignoring case; everything below
        // reads isEditMode.
        isEditMode = "bottom_sheet_edit_screen".equals(source, true)
                || "edit_pathway_request".equals(source, true)


        try {
            // Receivers and the player's source are set up only when activityContext exists. Any
            // exception here is logged, and setupViews and setupActionBar still run.
            activityContext?.let { context ->
                registerReceivers()
                mediaPlayer?.let { mPlayer ->
                    if (isEditMode) {
                        card?.let { card ->
                            if (card.filestack.isNotNull()
                                && card.filestack.isNotNullOrEmpty()
                            ) {
                                // In edit mode the player uses the card's first stored file; when
                                // creating, it uses audioFilePath.
                                mPlayer.setDataSource(context, Uri.parse(card.filestack[0].url))
                            }
                        }
                    } else {
                        mPlayer.setDataSource(context, Uri.parse(audioFilePath))
                    }
                    // Preparation is asynchronous, so onMediaPrepared fills in the duration later.
                    mPlayer.prepareAsync()
                    mPlayer.setOnPreparedListener { player -> onMediaPrepared(player) }
                    mPlayer.setOnCompletionListener { player -> onMediaCompleted(player) }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in Podcast Preview: %s", e.message)
            }
        }


        setupViews()
        setupActionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a PodcastPreviewScreenActivity host supplies data; with any other host, source,
        // user, card and organization stay null and themeColor stays 0.
        activityContext = activity
        if (activity is PodcastPreviewScreenActivity) {
            screenListener = activity as PodcastPreviewScreenActivity
        }

        screenListener?.let { listener ->
            source = listener.sourceScreen
            user = listener.user
            organization = listener.organization
            card = listener.card
            organizationId = user?.organizationId ?: 0
            setOrganizationId(organizationId)
            // Reads the primary color preference for the organization's id, or for 0 when there is
            // no organization, and parses it into themeColor.
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    activityContext, organization?.id ?: 0
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.layout_podcast_preview_v2_screen, container, false)
        unbinder = ButterKnife.bind(this, view)

        // A new player is created on each onCreateView; it is released in onDestroyView.
        mediaPlayer = MediaPlayer()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPodCastPreviewPresenter.dispose()
        // The receiver is unregistered before the views are unbound, so a late upload broadcast no
        // longer reaches them.
        activityContext?.let { context ->
            LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(uploadReceiver)
        }

        unbinder?.unbind()
        uploadingDialog?.dismiss()
        mediaPlayer?.release()
        // With the player set to null, progressRunnable and the click handlers, which all use
        // mediaPlayer?.let, do nothing afterwards.
        mediaPlayer = null
    }

    @OnClick(R.id.iv_podCastCardCreationV2_audioForward)
    fun onForwardClick() {
        mediaPlayer?.let { player ->
            currentPosition = player.currentPosition + SEEK_STEP_MS
            // Clamped to the duration: at 170000 of 175000 ms, adding 10000 gives 180000, which
            // becomes 175000.
            if (currentPosition >= player.duration) currentPosition = player.duration
            mPodCastProgressSeekBar.progress = currentPosition
            mediaPlayer?.seekTo(currentPosition)
            mSeekBarStartTimeTV.text = formatDuration(currentPosition)
        }
    }

    @OnClick(R.id.btn_podCastCardCreationV2_next)
    fun onNextClick() {
        // In edit mode, Next uploads only when new audio was picked and otherwise resubmits the
        // existing files. In create mode it submits when an audio entry already exists and
        // otherwise uploads first. An upload reaches submitInsight later, through uploadReceiver
        // and the presenter.
        if (isEditMode) {
            if (isAudioSelected) {
                uploadAudio(false)
            } else {
                submitInsight()
            }
        } else {
            if (hasAudioFilestack()) {
                submitInsight()
            } else {
                uploadAudio(false)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        try {
            // Pausing here also ends progressRunnable on its next tick, because it checks
            // isPlaying.
            mediaPlayer?.let { mPlayer ->
                if (mPlayer.isPlaying) {
                    mPlayer.pause()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onPause() :%s", e.message)
            }
        }
    }

    @OnClick(R.id.btn_podCastCardCreationV2_retry)
    fun onRetryClick() {
        // Each click creates a new bottom sheet; its import and record choices reach the host
        // through bottomSheetListener.
        bottomSheet = PodcastPreviewBottomSheet()
        bottomSheet?.setPodcastPreviewBottomSheetListener(bottomSheetListener)
        bottomSheet?.show(childFragmentManager, bottomSheet?.tag)
    }

    @OnClick(R.id.iv_podCastCardCreationV2_audioRewind)
    fun onRewindClick() {
        mediaPlayer?.let { player ->
            currentPosition = player.currentPosition - SEEK_STEP_MS
            // Clamped at 0: at 4000 ms, subtracting 10000 gives -6000, which becomes 0.
            if (currentPosition <= 0) currentPosition = 0
            mPodCastProgressSeekBar.progress = currentPosition
            mediaPlayer?.seekTo(currentPosition)
            mSeekBarStartTimeTV.text = formatDuration(currentPosition)
        }
    }

    @OnClick(R.id.iv_podCastCardCreationV2_playPauseImage)
    fun playPauseAudioButtonPress() {
        mediaPlayer?.let { player ->
            try {
                // Starting posts progressRunnable to drive the seek bar. Pausing needs no removal,
                // because the runnable stops itself once isPlaying is false.
                if (player.isPlaying) {
                    player.pause()
                    mPlayPauseImageView.setImageDrawable(mPauseDrawableIcon)
                } else {
                    player.start()
                    mSeekBarStartTimeTV.post(progressRunnable)
                    mPlayPauseImageView.setImageDrawable(mPlayDrawableIcon)
                }
            } catch (e: java.lang.Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception happened In Podcast Preview: " + e.message)
                }
            }
        }
    }

    @OnClick(R.id.btn_podCastCardCreationV2_upload)
    fun uploadThumbnailClick() {
        // Clears isImageFlow, then asks the host's openAudioPicker.
        isImageFlow = false
        screenListener?.openAudioPicker()
    }

    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun cancelPodcastClick() {
        // Asks for confirmation first: Yes runs onExitConfirmed and No only closes the dialog.
        DialogBuilderUtil.showAlertDialog(
            activityContext,
            mCancelPodcastTitle, mCancelPodcastMessage,
            mYesStr, mNoStr,
            DialogInterface.OnClickListener { dialog, which -> onExitConfirmed(dialog, which) },
            DialogInterface.OnClickListener { dialog, which -> onCancelDismiss(dialog, which) }, true, user?.organizationId ?: 0
        )
    }

    override fun onInsightCreated(card: Card?) {
    }

    /**
     * Import passes true and record passes false to the host's selectAudioSource; in both cases
     * the sheet is then closed.
     */
    private var bottomSheetListener: PodcastPreviewBottomSheet.PodcastPreviewBottomSheetListener =
        object : PodcastPreviewBottomSheet.PodcastPreviewBottomSheetListener {
            override fun onClickImportAudio() {
                screenListener?.selectAudioSource(true)
                bottomSheet?.dismiss()
            }

            override fun onClickRecordAudio() {
                screenListener?.selectAudioSource(false)
                bottomSheet?.dismiss()
            }
        }

    private fun registerReceivers() {

        // Injection and presenter attachment happen here, so both depend on this call; when
        // activityContext is null in onActivityCreated, it is skipped and the
        // presenter is never injected or attached.
        getComponent(PostInsightComponent::class.java).injectPodCastPreviewV2ScreenFragment(this)

        mPodCastPreviewPresenter.attachView(this)

        // The upload service's broadcast action; uploadReceiver gets every broadcast with it, for
        // thumbnail and audio uploads alike.
        val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")

        // Registered with the local broadcast manager, so only in-process broadcasts arrive;
        // onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(activityContext!!).registerReceiver(uploadReceiver, filter)


    }

}
