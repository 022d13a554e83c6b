/*
 * Runs a card-creation screen where the user types a title and attaches one image, video or file,
 * which can be uploaded through a background upload service while a blocking dialog shows
 * progress. The public attachment handlers, and the bundle values set by newInstance, switch which
 * attachment views are visible, edit filestackList and start uploads. A local broadcast receiver
 * registered in onActivityCreated gets each upload result, appends the returned file to
 * filestackList and asks the presenter for its metadata; the presenter's reply arrives in
 * onFilestackUploaded, which copies the key onto the entry with the same handle. In edit mode the
 * existing card fills the title, views and list instead. The Next button's enabled state follows
 * the title's validity as it is typed, and a tap builds a PostInsight from the title, the visible
 * attachment type and filestackList and passes it on to the next creation step.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.CardLevel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.UploadCardCreationView
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter
import com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

import java.io.File

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class UploadCardCreationV2Fragment : LoadDataFragment(), UploadCardCreationView {

    /**
     * Set to true by onThumbnailClick before the picker opens, so the next image that
     * handleImageAttachment receives goes to the upload-thumbnail slot; showImageAttachment clears
     * it again.
     */
    private var isImageAttached: Boolean = false
    /**
     * Created in initializeScreen when null, filled from the card by applyCardSettings in edit
     * mode, flagged by handleVideoAttachment when a video is replaced, and handed to the navigator
     * on Next.
     */
    private var cardCreationSetting: CardCreationSetting? = null
    private lateinit var mUploadCardCreationView: View
    /**
     * Holds the hosting activity from onCreate; the helpers in this class use this field rather
     * than the fragment's own context, and setupActionBar and showUploadingDialog cast it to
     * Activity.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Assigned only when the hosting activity is an UploadCardCreationActivity; otherwise it stays
     * null and every safe call on it is skipped.
     */
    private var listener: CommonCreationFragmentListener? = null
    /**
     * Passed to URL resolution, image loading and the upload configuration, so that files are
     * resolved for this user.
     */
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Set only through newInstance; it chooses between loading an existing card and starting
     * empty, and it changes every attachment-option rule below.
     */
    private var isEditMode: Boolean = false
    /**
     * Card taken from the listener; when it is non-null, buildPostInsight takes the subtype and
     * the card type from it and removeFilestackByMimeType also edits its filestack.
     */
    private var card: Card? = null
    private var selection: Selection? = null

    /**
     * Injected in onActivityCreated before any call on it; a successful metadata fetch comes back
     * through onFilestackUploaded, and onDestroyView cancels its pending requests.
     */
    @Inject
    lateinit var mUploadCardCreatePresenter: UploadCardCreatePresenter

    //Header section
    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_uploadCardCreationV2_titleLabel)
    lateinit var mTitleLabelTv: AppCompatTextView

    @BindView(R.id.edt_uploadCardCreationV2_titleField)
    lateinit var mEdtTitleFieldView: AppCompatEditText

    @BindView(R.id.cl_uploadCardCreationV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    //Upload section
    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescLabelTv: AppCompatTextView

    @BindView(R.id.btn_cardCreationV2_upload)
    lateinit var mUploadBtn: MaterialButton

    //Media and Thumbnail section
    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mUploadImageInfoContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_uploadThumbnailContainer)
    lateinit var mUploadThumbnailViewContainer: ConstraintLayout

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mCardViewImageContainer: CardView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteThumbnail: AppCompatImageView

    @BindView(R.id.iv_cardCreationV2_deleteUploadThumbnail)
    lateinit var mDeleteUploadThumbnail: AppCompatImageView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mCardImageView: AppCompatImageView

    @BindView(R.id.cardView_cardCreationV2_uploadThumbnailImageContainer)
    lateinit var mUTThumbnailContainerCardView: CardView

    @BindView(R.id.iv_cardCreationV2_uploadThumbnailImage)
    lateinit var mUTThumbnailImageView: AppCompatImageView

    @BindView(R.id.tv_cardCreationV2_uploadThumbnailAttachmentLabel)
    lateinit var mUTAttachmentLabelTV: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_uploadThumbnailAttachmentDescLabel)
    lateinit var mUTAttachmentDescLabelTV: AppCompatTextView

    @BindView(R.id.container)
    lateinit var mVideoPlayerViewContainer: RelativeLayout

    @BindView(R.id.video_player_container_view)
    lateinit var mVideoPlayerView: PlayerView

    @BindView(R.id.tv_cardCreationV2_videoIcon)
    lateinit var mVideoIconIv: AppCompatImageView

    @BindView(R.id.btn_cardCreationV2_uploadThumbnail)
    lateinit var mUploadThumbnailBtn: MaterialButton

    //Navigation footer
    @BindView(R.id.btn_uploadCardCreationV2_next)
    lateinit var mNextBtn: AppCompatButton

    /**
     * ButterKnife writes bound values straight into fields, so the primitive colour fields are
     * exposed as plain JVM fields rather than as properties with accessors.
     */
    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeDefaultSecondaryColor: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mCreateButtonSelectedColor: Int = 0

    @JvmField
    @BindColor(R.color.create_button_unselected_color)
    var mCreateButtonUnselectedColor: Int = 0

    //Labels
    @BindString(R.string.upload_thumbnail)
    lateinit var mUploadThumbnailLabel: String

    @BindString(R.string.next_button_text)
    lateinit var mNextLabel: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    @BindString(R.string.duration_text)
    lateinit var mDurationLabel: String

    @BindString(R.string.content_type_label)
    lateinit var mContentTypeLabel: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindString(R.string.post_insight_upload_option)
    lateinit var mUploadLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindView(R.id.iv_fileTypeCardCreationV2_remove)
    lateinit var mRemoveFileViewIcon: AppCompatImageView

    @BindView(R.id.cl_fileTypeCardCreationV2_container)
    lateinit var mFileTypeItemContainer: ConstraintLayout

    @BindView(R.id.iv_fileTypeCardCreationV2_fileImage)
    lateinit var mFileTypeImageView: AppCompatImageView

    @BindView(R.id.tv_fileTypeCardCreationV2_fileName)
    lateinit var mFileTypeNameTV: AppCompatTextView

    /**
     * Non-cancelable dialog shown while an upload runs; the receiver dismisses it on completion or
     * failure, and onDestroyView dismisses it too.
     */
    private var uploadingDialog: AlertDialog? = null
    /**
     * Files that make up the card, in the order they were added. The receiver appends each
     * completed upload, the remove helpers drop entries by MIME type, and in edit mode
     * loadEditCardData replaces the whole list with the card's filestackCopy.
     */
    private var filestackList: ArrayList<Filestack> = ArrayList()
    /**
     * One of "image_attachment", "video_attachment" or "file_attachment", or empty or null after a
     * removal; it is sent to the upload service as uploadingType and read by
     * isAttachmentOptionEnabled.
     */
    private var attachmentType: String? = null

    @BindDrawable(R.drawable.blue_white_bg)
    lateinit var mCreateButtonDefaultDrawable: Drawable

    @BindDrawable(R.drawable.create_button_corner_bg_unselected)
    lateinit var mCreateButtonUnselectedDrawable: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_file_placeholder)
    lateinit var mFileDefaultDrawable: Drawable
    /**
     * Value from the listener; when it equals "create_pathway_screen", handleVideoAttachment
     * uploads the video right away.
     */
    private var source: String? = null
    /**
     * Id of the card's first file resource when that resource has a non-empty URL; otherwise it
     * stays -1.
     */
    private var fileResourceId: Int = -1
    /**
     * Created in setupVideoPlayer, but the player is only set up when playVideo calls initPlayer.
     */
    private var mediaController: MediaController? = null
    /**
     * Chooses the video path in loadAttachmentFromBundle; it has an effect only when imageUri is
     * also non-null.
     */
    private var isVideoTypeFile : Boolean = false
    /**
     * Local selection of the attached video. playVideo plays it first, the option rules check it,
     * the navigator receives it on Next, and file attachment or file removal clears it.
     */
    private var attachedSelection: Selection? = null
    /**
     * In edit mode this is the card's video filestack; playVideo streams its URL when there is no
     * local selection.
     */
    private var thumbnailFilestack: Filestack? = null
    /**
     * Bundle attachment from newInstance; when it is null, loadAttachmentFromBundle does nothing,
     * even if imageUri is set.
     */
    private var imagePath: String? = null
    private var imageUri: Uri? = null

    /**
     * Reacts only to the PLAYING state, setting isVideoPlaying so that pause and release also act
     * on playback the player itself started; every other callback is a no-op.
     */
    private var mediaPlayerEventListener = object : MediaPlayerEventListener {
        override fun onPlaybackSpeedChanged(playbackSpeed: Media.PlayBackSpeed?) {}

        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            if (Media.MediaState.PLAYING == state) {
                isVideoPlaying = true
            }
        }

        override fun onMediaChanged(lastMediaId: String?, newMedia: Media?, newIndex: Int) {}
        override fun onPositionChanged(position: Long) {}
        override fun onError(msg: String?) {}
        override fun onPlaylistLoaded(playlist: MutableList<Media>?, selectIndex: Int) {}
        override fun onDurationChanged(duration: Long) {}
        override fun onLoadingChanged(isLoading: Boolean) {}

    }

    enum class CardType {
        VIDEO_CARD, IMAGE_CARD, FILE_CARD
    }

    /**
     * Receives the upload service's local broadcasts. The extras read are status, uploadingType,
     * selection and fileLink; only a status of "complete" adds a file, and any other status
     * reports failure.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val uploadingType = intent.getStringExtra("uploadingType")
                if ("complete".equals(status, ignoreCase = true)) {
                    val selection = intent.getParcelableExtra<Selection>("selection")
                    val fileLink =
                        intent.getSerializableExtra("fileLink") as FileLink
                    // For a provider image attachment the result only clears the selection field;
                    // nothing is added to filestackList on this path.
                    if ("provider_image_attachment".equals(uploadingType, ignoreCase = true)) {
                        this@UploadCardCreationV2Fragment.selection = null
                    } else if (fileLink.isNotNull()) {
                        // The dialog is dismissed before the list is changed, and the new
                        // Filestack is built from the broadcast's selection and the returned link.
                        dismissUploadingDialog()
                        filestackList.add(
                            CardCreateExtensionUtil.createFilestack(
                                selection,
                                fileLink
                            )
                        )
                        // Fetch metadata for the file
                        val buildUrl = FilestackUtil.getFileUrl(
                            this@UploadCardCreationV2Fragment.context, fileLink.handle, user
                        )
                        // Metadata is requested only when a file URL could be built; the reply is
                        // matched back to this entry by fileLink.handle in onFilestackUploaded.
                        if (buildUrl.isNotEmptyString()) mUploadCardCreatePresenter.fetchFileStackMetaData(
                            buildUrl, fileLink.handle)
                    }
                } else {
                    showMessage(mUploadFailureMessage)
                    hideLoading()
                    dismissUploadingDialog()
                    // After a failure the Next button is re-enabled whether or not the title is
                    // currently valid.
                    updateNextButtonState(true)
                }
            } catch (e: Exception) {
                // Any exception in the receiver is swallowed, and it is logged only once
                // EdDataConstant.hasLoadedSettings is true.
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
            }
        }
    }


    /**
     * Only a successful API status shows the created card and records the tracking event; on a
     * failed status nothing happens.
     */
    override fun onCardCreated(card: Card?, apiStatus: Boolean) {
        if (apiStatus) {
            listener?.showCard(card)
            CleverTapUtil.trackCardCreated(card)
        }
    }

    /**
     * Loading is always hidden, but a null error shows no message.
     */
    override fun showError(error: String?) {
        hideLoading()
        error?.let {
            showErrorMessage(error)
        }
    }

    fun getAttachedContext(): Context? {
        return this.context
    }

    /**
     * Copies the uploaded key onto every entry whose handle equals fsHandler. For example, with
     * entries of handles a and b and fsHandler b, only b gets the key. A null filestack or no
     * matching handle leaves the list unchanged.
     */
    override fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?) {
        if (filestack != null) {
            for (file in filestackList) {
                if (file.handle.equals(fsHandler)) {
                    file.key = filestack.key
                }
            }
        }
    }

    /**
     * The order matters: injection must come before attachView, because the presenter is lateinit
     * and would throw if read uninitialized (as happens when no component is found). The receiver
     * is registered before loadAttachmentFromBundle can start an upload, and initializeScreen runs
     * first so its view reset does not undo the bundle attachment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val component = getComponent(CardCreationComponent::class.java)
        component?.injectUploadCardCreationV2Fragment(this)
        mUploadCardCreatePresenter.attachView(this)
        registerUploadReceiver()
        setupActionBar()
        initializeScreen()
        loadAttachmentFromBundle()
    }

    /**
     * Reads the user, organization, card and source from the listener once, before onCreateView
     * and onActivityCreated use them; none of these are set when the host is a different activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = activity
        if (activity is UploadCardCreationActivity) {
            listener = activity as CommonCreationFragmentListener
            // The not-null assertion holds because listener was assigned on the line above.
            user = listener!!.getUser()
            organization = listener?.getOrganization()
            card = listener?.getCard()
            source = listener?.getAttachmentType()
        }
        SystemUtil.setKeyboardAlwaysHidden(requireActivity())

    }

    /**
     * ButterKnife must bind before setupVideoPlayer, because that method touches bound views; the
     * returned view is also kept in mUploadCardCreationView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mUploadCardCreationView =
            inflater.inflate(R.layout.fragment_upload_card_creation_v2, container, false)
        unbinder = ButterKnife.bind(this, mUploadCardCreationView)
        setupVideoPlayer()
        return mUploadCardCreationView
    }

    /**
     * Prepares the player UI without starting playback: the container starts hidden, video fits
     * inside the frame, the seek buttons jump 10 s, the full-screen button is hidden, and tapping
     * the video icon calls playVideo.
     */
    private fun setupVideoPlayer() {
        mediaController = MediaController(context)
        mVideoPlayerViewContainer.visibility = View.GONE
        mVideoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        val playerControlView = mVideoPlayerView.findViewById<View>(R.id.exo_controller) as PlayerControlView
        playerControlView.setFastForwardIncrementMs(10000)
        playerControlView.setRewindIncrementMs(10000)
        (playerControlView.findViewById<View>(R.id.exo_full_screen) as AppCompatImageView).visibility = View.GONE
        mVideoIconIv.setOnClickListener(View.OnClickListener {
            playVideo()
        })

        // The close button releases the player and hides the container without changing
        // isVideoPlaying.
        playerControlView.findViewById<ImageButton>(R.id.exo_close).setOnClickListener {
            mediaController?.release()
            mVideoPlayerViewContainer.visibility = View.GONE
        }
    }

    /**
     * Plays a single video. The real file path of attachedSelection is preferred; otherwise the
     * full URL of thumbnailFilestack is resolved. With neither one present, the player is just
     * hidden. The media id is the current time in milliseconds, and the URL type is DEVICE_URL in
     * both cases.
     */
    private fun playVideo() {
        if (attachedSelection.isNull() && thumbnailFilestack.isNull()) {
            hideVideoPlayer()
            return
        }

        showVideoPlayerContainer()

        val mediaList = ArrayList<Media>()
        val media = Media()
        media.id = System.currentTimeMillis().toString()
        val filePath = if (attachedSelection.isNotNull()) {
            ImageUtil.getRealFilePath(
                context, attachedSelection?.uri
            )
        } else PresentationUtility.resolveFilestackUrlFull(
            context, thumbnailFilestack?.url, false, true, user
        )
        media.url = filePath
        media.urlType = Media.DEVICE_URL
        media.type = Media.VIDEO_TYPE
        mediaList.add(media)
        // The event listener is set before initPlayer, so that state changes reported during
        // preparation reach mediaPlayerEventListener.
        mediaController?.apply {
            setEventListener(mediaPlayerEventListener)
            initPlayer()
            prepareMediaList(mediaList, true)
            attachView(mVideoPlayerView)
        }
        // Set right away, rather than waiting for the PLAYING event, so that pause,
        // stopVideoPlayback and onDestroyView act on a player that was just prepared.
        isVideoPlaying = true
    }

    private fun hideVideoPlayer() {
        mVideoPlayerViewContainer.visibility = View.GONE
    }

    /**
     * Readable from outside but written only here; it gates pausing in onPause and releasing in
     * releaseMediaController.
     */
    var isVideoPlaying = false
        private set

    /**
     * Opens the attachment popup for a thumbnail; isImageAttached is set before the picker opens
     * so that the returned image is treated as a thumbnail by handleImageAttachment.
     */
    @OnClick(R.id.btn_cardCreationV2_uploadThumbnail)
    fun onThumbnailClick() {
        context?.let {
            CardCreateExtensionUtil.showAttachmentPopup(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String) {
                    isImageAttached = true
                    listener?.openAttachmentPicker(optionName, false, true)
                }

            }, true,
            false,
            true,
            false)
        }
    }

    /**
     * Releases the player only if playback was marked as started, then marks it stopped and hides
     * the container.
     */
    fun stopVideoPlayback() {
        releaseMediaController()
        isVideoPlaying = false
        mVideoPlayerViewContainer.visibility = View.GONE
    }

    /**
     * Opens the attachment popup with four option flags computed from the current state, and
     * passes to the picker whether the card's media is a video or an image.
     */
    @OnClick(R.id.btn_cardCreationV2_upload)
    fun tapOnAttachment() {
        context?.let {
            CardCreateExtensionUtil.showAttachmentPopup(it,
                object : AttachmentActionCallback {
                    override fun onOptionSelected(optionName: String) {
                        listener?.openAttachmentPicker(optionName, CardTypeUtil.isMediaVideo(card), CardTypeUtil.isMediaImage(card))
                    }
                },
                canAddAttachment(),
                isVideoOptionAllowed(),
                isAttachmentOptionEnabled(),
                isImageOptionAllowed()
            )
        }
    }

    /**
     * In create mode image is always offered; in edit mode it is offered only for a card whose
     * media is a video.
     */
    private fun isImageOptionAllowed() : Boolean {
        return if (isEditMode) CardTypeUtil.isMediaVideo(card) else true
    }

    /**
     * In edit mode, true for any image, video or file card. In create mode, true once a video
     * selection exists or an image was attached; for example, an empty screen gives false.
     */
    private fun isAttachmentOptionEnabled(): Boolean {
        return if (isEditMode) CardTypeUtil.isMediaImage(card) || CardTypeUtil.isMediaVideo(card) || CardTypeUtil.isMediaFile(card)
        else attachedSelection.isNotNull() || ("image_attachment".equals(attachmentType, ignoreCase = true))
    }

    /**
     * In create mode video is always offered; in edit mode it is offered only for a card whose
     * media is a file.
     */
    private fun isVideoOptionAllowed() : Boolean {
        return if (isEditMode) CardTypeUtil.isMediaFile(card) else true
    }

    /**
     * In create mode an attachment can be added until a video selection exists; in edit mode only
     * image and file cards allow it, so a video card gives false.
     */
    private fun canAddAttachment(): Boolean {
        return if (isEditMode) CardTypeUtil.isMediaImage(card) || CardTypeUtil.isMediaFile(card) else attachedSelection.isNull()
    }

    /**
     * In edit mode only the views are reset and the file data is kept. In create mode the list,
     * selection and thumbnail are cleared and attachmentType becomes empty. Any exception is
     * logged, not rethrown.
     */
    @OnClick(R.id.iv_fileTypeCardCreationV2_remove)
    fun tapOnFileItemRemoveIcon() {
        try {
            resetAttachmentViews()
            mFileTypeItemContainer.hide()
            if (!isEditMode) {
                filestackList = ArrayList()
                attachedSelection = null
                thumbnailFilestack = null
                attachmentType = ""
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in tapOnFileItemRemoveIcon ==>> " + e.message)
        }
    }

    /**
     * Restores the empty attachment views and clears attachmentType; filestackList and
     * attachedSelection are left as they are.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteImageClick() {
        resetAttachmentViews()
        attachmentType = null
    }

    /**
     * Hides the thumbnail views only; the uploaded thumbnail stays in filestackList.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteUploadThumbnail)
    fun deleteThumbnailClick() {
        mUTThumbnailContainerCardView.hide()
        mDeleteUploadThumbnail.hide()
    }

    @OnClick(R.id.btn_uploadCardCreationV2_next)
    fun createCardButtonClick() {
        navigateToCreateCard()
    }

    /**
     * Leaves this screen's state to the listener's refreshCreation; nothing is reset locally.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        listener?.refreshCreation()
    }

    /**
     * Cancels presenter requests, closes the dialog and the player, and unregisters the receiver
     * registered in onActivityCreated, all before the views are unbound, so that no later callback
     * reaches unbound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mUploadCardCreatePresenter.cancelRequests()
        uploadingDialog?.dismiss()
        releaseMediaController()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
        unbinder?.unbind()
    }

    /**
     * Releases only after playVideo or a PLAYING event set the flag; a controller that was created
     * but never initialized is left alone.
     */
    private fun releaseMediaController() {
        if (isVideoPlaying && mediaController.isNotNull()) {
            mediaController?.clearEventListener()
            mediaController?.release()
        }
    }

    /**
     * The text is trimmed before the blank check, so a title of "   " is invalid and "Hi " is
     * valid.
     */
    private fun checkTitleValid(): Boolean {
        return (mEdtTitleFieldView.text.isNotNull() && PresentationUtility.isNonBlank(mEdtTitleFieldView.text.toString().trim()))
    }

   /**
    * Every keystroke re-evaluates the title, so the Next button enables and disables as the user
    * types.
    */
   private fun addTitleTextWatcher() {
       mEdtTitleFieldView.addTextChangedListener(object : TextWatcher {
           override fun afterTextChanged(s: Editable) {}

           override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

           override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
               updateNextButtonState(checkTitleValid())
           }
       })
   }

    private fun dismissUploadingDialog() {
        uploadingDialog?.dismiss()
    }

    /**
     * Shows a non-cancelable dialog with the file at imagePath decoded as a faded preview at 25%
     * opacity, plus a spinner. It returns without showing anything when the path or the context is
     * null or the activity is finishing; errors are only logged.
     */
    private fun showUploadingDialog(
        context: Context?,
        imagePath: String?
    ) {
        try {
            if (imagePath == null || context == null || (context as Activity).isFinishing) return
            val uploadingDialogBuilder = AlertDialog.Builder(context)
            val dialogView = context.layoutInflater
                .inflate(R.layout.layout_uploading_ui, null)
            val userImageView =
                dialogView.findViewById(R.id.iv_uploadingUi_userImage) as AppCompatImageView
            val progressBar =
                dialogView.findViewById(R.id.pb_uploadingUi_userImageProgress) as ProgressBar
            val bitmap = BitmapFactoryInstrumentation.decodeFile(imagePath)
            userImageView.setImageBitmap(bitmap)
            userImageView.alpha = 0.25f
            progressBar.visibility = View.VISIBLE
            uploadingDialogBuilder.setView(dialogView)
            uploadingDialogBuilder.setCancelable(false)
            uploadingDialog = uploadingDialogBuilder.create()
            uploadingDialog?.show()
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in uploadingDialog ==>> " + e.message)
        }
    }

    /**
     * Playback is paused, not released, so it can continue after the fragment resumes.
     */
    override fun onPause() {
        super.onPause()
        if (isVideoPlaying && mediaController.isNotNull()) mediaController?.pause()
    }

    /**
     * Colours the status bar with the theme's secondary colour and sets the screen title to the
     * upload label; this cast also needs the context to be an Activity.
     */
    private fun setupActionBar() {
        ActionBarUtil.setDarkenedStatusBar(context as Activity, mThemeDefaultSecondaryColor)
        mScreenTitleTextView.text = mUploadLabel
    }

    /**
     * Builds the starting state. The views are reset first, and the settings object exists before
     * loadEditCardData fills it. In create mode the video icon is hidden, so getCardTemplateType
     * starts as "image". The title set from the card is already in place when the first validity
     * check runs.
     */
    private fun initializeScreen() {
        resetAttachmentViews()
        if (cardCreationSetting == null) cardCreationSetting = CardCreationSetting()
        if (isEditMode) {
            loadEditCardData()
        } else mVideoIconIv.visibility = View.GONE

        addTitleTextWatcher()
        updateNextButtonState(checkTitleValid())
        mNextBtn.text = if (isEditMode) mUpdateLabel else mNextLabel
        mNextBtn.background = createNextButtonBackground()
        mUploadThumbnailBtn.text = mUploadThumbnailLabel
    }

    /**
     * The text colour is always updated, but enabled and clickable change only when they differ
     * from the requested state. For example, a button that is enabled and given false becomes
     * disabled; given true, it is left as it is.
     */
    private fun updateNextButtonState(isEnable: Boolean) {
        mNextBtn.setTextColor(if (isEnable) mCreateButtonSelectedColor else mCreateButtonUnselectedColor)
        if (mNextBtn.isEnabled == !isEnable) {
            mNextBtn.isEnabled = isEnable
            mNextBtn.isClickable = isEnable
        }
    }

    /**
     * Returns the main attachment area to its empty state: the labels and upload button are shown,
     * and the image preview and delete icon are hidden.
     */
    private fun resetAttachmentViews() {
        mUploadImageInfoContainer.show()
        mAttachmentLabelTv.show()
        mAttachmentDescLabelTv.show()
        mCardViewImageContainer.hide()
        mDeleteThumbnail.hide()
        mUploadBtn.show()
    }

    /**
     * Does nothing without a card. Template types are matched case-insensitively; any other type
     * loads only the settings, the title and the filestack list.
     */
    private fun loadEditCardData() {
        card?.let { editCardData ->
            applyCardSettings()
            // The card's filestackCopy becomes the working list, so later appends and removals
            // edit this object.
            filestackList = editCardData.filestackCopy as ArrayList<Filestack>
            setTitleFromCard(editCardData)
            if ("video".equals(editCardData.templateType, ignoreCase = true)) {
                loadVideoCard(editCardData)
            } else if ("image".equals(editCardData.templateType, ignoreCase = true)) {
                loadImageCard(ImageUtil.getCardProfileImageUrl(editCardData))
            } else if ("file".equals(editCardData.templateType, ignoreCase = true)) {
                loadFileAttachment()
            }

            // Only the first file resource is considered, and only when its URL is non-empty.
            if (editCardData.fileResources.isNotNullOrEmpty() &&
                editCardData.fileResources[0].fileUrl.isNotEmptyString()
            ) {
                fileResourceId = editCardData.fileResources[0].id
            }
        }
    }

    /**
     * Shows an edit-mode file card. The image filestack becomes the upload thumbnail and the
     * document filestack supplies the displayed name; with an empty filestackCopy, only the image
     * area is hidden.
     */
    private fun loadFileAttachment() {
        mUploadImageInfoContainer.hide()
        card?.let { editCardData ->
            if (editCardData.filestackCopy.isNotNullOrEmpty()) {
                val thumbnailFilestack =
                    ImageUtil.findFilestackByType(
                        editCardData,
                        EdDataConstant.fileStackImageObjectKey
                    )
                val fs = ImageUtil.findFilestackByType(editCardData, EdDataConstant.fileStackDocObjectKey)
                filestackList = editCardData.filestackCopy as ArrayList<Filestack>
                mFileTypeItemContainer.visibility = View.VISIBLE
                setFileNameAndIcon(fs.filename, fs.size)
                if (thumbnailFilestack.isNotNull()) {
                    mUploadThumbnailViewContainer.show()
                    mUTThumbnailContainerCardView.show()
                    mDeleteUploadThumbnail.show()
                    ImageUtil.getInstance().loadImage(
                        context, thumbnailFilestack.url, mUTThumbnailImageView, false, user
                    )
                } else {
                    mUploadThumbnailViewContainer.hide()
                    mUTThumbnailContainerCardView.hide()
                    mDeleteUploadThumbnail.hide()
                }
            }
        }
    }

    /**
     * The icon is always the default file drawable, whatever the file.
     */
    private fun setFileNameAndIcon(filename: String, size: Long) {
        mFileTypeNameTV.text = filename
        mFileTypeImageView.setImageDrawable(mFileDefaultDrawable)
    }

    /**
     * The video filestack is kept in thumbnailFilestack so that playVideo can stream it; its
     * thumbnailUrl fills the main preview. A separate image filestack, when present, fills the
     * upload-thumbnail slot.
     */
    private fun loadVideoCard(editCardData: Card) {
        thumbnailFilestack = ImageUtil.findFilestackByType(
            editCardData,
            EdDataConstant.fileStackVideoObjectKey
        )
        val uTThumbnailFilestack =
            ImageUtil.findFilestackByType(editCardData, EdDataConstant.fileStackImageObjectKey)
        if (thumbnailFilestack.isNotNull()) {
            mUploadImageInfoContainer.show()
            mCardViewImageContainer.show()
            mVideoIconIv.show()
            ImageUtil.getInstance().loadImage(
                context,
                thumbnailFilestack!!.thumbnailUrl,
                mCardImageView,
                false, user
            )
        }
        if (uTThumbnailFilestack.isNotNull()) {
            mUploadThumbnailViewContainer.show()
            ImageUtil.getInstance().loadImage(
                context,
                uTThumbnailFilestack.url,
                mUTThumbnailImageView,
                false, user
            )
        } else {
            mUploadThumbnailViewContainer.hide()
        }

    }

    private fun setTitleFromCard(editCardData: Card?) {
        editCardData?.let { mEdtTitleFieldView.setText(CardCreateExtensionUtil.getCardTitle(it)) }
    }

    /**
     * A null URL hides the image area; either way the video icon is hidden, so getCardTemplateType
     * reads "image".
     */
    private fun loadImageCard(imageCardUrl: String?) {
        if (imageCardUrl == null) {
            mUploadImageInfoContainer.hide()
            mVideoIconIv.hide()
        } else {
            mUploadImageInfoContainer.show()
            mVideoIconIv.hide()
            ImageUtil.getInstance().loadImage(
                context, imageCardUrl, mCardImageView, false, user
            )
        }

    }

    /**
     * Fills cardCreationSetting from the card only in edit mode; with no card it does nothing.
     */
    private fun applyCardSettings() {
        card?.let {
            if (isEditMode) CardCreateExtensionUtil.populateCreationSetting(
                context, it, cardCreationSetting, isEditMode
            )
        }
    }

    /**
     * Only in-process broadcasts with this action are delivered to uploadReceiver; without a
     * context nothing is registered.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(
                uploadReceiver, intentFilter
            )
        }
    }

    /**
     * Without an internet connection the tap does nothing and shows no message.
     */
    private fun navigateToCreateCard() {
        if (SystemUtil.hasInternetConnection(context)) {
            CardNavigator.openCardCreationSettingsWithInsight(
                context, getCardTemplateType(),
                card, isEditMode, cardCreationSetting,
                buildPostInsight(), null, user, attachedSelection)
        }
    }

    /**
     * Reads the type from which views are visible, in priority order: if the file row and the
     * video icon are both visible, the result is "file"; with neither, it is "image".
     */
    private fun getCardTemplateType(): String {
        val type = when {
            mFileTypeItemContainer.visibility == View.VISIBLE -> "file"
            mVideoIconIv.visibility == View.VISIBLE -> "video"
            else -> "image"
        }
        return type
    }

    /**
     * Switches the views to the video state, where the visible video icon makes
     * getCardTemplateType return "video" and the file row is hidden.
     */
    private fun showVideoAttachment() {
        mUploadImageInfoContainer.show()
        mCardViewImageContainer.show()
        mAttachmentLabelTv.show()
        mAttachmentDescLabelTv.hide()
        mDeleteThumbnail.show()
        mVideoIconIv.show()
        mUploadThumbnailViewContainer.show()
        mFileTypeItemContainer.hide()
    }

    /**
     * Removes only the first entry whose MIME type is an image type. For example, a list of pdf,
     * jpeg and png ends the loop at position 1 and drops the jpeg; with no image entry the flag
     * stays false and nothing is removed.
     */
    private fun removeVideoFilestacks() {
        if (filestackList.size > 0) {
            var filePosition = -1
            var videoFilestackAdded = false
            for (file in filestackList) {
                filePosition++
                if (CardTypeUtil.isImageMimeType(file.mimetype)) {
                    videoFilestackAdded = true
                    break
                }
            }
            if (filePosition > -1 && videoFilestackAdded) filestackList.removeAt(filePosition)
        }
    }

    /**
     * Removes the first entry whose MIME type equals the argument, ignoring case, first from
     * filestackList and then from the card's own filestack. Each list loses at most one entry per
     * call.
     */
    private fun removeFilestackByMimeType(mimetype: String) {
        if (filestackList.isNotNullOrEmpty()) {
            var filePosition = -1
            var videoFilestackAdded = false
            for (file in filestackList) {
                filePosition++
                if (mimetype.equals(file.mimetype, ignoreCase = true)) {
                    videoFilestackAdded = true
                    break
                }
            }
            if (filePosition > -1 && videoFilestackAdded) filestackList.removeAt(filePosition)
        }

        card?.let { card ->
            val cardFilestackList = card.filestack
            if (cardFilestackList != null && cardFilestackList.isNotNullOrEmpty()) {
                var filePosition = -1
                var videoFilestackAdded = false
                for (file in cardFilestackList) {
                    filePosition++
                    if (mimetype.equals(file.mimetype, ignoreCase = true)) {
                        videoFilestackAdded = true
                        break
                    }
                }
                if (filePosition > -1 && videoFilestackAdded) cardFilestackList.removeAt(
                    filePosition
                )
            }
        }
    }

    private fun showVideoPlayerContainer() {
        mVideoPlayerViewContainer.visibility = View.VISIBLE
    }

    /**
     * Builds the payload for the next step. The title field is always empty; the trimmed and
     * escaped text goes into message. The card type defaults to "media".
     */
    private fun buildPostInsight(): PostInsight {
        val postInsight = PostInsight()
        postInsight.title = ""
        postInsight.message = HtmlUtils.escapeText(
            if (mEdtTitleFieldView.text.isNotNull()) mEdtTitleFieldView.text.toString().trim() else ""
        )
        postInsight.cardSubtype = if (card.isNotNull()) card?.templateType else getCardTemplateType()
        postInsight.cardType = card?.cardType ?: "media"
        postInsight.cardMetadatumAttributes = buildCardLevel()
        // If the card has a filestack, a non-empty working list is used with its image moved
        // first, and otherwise the card's own filestack is used. Without a card filestack, the
        // working list is used with its image moved first.
        postInsight.filestack = (if (card?.filestack.isNotNull()) if (filestackList.isNotNullOrEmpty()) CardCreateExtensionUtil.moveImageFirst(filestackList) else card?.filestack
        else CardCreateExtensionUtil.moveImageFirst(filestackList))
        return postInsight
    }

    /**
     * Returns null unless the screen is in edit mode and the card has metadata; the id and plan
     * come from that metadata and the level from the card.
     */
    private fun buildCardLevel(): CardLevel? {
        var newCardLevel: CardLevel? = null
        if (isEditMode && card.isNotNull()) {
            if (card?.cardMetadatum.isNotNull()) {
                newCardLevel = CardLevel()
                newCardLevel.id = card!!.cardMetadatum.id
                newCardLevel.level = card!!.skillLevel
                newCardLevel.plan = card!!.cardMetadatum.plan
                newCardLevel.isHtmlContent = true
            }
        }
        return newCardLevel
    }

    /**
     * The upload client is initialized with this user's config before every upload. The service
     * receives a single-item list, and the dialog previews the selection's URI path. Errors are
     * only logged.
     */
    private fun uploadSelection(selection: Selection?) {
        try {
            selection?.let {
                Util.initializeClient(
                    FilestackUtil.getConfig(
                        context, user
                    ), null
                )
                val list = ArrayList<Selection>()
                list.add(selection)
                if (list.size > 0) {
                    startUploadService(list)
                    showUploadingDialog(
                        context,
                        selection.uri.path
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in uploadItem : " + e.message)
        }
    }

    /**
     * uploadingType carries the current attachmentType; uploadReceiver reads an extra of the same
     * name from the broadcasts it receives.
     */
    private fun startUploadService(selectionList: ArrayList<Selection>) {
        context?.let {
            val uploadIntent = Intent(it, UploadService::class.java)
            uploadIntent.putExtra("selectionList", selectionList)
            uploadIntent.putExtra("uploadingType", attachmentType)
            it.startService(uploadIntent)
        }
    }

    /**
     * The default drawable is tinted with the organization's primary colour preference, using id 0
     * when there is no organization, and paired with the unselected drawable as the pressed state.
     * Color.parseColor throws if the stored value is not a valid colour string.
     */
    private fun createNextButtonBackground(): StateListDrawable {
        val normalStateDrawable = DrawableUtil.applyThemeTint(
            this.mCreateButtonDefaultDrawable,
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    context, if (organization != null) organization!!.id else 0
                )
            )
        )
        return DrawableUtil.createPressedStateSelector(
            normalStateDrawable, mCreateButtonUnselectedDrawable
        )
    }

    companion object {

        /**
         * Sets the fields directly on the new instance; onActivityCreated later reads them through
         * initializeScreen and loadAttachmentFromBundle.
         */
        fun newInstance(isEditMode: Boolean, bundleImagePath: String?, bundleUri: Uri?, videoTypeFile : Boolean) : UploadCardCreationV2Fragment {
            val uploadCardCreationV2Fragment = UploadCardCreationV2Fragment()
            uploadCardCreationV2Fragment.isEditMode = isEditMode
            uploadCardCreationV2Fragment.imagePath = bundleImagePath
            uploadCardCreationV2Fragment.imageUri = bundleUri
            uploadCardCreationV2Fragment.isVideoTypeFile = videoTypeFile
            return uploadCardCreationV2Fragment
        }
    }

    /**
     * A video is chosen only when the flag is set and a URI exists; otherwise imagePath is treated
     * as an image.
     */
    private fun loadAttachmentFromBundle() {
        if (imagePath == null) return
        if (isVideoTypeFile && imageUri.isNotNull()) {
            handleVideoAttachment(imageUri)
        } else {
            handleImageAttachment(imagePath)
        }
    }

    /**
     * If a video or thumbnail already exists, or a thumbnail was requested, the image becomes the
     * upload thumbnail. Otherwise it becomes the main image: it is decoded from disk and shown,
     * the first image-type entry in filestackList is removed, and the file is uploaded. A null
     * path does nothing.
     */
    fun handleImageAttachment(path: String?) {
        path?.let { t ->
            if (attachedSelection.isNotNull() || thumbnailFilestack.isNotNull() || isImageAttached) {
                showImageAttachment(t)
            } else {
                attachmentType = "image_attachment"
                val bitmap = BitmapFactoryInstrumentation.decodeFile(File(t).absolutePath)
                mCardViewImageContainer.show()
                mDeleteThumbnail.show()
                mAttachmentDescLabelTv.hide()
                mCardImageView.setImageBitmap(bitmap)
                removeVideoFilestacks()
                updateNextButtonState(checkTitleValid())
                uploadSelection(ImageUtil.selectionFromFile(File(t)))
                mUploadImageInfoContainer.show()
                mVideoIconIv.hide()
                mUploadThumbnailViewContainer.hide()
            }

        }
    }

    /**
     * Attaches a video from a URI. Any PDF or MP4 entry is dropped, and the views switch to the
     * video state. Outside the pathway source the video is not uploaded here and travels only as
     * attachedSelection.
     */
    fun handleVideoAttachment(data: Uri?) {
        data?.let {
            attachmentType = "video_attachment"
            // Evaluated before attachedSelection is replaced, so it is true only when a video was
            // already attached before this one.
            cardCreationSetting?.mIsVideoFileEdited = (attachedSelection != null || thumbnailFilestack != null)
            attachedSelection = ImageUtil.selectionFromUri(context, data)
            mCardImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageUtil.getInstance().loadUriImage(
                context,
                data,
                mCardImageView,
                false
            )
            removeFilestackByMimeType("application/pdf")
            removeFilestackByMimeType("video/mp4")
            if ("create_pathway_screen".equals(source, ignoreCase = true)) uploadSelection(
                attachedSelection
            )
            showVideoAttachment()
        }
    }


    /**
     * Attaches a document. The video icon and video state are cleared first so getCardTemplateType
     * returns "file"; a URI without a path stops after that.
     */
    fun handleFileAttachment(data: Uri?) {
        data?.let {
            attachmentType = "file_attachment"
            setViewVisibility(mVideoIconIv, View.GONE)
            attachedSelection = null
            thumbnailFilestack = null
            val path = data.path
            if (path != null) {
                // Files of 10 MiB or larger are rejected
                // before any upload starts; the size is read from the local path, so a path that
                // does not exist on disk reads as length 0 and passes this check.
                if (File(path).length() < EdPresentationConstant.TEN_MB_BYTES) {
                    val selection = ImageUtil.selectionFromUri(context, data)
                    // A URI that cannot be turned into a selection hides the file row instead of
                    // uploading.
                    if (selection.isNotNull()) {
                        val filename = selection.name
                        val fileSize = selection.size
                        setFileNameAndIcon(filename, fileSize.toLong())
                        removeFilestackByMimeType("application/pdf")
                        removeFilestackByMimeType("video/mp4")
                        uploadSelection(selection)
                        showFileAttachment()
                        mUploadThumbnailViewContainer.show()
                    } else {
                        mRemoveFileViewIcon.hide()
                        mFileTypeItemContainer.hide()
                    }
                } else {
                    showMessage(mMaxSizeCrossedMessage)
                    mRemoveFileViewIcon.hide()
                    mFileTypeItemContainer.hide()
                }
            }
        }
    }

    /**
     * Shows the file row in place of the image preview; the remove icon is hidden in edit mode,
     * where removal would keep the file data anyway.
     */
    private fun showFileAttachment() {
        mUploadImageInfoContainer.hide()
        mCardViewImageContainer.hide()
        mVideoIconIv.hide()
        mDeleteThumbnail.hide()
        mFileTypeItemContainer.show()
        setViewVisibility(mRemoveFileViewIcon, if (isEditMode) View.GONE else View.VISIBLE)
        mUploadThumbnailViewContainer.show()
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /**
     * Puts the image into the upload-thumbnail slot and uploads it. isImageAttached is cleared so
     * that the next image goes through the normal rules in handleImageAttachment.
     */
    private fun showImageAttachment(path: String?) {
        path?.let { path ->
            attachmentType = "image_attachment"
            val bitmap = BitmapFactoryInstrumentation.decodeFile(File(path).absolutePath)
            mUTThumbnailImageView.setImageBitmap(bitmap)

            mUploadThumbnailViewContainer.show()
            mUTThumbnailContainerCardView.show()
            mDeleteUploadThumbnail.show()
            isImageAttached = false
            removeVideoFilestacks()
            updateNextButtonState(checkTitleValid())
            uploadSelection(ImageUtil.selectionFromFile(File(path)))
        }
    }
}
