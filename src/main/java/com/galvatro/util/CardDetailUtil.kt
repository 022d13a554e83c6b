/*
 * Binds a card detail screen's views from a Card, its Organization and the viewing User. Each
 * public method reads card fields, organization settings, permissions or feature flags. It then
 * sets the text and visibility of the views passed in, and it keeps nothing between calls.
 * setupAuthorToolbar styles the toolbar and then hands off to bindCardAuthor, which picks one of
 * four author-header layouts. The consumption checks ask a pathway or journey consumption
 * activity, when that is the context, about card positions. Tag link clicks go through an
 * asynchronous web-risk check before any redirect.
 */
package com.galvatro.util

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PollOption
import com.galvatro.domain.model.User
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.ReadMoreTextView

import timber.log.Timber

/**
 * A stateless singleton with no fields, so its methods can be called from any screen in any order,
 * apart from the call orders noted inside methods.
 */
object CardDetailUtil {

    /**
     * Lets the provider logo keep its aspect ratio, capped at a maximum width.
     */
    private fun applyAuthorImageLayout(context: Context?, ivAuthorImage: AppCompatImageView) {
        // CENTER_CROP with adjustViewBounds and a WRAP_CONTENT width lets the view's width follow
        // the logo's aspect ratio, bounded by the maxWidth set below.
        ivAuthorImage.scaleType = ImageView.ScaleType.CENTER_CROP
        ivAuthorImage.adjustViewBounds = true
        ivAuthorImage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // With a null context the earlier layout settings still apply, but maxWidth keeps whatever
        // value the view already had.
        context?.let {
            // The integer resource is treated as dp and converted to pixels, so the cap scales
            // with screen density.
            ivAuthorImage.maxWidth = PresentationUtility.dpToPx(
                it,
                it.resources.getInteger(R.integer.integer_100).toFloat(),
            )
        }
    }

    /**
     * Sets the fixed width of the author avatar.
     */
    private fun setAuthorImageWidth(ivAuthorImage: AppCompatImageView, context: Context?) {
        // Restores a fixed width after case 1 of bindCardAuthor may have switched the same view to
        // WRAP_CONTENT. With a null context the width is left as it was.
        context?.let {
            val width = PresentationUtility.dpToPx(
                it,
                context.resources.getInteger(R.integer.integer_40).toFloat(),
            )
            ivAuthorImage.layoutParams.width = width
        }
    }

    private fun showAuthorImage(
        ivAuthorImage: AppCompatImageView,
        drawableIconContainerGroup: Group,
    ) {
        // The image is shown and the drawable-icon group is removed from layout. This is the
        // opposite of showDrawableIcon.
        ivAuthorImage.visibility = View.VISIBLE
        drawableIconContainerGroup.visibility = View.GONE
    }

    private fun showDrawableIcon(
        ivAuthorImage: AppCompatImageView,
        drawableIconContainerGroup: Group,
    ) {
        // INVISIBLE keeps the image's layout space while hiding it, unlike the GONE used in
        // hideAuthorViews.
        ivAuthorImage.visibility = View.INVISIBLE
        drawableIconContainerGroup.visibility = View.VISIBLE
    }

    /**
     * Hides all five author-header views, including the name, for cases where nothing about the
     * creator should appear.
     */
    private fun hideAuthorViews(
        ivAuthorImage: AppCompatImageView,
        tvAuthorName: AppCompatTextView,
        tvAuthorJobTitle: AppCompatTextView,
        ivSuspendedIcon: AppCompatImageView,
        drawableIconContainerGroup: Group,
    ) {
        ivAuthorImage.visibility = View.GONE
        tvAuthorName.visibility = View.GONE
        tvAuthorJobTitle.visibility = View.GONE
        ivSuspendedIcon.visibility = View.GONE
        drawableIconContainerGroup.visibility = View.GONE
    }

    /**
     * Returns true only when the context is a pathway consumption activity that reports the page
     * as unreachable, or a journey consumption activity whose earlier cards are not all completed.
     * A null context or any other activity gives false.
     */
    private fun isCardLockedInConsumption(
        context: Context?,
        cardIndexPosition: Int,
    ): Boolean {
        if (context == null) return false
        return if ((context is PathwayConsumptionV2Activity && !context.isPageReachable(cardIndexPosition)) ||
            (context is JourneyConsumptionV2Activity && !context.isPreviousCardsCompleted(cardIndexPosition))
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Chooses click handling by comparing ids. If the author is the logged-in user, all three
     * views call callback.onProfileClick. Otherwise each view gets a listener built by
     * callback.getAuthorClickListener for this author.
     */
    private fun setAuthorClickListeners(
        context: Context?,
        loggedInUser: User?,
        cardAuthor: User,
        tvAuthorName: AppCompatTextView,
        tvAuthorJobTitle: AppCompatTextView,
        ivAuthorImage: AppCompatImageView,
        callback: ToolbarCallback?,
    ) {
        val id = cardAuthor.id
        // A null loggedInUser always takes the else branch. In that branch a null callback makes
        // each setOnClickListener receive null.
        if (loggedInUser != null && id == loggedInUser.id) {
            tvAuthorName.setOnClickListener { view: View?->onAuthorNameClick(callback,view)}
            ivAuthorImage.setOnClickListener{ view: View?->onAuthorImageClick(callback,view)}
            tvAuthorJobTitle.setOnClickListener{ view: View?->onJobTitleClick(callback,view)}
        } else {
            tvAuthorName.setOnClickListener(callback?.getAuthorClickListener(context, cardAuthor))
            ivAuthorImage.setOnClickListener(callback?.getAuthorClickListener(context, cardAuthor))
            tvAuthorJobTitle.setOnClickListener(callback?.getAuthorClickListener(context, cardAuthor))
        }
    }

    /**
     * The view argument is not read. This handler and the two below all just forward to
     * onProfileClick, and do nothing when callback is null.
     */
    private fun onJobTitleClick(
        callback: ToolbarCallback?,
        view: View?
    ) {
        callback?.onProfileClick()
    }

    private fun onAuthorNameClick(
        callback: ToolbarCallback?,
        view: View?
    ) {
        callback?.onProfileClick()
    }

    private fun onAuthorImageClick(
        callback: ToolbarCallback?,
        view: View?
    ) {
        callback?.onProfileClick()
    }

    private fun checkWebRiskAndOpen(
        context: Context,
        orgId: Int,
        card: Card,
        link: String?
    ) {
        // The shared middleware instance has dispose called on it before each new check starts.
        val middleware = WebRiskMiddleware.getInstance()
        middleware.dispose()
        // The check reports back through the lambda, so opening the link happens asynchronously in
        // onWebRiskChecked rather than on return from this call.
        middleware.checkMalwareLink(context, orgId, link) { isMalwareLink: Boolean ->
            onWebRiskChecked(context, link, orgId, card, isMalwareLink)
        }
    }

    private fun onWebRiskChecked(
        context: Context,
        link: String?,
        orgId: Int,
        card: Card,
        isMalwareLink: Boolean
    ) {
        // The redirect and the tracking event run only when the callback reports true. A false
        // result leaves the click with no effect.
        if (isMalwareLink) {
            PresentationUtility.redirectLink(context, link, null, orgId)
            // The !! requires link to be non-null on this path, otherwise a NullPointerException
            // is thrown.
            CleverTapUtil.trackInAppBrowserVisitUrl(card, link!!)
        }
    }

    /**
     * The label comes from CardTypeUtil with the flag true. An empty or null label hides the view.
     * A null context leaves the view untouched.
     */
    fun setCardType(
        tvCardType: AppCompatTextView,
        context: Context?,
        card: Card?,
        organization: Organization?,
    ) {
        context?.let {
            val cardTypeLabel = CardTypeUtil.resolveCardTypeLabel(it, card, true, organization)
            // Text is assigned even when the view is hidden, so the view keeps the last resolved
            // label.
            tvCardType.isVisible = cardTypeLabel.isNotEmptyString()
            tvCardType.text = cardTypeLabel
        }
    }

    /**
     * Picks a singular or plural format by count. For example, viewsCount 1 uses card_view_label,
     * 5 uses card_views_label, and 0 or less hides the view. A null context changes nothing.
     */
    fun setCardViewsCount(context: Context?, tvCardViews: AppCompatTextView, card: Card) {
        context?.let {
            val stringCardViews = context.resources.getString(R.string.card_view_label)
            val stringCardsViews = context.resources.getString(R.string.card_views_label)
            if (card.viewsCount > 0) {
                tvCardViews.visibility = View.VISIBLE
                if (card.viewsCount > 1) {
                    tvCardViews.text = String.format(stringCardsViews, card.viewsCount)
                } else {
                    tvCardViews.text = String.format(stringCardViews, card.viewsCount)
                }
            } else {
                tvCardViews.visibility = View.GONE
            }
        }
    }

    /** Channel/team/attendee counts and the visibility of the dividers between them. */
    fun updateCountViews(
        tvChannelCount: AppCompatTextView?,
        tvGroupCount: AppCompatTextView?,
        dividerView: View?,
        channelCountGroup: Group?,
        groupCountGroup: Group?,
        tvAttendeesCount: AppCompatTextView?,
        groupAttendees: Group?,
        attendeesChannelDivider: View?,
        card: Card?,
        user: User?,
    ) {
        // A null card leaves every count view in its previous state.
        card?.let {
            // Attendees show only for cards whose type equals "training" ignoring case, that have
            // training details with registrationsCount above 0, and when the viewer is the card's
            // author or an admin.
            if ("training".equals(it.cardType, ignoreCase = true) &&
                it.trainingDetails.isNotNull() &&
                it.trainingDetails.registrationsCount > 0 &&
                (CardTypeUtil.isAuthor(card, user) || UserPermissionUtil.isAdmin(user))
            ) {
                groupAttendees?.visibility = View.VISIBLE
                tvAttendeesCount?.text = it.trainingDetails.registrationsCount.toString()
            } else {
                groupAttendees?.visibility = View.GONE
                attendeesChannelDivider?.visibility = View.GONE
            }
            val channels = it.channels
            // A null or empty channel list hides the channel group. Otherwise the group shows the
            // list size.
            if (channels.isNotNullOrEmpty()) {
                channelCountGroup?.visibility = View.VISIBLE
                tvChannelCount?.text = channels?.size.toString()
            } else {
                channelCountGroup?.visibility = View.GONE
            }

            val teams = it.teams
            // Teams are handled the same way as channels, with the team list size written into the
            // group count.
            if (teams.isNotNullOrEmpty()) {
                groupCountGroup?.visibility = View.VISIBLE
                tvGroupCount?.text = teams?.size.toString()
            } else {
                groupCountGroup?.visibility = View.GONE
            }
            // Both dividers are derived from the group visibilities just written, so these
            // assignments must stay after the three branches above. A null group reads as null,
            // not VISIBLE, which hides the divider. For example, 3 channels and no teams gives a
            // visible channel group, a gone team group and a gone divider.
            dividerView?.visibility = if (channelCountGroup?.visibility == View.VISIBLE &&
                groupCountGroup?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // The attendee divider shows when attendees are visible and at least one of the
            // channel or team groups is visible. This recomputation replaces the GONE set in the
            // attendee else branch.
            attendeesChannelDivider?.visibility = if (groupAttendees?.visibility == View.VISIBLE &&
                (channelCountGroup?.visibility == View.VISIBLE ||
                groupCountGroup?.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
        }
    }

    /**
     * The level shows only when skillLevel is non-null and the organization's enabledBIA is true.
     * Otherwise both the level and its divider are hidden.
     */
    fun setCardLevel(
        context: Context?,
        tvCardLevel: AppCompatTextView,
        dividerView: View,
        card: Card,
        organization: Organization?,
    ) {
        if (card.skillLevel != null && organization?.enabledBIA.isTrue()) {
            tvCardLevel.visibility = View.VISIBLE
            // The raw level is capitalized, then compared ignoring case with beginner,
            // intermediate and advanced. A match is replaced by the organization's custom label
            // for the localized radio text. Any other value, or any value with a null context,
            // shows capitalized as is.
            var cardSkillLevel = PresentationUtility.capitalizeWord(card.skillLevel)
            context?.let {
                if ("beginner".equals(cardSkillLevel, ignoreCase = true)) {
                    val beginner = context.resources.getString(R.string.beginner_radio_text)
                    cardSkillLevel =
                        OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, beginner)
                } else if ("intermediate".equals(cardSkillLevel, ignoreCase = true)) {
                    val intermediate = context.resources.getString(R.string.intermediate_radio_text)
                    cardSkillLevel = OrganizationUtil
                        .getOrgCustomLabelForSkillLevel(context, organization, intermediate)
                } else if ("advanced".equals(cardSkillLevel, ignoreCase = true)) {
                    val advanced = context.resources.getString(R.string.advanced_radio_text)
                    cardSkillLevel =
                        OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, advanced)
                }
            }
            tvCardLevel.text = cardSkillLevel
        } else {
            tvCardLevel.visibility = View.GONE
        }
        // The divider copies the label's final visibility, so it must run after both branches.
        dividerView.visibility = tvCardLevel.visibility
    }

    /**
     * There are two paths. When notification settings are allowed, the card standardization flag
     * is on and displayDuration is non-empty, displayDuration is shown directly. Otherwise the ECL
     * duration metadata decides.
     */
    fun setCardDuration(
        tvDuration: AppCompatTextView,
        card: Card,
        organization: Organization?,
        user: User?,
        context: Context?,
    ) {
        if (OrganizationUtil.isNotificationSettingsAllowed(organization)
                && LaunchDarklyManager.isCardStandardization(context, user)
                && card.displayDuration.isNotEmptyString()) {
            tvDuration.visibility = View.VISIBLE
            tvDuration.text = card.displayDuration
        } else {
            if (card.eclDurationMetadata != null) {
                // Shown only for a positive calculatedDuration. For example, 0 hides the view even
                // when displayDuration is set. The text prefers displayDuration, then
                // calculatedDurationString, then an empty string.
                if (card.eclDurationMetadata!!.calculatedDuration > 0) {
                    tvDuration.visibility = View.VISIBLE
                    tvDuration.text = card.displayDuration
                            ?: (card.eclDurationMetadata?.calculatedDurationString ?: "")
                } else {
                    tvDuration.visibility = View.GONE
                }
            } else {
                tvDuration.visibility = View.GONE
            }
        }
    }

    /**
     * The total is the sum of every option's count, and null options give 0. For example, counts 2
     * and 3 give 5 with the plural format, a total of 1 uses the singular format, and 0 hides the
     * view.
     */
    fun setPollVotesCount(context: Context?, tvCardViews: AppCompatTextView, card: Card) {
        context?.let {
            val stringPollVotesViews = context.resources.getString(R.string.total_poll_votes_label)
            val stringPollVoteViews = context.resources.getString(R.string.total_poll_vote_label)
            val totalCount = card.options?.sumOf { option: PollOption ->
                option.count
            } ?: 0
            if (totalCount > 0) {
                tvCardViews.visibility = View.VISIBLE
                if (totalCount > 1) {
                    tvCardViews.text = String.format(stringPollVotesViews, totalCount)
                } else {
                    tvCardViews.text = String.format(stringPollVoteViews, totalCount)
                }
            } else {
                tvCardViews.visibility = View.GONE
            }

        }
    }

    /**
     * The cast requires the context to be an AppCompatActivity and throws ClassCastException
     * otherwise. A null context skips all setup.
     */
    fun setupToolbar(context: Context?, toolbar: Toolbar) {
        context?.let {
            (context as AppCompatActivity).setSupportActionBar(toolbar)
            val ab = context.supportActionBar
            ab?.apply {
                // The back icon is tinted white with SRC_ATOP before being set as the up
                // indicator. If the drawable fails to load, the filter is skipped and null is
                // passed.
                val drawable = AppCompatResources.getDrawable(context,R.drawable.search_back_icon)
                drawable?.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP)
                setHomeAsUpIndicator(drawable)
            }

            // The status bar is darkened from the theme's default secondary color regardless of
            // organization.
            ActionBarUtil.setDarkenedStatusBar(context, ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor))
        }
    }

    /**
     * Requires an AppCompatActivity context. In light mode the toolbar background comes from the
     * organization header color preference, and icon tints come from resolveToolbarColor; these
     * two use the user's organizationId. Text colors come from resolveIconColor with
     * organization.id. Missing ids fall back to 0. In night mode the theme colors are left alone.
     */
    fun setupAuthorToolbar(
        context: Context?,
        toolbar: Toolbar,
        user: User?,
        card: Card?,
        organization: Organization?,
        tvAuthorName: AppCompatTextView,
        tvAuthorJobTitle: AppCompatTextView,
        ivAuthorImage: AppCompatImageView,
        ivDrawableIcon: AppCompatImageView,
        tvDrawableIconText: AppCompatTextView,
        threeDotMenuIcon: AppCompatImageView?,
        ivSuspendedIcon: AppCompatImageView,
        privateIcon: AppCompatImageView?,
        callback: ToolbarCallback?,
        drawableIconContainerGroup: Group,
        backArrowIcon: AppCompatImageView?
    ) {

        if (context != null) {
            (context as AppCompatActivity).setSupportActionBar(toolbar)
            if (!ThemeHelper.isNightModeActive(context)) {
                // Color.parseColor throws IllegalArgumentException if the stored header preference
                // is not a parseable color string.
                toolbar.setBackgroundColor(
                    Color.parseColor(
                        PresentationUtility.getOrgHeaderColorPref(context, user?.organizationId ?: 0)
                    )
                )
                tvAuthorName.setTextColor(
                    ActionBarUtil.resolveIconColor(context, null, organization?.id ?: 0)
                )
                tvAuthorJobTitle.setTextColor(
                    ActionBarUtil.resolveIconColor(context, null, organization?.id ?: 0)
                )
                threeDotMenuIcon?.setColorFilter(
                    ActionBarUtil.resolveToolbarColor(
                        context,
                        user?.organizationId ?: 0
                    ), PorterDuff.Mode.SRC_IN
                )
                backArrowIcon?.setColorFilter(
                    ActionBarUtil.resolveToolbarColor(
                        context,
                        user?.organizationId ?: 0
                    ), PorterDuff.Mode.SRC_IN
                )
                privateIcon?.setColorFilter(
                    ActionBarUtil.resolveToolbarColor(
                        context,
                        user?.organizationId ?: 0
                    ), PorterDuff.Mode.SRC_IN
                )
            }

            // The status bar uses the theme secondary color in night mode and the organization
            // header color otherwise, matching the toolbar branch above.
            ActionBarUtil.setDarkenedStatusBar(
                context,
                if (ThemeHelper.isNightModeActive(context)) {
                    ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)
                } else {
                    Color.parseColor(
                        PresentationUtility.getOrgHeaderColorPref(context, user?.organizationId ?: 0)
                    )
                }
            )
        }
        // Runs even when context is null, so the author views are still bound on that path.
        bindCardAuthor(
            context,
            card,
            organization,
            user,
            ivAuthorImage,
            drawableIconContainerGroup,
            tvAuthorName,
            tvAuthorJobTitle,
            ivSuspendedIcon,
            ivDrawableIcon,
            tvDrawableIconText,
            callback,
            privateIcon,
        )
    }

    /**
     * A null card produces no tracking event.
     */
    fun trackCardView(card: Card?) {
        if (card != null)
            CleverTapUtil.trackCardViewed(card)
    }

    /**
     * Appends the singular or plural label. For example, formatHours(1, "hr", "hrs") gives "1 hr",
     * 3 gives "3 hrs", and 0 or negative gives an empty string.
     */
    fun formatHours(hour: Int, hrLabel: String, hrsLabel: String): String {
        return when {
            hour == 1 -> hour.toString() + " " + hrLabel
            hour > 1 -> hour.toString() + " " + hrsLabel
            else -> {
                ""
            }
        }
    }

    /**
     * Same rule for minutes. For example, 1 gives "1 <minLabel>", 45 gives "45 <minsLabel>", and 0
     * or less gives an empty string.
     */
    fun formatMinutes(min: Int, minLabel: String, minsLabel: String): String {
        return when {
            min == 1 -> min.toString() + " " + minLabel
            min > 1 -> min.toString() + " " + minsLabel
            else -> {
                ""
            }
        }
    }

    /**
     * Returns true only when all three checks pass: the card itself is locked, the consumption
     * activity reports it as not reachable, and it is the activity's current card. Outside a
     * consumption activity this returns false.
     */
    fun canShowCard(context: Context?, card: Card, cardIndexPosition: Int, user: User?): Boolean {
        return CardTypeUtil.isLocked(card) &&
                isCardLockedInConsumption(context, cardIndexPosition) &&
                isCurrentCardInConsumption(context, cardIndexPosition)
    }

    /**
     * Decides by the card's message text, except inside journey consumption. There the journey
     * section at the activity's currentSectionIndex decides first.
     */
    fun isNotAuthorizedCard(context: Context?,
                            card: Card,
                            journeyCard: Card?,
                            mIsFromPathwayOrJourneyConsumption: Boolean): Boolean {
        // Pathway consumption and any other context with the flag set fall through to the plain
        // message comparison below.
        if (mIsFromPathwayOrJourneyConsumption && context is JourneyConsumptionV2Activity) {
            val isSectionInvisible = journeyCard?.journeySection
                ?.getOrNull(context.currentSectionIndex)?.visible
            // A missing section or a null visible flag gives false. A visible section defers to
            // the message check. An invisible section gives true whatever the message says.
            return when {
                isSectionInvisible == null -> false
                isSectionInvisible.isTrue() -> "You are not authorized to access this card"
                    .equals(card.message, ignoreCase = true)
                else -> true
            }
        }
        // The comparison ignores case, so only the exact sentence, in any letter case, marks the
        // card as not authorized.
        return "You are not authorized to access this card".equals(card.message, ignoreCase = true)
    }

    /**
     * Compares the index with the activity's current position: getCurrentPosition for pathways and
     * getCardPosition for journeys. A null or any other context gives false.
     */
    fun isCurrentCardInConsumption(context: Context?, cardIndexPosition: Int): Boolean {
        if (context == null) return false
        return if ((context is PathwayConsumptionV2Activity && context.getCurrentPosition() == cardIndexPosition) ||
            (context is JourneyConsumptionV2Activity && context.getCardPosition() == cardIndexPosition)
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Resolves the card's profile image URL and delegates, so both banner views load the same URL.
     */
    fun setBannerImage(
        bannerImageView: AppCompatImageView,
        bannerBlurImageView: AppCompatImageView,
        context: Context?,
        card: Card?,
        user: User?,
        customPlaceHolder: Drawable?
    ) {
        loadBannerImages(
            bannerImageView,
            bannerBlurImageView,
            context,
            user,
            customPlaceHolder,
            ImageUtil.getCardProfileImageUrl(card)
        )
    }

    /**
     * The sharp banner uses the custom placeholder through loadImageFullView when one is given,
     * else plain loadImage. The blurred background always loads the same URL with a fixed
     * placeholder drawable, or with null when context is null.
     */
    fun loadBannerImages(
        bannerImageView: AppCompatImageView,
        bannerBlurImageView: AppCompatImageView,
        context: Context?,
        user: User?,
        customPlaceHolder: Drawable?,
        cardImageUrl: String?
    ) {
        if (customPlaceHolder != null)
            ImageUtil.getInstance().loadImageFullView(context, cardImageUrl, bannerImageView,
                customPlaceHolder, false, user)
        else
            ImageUtil.getInstance().loadImage(context,cardImageUrl,bannerImageView,false,user)

        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, cardImageUrl,bannerBlurImageView,user,
            if (context == null) null else ContextCompat.getDrawable(context, R.drawable.image_video_placeholder_bg_drawable))
    }

    fun bindCardAuthor(
        context: Context?,
        card: Card?,
        organization: Organization?,
        user: User?,
        ivAuthorImage: AppCompatImageView,
        drawableIconContainerGroup: Group,
        tvAuthorName: AppCompatTextView,
        tvAuthorJobTitle: AppCompatTextView,
        ivSuspendedIcon: AppCompatImageView,
        ivDrawableIcon: AppCompatImageView,
        tvDrawableIconText: AppCompatTextView,
        callback: ToolbarCallback?,
        privateIcon: AppCompatImageView?,
    ) {
        // A null card leaves every author view and the private icon unchanged.
        card?.let {

            // Provider image, else the ECL source logo; shown ahead of the author when providers are visible
            val providerImage = when {
                // A non-blank providerImage wins over the ECL logo, and blank values count as
                // missing.
                PresentationUtility.isNonBlank(card.providerImage) -> card.providerImage
                PresentationUtility.isNonBlank(card.eclSourceLogoUrl) -> card.eclSourceLogoUrl
                else -> null
            }

            when {

                // CASE 1: Provider logo to be shown if image is available OR eclSourceLogoUrl is available
                (providerImage != null && OrganizationUtil.isProviderVisible(organization)) -> {
                    // Case 1 shows the logo in aspect-preserving layout instead of the fixed
                    // avatar width.
                    showAuthorImage(ivAuthorImage, drawableIconContainerGroup)
                    applyAuthorImageLayout(context, ivAuthorImage)
                    // Name text is set only when the logo came from providerImage, using provider
                    // or an empty string. An ECL-logo-only card hides the name.
                    if (PresentationUtility.isNonBlank(card.providerImage)) {
                        tvAuthorName.text = if (PresentationUtility.isNonBlank(card.provider)) card.provider else ""
                    } else {
                        tvAuthorName.isGone = true
                    }
                    ImageUtil.getInstance().loadImage(
                        context, providerImage, ivAuthorImage, false, user
                    )
                    // Logos never show a job title or the suspended marker.
                    tvAuthorJobTitle.isGone = true
                    ivSuspendedIcon.isGone = true
                }

                // CASE 2: Author available
                it.author.isNotNull() -> {
                    // An author exists but the organization hides creators on cards, so the else
                    // branch hides the whole header.
                    if (OrganizationUtil.isCreatorShownInCard(organization)) {
                        showAuthorImage(ivAuthorImage, drawableIconContainerGroup)

                        tvAuthorName.text = it.author.name
                        // Restores the fixed avatar width in case case 1 last applied WRAP_CONTENT
                        // to this view.
                        setAuthorImageWidth(ivAuthorImage, context)
                        ImageUtil.getInstance().loadImage(
                            context,
                            ImageUtil.getUserAvatarUrl(card.author),
                            ivAuthorImage,
                            true,
                            user
                        )
                        // Click targets are attached here, so only case 2 installs author click
                        // listeners.
                        setAuthorClickListeners(
                            context,
                            user,
                            card.author,
                            tvAuthorName,
                            tvAuthorJobTitle,
                            ivAuthorImage,
                            callback
                        )
                        // The job title is gated by a feature flag. It prefers the author's own
                        // jobTitle, then the profile's jobTitle, and is hidden when both are
                        // empty.
                        if (LaunchDarklyManager.isShowUserJob(context, user)) {
                            when {
                                it.author.jobTitle.isNotEmptyString() -> {
                                    tvAuthorJobTitle.visibility = View.VISIBLE
                                    tvAuthorJobTitle.text = it.author.jobTitle
                                }

                                it.author.profile.isNotNull() && it.author.profile?.jobTitle
                                    .isNotEmptyString() -> {
                                    tvAuthorJobTitle.visibility = View.VISIBLE
                                    tvAuthorJobTitle.text = it.author.profile.jobTitle
                                }

                                else -> {
                                    tvAuthorJobTitle.visibility = View.GONE
                                }
                            }
                        } else {
                            tvAuthorJobTitle.visibility = View.GONE
                        }
                        // The suspended marker follows the author's isSuspended flag on every
                        // bind, so reused views are reset.
                        if (it.author.isSuspended) {
                            ivSuspendedIcon.visibility = View.VISIBLE
                        } else {
                            ivSuspendedIcon.visibility = View.GONE
                        }
                    } else {
                        hideAuthorViews(
                            ivAuthorImage,
                            tvAuthorName,
                            tvAuthorJobTitle,
                            ivSuspendedIcon,
                            drawableIconContainerGroup
                        )
                    }
                }

                // CASE 3: Provider text to be shown if provider is visible and there is no author
                OrganizationUtil.isProviderVisible(organization) -> {
                    // Case 3 is a provider-visible card with no author. It shows a circle tinted
                    // with the card type color, bearing the first letter, uppercased, of the
                    // source display name.
                    showDrawableIcon(ivAuthorImage, drawableIconContainerGroup)
                    val providerName = PresentationUtility.getSourceDisplayName(card)
                    tvAuthorName.text = providerName
                    setAuthorImageWidth(ivAuthorImage, context)
                    // With a null context the circle drawable is not replaced, but the tint and
                    // letter below are still applied.
                    context?.let {
                        ivDrawableIcon.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.circular_bg)
                        )
                    }
                    ivDrawableIcon.setColorFilter(
                        CardTypeUtil.getCardTypeColor(context, card), PorterDuff.Mode.SRC_IN
                    )
                    // A blank provider name falls back to the card type label for the letter.
                    val nameLabel = if (PresentationUtility.isNonBlank(providerName)) providerName
                        else CardTypeUtil.getCardTypeLabel(context, card, organization)
                    tvDrawableIconText.text = PresentationUtility.getFirstLetterUpper(nameLabel)
                    ivSuspendedIcon.visibility = View.GONE
                    tvAuthorJobTitle.visibility = View.GONE
                }

                // CASE 4: Nothing to show, author views are hidden
                else -> {
                    hideAuthorViews(
                        ivAuthorImage,
                        tvAuthorName,
                        tvAuthorJobTitle,
                        ivSuspendedIcon,
                        drawableIconContainerGroup
                    )
                }
            }

            // Runs after every case, so the private marker reflects CardTypeUtil.isNotPublic
            // whichever layout was chosen.
            privateIcon?.isVisible = CardTypeUtil.isNotPublic(card)
        }
    }

    /**
     * Prices show only when smart card pricing is enabled. If metadata is missing, or its label or
     * text is empty, the view's visibility is left as it was.
     */
    fun setPriceText(
        context: Context?,
        organization: Organization?,
        tvPrice: AppCompatTextView,
        twoStringBinder: String,
        card: Card,
    ) {
        if (OrganizationUtil.isSmartCardPriceEnabled(organization)) {
            val priceMetaData = card.priceMetaData
            if (priceMetaData != null && priceMetaData.priceLabel.isNotEmptyString()
                && priceMetaData.priceText.isNotEmptyString()
            ) {
                tvPrice.isVisible = true
                // Price text containing Card.FREE, ignoring case, hides the price entirely.
                if (priceMetaData.priceText.contains(Card.FREE, true)) {
                    tvPrice.isVisible = false
                } else if (priceMetaData.priceLabel.contains(
                        "skillcoins",
                        true
                    )
                ) {
                    tvPrice.isVisible = true
                    // For a skillcoins label the text is cut at the first dot. For example,
                    // "150.00" shows "150" next to the coin drawable.
                    tvPrice.text = priceMetaData.priceText.substringBefore(".")
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(
                        if (context == null) null else ContextCompat
                            .getDrawable(context, R.drawable.ic_price_skillcoin),
                        null,
                        null,
                        null
                    )
                } else {
                    tvPrice.isVisible = true
                    // Clears any coin drawable left from an earlier skillcoins binding of the same
                    // view.
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    if (priceMetaData.prices.isNotNullOrEmpty() && priceMetaData.prices.size > 0) {
                        // pickPrice selects one entry using the context. A found price is
                        // formatted as symbol then amount through twoStringBinder. Otherwise the
                        // part of priceText before the first dot is shown.
                        val price = PresentationUtility
                            .pickPrice(priceMetaData.prices, context)
                        if (price.isNotNull()) {
                            tvPrice.text =
                                String.format(
                                    twoStringBinder,
                                    price?.symbol,
                                    price?.amount
                                )
                        } else {
                            tvPrice.text = priceMetaData.priceText.substringBefore(".")
                        }
                    } else {
                        tvPrice.text = priceMetaData.priceText.substringBefore(".")
                    }
                }
            }
        } else {
            tvPrice.visibility = View.GONE
        }
    }

    fun setCardRating(
        context: Context?,
        user: User?,
        organization: Organization?,
        cardRatingStar: AppCompatRatingBar,
        tvCardRating: AppCompatTextView,
        card: Card,
    ) {
        // Both the user's permission to rate and the organization's rating setting are required.
        // Otherwise the stars and the count are hidden.
        if (UserPermissionUtil.canRate(user) &&
            OrganizationUtil.isContentRatingEnabled(organization)
        ) {
            cardRatingStar.isVisible = true
            tvCardRating.isVisible = true
            // The listener is cleared before the rating is set below, so the programmatic update
            // does not reach a listener attached earlier.
            cardRatingStar.onRatingBarChangeListener = null
            // The bar becomes a read-only indicator when the card requires purchase.
            cardRatingStar.setIsIndicator(
              PresentationUtility.requiresPurchase(card, organization, user)
            )
            context?.let {
                val stringTotalRating: String =
                    context.resources.getString(R.string.card_total_rating_label)
                // A null averageRating leaves the stars at their previous value.
                card.averageRating?.let {
                    cardRatingStar.rating = it.toFloat()
                }
                card.allRatings?.let {
                    // The format receives the count and a plural suffix. For example, 1 gives "",
                    // 4 gives "s", and 0 hides the count.
                    if (it.totalRating > 0L) {
                        tvCardRating.visibility = View.VISIBLE
                        tvCardRating.text = String
                            .format(
                                stringTotalRating, it.totalRating, if (it.totalRating > 1L) "s" else ""
                            )
                    } else {
                        tvCardRating.visibility = View.GONE
                    }
                } ?: run { tvCardRating.isVisible = false }
            }
        } else {
            cardRatingStar.isVisible = false
            tvCardRating.isVisible = false
        }
    }

    /**
     * A null context changes nothing. A null or empty topic list hides the view.
     */
    fun setCardSkills( context: Context?, tvCardSkills: ReadMoreTextView, card: Card?) {
        context?.let {
            card?.userTaxonomyTopics?.let { userTaxonomyTopics ->
                if (userTaxonomyTopics.isNotNullOrEmpty()) {
                    tvCardSkills.visibility = View.VISIBLE
                    val label = context.getString(R.string.learning_skills)
                    try {
                        val builder = SpannableStringBuilder()
                        // The bold tags are appended as literal characters, followed by four
                        // spaces before the list.
                        builder.append("<b>" + label + "</b>")
                            .append(" ").append(" ").append(" ")
                            .append(" ")

                        userTaxonomyTopics.forEach {
                            builder.append(it.topicLabel)
                            // Topics are joined with ", ". For example, topics A, B and C give "A,
                            // B, C".
                            if (userTaxonomyTopics.indexOf(it) == userTaxonomyTopics.size - 1)
                                builder.append("")
                            else
                                builder.append(",").append(" ")
                        }
                        tvCardSkills.setText(builder, TextView.BufferType.SPANNABLE)
                    } catch (e: Exception) {
                        // Exceptions are logged only when settings have loaded, and the view stays
                        // visible either way.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in setCardSkills :" + e.message)
                        }
                    }
                } else tvCardSkills.visibility = View.GONE
            } ?: run { tvCardSkills.visibility = View.GONE }
        }
    }

    /**
     * Tags are built the same way as skills, and link clicks inside the text additionally go
     * through the web-risk check.
     */
    fun setCardTags(
        context: Context?,
        tvCardTags: ReadMoreTextView,
        card: Card?,
        orgId: Int
    ) {
        context?.let {
            card?.tags?.let { tags ->
                if (tags.isNotNullOrEmpty()) {
                    tvCardTags.visibility = View.VISIBLE
                    val label = context.getString(R.string.tag_static_text)
                    try {
                        val builder = SpannableStringBuilder()
                        builder.append("<b>" + label + "</b>")
                            .append(" ").append(" ").append(" ")
                            .append(" ")

                        tags.forEach {
                            builder.append(it.name)
                            if (tags.indexOf(it) == tags.size - 1)
                                builder.append("")
                            else
                                builder.append(",").append(" ")
                        }
                        tvCardTags.setText(builder, TextView.BufferType.SPANNABLE)

                        // Each tapped link triggers an asynchronous risk check with this card and
                        // organization id before anything is opened.
                        tvCardTags.setOnLinkClickListener { link: String? ->
                            checkWebRiskAndOpen(
                                context,
                                orgId,
                                card,
                                link
                            )
                        }

                    } catch (e: Exception) {
                        // As with skills, failures are logged only once settings have loaded.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in setCardTags :" + e.message)
                        }
                    }
                } else tvCardTags.visibility = View.GONE
            } ?: run { tvCardTags.visibility = View.GONE }
        }
    }

    fun setCardTitle(
        context: Context?,
        card: Card,
        tvCardTitle: AppCompatTextView,
        orgId: Int
    ) {
        // The title is preferred, then the message, each rendered as markdown with clickable
        // links. If both are empty the view is hidden. Visibility is not set back to visible in
        // the other branches.
        when {
            card.title.isNotEmptyString() -> {
                MarkDownToHtmlUtil.renderWithLinkClicks(
                    context,
                    tvCardTitle,
                    card.title,
                    card.title,
                    orgId
                )
            }
            card.message.isNotEmptyString() -> {
                MarkDownToHtmlUtil.renderWithLinkClicks(
                    context,
                    tvCardTitle,
                    card.message,
                    card.message,
                    orgId
                )
            }
            else -> tvCardTitle.visibility = View.GONE
        }
    }

    /**
     * Implemented by the hosting screen. onProfileClick handles taps on the viewer's own
     * authorship, and getAuthorClickListener supplies listeners for other authors.
     */
    interface ToolbarCallback {
        fun onProfileClick()
        fun getAuthorClickListener(
            context: Context?,
            author: User
        ): UserOnClickListener
    }

}
