/*
 * Turns a RecyclerView of cards into an inline video feed. After scrolling stops, after the first
 * layout that follows setCardList, or when a child attaches in feature-card mode, playVisibleVideo
 * picks a visible playable card. It then moves one shared PlayerView into that card's video
 * container and builds progress, length and volume views around it. The card's URL decides the
 * route: Vimeo and YouTube links are resolved asynchronously and checked against currentCardId
 * before startPlayback, while other cards play a downloaded file or a remote URL. MediaController
 * reports back through the MediaPlayerEventListener callbacks, which reveal the player on start
 * and detach it on end or error.
 */
package com.galvatro.util.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import com.clevertap.android.sdk.Utils
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DeviceUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.VimeoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNullOrEmpty
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import com.media.controller.Utils as MediaUtils
import java.io.File
import timber.log.Timber

/**
 * Keeps its own cardList, filled by setCardList and changed by the update, add and remove methods.
 * isPlayableAt and playCurrentCard read that list by adapter position, so its order must match the
 * positions the layout manager reports.
 */
class CustomBigCardRecyclerView : RecyclerView, MediaPlayerEventListener {
    private var listener: CustomBigCardRecyclerViewListener? = null
    private var hostContext: Context? = null
    /**
     * Adapter position of the card that holds the player, or -1 when none does. playVisibleVideo
     * compares a new choice with it, so a card that is already playing is not restarted.
     */
    private var playingPosition = -1
    /**
     * A single player view shared by every card. It is moved between card containers rather than
     * created for each card.
     */
    private var playerView: PlayerView? = null
    private var cardList: MutableList<Card>? = null
    private var thumbnailImage: AppCompatImageView? = null
    private var mediaController: MediaController? = null
    private var controlsGroup: Group? = null
    private var progressBar: ProgressBar? = null
    private var lengthText: AppCompatTextView? = null
    private var volumeButton: AppCompatImageView? = null
    private var isMediaStarted = false
    /**
     * Starts true to match startPlayback, which always prepares media muted. The volume button
     * flips it.
     */
    private var isMuted = true
    private var videoContainer: ConstraintLayout? = null
    /**
     * True only while playerView sits inside a card container. The detach listener uses it,
     * together with currentItemView, to stop playback when that card leaves the window.
     */
    private var isInlinePlaying = false
    private var currentItemView: View? = null
    private var thumbnailGroup: Group? = null
    private var currentMedia: Media? = null
    private var isFeatureCard = false
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Written as a side effect of isPlayableAt. playDefaultVideo reads it later to choose between
     * the file-stack URL and the recording URL.
     */
    private var cardType: Int? = null
    /**
     * Also written by isPlayableAt, with the id of the last card it checked. The asynchronous
     * Vimeo and YouTube callbacks compare their tag against it to drop results for cards that are
     * no longer current.
     */
    private var currentCardId: String? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Plays the card at playingPosition. It routes on the first video URL of the card (index 0):
     * YouTube, then Vimeo, then the default path for any other URL.
     */
    private fun playCurrentCard() {
        val cardToPlay = cardList?.getOrNull(playingPosition)
        cardToPlay ?: return
        val videoUrl = VideoUtil.getVideoUrl(cardToPlay, 0)
        if (VideoUtil.isYoutubeVideo2(videoUrl)) {
            playYoutubeVideo(cardToPlay)
        } else if (VideoUtil.isVimeoVideo2(videoUrl)) {
            playVimeoVideo2(cardToPlay)
        } else {
            playDefaultVideo(cardToPlay)
        }
    }

    /**
     * Registers a one-shot layout listener. Visible positions are only known after layout, so
     * auto-play waits for it, and the listener removes itself after the first pass. shouldAutoPlay
     * is consulted only here.
     */
    private fun registerLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                listener?.run {
                    if (this.shouldAutoPlay()) {
                        playVisibleVideo()
                    }
                }
                removeLayoutListener(this)
            }
        })
    }

    /**
     * Resolves a Vimeo page URL to a playable URL in the background. The card id is passed as the
     * tag that comes back in onUrlExtracted.
     */
    fun playVimeoVideo2(cardToPlay: Card) {
        try {
            val videoID = VideoUtil.getVimeoVideoId2(VideoUtil.getVideoUrl(cardToPlay, 0))
            VimeoUtil.fetchVideoUrl(videoID,
                cardToPlay.id,
                object : VimeoUtil.OnVimeoExtractionCompleteListener {
                    override fun onUrlExtracted(url: String, tag: String?) {
                        Utils.runOnUiThread {
                            // The extraction is asynchronous. If the user has scrolled to another
                            // card since the request, the tag no longer matches currentCardId, so
                            // the result is discarded and the player is left where it is.
                            if (currentCardId == tag) {
                                startPlayback(cardToPlay, url, Media.ONLINE_URL)
                            }
                        }
                    }

                    // On failure, the player is reset only if this card is still current. A
                    // failure for a card the user has already left does not disturb the player
                    // that is now in use.
                    override fun onError(e: Throwable?) {
                        Utils.runOnUiThread {
                            if (EdDataConstant.hasLoadedSettings) Timber.e("Error inside playVimeoVideo() ==> Error : ${e?.message}")
                            if (currentCardId == cardToPlay.id) resetPlayback()
                        }
                    }
                }
            )
        } catch (e: Exception) {
            // Exceptions raised while starting the request are only logged, and the player stays
            // attached without media.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside playVimeoVideo() ==> Error ${e.message}")
        }
    }

    @SuppressLint("StaticFieldLeak")
    fun playYoutubeVideo(cardToPlay: Card) {
        hostContext?.run {
            object : YouTubeExtractor(this) {
                override fun onExtractionComplete(
                    ytFiles: SparseArray<YtFile>?,
                    vMeta: VideoMeta?,
                    tag: String?
                ) {
                    // A stale YouTube result, where the tag differs from currentCardId, is
                    // silently ignored. As in the Vimeo path, playback is not reset here.
                    if (currentCardId == tag) {
                        ytFiles?.let {
                            // Takes the URL stored under key 18 in the returned set. If that entry
                            // is missing, the URL is null and startPlayback does nothing.
                            val videoUrl = it.get(18)?.url
                            startPlayback(cardToPlay, videoUrl, Media.ONLINE_URL)
                        } ?: run {
                            // No file set came back for the current card, so the player is
                            // detached and the thumbnail is shown again.
                            resetPlayback()
                        }
                    }
                }
            }.extract(VideoUtil.toYoutubeWatchUrl(cardToPlay?.let {
                VideoUtil.getVideoUrl(
                    it,
                    0
                )
            }), true, cardToPlay.id)
        } ?: run {
            // Without a context no extractor can be built, so playback is reset at once.
            resetPlayback()
        }
    }

    /**
     * Asks the offline helper whether this card's video was downloaded for the current user, using
     * uid 0 when no user is set. Both the status and the error callback end in startPlayback.
     */
    private fun playDefaultVideo(cardToPlay: Card) {
        try {
            var mediaUrl: String? = null
            var urlType = -1
            val offlineHelper = OfflineAccessHelper(hostContext, user?.uid ?: 0)
            offlineHelper.requestDownloadStatus(
                cardToPlay.id,
                object : OfflineAccessHelper.OfflineAccessStatusListener {
                    override fun onStatusChanged(downloadStatus: Int) {
                        // A completed download plays the local file, marked with DEVICE_URL. Any
                        // other status, or a status error, falls back to the remote URL with
                        // ONLINE_URL.
                        if (downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE) {
                            urlType = Media.DEVICE_URL
                            val cardDirectory = offlineHelper.getCardDirectory(cardToPlay.id)
                            // The local file is expected at the card directory joined with the
                            // helper's cardVideoName and an .mp4 extension.
                            mediaUrl =
                                cardDirectory.absolutePath + File.separator + offlineHelper.cardVideoName + ".mp4"
                        } else {
                            urlType = Media.ONLINE_URL
                            // For cardType 4 and video polls, the first file-stack entry is
                            // resolved into a URL. Other cards use the HLS location of the stream
                            // recording, which can be null and then plays nothing.
                            mediaUrl = if (cardType == 4 || CardTypeUtil.isVideoPoll(
                                    cardToPlay
                                )
                            ) {
                                PresentationUtility.resolveFilestackUrl(hostContext,
                                    cardToPlay.filestack?.getOrNull(0)?.url,
                                    false,
                                    user
                                )
                            } else {
                                cardToPlay.videoStream?.recording?.hlsLocation
                            }
                        }
                        startPlayback(cardToPlay, mediaUrl, urlType)
                    }

                    // A status error takes the same remote-URL route as an incomplete download.
                    override fun onError(error: String?) {
                        urlType = Media.ONLINE_URL
                        mediaUrl = if (cardType == 4 || CardTypeUtil.isVideoPoll(
                                cardToPlay
                            )
                        ) {
                            PresentationUtility.resolveFilestackUrl(hostContext,
                                cardToPlay.filestack?.getOrNull(0)?.url,
                                false,
                                user
                            )
                        } else {
                            cardToPlay.videoStream?.recording?.hlsLocation
                        }
                        startPlayback(cardToPlay, mediaUrl, urlType)
                    }
                }
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the overlay controls inside the newly chosen container. Old copies are first
     * removed from whatever parent they had, and a fresh hidden Group is created because
     * addViewsDynamically links its referencedIds to the new views.
     */
    private fun bindViewHolder(viewHolder: ViewHolder) {
        listOf(progressBar, lengthText, volumeButton, controlsGroup).forEach { (it?.parent as? ViewGroup)?.removeView(it) }
        controlsGroup = Group(hostContext).apply {
            id = CONTROLS_GROUP_ID
            visibility = GONE
        }
        if (viewHolder is ImageVideoCardViewHolder) {
            // The player already has layout params at this point, because playVisibleVideo added
            // it to videoContainer before calling this method. The sizing helpers depend on those
            // params being present.
            adjustPlayerAspectRatio()
            thumbnailImage = viewHolder.mBigCardVideoIcon
            thumbnailGroup = videoContainer?.findViewById(R.id.group_videoBigCard_thumbnail)
        } else if (viewHolder is VideoStreamCardViewHolder) {
            setPlayerSizeToScreenWidth()
            thumbnailImage = viewHolder.mBigCardStreamPlayIcon
            thumbnailGroup = videoContainer?.findViewById(R.id.group_liveStreamBigCard_thumbnail)
        }
        addViewsDynamically()

        lengthText?.apply { bringToFront() }
        volumeButton?.apply { bringToFront() }
        // The icon starts as volume-off because startPlayback always begins muted.
        volumeButton?.setImageResource(R.drawable.ic_volume_off)
        user?.let {
            // Tints the loading spinner with the organization's primary colour using SRC_ATOP.
            // This happens only when a user is known, since the colour lookup needs the user's
            // organizationId.
            progressBar?.indeterminateDrawable?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorPref(
                            hostContext,
                            it.organizationId
                        )
                    ), BlendModeCompat.SRC_ATOP
                )
        }
    }

    /**
     * Runs from both constructors. It creates the card list, one MediaController that reports to
     * this view, and the shared PlayerView.
     */
    private fun init(context: Context) {
        cardList = ArrayList()
        hostContext = context

        mediaController = MediaController(context).apply {
            setEventListener(this@CustomBigCardRecyclerView)
        }
        mediaController?.initPlayer()

        playerView = PlayerView(context).apply {
            id = PLAYER_VIEW_ID
            // The built-in controller is turned off below, and the custom length and volume views
            // take its place.
            keepScreenOn = true
            setBackgroundColor(Color.BLACK)
            if (!LaunchDarklyManager.isCardV2DesignEnable(hostContext, user)) {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
            useController = false
        }
        //When scrolling ends, try to play the first playable visible card
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    // Shows the thumbnail group again before choosing a card, in case the previous
                    // player left it hidden.
                    thumbnailGroup?.visibility = View.VISIBLE
                    playVisibleVideo()
                }
            }
        })
        //Stop playback when the item view holding the player gets detached
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(detachedView: View) {
                if (isInlinePlaying && currentItemView != null && currentItemView == detachedView) {
                    detachPlayerView(playerView)
                    mediaController?.stop()
                    playingPosition = -1
                }
            }

            override fun onChildViewAttachedToWindow(attachedView: View) {
                // In feature-card mode the player always goes into child 0, so any attach is a
                // chance to start it.
                if (isFeatureCard) {
                    playVisibleVideo()
                }
            }
        })
    }

    /**
     * Removes the overlay views from the current container. It is used when the card-v2 design
     * flag is on, so detaching clears the overlays instead of hiding them.
     */
    private fun removeDynamicViews() {
        try {
            videoContainer?.apply {
                removeView(progressBar)
                removeView(lengthText)
                removeView(volumeButton)
                removeView(controlsGroup)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception occurred inside removeDynamicallyAddedViews() ==> Error : ${e.message}")
        }
    }

    /**
     * Creates the spinner, the length label and the volume button, and adds them to
     * videoContainer. It assumes bindViewHolder has already made controlsGroup, whose
     * referencedIds then point at the label and the button.
     */
    private fun addViewsDynamically() {
        try {
            if (videoContainer != null && hostContext != null) {
                // The 4dp value is used as padding and margin, and the 8dp value as the label's
                // horizontal padding.
                val padding = (hostContext?.resources?.getDimension(R.dimen.dimen_4dp)?.toInt())
                val margin = (hostContext?.resources?.getDimension(R.dimen.dimen_8dp)?.toInt())

                progressBar = ProgressBar(hostContext!!).apply {
                    id = PROGRESS_BAR_ID
                }
                videoContainer?.addView(progressBar)

                lengthText = AppCompatTextView(hostContext!!).apply {
                    id = LENGTH_TEXT_ID
                    background =
                        ContextCompat.getDrawable(
                            hostContext!!,
                            R.drawable.background_rounded_corners
                        )
                    setTextColor(Color.WHITE)
                }
                videoContainer?.addView(lengthText)

                volumeButton = AppCompatImageView(hostContext!!).apply {
                    id = VOLUME_BUTTON_ID
                    background = ContextCompat.getDrawable(hostContext!!, R.drawable.circular_background)
                }
                videoContainer?.addView(volumeButton)



                controlsGroup?.run {
                    referencedIds = intArrayOf(volumeButton!!.id, lengthText!!.id)
                }

                videoContainer?.addView(controlsGroup)

                if (margin != null && padding != null) {
                    lengthText?.apply {
                        // The cast works because ConstraintLayout.addView gives the new child
                        // ConstraintLayout layout params.
                        setPadding(margin, padding, margin, padding)
                        (layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            padding,
                            padding,
                            padding,
                            padding
                        )
                    }

                    volumeButton?.apply {
                        setPadding(padding, padding, padding, padding)
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            setMargins(
                                padding,
                                padding,
                                padding,
                                padding
                            )
                            // The volume button is made a 32dp square.
                            hostContext?.resources?.getDimension(R.dimen.dimen_32dp)?.toInt()?.run {
                                width = this
                                height = this
                            }
                        }
                    }
                }
                // Constraints are applied last, after every view is in the container, so the
                // cloned ConstraintSet already contains them.
                setConstraintToDynamicallyAddedView(videoContainer!!)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside addViewDynamicallyForInlinePlayer() ==> Error : ${e.message}")
        }
    }

    /**
     * Pins the overlays inside the container. The target id 0 is ConstraintSet.PARENT_ID: the
     * spinner is centred, the length label sits at the bottom end and the volume button at the top
     * end.
     */
    private fun setConstraintToDynamicallyAddedView(videoContainer: ConstraintLayout) {
        val dynamicViewConstraintSet = ConstraintSet()
        dynamicViewConstraintSet.clone(videoContainer)
        dynamicViewConstraintSet.apply {
            connect(progressBar!!.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            connect(progressBar!!.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            connect(progressBar!!.id, ConstraintSet.START, 0, ConstraintSet.START)
            connect(progressBar!!.id, ConstraintSet.END, 0, ConstraintSet.END)

            connect(lengthText!!.id, ConstraintSet.END, 0, ConstraintSet.END)
            connect(lengthText!!.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

            connect(volumeButton!!.id, ConstraintSet.END, 0, ConstraintSet.END)
            connect(volumeButton!!.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        }
        dynamicViewConstraintSet.applyTo(videoContainer)
    }

    /**
     * Sizes the player to screen width minus 40dp, at 16:9. For example, a 1080px screen with 40dp
     * equal to 105px gives a width of 975 and a height of 975 * 9 / 16 = 548 after integer
     * division.
     */
    private fun adjustPlayerAspectRatio() {
        playerView?.layoutParams?.run {
            val availableScreenWidth =
                DeviceUtil.getScreenWidth(playerView?.context) - (playerView?.context?.resources?.getDimension(
                    R.dimen.dimen_40dp
                ) ?: 0f).toInt()
            width = availableScreenWidth
            height = (availableScreenWidth * 9) / 16
            playerView?.layoutParams = this
        }
    }

    /**
     * Used for stream cards. It uses the same reduced width as adjustPlayerAspectRatio but makes
     * the player square, so 975px wide also means 975px tall.
     */
    private fun setPlayerSizeToScreenWidth() {
        playerView?.layoutParams?.run {
            val availableScreenWidth =
                DeviceUtil.getScreenWidth(playerView?.context) - (playerView?.context?.resources?.getDimension(
                    R.dimen.dimen_40dp
                ) ?: 0f).toInt()
            height = availableScreenWidth
            width = availableScreenWidth
            playerView?.layoutParams = this
        }
    }

    /**
     * Wraps the card in a single-item Media list and prepares it on the shared controller. It then
     * attaches the player and always starts muted. A null URL leaves everything untouched.
     */
    fun startPlayback(cardToPlay: Card, mediaUrl: String?, urlType: Int) {
        mediaUrl?.run {
            val toPlay: MutableList<Media> = ArrayList()
            currentMedia = Media().apply {
                id = cardToPlay.id
                type = Media.VIDEO_TYPE
                // The title is used as the display name when it is not blank; otherwise the card
                // message is used.
                name = if (PresentationUtility.isNonBlank(cardToPlay.title)) (cardToPlay.title) else (cardToPlay.message)
                image = ImageUtil.getCardProfileImageUrl(cardToPlay)
                url = mediaUrl
                this.urlType = urlType
            }
            currentMedia?.run {
                toPlay.add(this)
            }
            mediaController?.prepareMediaList(toPlay, true)
            mediaController?.attachView(playerView)
            mediaController?.setMuted(true)
            isMuted = true
            // The click handler is set again on each start, because detachPlayerView may have
            // cleared it.
            setVolumeClickListener()
        }
    }

    /**
     * Does nothing unless an organization is set and OrganizationUtil.isPathwayDurationMandatory
     * returns true for it. When a visible playable card is found, it moves the player there and
     * starts that card.
     */
    fun playVisibleVideo() {
        try {
            if (organization?.run { OrganizationUtil.isPathwayDurationMandatory(this) } == true) {
                val layoutManager = layoutManager as LinearLayoutManager
                val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()

                // The gap between the last and first visible positions picks the strategy. For
                // example, first 3 and last 5 give 2 and scan 3 to 5, first 3 and last 4 give 1,
                // and equal positions give 0.
                val listSize = lastVisibleItemIndex - firstVisibleItemIndex
                val isPlayable = when {
                    listSize > 1 -> // More than two visible items
                        checkCurrentAndSuccedingPlayable(
                            firstVisibleItemIndex,
                            lastVisibleItemIndex
                        )

                    listSize == 1 -> // Two visible items
                        getCurrentPlayable(firstVisibleItemIndex, lastVisibleItemIndex)

                    else ->                 // A single visible item
                        getSinglePlayable(firstVisibleItemIndex, lastVisibleItemIndex)
                }
                // The layout manager reports -1 when nothing is visible, and then nothing is
                // started.
                if (firstVisibleItemIndex < 0 || lastVisibleItemIndex < 0) return
                if (isPlayable == -1) return
                if (isPlayable == playingPosition) return
                playingPosition = isPlayable
                playerView ?: return
                detachPlayerView(playerView)
                // Converts the adapter position to a child index. Playing position 7 with position
                // 5 first visible gives child 2, while feature cards always use child 0.
                val itemPosition = if (isFeatureCard) {
                    0
                } else {
                    val layoutManager2 = this.layoutManager as LinearLayoutManager
                    val firstVisibleItemIndex2 = layoutManager2.findFirstVisibleItemPosition()
                    playingPosition - firstVisibleItemIndex2
                }
                val recyclerViewChild = getChildAt(itemPosition) ?: return
                // The item view's tag must hold its ViewHolder. Without it the choice is dropped,
                // so the next pass can try again.
                val viewHolder = (recyclerViewChild.tag as ViewHolder?) ?: run {
                    playingPosition = -1
                    return
                }
                videoContainer = viewHolder.itemView.findViewById<View>(
                    R.id.constraintLayout_bigCard_videoContainer
                ) as ConstraintLayout?
                videoContainer?.addView(playerView)

                isInlinePlaying = true
                currentItemView = viewHolder.itemView
                bindViewHolder(viewHolder)

                playerView?.requestFocus()
                // The player stays invisible, and the play icon is hidden, until
                // onMediaStateChanged reports STARTED.
                playerView?.visibility = View.INVISIBLE
                thumbnailImage?.visibility = View.GONE
                if (playingPosition == -1) return
                playCurrentCard()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside playVideo() of CustomBigCardRecyclerView : ${e.message}")
        }
    }

    /**
     * Returns the first position in the range that is playable while the controller is not
     * playing, or -1. The positions are inclusive, so first 3 and last 5 check 3, 4 and 5.
     */
    private fun checkCurrentAndSuccedingPlayable(
        currentPosition: Int,
        succeedingPosition: Int
    ): Int {
        return when {
            currentPosition > succeedingPosition -> getSinglePlayable(
                currentPosition,
                succeedingPosition
            )

            else -> {
                for (i in currentPosition..succeedingPosition) {
                    if (isPlayableAt(i) && !isMediaPlaying()) return i
                }
                -1
            }
        }
    }

    /**
     * Prefers the first visible card and falls back to the second one.
     */
    private fun getCurrentPlayable(currentPosition: Int, succeedingPosition: Int): Int {
        return when {
            isPlayableAt(currentPosition) && !isMediaPlaying() -> currentPosition
            isPlayableAt(succeedingPosition) && !isMediaPlaying() -> succeedingPosition
            else -> -1
        }
    }

    /**
     * Accepts a position only when both arguments match and it is not -1.
     */
    private fun getSinglePlayable(currentPosition: Int, succeedingPosition: Int): Int {
        return when {
            (currentPosition == succeedingPosition)
                    && currentPosition != -1
                    && isPlayableAt(currentPosition)
                    && !isMediaPlaying() -> currentPosition

            else -> -1
        }
    }

    // Playable: recorded stream, uploaded video without link, video poll, YouTube or Vimeo, if not locked
    private fun isPlayableAt(position: Int): Boolean {
        // Positions past the end of the list, or an empty list, are never playable. Because each
        // call writes cardType and currentCardId, a position that a caller returns was always the
        // last one checked, so both fields describe that card.
        return if (cardList != null && cardList!!.isNotEmpty() && position < cardList!!.size) {
            cardType = CardTypeUtil.getCardViewType(position, cardList!!)
            val card = cardList?.getOrNull(position)
            currentCardId = card?.id
            // Any of the content conditions is enough, but the card must also not require a
            // purchase for this organization and user.
            return (((cardType == 3 && card?.videoStream?.status == "past"
                    && isNotNull(card?.videoStream?.recording))
                    || (cardType == 4 && card?.link == null)
                    || card?.let { CardTypeUtil.isVideoPoll(it) } == true
                    || VideoUtil.isYoutubeVideo2(card?.let {
                VideoUtil.getVideoUrl(
                    it,
                    0
                )
            })
                    || VideoUtil.isVimeoVideo2(
                card?.let {
                    VideoUtil.getVideoUrl(
                        it,
                        0
                    )
                }
            ))
                    && (!PresentationUtility.requiresPurchase(card, organization, user)))
        } else {
            false
        }
    }


    /**
     * Counts as not playing when there is no controller.
     */
    private fun isMediaPlaying(): Boolean =
        if (mediaController != null) mediaController!!.isPlayingMedia else false

    /**
     * Removes the player from its parent. isInlinePlaying is cleared only if the player was
     * actually found there. The thumbnails are then restored, and the overlays are either removed
     * or hidden depending on the design flag.
     */
    fun detachPlayerView(videoView: PlayerView?) {
        videoView?.run {
            (videoView.parent as ViewGroup?)?.let {
                val playerViewIndex = it.indexOfChild(videoView)
                if (playerViewIndex >= 0) {
                    it.removeViewAt(playerViewIndex)
                    isInlinePlaying = false
                }
            }
        }

        thumbnailImage?.visibility = View.VISIBLE
        thumbnailGroup?.visibility = View.VISIBLE
        if (LaunchDarklyManager.isCardV2DesignEnable(hostContext, user)) {
            removeDynamicViews()
        } else {
            controlsGroup?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            clearVolumeClickListener()
        }
    }

    override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, position: Int) {}
    override fun onDurationChanged(duration: Long) {}
    override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
        // Stores the media the controller reports, which onPositionChanged later reads for its
        // length.
        currentMedia = media
        when (state) {
            Media.MediaState.STARTED -> {
                progressBar?.visibility = View.GONE
                isMediaStarted = true
                playerView?.visibility = View.VISIBLE
                thumbnailGroup?.visibility = View.GONE
                controlsGroup?.visibility = View.VISIBLE
                // Shows the full length first; onPositionChanged then replaces it with the
                // remaining time.
                lengthText?.text = currentMedia?.lengthText
                sendCleverTapEvent(media, true)
            }

            Media.MediaState.ENDED -> {
                // At the end the card returns to its thumbnail, and the player is released if it
                // had started. Clearing playingPosition lets the same card be chosen again.
                detachPlayerView(playerView)
                stopMedia()
                isMediaStarted = false
                playingPosition = -1
                sendCleverTapEvent(media, false)
            }

            else -> {}
        }
    }

    /**
     * The flag is true for a start event and false for an end event.
     */
    private fun sendCleverTapEvent(media: Media?, state: Boolean) {
        media?.run {
            CleverTapUtil.trackInlineVideoEvent(
                this.id,
                this.name,
                this.url,
                state
            )
        }
    }

    /**
     * Releases the controller only after a STARTED state, so a card that never began playing
     * leaves it as it is.
     */
    fun stopMedia() {
        if (isMediaStarted) {
            mediaController?.release()
        }
    }

    fun removeLayoutListener(it: ViewTreeObserver.OnGlobalLayoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(it)
    }

    override fun onPositionChanged(position: Long) {
        // Shows the remaining time. For example, a length of 90000 and a position of 30000 leave
        // 60000 to format.
        currentMedia?.let { lengthText?.text = MediaUtils.formatDuration(it.length - position) }
    }

    override fun onPlaylistLoaded(mediaList: List<Media>?, position: Int) {}
    /**
     * On a player error the player is removed from the card and the thumbnail is shown again.
     */
    override fun onError(error: String?) {
        detachPlayerView(playerView)
    }

    override fun onPlaybackSpeedChanged(playbackSpeed: Media.PlayBackSpeed?) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    /**
     * Caches the user and organization once. playVisibleVideo needs the organization before
     * anything can play, and the purchase and design checks use the user.
     */
    fun setListener(listener: CustomBigCardRecyclerViewListener) {
        this.listener = listener
        this.user = listener.getUser()
        this.organization = listener.getOrganization()
    }

    private fun clearVolumeClickListener() {
        volumeButton?.setOnClickListener(null)
    }

    /**
     * Each click sets the icon for the state being switched to, then toggles the controller's mute
     * and isMuted together so the two stay in step.
     */
    private fun setVolumeClickListener() {
        volumeButton?.setOnClickListener {
            hostContext?.let {
                volumeButton?.apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            if (isMuted) R.drawable.ic_volume_up
                            else R.drawable.ic_volume_off
                        )
                    )
                }
                mediaController?.setMuted(!isMuted)
                isMuted = !isMuted
            }
        }
    }

    /**
     * Replaces the first card whose id matches, ignoring case. A null card, or an id that is not
     * in the list, changes nothing.
     */
    fun updateCard(cardToUpdate: Card?) {
        cardToUpdate ?: return
        cardList ?: return
        val foundCardIndex =
            cardList!!.indexOfFirst { cardToUpdate.id.equals(it.id, ignoreCase = true) }
        if (foundCardIndex != -1) {
            cardList!![foundCardIndex] = cardToUpdate
        }
    }

    /**
     * For each updated card, replaces the first list card that matches in one of three ways: its
     * ECL- prefixed eclId, its ECL- prefixed id, or its plain id, all ignoring case. For example,
     * an update with id 123 replaces a listed card with id ecl-123.
     */
    fun updateCards(updatedCards: List<Card>?) {
        if (!isNullOrEmpty(updatedCards) && !isNullOrEmpty(cardList)) {
            updatedCards!!.forEach { updatedCard ->
                for (card in cardList!!) {
                    val position = cardList!!.indexOf(card)
                    if (updatedCard.eclId?.let { toEclId(it).equals(card.id, true) } == true
                        || updatedCard.id?.let { toEclId(it).equals(card.id, true) } == true
                        || updatedCard.id.equals(card.id, true)

                    ) {
                        cardList?.run { this[position] = updatedCard }
                        break
                    }
                }
            }
        }
    }

    /**
     * Inserts at position 0, so every existing card moves down by one.
     */
    fun addCardAtTop(cardToAdd: Card?) {
        if (cardToAdd != null && cardList != null) {
            cardList?.add(0, cardToAdd)
        }
    }

    fun clearCards() {
        cardList?.run {
            clear()
        }
    }

    /**
     * Removing the card that holds the player also stops the media and resets playback, so the
     * player does not remain on a different card.
     */
    fun removeCard(cardId: String) {
        cardList?.run {
            val cardIndex = cardList!!.indexOfFirst { cardId.equals(it.id, ignoreCase = true) }
            if (cardIndex != -1) {
                cardList!!.removeAt(cardIndex)

                if (cardIndex == playingPosition) {
                    stopMedia()
                    resetPlayback()
                }
            }
        }
    }

    /**
     * Scrolls the list to the card with this id (compared ignoring case, as removeCard does); an
     * id not in the list changes nothing.
     */
    fun scrollToCard(cardId: String) {
        val cardIndex = cardList?.indexOfFirst { cardId.equals(it.id, ignoreCase = true) } ?: -1
        if (cardIndex != -1) {
            scrollToPosition(cardIndex)
        }
    }

    /**
     * Appends to the current list rather than replacing it, then stores the result of
     * DataUtils.removeDuplicateCards. A null or empty list changes nothing and registers no layout
     * listener.
     */
    fun setCardList(cardList: List<Card>?) {
        if (!isNullOrEmpty(cardList)) {
            this.cardList?.addAll(cardList!!)
            this.cardList = DataUtils.removeDuplicateCards(this.cardList)
            registerLayoutListener()
        }
    }

    /**
     * Builds the prefixed form that updateCards compares with list ids.
     */
    private fun toEclId(id: String): String {
        return "ECL-$id"
    }

    /**
     * Supplied by the host through setListener. shouldAutoPlay is read on the first layout after
     * each setCardList, while getUser and getOrganization are read once when the listener is set.
     */
    interface CustomBigCardRecyclerViewListener {
        fun shouldAutoPlay(): Boolean
        fun getUser(): User?
        fun getOrganization(): Organization?
    }

    /**
     * Detaches the player and clears the start and position state without releasing the
     * controller. Callers that also need a release call stopMedia first, as removeCard does.
     */
    fun resetPlayback() {
        detachPlayerView(playerView)
        isMediaStarted = false
        playingPosition = -1
    }

    /**
     * In feature mode playVisibleVideo always uses child 0, and every attached child triggers a
     * play attempt.
     */
    fun setIsFeatureCard(isFeatured: Boolean) {
        this.isFeatureCard = isFeatured
    }

    /**
     * Fixed ids for the views built in code, so that ConstraintSet connections and Group
     * referencedIds can refer to them.
     */
    companion object {
        private const val PLAYER_VIEW_ID = 19373
        private const val LENGTH_TEXT_ID = 87641
        private const val PROGRESS_BAR_ID = 23983
        private const val VOLUME_BUTTON_ID = 16754
        private const val CONTROLS_GROUP_ID = 24854
    }
}
