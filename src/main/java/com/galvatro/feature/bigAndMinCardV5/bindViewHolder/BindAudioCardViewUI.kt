/*
 * Binds an AudioCardViewHolder for one card and starts audio playback from its play button. The
 * init block copies context, card, user, organization and listener from the ConfigureBuilder, and
 * it calls bindCard only when the holder is an AudioCardViewHolder. bindCard runs header, card
 * views, footer and disabled state, then due date and assigned-by. The play/pause icon follows
 * AudioPlayerService's current media or the card's own mediaState, and fabTextVisibility doubles
 * as the record of which icon is showing. A play tap asks the listener for the card's download
 * status, picks a device or online url, and sends AudioPlayerService an Intent with a pause, play
 * or playlist-loaded action.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.AudioCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.media.controller.Artist
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class BindAudioCardViewUI(private val configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * Set only in init, when the builder's holder is an AudioCardViewHolder; bindState,
     * bindCardViews and bindCard return early while it is null.
     */
    private var viewHolder: AudioCardViewHolder? = null
    /**
     * Set per play request: DEVICE_URL means the url came from the listener, ONLINE_URL means it
     * came from the card's first file.
     */
    private var urlType = Media.ONLINE_URL
    /**
     * Holds the url chosen by the latest play request. It lives on the instance rather than per
     * call and is checked for null before any service intent is built.
     */
    private var url: String? = null

    /**
     * Resets to the idle look of visible fab text, play icon and no now-playing label. It runs
     * when a tap ends without playback starting.
     */
    private fun showPlayIcon(holder: AudioCardViewHolder) {
        if (holder.mFabAudioPlayButton.fabTextVisibility != View.VISIBLE) {
            holder.mFabAudioPlayButton.fabTextVisibility = View.VISIBLE
        }
        holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_play)
        holder.mTvNowPlayingText.visibility = View.GONE
    }

    /**
     * Without a profile image url, the blur layer is hidden and the placeholder is shown.
     * Otherwise the blur layer is made visible and bindBannerImage fills both the thumbnail and
     * the blur view.
     */
    private fun bindImage(holder: AudioCardViewHolder, card: Card) {
        if (ImageUtil.getCardProfileImageUrl(card) == null) {
            holder.mIvAudioBlurThumbnail.visibility = View.GONE
            holder.mIvAudioThumbnail.setImageDrawable(holder.mDefaultImagePlaceHolder)
        } else {
            holder.mIvAudioBlurThumbnail.visibility = View.VISIBLE
            AdapterItemCommonMethod.bindBannerImage(
                holder.mIvAudioThumbnail,
                holder.mIvAudioBlurThumbnail,
                context,
                card,
                user,
                holder.mDefaultImagePlaceHolder
            )
        }
    }

    /**
     * If any of card, state, holder or disable container is null, the disabled-state binding is
     * skipped.
     */
    private fun bindState() {
        val card = card ?: return
        val state = card.state ?: return
        val holder = viewHolder ?: return
        val disableContainer = holder.mDisableContainer ?: return
        AdapterItemCommonMethod.bindDisabledState(context, disableContainer, state, listener, null)
    }

    /**
     * Title and middle container both report the card through onCardAction, and the taps do
     * nothing while listener is null. A play tap posts playMedia 200 ms later on a Handler bound
     * to the calling thread's Looper, which is the main thread for click callbacks.
     */
    private fun bindClickListeners(holder: AudioCardViewHolder, card: Card) {
        holder.mAudioCardMiddleContainer.setOnClickListener { listener?.onCardAction(card) }

        holder.mTvAudioTitle.clickDisabled = true
        holder.mTvAudioTitle.setOnClickListener {
            listener?.onCardAction(card)
        }
        holder.mFabAudioPlayButton.setOnClickListener { view: View? ->
            val handler = Handler()
            handler.postDelayed({ playMedia(holder, card) }, 200)
        }
    }

    /**
     * Treats visible fab text as meaning the play icon is showing. From there it switches to pause
     * and shows the now-playing label, tinted with resolveIconColor in night mode; from any other
     * visibility it goes back to play. Two calls in a row restore the starting look.
     */
    private fun togglePlayIcon(holder: AudioCardViewHolder) {
        when (holder.mFabAudioPlayButton.fabTextVisibility) {
            View.VISIBLE -> {
                holder.mFabAudioPlayButton.fabTextVisibility = View.GONE
                holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_pause)
                context?.let {
                    if (ThemeHelper.isNightModeActive(it)) {
                        holder.mTvNowPlayingText.setTextColor(
                            ActionBarUtil.resolveIconColor(
                                context,
                                null,
                                organization?.id ?: 0
                            )
                        )
                    }
                }
                holder.mTvNowPlayingText.visibility = View.VISIBLE
            }
            else -> {
                holder.mFabAudioPlayButton.fabTextVisibility = View.VISIBLE
                holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_play)
                holder.mTvNowPlayingText.visibility = View.GONE
            }
        }
    }

    /**
     * Returns early when card or holder is missing. Image, play state and click listeners are
     * bound last, after the shared title, type, comments, duration, price, level and paid-content
     * views.
     */
    private fun bindCardViews() {
        val card = card ?: return
        val holder = viewHolder ?: return
        AdapterItemCommonMethod.bindTitle(context, holder.mTvAudioTitle, card)
        AdapterItemCommonMethod.bindCardType(holder.mBigCardContentTypeTV, context, card, organization)
        AdapterItemCommonMethod.handleCommentsCount(holder.mBigCardViewAllCommentLabelTV, context, card, user, listener)
        AdapterItemCommonMethod.bindDuration(holder.mBigCardDurationTV, card, organization, user, context)
        AdapterItemCommonMethod.bindPrice(holder.mBigCardPriceTV, holder.mTwoStringBinder, context, organization, card)
        AdapterItemCommonMethod.bindCardLevel(
            context,
            holder.mBigCardCardLevelTV,
            holder.mBigCardCardLevelDividerView,
            card,
            organization?.enabledBIA,
            organization
        )
        AdapterItemCommonMethod.bindCompletionIcon(holder.mBigCardMarkAsCompleteStatusIcon, card)
        holder.mBuyNowBtn.setBackground(
            DrawableUtil.applyThemeTint(
                holder.mDrawableButtonBackground,
                holder.mColorActive
            )
        )
        AdapterItemCommonMethod.handlePaidContent(
            context,
            holder.mBuyNowUIContainer,
            holder.mPaymentRequestProgressBar,
            holder.mBuyNowBtn,
            this.card,
            organization,
            listener,
            null,
            user
        )

        bindImage(holder, card)
        bindPlayState(holder, card)
        bindClickListeners(holder, card)
    }

    /**
     * The divider is hidden only on layouts that have mDueAndAssignedByContainer, where the
     * combined due and assigned-by row is bound instead.
     */
    private fun bindCard() {
        BindBigCardHeaderView(configureBuilder)
        bindCardViews()
        BindBigCardFooterView(configureBuilder)
        bindState()
        val holder = viewHolder ?: return
        if (isNotNull(holder.mDueAndAssignedByContainer)) {
            holder.mDividerView.visibility = View.GONE
            AdapterItemCommonMethod.bindDueAndAssignedBy(
                context,
                card,
                holder.mDueAndAssignedByContainer,
                holder.mDueDateLabelTV,
                holder.mDueDateValueTV,
                holder.mAssignedByLabelTV,
                holder.mAssignedByValueTV,
                user,
                configureBuilder?.screenType
            )
        }
    }

    /**
     * The fab background comes from the organization's primary color preference, with org id 0
     * when there is no organization. Color.parseColor throws IllegalArgumentException for a string
     * it cannot parse.
     */
    private fun bindPlayState(holder: AudioCardViewHolder, card: Card) {
        holder.mFabAudioPlayButton.setFabBackgroundColor(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    context,
                    organization?.id ?: 0
                )
            )
        )
        val currentPlayingMedia = AudioPlayerService.currentMedia
        val currentCardId = card.id
        // The play icon shows when the service is not actively playing this card (no current
        // media, no card id, ids differ ignoring case, or a state other than PLAYING or STARTED)
        // and the card itself is not STARTED or PLAYING. For example, the service PLAYING id "a1"
        // with card id "A1" gives pause, and another id playing while the card is PAUSED gives
        // play. The null test on currentPlayingMedia comes first, so the mediaState reads run only
        // when it is non-null.
        when {
            (currentPlayingMedia == null || currentCardId == null
                    || !currentCardId.equals(currentPlayingMedia.id, ignoreCase = true)
                    || !(Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState
                    || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState))
                    && !(Media.MediaState.STARTED == card.mediaState || Media.MediaState.PLAYING == card.mediaState) -> {
                if (holder.mFabAudioPlayButton.fabTextVisibility != View.VISIBLE) {
                    holder.mFabAudioPlayButton.fabTextVisibility = View.VISIBLE
                }
                holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_play)
                holder.mTvNowPlayingText.visibility = View.GONE
            }
            else -> {
                // The pause icon shows when either the service or the card's own mediaState says
                // this card is playing.
                holder.mFabAudioPlayButton.fabTextVisibility = View.GONE
                holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_pause)
                context?.let {
                    if (ThemeHelper.isNightModeActive(it)) {
                        holder.mTvNowPlayingText.setTextColor(
                            ActionBarUtil.resolveIconColor(
                                context,
                                null,
                                organization?.id ?: 0
                            )
                        )
                    }
                }
                holder.mTvNowPlayingText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the Media before the async call, with the name falling back to message when the title
     * is blank. With a null listener, fetchCardCount is never called and nothing changes, not even
     * the icon.
     */
    private fun playMedia(holder: AudioCardViewHolder, card: Card) {
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        val media = Media()
        media.setId(card.id)
        media.setName(if (PresentationUtility.isNonBlank(card.title)) card.title else card.message)
        media.setImage(imageUrl)
        // The status is fetched on the io scheduler and delivered on the main thread, so the view
        // changes and startService in the callbacks run there.
        listener?.fetchCardCount(card)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleSubscriber<Any?>() {
                override fun onError(error: Throwable) {
                    // Errors are only logged, and only once settings have loaded. The icon stays
                    // as it was, since the toggle happens only in onSuccess.
                    if (EdDataConstant.hasLoadedSettings) Timber.e("Error occurred in startAudioPlayBack ===>>>${error.message}")
                }

                override fun onSuccess(o: Any?) {
                    // A null or non-Number result throws at this cast inside onSuccess.
                    val downloadStatus = (o as Number).toInt()
                    // The icon flips before the url is resolved, so it changes even if no playback
                    // starts; the offline and missing-url branches flip it back to play.
                    togglePlayIcon(holder)
                    // A completed download takes the url from the listener (device url), any other the card's first file (online url)
                    if (downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE) {
                        urlType = Media.DEVICE_URL
                        url = listener!!.getCardLabel(card)
                    } else {
                        urlType = Media.ONLINE_URL
                        // Only the first filestack entry is used. A null or empty list leaves url
                        // as it was.
                        if (card.filestack != null && card.filestack.size > 0) {
                            url = FilestackUtil.resolveSecuredUrl(context, card.filestack[0].url, false, user)
                        }
                    }
                    // Listener-supplied (device) urls skip the connectivity check; file urls need
                    // a connection.
                    if (urlType == Media.ONLINE_URL && !SystemUtil.hasInternetConnection(context)) {
                        // When an online url has no connection, the listener is dismissed, the
                        // icon is reset and no intent is sent.
                        if (listener != null) listener!!.dismiss()
                        showPlayIcon(holder)
                    } else if (url != null) {
                        media.setType(Media.AUDIO_TYPE)
                        media.setUrlType(urlType)
                        media.setUrl(url)
                        val author = card.author
                        if (author != null) {
                            val artist = Artist()
                            artist.setName(author.name)
                            artist.setId(author.id)
                            artist.setThumbnailUrl(ImageUtil.getUserAvatarUrl(author))
                            media.setArtist(artist)
                        }
                        val intent = Intent(context, AudioPlayerService::class.java)
                        // The action follows the card's own mediaState, not the service's. PLAYING
                        // or STARTED sends action_media_pause, and PAUSED sends action_media_play.
                        // Any other state attaches the media as a one-item media_list and sends
                        // action_media_playlist_loaded.
                        val action = when {
                            Media.MediaState.PLAYING == card.mediaState || Media.MediaState.STARTED == card.mediaState -> "action_media_pause"
                            Media.MediaState.PAUSED == card.mediaState -> {
                                val mediaList: MutableList<Media> = ArrayList()
                                mediaList.add(media)
                                "action_media_play"
                            }
                            else -> {
                                val mList: MutableList<Media> = ArrayList()
                                mList.add(media)
                                intent.putExtra("media_list", mList as ArrayList<Media>)
                                "action_media_playlist_loaded"
                            }
                        }
                        intent.action = action
                        // The icon was already toggled before the url was resolved, so no icon
                        // change happens here.
                        context!!.startService(intent)
                    } else {
                        // No url was resolved, so the icon toggled above goes back to play.
                        showPlayIcon(holder)
                    }
                }

            })
    }

    /**
     * Has to come after the field declarations, because Kotlin runs initializers in source order.
     * Placed earlier, the null and ONLINE_URL initializers would overwrite what this block sets. A
     * null builder or a holder of another type binds nothing.
     */
    init {
        if (configureBuilder != null) {
            context = configureBuilder.context
            card = configureBuilder.card
            user = configureBuilder.user
            organization = configureBuilder.organization
            listener = configureBuilder.bigCardListener
            if (configureBuilder.holder is AudioCardViewHolder) {
                viewHolder = configureBuilder.holder as AudioCardViewHolder
                bindCard()
            }
        }
    }
}
