/*
 * Binds a Vilt mini card's view holder from a ConfigureBuilder, showing the training's date range,
 * time range and registration status. As with the other mini cards, init copies the builder's
 * fields and calls bind() only when the holder is a MiniCardV2ViltViewHolder. bind() passes the
 * builder to BindMiniCardV2HeaderFooterViewUI, then binds the title and training section, the buy
 * button and paid content, the disabled overlay and the lock state. The date helpers parse
 * training timestamps with one fixed pattern, so start and end strings must match it.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ViltViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString

class BindMiniCardV2ViltUI(builder: ConfigureBuilder?) {

    private var viewHolder: MiniCardV2ViltViewHolder? = null
    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null

    init {
        this.builder = builder
        if (this.builder != null) {

            this.context = this.builder?.context
            this.card = this.builder?.card
            this.user = this.builder?.user
            this.organization = this.builder?.organization
            this.adapter = this.builder?.miniCardAdapter
            this.listener = this.builder?.miniCardListener
            this.label = this.builder?.screenType

            // For any other holder type, viewHolder stays null and no view is changed.
            if (this.builder?.holder is MiniCardV2ViltViewHolder) {
                viewHolder = this.builder?.holder as MiniCardV2ViltViewHolder?
                bind()
            }
        }
    }

    private fun formatDate(date: String): String {
        // The input must match the pattern, which has milliseconds and a literal Z. The result is
        // a display date from DateTimeUtil.
        return DateTimeUtil.formatDisplayDateInZone(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    private fun formatDateTime(date: String): String {
        // Uses the same pattern as formatDate, but returns a 12-hour clock time instead of a date.
        return DateTimeUtil.formatTime12h(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    private fun bindCardBackground() {
        val vh = viewHolder ?: return
        vh.mBtnBuyNow.background = DrawableUtil.applyThemeTint(vh.mDrawableButtonBackground, vh.mColorActive)
        AdapterItemCommonMethod.handlePaidContent(context, vh.mClPaidContentParent, vh.mPbBuyProgress,
            vh.mBtnBuyNow, card, organization, null, listener, user)
    }

    private fun bindTrainingDates() {
        val thisCard = card ?: return
        val vh = viewHolder ?: return

        // The title is bound even for cards without training details. A null organization gives id
        // 0.
        CommonAdapterMethods.bindCardTitle(context, thisCard, vh.mTvContent, listener, organization?.id
                ?: 0)

        // When trainingDetails is null, the registration status, dates and banner are left unbound
        // and mClViltParent keeps its current visibility.
        thisCard.trainingDetails?.let { trainings ->

            CommonAdapterMethods.bindRegistrationStatus(context, thisCard, user, vh.mTvViltStatus, false)
            // Both dates must be non-empty. If either one is empty, the whole date and time
            // section is hidden.
            if (trainings.startDate.isNotEmptyString() && trainings.endDate.isNotEmptyString()) {
                vh.mClViltParent.visibility = VISIBLE
                // mDateTimeBinderFormat takes two arguments, the start value and then the end
                // value, for both the date line and the time line.
                vh.mTvDate.text = String.format(
                    vh.mDateTimeBinderFormat, formatDate(trainings.startDate),
                    formatDate(trainings.endDate)
                )
                // The zone short name is added only after the end time, so a range reads start to
                // end followed by one zone label.
                vh.mTvTime.text = String.format(
                    vh.mDateTimeBinderFormat,
                    formatDateTime(trainings.startDate),
                    formatDateTime(trainings.endDate) + " " + DateTimeUtil.timeZoneShortName()
                )
                // The banner is bound only inside the date check; a training without both dates
                // has the date section hidden instead.
                AdapterItemCommonMethod.bindBannerImage(vh.mIvImage, vh.mIvImageBlur, context, thisCard, user,
                    vh.mDrawableImagePlaceHolder)
            } else {
                // A training without both dates shows no date section, and its banner image is not
                // loaded here.
                vh.mClViltParent.visibility = GONE
            }
        }
    }

    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.mDisableContainer?.let { view ->
                AdapterItemCommonMethod.bindDisabledState(context, view, state, null, listener)
            }
        }
    }

    /**
     * The training section is bound before the paid content and disabled overlay. The lock state
     * is bound last.
     */
    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindTrainingDates()
        bindCardBackground()
        bindState()
        // The !! assumes viewHolder was set. That holds when bind() runs from init, but a direct
        // call with a card and no holder throws.
        card?.let { card ->
            viewHolder!!.let { vh ->
                AdapterItemCommonMethod.bindLockState(context, vh.mClLockedContainer, vh.mTvLockedMessage,
                    card, user, label, listener, builder?.journeySectionIndex,
                    vh.mLockCardV3Container, vh.mLockCardV3TV)
            }
        }
    }
}
