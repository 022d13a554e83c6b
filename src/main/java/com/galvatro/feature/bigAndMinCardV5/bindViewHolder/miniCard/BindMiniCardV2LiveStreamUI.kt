/*
 * Fills a live-stream mini-card holder from a ConfigureBuilder, reading the builder's fields once
 * in init and binding at once when the holder type matches. bindAll first creates
 * BindMiniCardV2HeaderFooterViewUI on the same builder. It then binds the title, images and taps;
 * then the stream status row and schedule block; then the buy button and paid-content area; then
 * the lock overlay; and last the disabled state. Each step gets the same non-null card and holder,
 * and a builder whose card is null leaves every view untouched.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2LiveSteamViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

/**
 * Binds a live-stream mini card. All binding runs from the constructor, and only when the
 * builder's holder is a MiniCardV2LiveSteamViewHolder. The status label follows the stream status
 * ("live", "past", "upcoming") as on the big video-stream card; an upcoming stream also shows its
 * start date and time.
 */
class BindMiniCardV2LiveStreamUI(configureBuilder: ConfigureBuilder?) {

    /**
     * Kept so the lock binding can read the journey section index from the builder.
     */
    private var builder: ConfigureBuilder? = configureBuilder
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: MiniCardListener? = null
    private var source: String? = null
    private var holder: MiniCardV2LiveSteamViewHolder? = null

    init {
        configureBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.miniCardListener
            source = it.screenType
            (it.holder as? MiniCardV2LiveSteamViewHolder)?.let { holder ->
                this.holder = holder
                bindAll()
            }
        }
    }

    private fun bindContent(card: Card, holder: MiniCardV2LiveSteamViewHolder) {
        CommonAdapterMethods.bindCardTitle(context, card, holder.mTvContent, listener, organization?.id ?: 0)
        // Kept nullable and passed on unchanged; both loaders get this url and the same image
        // placeholder.
        val image: String? = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(context, image, holder.mIvImage, holder.mDrawableImagePlaceHolder, false, user)
        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, image, holder.mIvImageBlur, user, holder.mDrawableImagePlaceHolder)
        holder.mIvImage.setOnClickListener {
            // Both tap targets set isNeedToPlayDirectVideo to false before reporting the card,
            // whatever it held before.
            card.isNeedToPlayDirectVideo = false
            listener?.onCardAction(card)
        }
        // The whole card layout reports the same action as the image.
        holder.mParentLayout.setOnClickListener {
            card.isNeedToPlayDirectVideo = false
            listener?.onCardAction(card)
        }
    }

    /**
     * Status matching ignores case. A missing stream or status hides the status row; any other
     * status shows the row without the live icon.
     */
    private fun bindStatus(card: Card, holder: MiniCardV2LiveSteamViewHolder) {
        val status = card.videoStream?.status
        // With no stream or no status, the status row and the schedule block are both hidden, and
        // the method returns before any label is set.
        if (status == null) {
            holder.mLlStatusParent.visibility = View.GONE
            holder.mClScheduleStreamParent.visibility = View.GONE
            return
        }
        holder.mLlStatusParent.visibility = View.VISIBLE
        holder.mIvLiveStatus.visibility = if ("live".equals(status, true)) View.VISIBLE else View.GONE
        // An unrecognised status, e.g. "paused", gets an empty label while the row stays visible.
        holder.mTvStatusLabel.text = when {
            "live".equals(status, true) -> holder.mStringLive
            "past".equals(status, true) -> holder.mStringEnded
            "upcoming".equals(status, true) -> holder.mStringSchedule
            else -> ""
        }
        if ("upcoming".equals(status, true)) {
            holder.mClScheduleStreamParent.visibility = View.VISIBLE
            // The date and the 12-hour time both parse startTime with the same pattern:
            // milliseconds followed by a literal Z.
            val startTime = card.videoStream.startTime
            holder.mTvStreamDate.text = DateTimeUtil.formatDisplayDateCommaUtc(startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // The holder's time format is filled with the 12-hour time and the short time-zone
            // name from DateTimeUtil.
            holder.mTvStreamTime.text = String.format(
                holder.mStringLiveStreamTime,
                DateTimeUtil.formatTime12h(startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                DateTimeUtil.timeZoneShortName()
            )
        } else {
            // The schedule block is hidden for every status other than upcoming, so a holder bound
            // earlier to an upcoming stream does not keep its date and time.
            holder.mClScheduleStreamParent.visibility = View.GONE
        }
    }

    private fun bindBackground(card: Card, holder: MiniCardV2LiveSteamViewHolder) {
        // The buy button's background is the holder's drawable tinted with its active color, set
        // before the paid-content handling.
        holder.mBtnBuyNow.background = DrawableUtil.applyThemeTint(holder.mDrawableButtonBackground, holder.mColorActive)
        AdapterItemCommonMethod.handlePaidContent(context, holder.mClPaidContentParent, holder.mPbBuyProgress, holder.mBtnBuyNow, card, organization, null, listener, user)
    }

    /** A locked card hides the thumbnail and the play icon. */
    private fun bindLock(card: Card, holder: MiniCardV2LiveSteamViewHolder) {
        val isLocked = AdapterItemCommonMethod.bindLockState(context, holder.mClLockedContainer, holder.mTvLockedMessage,
            card, user, source, listener, builder?.journeySectionIndex, holder.mLockCardV3Container, holder.mLockCardV3TV)
        holder.mCvThumbnailContainer.visibility = if (isLocked) View.GONE else View.VISIBLE
        holder.mIvPlayIcon.visibility = if (isLocked) View.GONE else View.VISIBLE
    }

    private fun bindState(card: Card, holder: MiniCardV2LiveSteamViewHolder) {
        // A null card state skips the disabled binding and leaves the disable container as it was.
        card.state?.let { AdapterItemCommonMethod.bindDisabledState(context, holder.mDisableContainer, it, null, listener) }
    }

    private fun bindAll() {
        card?.let { card ->
            holder?.let { holder ->
                BindMiniCardV2HeaderFooterViewUI(builder)
                bindContent(card, holder)
                // Status is bound right after content; the paid-content step comes before lock,
                // and the disabled state is bound last.
                bindStatus(card, holder)
                bindBackground(card, holder)
                bindLock(card, holder)
                bindState(card, holder)
            }
        }
    }
}
