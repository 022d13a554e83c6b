/*
 * Fills a MiniCardV2PodcastViewHolder with a podcast card as soon as the class is constructed. The
 * constructor copies context, card, user, organization, listener and screen type from the
 * ConfigureBuilder, and calls bind() only when the builder's holder is a
 * MiniCardV2PodcastViewHolder. bind() hands the header and footer to
 * BindMiniCardV2HeaderFooterViewUI, then fills the title and images, the buy-now area, the
 * play/pause icon, the lock state and the disabled state. The play icon is worked out from two
 * things: the media currently held by AudioPlayerService and the card's own mediaState.
 * startAudioPlayback asks the listener for a download status and uses it to choose a URL and a
 * service action.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.Intent
import android.view.View
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PodcastViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.media.controller.Artist
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import timber.log.Timber

/**
 * Class to bind the data of [MiniCardV2PodcastViewHolder]
 */
class BindMiniCardV2PodcastUI(configureBuilder: ConfigureBuilder?) {

    /**
     * Every field is set once, in init, from the builder; after that the private methods read
     * these fields and take no parameters.
     */
    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var tag: String? = null
    /**
     * Stays null unless the builder's holder has the podcast type; several methods dereference it
     * with !!, so they rely on bind running only after that check.
     */
    private var viewHolder: MiniCardV2PodcastViewHolder? = null

    init {
        this.builder = configureBuilder
        builder?.apply {
            this@BindMiniCardV2PodcastUI.context = this.context
            this@BindMiniCardV2PodcastUI.card = card
            this@BindMiniCardV2PodcastUI.user = this.user
            this@BindMiniCardV2PodcastUI.organization = this.organization
            adapter = miniCardAdapter
            listener = miniCardListener
            tag = screenType
            // For any other holder type no view is touched and the object does nothing.
            if (holder is MiniCardV2PodcastViewHolder) {
                viewHolder = holder as MiniCardV2PodcastViewHolder
                this@BindMiniCardV2PodcastUI.bind()
            }
        }
    }

    /**
     * Method to update the lock/unlock state of the card
     */
    private fun updateVisibility() {
        // Binds the lock container and message through the shared helper and uses its Boolean
        // result: true hides the play button and thumbnail, false shows them again, so a recycled
        // holder gets reset.
        card?.apply {
            AdapterItemCommonMethod.bindLockState(
                context,
                viewHolder!!.mClLockedContainer,
                viewHolder!!.mTvLockedMessage,
                this,
                user,
                tag,
                listener,
                builder?.journeySectionIndex,
                viewHolder!!.mLockCardV3Container,
                viewHolder!!.mLockCardV3TV
            ).run {
                if (this) {
                    viewHolder!!.mIvPlay.visibility = View.GONE
                    viewHolder!!.mCvThumbnailContainer.visibility = View.GONE
                } else {
                    viewHolder!!.mIvPlay.visibility = View.VISIBLE
                    viewHolder!!.mCvThumbnailContainer.visibility = View.VISIBLE
                }
            }

        }

    }

    /**
     * Method to update the play/pause icon of the card
     */
    private fun updatePlayIcon() {
        viewHolder?.apply {
            // True only when the service has current media whose id equals the card id (case
            // ignored) and whose state is PLAYING or STARTED; no current media gives false.
            val mediaPlaying: Boolean = AudioPlayerService.currentMedia?.let {
                return@let (card?.id.equals(it?.id, ignoreCase = true) && (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState))
            } ?: false

            // The pause icon shows if either source reports playback. For example, if the service
            // is playing another card's id and this card's mediaState is PAUSED, the podcast play
            // icon is shown.
            if (mediaPlaying || (Media.MediaState.STARTED == card?.mediaState || Media.MediaState.PLAYING == card?.mediaState)) {
                mIvPlay.setImageResource(R.drawable.ic_mini_card_audio_pause)
            } else {
                mIvPlay.setImageResource(R.drawable.ic_mini_card_v2_podcast)
            }
        }
    }

    /**
     * Method to bind the title and images for the card
     */
    private fun bindImages() {
        // The organization id falls back to 0 when there is no organization.
        CommonAdapterMethods.bindCardTitle(context, card, viewHolder?.mTvContent, listener, organization?.id ?: 0)
        // One profile image URL feeds both the sharp thumbnail and the blurred background behind
        // it.
        ImageUtil.getCardProfileImageUrl(card).run {
            ImageUtil.getInstance().loadImageWithRetry(
                context,
                this,
                viewHolder!!.mIvImage,
                viewHolder!!.mDrawableImagePlaceHolder,
                false,
                user
            )
            ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
                context,
                this,
                viewHolder!!.mIvImageBlur,
                user,
                viewHolder!!.mDrawableCustomPlaceHolder
            )
        }

        viewHolder!!.apply {
            // Tapping the thumbnail passes the card to the listener's onCardAction.
            mIvImage.setOnClickListener { onCardClicked(it) }
        }
    }

    /* ************************************************************************************************
    EVENTS
     ************************************************************************************************ */
    /**
     * Method to handle the card click event
     *
     * @param view - View
     */
    private fun onCardClicked(view: View?) {
        // The clicked view is not used; only the card is forwarded.
        listener?.onCardAction(card)
    }

    /**
     * Method to tint and bind the buy now button
     */
    private fun updateBackground() {
        viewHolder?.apply {
            // The button is tinted with the active colour before handlePaidContent sets up the
            // payment container; the big-card listener is null because only the mini-card listener
            // applies here.
            mBtnBuyNow.background =
                DrawableUtil.applyThemeTint(mDrawableButtonBackground, mColorActive)

            AdapterItemCommonMethod.handlePaidContent(
                context = context,
                paymentContainerView = mClPaidContentParent,
                progressBar = mPbBuyProgress,
                buyNowBtn = mBtnBuyNow,
                card = card,
                organization = organization,
                bigCardListener = null,
                miniCardListener = listener,
                user = user
            )
        }
    }

    /**
     * Method to bind the disabled state of the card
     */
    private fun bindState() {
        // The disabled overlay is bound only when the card, its state, the holder and its
        // mDisableContainer are all non-null.
        card?.let { it ->
            it.state?.let { state ->
                viewHolder?.let {
                    it.mDisableContainer?.let {
                        AdapterItemCommonMethod.bindDisabledState(context, it, state, null, listener)
                    }
                }
            }
        }
    }

    /**
     * Both are fields written inside the asynchronous fetchCount callback; urlType starts as
     * ONLINE_URL.
     */
    private var mediaUrl: String? = null
    private var urlType = Media.ONLINE_URL

    /**
     * Method to play, pause or load the card's audio in [AudioPlayerService]
     */
    private fun startAudioPlayback(card: Card?) {
        // A null card does nothing.
        if (card != null) {
            val mediaImageUrl = ImageUtil.getCardProfileImageUrl(card)
            val media = Media()
            media.setId(card.id)
            // The media name is the title when it is non-blank, otherwise the card message.
            media.name = if (PresentationUtility.isNonBlank(card.title)) card.title else card.message
            media.setImage(mediaImageUrl)
            // The status is fetched with the user's uid, or 0 when there is no user; everything
            // after this runs in the callback.
            listener?.fetchCount(card.id, user?.uid ?: 0, object : ApiCallback<Int?> {
                override fun onError(t: Int?, error: Throwable?) {
                    // Errors are logged only once settings have loaded, so earlier failures pass
                    // silently.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error occurred in startAudioPlayBack ===>>> " + error?.message)
                    }
                }

                override fun onSuccess(t: Int?) {
                    // A completed download switches to DEVICE_URL with the url from getCardLabel;
                    // any other status, including null, uses ONLINE_URL and the first filestack url.
                    if (t?.toInt() == Card.DOWNLOAD_STATUS_COMPLETE) {
                        urlType = Media.DEVICE_URL
                        mediaUrl = listener?.getCardLabel(card)
                    } else {
                        urlType = Media.ONLINE_URL
                        // Only the first filestack entry is used as the online URL.
                        if (card.filestack != null && card.filestack.size > 0) {
                            mediaUrl = card.filestack.get(0).url
                        }
                    }
                    // ONLINE_URL needs network, so without a connection the listener is dismissed
                    // and no service is started.
                    if (urlType == Media.ONLINE_URL && !SystemUtil.hasInternetConnection(context)) {
                        listener?.dismiss()
                    } else if (mediaUrl != null) {
                        media.setUrlType(urlType)
                        media.setUrl(mediaUrl)
                        media.setType(Media.AUDIO_TYPE)
                        if (card.author != null) {
                            val artist = Artist()
                            artist.setName(card.author.name)
                            artist.setId(card.author.id)
                            // The artist thumbnail reads the author from the class's card field,
                            // not from the card parameter.
                            artist.setThumbnailUrl(ImageUtil.getUserAvatarUrl(this@BindMiniCardV2PodcastUI.card!!.author))
                            media.setArtist(artist)
                        }
                        val intent = Intent(context, AudioPlayerService::class.java)
                        val action: String
                        // PLAYING or STARTED sends a pause, PAUSED sends a play, and any other
                        // state, including null, loads a one-item media_list playlist.
                        if (Media.MediaState.PLAYING == card.mediaState || Media.MediaState.STARTED == card.mediaState) {
                            action = "action_media_pause"
                        } else if (Media.MediaState.PAUSED == card.mediaState) {
                            action = "action_media_play"
                        } else {
                            val mediaList = ArrayList<Media>()
                            mediaList.add(media)
                            intent.putExtra("media_list", mediaList)
                            action = "action_media_playlist_loaded"
                        }
                        intent.action = action
                        // A null context skips starting the service.
                        context?.startService(intent)
                    }
                }
            })
        }
    }

    /**
     * The header and footer are bound by constructing BindMiniCardV2HeaderFooterViewUI with the
     * same builder. updateVisibility runs after updatePlayIcon, so its visibility changes to
     * mIvPlay come last.
     */
    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindImages()
        updateBackground()
        updatePlayIcon()
        updateVisibility()
        bindState()
    }
}
