/*
 * Binds the header of a big card view holder: the author or provider row, the lock icon, the
 * inaccessible overlay, the three-dot menu and the rationale line that explains why the card is
 * shown. All the work happens during construction. init copies the card, user, organization,
 * listener and flags from the ConfigureBuilder into fields, and runs four binders in a fixed
 * order, but only when the builder's holder is a HeaderFooterViewHolder. The three rationale
 * binders share one text view and divider, so a later binder can overwrite or hide what an earlier
 * one set. The header row uses exactly one of four layouts, and the first condition that matches
 * wins.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import timber.log.Timber

/**
 * Creating an instance is what binds the views, and nothing is kept for later calls. A null
 * builder leaves every field at its default and binds nothing.
 */
class BindBigCardHeaderView(private var builder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var listener: BigCardListener? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var currentUser: User? = null
    /**
     * Copied from the builder's content-curate flag. Together with a non-null channelCardDetails,
     * it decides whether bindChannelRationale does anything.
     */
    private var isChannelCard: Boolean = false
    /**
     * Copied from isUserPostedContent. When true, the channel rationale shows the poster's name
     * instead of the topic or source.
     */
    private var showPostedBy: Boolean = false
    /**
     * Set only when the builder's holder is a HeaderFooterViewHolder. Every binder below does
     * nothing while it is null.
     */
    private var viewHolder: HeaderFooterViewHolder? = null
    private var displayMode: Int? = 0


    companion object {
        /**
         * Compared with the first rationale's type in bindRationales. Any other type writes no
         * text.
         */
        private const val followingChannelType = "following_channel"
        private const val followingUserType = "following_user"
        private const val sharedWithTeamType = "shared_with_team"

        /**
         * These are declared as extensions so they can reach the instance's private members.
         * card!! is only reached through listeners that bindCardHeader attaches inside its
         * card?.let block, where card was non-null.
         */
        private fun BindBigCardHeaderView.onAuthorImageClick(view: View) {
            handleAuthorClick(view, card!!)
        }

        private fun BindBigCardHeaderView.onAuthorNameClick(view: View) {
            handleAuthorClick(view, card!!)
        }
        private fun BindBigCardHeaderView.onHeaderClick(view: View) {
            // Reads screenType from the builder rather than from the copied field; after init both
            // hold the same value.
            listener?.shareCard(card, builder?.screenType)
        }

    }

    init {
        // All fields are filled before any binder runs, because the binders read the fields and
        // not the builder.
        builder?.let { configureBuilder ->
            context = configureBuilder.context
            card = configureBuilder.card
            listener = configureBuilder.bigCardListener
            organization = configureBuilder.organization
            screenType = configureBuilder.screenType
            displayMode = configureBuilder.orgColorCode
            currentUser = configureBuilder.user
            isChannelCard = configureBuilder.isContentCurateEnable
            showPostedBy = configureBuilder.isUserPostedContent
            (configureBuilder.holder as? HeaderFooterViewHolder)?.let { holder ->
                viewHolder = holder
                // Order matters here: bindRationales, bindChannelRationale and bindExplanation all
                // write to rationalTypeTextView. A channel rationale can replace or hide a
                // recommendation rationale, and an explanation label bound last replaces both.
                bindCardHeader()
                bindRationales()
                bindChannelRationale()
                bindExplanation()
            }
        }
    }

    private fun setThreePartText(firstStr: String, secondStr: String, thirdStr: String, textView: AppCompatTextView) {
        try {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(firstStr).append(" ")
            spannableStringBuilder.append(secondStr).append(" ")
            // This is the offset of the third part after two parts and two spaces. For example,
            // "A", "B", "C" builds "A B C", start = 1 + 1 + 2 = 4, and only "C" is bold.
            val start = firstStr.length + secondStr.length + 2
            spannableStringBuilder.append(thirdStr)
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD), start,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            // Logging is skipped until settings have loaded. Either way the rationale row is
            // hidden, so no half-built text is shown.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSpannableStr " + e.message)
            }
            setRationaleVisibility(false)
        }
    }

    private fun setLabelValueText(label: String, value: String, textView: AppCompatTextView) {
        try {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(label).append(" ")
            spannableStringBuilder.append(":").append(" ")
            // This counts the label plus " : " (three characters). For example, "Topic" with
            // "Java" builds "Topic : Java", start = 5 + 3 = 8, and only "Java" is bold.
            val start = label.length + 3
            spannableStringBuilder.append(value)
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD), start,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSpannableStr " + e.message)
            }
            setRationaleVisibility(false)
        }

    }

    private fun hideAllViews() {
        viewHolder?.run {
            cardAuthorIconIV.visibility = View.GONE
            cardAuthorNameTV.visibility = View.GONE
            blinkerIconIV.visibility=View.GONE
            mSuspendedIconIV.visibility = View.GONE
            drawableIconViewContainerGroup.visibility = View.GONE
            // Sets the bio and menu padding to mInteger10 on three sides with a zero bottom. The
            // bio's visibility is left as it was.
            cardAuthorBioTV.setPadding(mInteger10, mInteger10, mInteger10, 0)
            threeDotMenuIV.setPadding(mInteger10, mInteger10, mInteger10, 0)

        }
    }
    private fun hideProviderViews() {
        viewHolder?.run {
            cardAuthorNameTV.visibility = View.GONE
            cardAuthorBioTV.visibility = View.GONE
        }
    }
    private fun handleAuthorClick(view: View, card: Card) {
        // If both ids are null they compare equal, and the click is handled as the current user's
        // own profile.
        if (card.author?.id != currentUser?.id) {
            listener?.bindCardView(view, context, card.author, card.id)
        } else {
            // Own profile: don't open it again from the profile screen.
            if (!"profile_screen_type".equals(screenType, ignoreCase = true)) {
                BaseNavigator.openProfileV5(context)
            }
        }
    }

    /**
     * Called in the branches that show no author, so a reused holder doesn't keep the author click
     * handlers from an earlier card.
     */
    private fun clearClickListeners() {
        viewHolder?.run {
            cardAuthorIconIV.setOnClickListener(null)
            cardAuthorNameTV.setOnClickListener(null)
        }
    }

    private fun bindJobTitle(authorUser: User?) {
        authorUser?.let {
            viewHolder?.run {
                // The bio line shows a job title only when the LaunchDarkly flag allows it for the
                // current user. Otherwise it is hidden even if a title exists.
                if (LaunchDarklyManager.isShowUserJob(context, currentUser)) {
                    when {
                        // A job title on the user takes priority, and the profile's job title is
                        // the fallback. With neither, the bio is hidden.
                        it.jobTitle.isNotEmptyString() -> {
                            cardAuthorBioTV.visibility = View.VISIBLE
                            cardAuthorBioTV.text = it.jobTitle
                        }
                        it.profile.isNotNull() && it.profile?.jobTitle.isNotEmptyString() -> {
                            cardAuthorBioTV.visibility = View.VISIBLE
                            cardAuthorBioTV.text = it.profile.jobTitle
                        }
                        else -> cardAuthorBioTV.visibility = View.GONE
                    }
                } else {
                    cardAuthorBioTV.visibility = View.GONE
                }
            }
        }
    }

    private fun bindCardHeader() {
        card?.let { card ->
            viewHolder?.run {
                // Branches are checked from top to bottom and the first match wins. So a card with
                // a provider image or logo shows the provider even if it also has an author name,
                // as long as providers are visible.
                when {
                    // Provider logo, when the card has a provider image or an ECL source logo and providers are visible.
                    (PresentationUtility.isNonBlank(card.providerImage) || PresentationUtility.isNonBlank(card.eclSourceLogoUrl)) &&
                            OrganizationUtil.isProviderVisible(builder?.organization) -> {
                        showImageViews()
                        setupLogoImage()
                        val imageUrl: String
                        // For example, with both providerImage and eclSourceLogoUrl set,
                        // providerImage is loaded and the provider name is shown. With only
                        // eclSourceLogoUrl set, that logo is loaded and the name and bio are
                        // hidden.
                        if (PresentationUtility.isNonBlank(card.providerImage)) {
                            imageUrl = card.providerImage
                            setHeaderTitle(if (PresentationUtility.isNonBlank(card.provider)) card.provider else "")
                            cardAuthorNameTV.visibility = View.VISIBLE
                            cardAuthorBioTV.visibility = View.GONE
                        } else {
                            imageUrl = card.eclSourceLogoUrl
                            hideProviderViews()
                        }
                        loadProviderImage(imageUrl)
                        mSuspendedIconIV.visibility = View.GONE
                        // The provider layout has no author to open, so any listeners left from an
                        // earlier bind are removed.
                        clearClickListeners()
                    }

                    // Author profile, when the author has a name.
                    PresentationUtility.isNonBlank(card.author?.name) -> {
                        // With a named author but creators hidden by the organization, the whole
                        // row is hidden. It does not fall through to the source branch.
                        if(OrganizationUtil.isCreatorShownInCard(organization)){
                            showImageViews()
                            showTitleViews()
                            setHeaderTitle(PresentationUtility.capitalizeWord(card.author?.name))
                            bindJobTitle(card.author)
                            setImageWidth()
                            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(card.author), cardAuthorIconIV, true, currentUser)
                            cardAuthorIconIV.setOnClickListener { onAuthorImageClick(it) }
                            cardAuthorNameTV.setOnClickListener { onAuthorNameClick(it) }
                            mSuspendedIconIV.visibility = if(card.author.isSuspended) View.VISIBLE else View.GONE
                        }else{
                            hideAllViews()
                        }
                    }

                    // Source name with a letter placeholder icon.
                    OrganizationUtil.isProviderVisible(organization) -> {
                        // When the source name is blank, the title is set to an empty string, and
                        // the placeholder letter comes from the card-type label instead.
                        val source = PresentationUtility.getSourceDisplayName(card)
                        showTitleViews()
                        setHeaderTitle(source)
                        showLogoPlaceholder()
                        setImageWidth()
                        // The icon is a circle tinted with the default source color, with the
                        // first letter of the label drawn over it.
                        cardAuthorDrawableIconIV.setImageDrawable(mCircularDrawable)
                        cardAuthorDrawableIconIV.setColorFilter(mDefaultSourceColor, PorterDuff.Mode.SRC_IN)

                        val label = if (!PresentationUtility.isNonBlank(source)) CardTypeUtil.getCardTypeLabel(context, card, organization) else source
                        cardAuthorNameAlphabetTV.text = PresentationUtility.getFirstLetterUpper(label)

                        mSuspendedIconIV.visibility = View.GONE
                        cardAuthorBioTV.visibility = View.GONE
                        clearClickListeners()
                    }

                    // Nothing to show: hide the header views.
                    else -> {
                        hideAllViews()
                    }
                }

                // These lines run after whichever branch was chosen, so every card gets its lock
                // icon, menu listener and inaccessible overlay set.
                privateIconLockIV.setVisibility(if (CardTypeUtil.isNotPublic(card)) View.VISIBLE else View.GONE)
                threeDotMenuIV.setOnClickListener { onHeaderClick(it) }
                if (CardTypeUtil.isNotAccessible(card)) {
                    mPrivateCardView.visibility = View.VISIBLE
                    mPrivateCardView.isClickable = true
                    mPrivateCardMessageTV.text = mNotAuthorizedCardMessage
                } else {
                    mPrivateCardView.visibility = View.GONE
                }
            }
        }
    }

    private fun HeaderFooterViewHolder.showImageViews() {
        cardAuthorIconIV.visibility = View.VISIBLE
        drawableIconViewContainerGroup.visibility = View.GONE
    }

    /**
     * Provider logos get wrap_content width with adjusted bounds, capped at mInteger100 dp. The
     * author and source layouts instead set a fixed mInteger30 dp width through setImageWidth.
     */
    private fun HeaderFooterViewHolder.setupLogoImage() {
        cardAuthorIconIV.run {
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxWidth = PresentationUtility.dpToPx(this@BindBigCardHeaderView.context, mInteger100.toFloat())
        }
    }

    private fun loadProviderImage(imageUrl: String?) {
        ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder?.cardAuthorIconIV, false, currentUser)
    }

    private fun setHeaderTitle(label: String?) {
        viewHolder?.cardAuthorNameTV?.text = if (PresentationUtility.isNonBlank(label)) label else ""
    }

    private fun setImageWidth() {
        // Falls back to 0 dp if the holder is null. Callers only reach this inside
        // viewHolder?.run, where the holder is present.
        viewHolder?.cardAuthorIconIV?.layoutParams?.width = PresentationUtility.dpToPx(context, viewHolder?.mInteger30?.toFloat() ?: 0f)
    }

    private fun showTitleViews() {
        viewHolder?.run {
            cardAuthorNameTV.visibility = View.VISIBLE
            cardAuthorBioTV.visibility = View.VISIBLE
        }
    }

    private fun bindChannelRationale() {
        try {
            card?.let { card ->
                viewHolder?.run {
                    // Does nothing unless the card is a channel card with details. In that case
                    // whatever bindRationales set stays as it is.
                    if (isChannelCard && card.channelCardDetails.isNotNull()) {
                        setRationaleVisibility(true)
                        // The order of choice is the poster's name when showPostedBy is set, then
                        // the topic, then the source. With showPostedBy set and no poster, the row
                        // is hidden even if a topic exists.
                        if (showPostedBy) {
                            if (card.channelCardDetails.postedBy.isNotNull()) {
                                setLabelValueText(
                                    mUPCRationalLabel,
                                    card.channelCardDetails.postedBy.name,
                                    rationalTypeTextView
                                )
                            } else {
                                setRationaleVisibility(false)
                            }
                        } else if (card.channelCardDetails.topic.isNotEmptyString()) {
                            // Topic and source both display displayLabel. They differ only in
                            // which label is filled into mMRCRationalLabel.
                            setLabelValueText(
                                mMRCRationalLabel.format(mTopicLabel),
                                card.channelCardDetails.displayLabel,
                                rationalTypeTextView
                            )
                        } else if (card.channelCardDetails.source.isNotEmptyString()) {
                            setLabelValueText(
                                mMRCRationalLabel.format(mSourceLabel),
                                card.channelCardDetails.displayLabel,
                                rationalTypeTextView
                            )
                        } else {
                            setRationaleVisibility(false)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showCurateChannelCardRationalInfo : " + e.message)
            }
            // Any failure while reading the channel details hides the row instead of leaving
            // partial text.
            setRationaleVisibility(false)
        }
    }

    private fun showLogoPlaceholder() {
        viewHolder?.run {
            // INVISIBLE keeps the icon's layout space, unlike GONE, while the placeholder
            // container is shown.
            cardAuthorIconIV.visibility = View.INVISIBLE
            drawableIconViewContainerGroup.visibility = View.VISIBLE
        }
    }

    private fun bindExplanation() {
        card?.let { card ->
            viewHolder?.run {
                // This runs last, so a non-null label replaces any rationale text set before. A
                // null explanation or label leaves the earlier rationale state as it is.
                if (card.explanation.isNotNull()) {
                    card.explanation.label?.let {
                        setRationaleVisibility(true)
                        setLabelValueText(
                            mCardExplanationLabel, it, rationalTypeTextView
                        )
                    }
                }
            }
        }
    }

    /**
     * The text and the divider are always shown or hidden together.
     */
    private fun setRationaleVisibility(isVisible: Boolean) {
        viewHolder?.run {
            rationalTypeTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
            rationalTypeDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun bindRationales() {
        card?.let { card ->
            viewHolder?.run {
                // Only the first rationale is used. The card-type word is the pathway label for
                // packs, then the journey label, then the smart card label, and it is formatted
                // into the lead-in text.
                if (isNotNullOrEmpty(card.rationales)) {
                    setRationaleVisibility(true)
                    if (card.rationales?.size ?: 0 > 0) {
                        val cardType = if (CardTypeUtil.isPack(card)) {
                            mPathwayLabel
                        } else if (CardTypeUtil.isJourney(card)) {
                            mJourneyLabel
                        } else {
                            mSmartCardLabel
                        }

                        // Both name and type must be non-null to write text. Otherwise the row
                        // stays visible with whatever text it already held.
                        card.rationales[0]?.run {
                            name?.let { nameValue ->
                                type?.let { typeValue ->
                                    when (typeValue) {
                                        followingChannelType -> {

                                            // Builds the lead-in, then the channel label, then the
                                            // channel name in bold.
                                            setThreePartText(
                                                mYouAreSeeingThisSmartCard.format(cardType),
                                                mChannelLabel, nameValue, rationalTypeTextView
                                            )
                                        }
                                        followingUserType -> {

                                            setThreePartText(
                                                mYouAreSeeingThisSmartCard.format(cardType),
                                                mUserLabel, nameValue, rationalTypeTextView
                                            )
                                        }
                                        // Team shares use their own lead-in format, followed by
                                        // the group label and the group name in bold.
                                        sharedWithTeamType -> {

                                            setThreePartText(
                                                mShareWithTeamLabel.format(cardType),
                                                mGroupLabel, nameValue, rationalTypeTextView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty or null rationale list hides the row. Later binders may still show
                    // it again.
                    setRationaleVisibility(false)
                }
            }
        }
    }
}
