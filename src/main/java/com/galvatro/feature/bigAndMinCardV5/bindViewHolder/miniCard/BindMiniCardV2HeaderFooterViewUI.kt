/*
 * Binds the header and footer of a mini card list item from a Card: the author or source avatar,
 * the lock icon, the completion icon, the card type label, the price, the like button and the
 * three-dot share menu. The constructor copies its state from a ConfigureBuilder and does all
 * binding at once, so each new instance binds one holder. A like click changes the shared Card
 * object in place at once, updates the views and calls MiniCardListener.toggleCardLike. The
 * callback then either confirms the change, posting an UpdateCardEvent, or rolls it back. Views
 * are only touched when the builder's holder is a MiniCardV2HeaderFooterViewHolder; otherwise the
 * null-safe calls skip every view update.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive

import de.greenrobot.event.EventBus

class BindMiniCardV2HeaderFooterViewUI {
    private var context: Context? = null
    private var card: Card? = null
    private var organization: Organization? = null
    private var listener: MiniCardListener? = null
    private var viewHolder: MiniCardV2HeaderFooterViewHolder? = null
    private var screenType: String? = null
    /**
     * Starts at 0 but is replaced by the builder's orgColorCode, which may be null; when null, the
     * org tint steps in the constructor and applyUpVote are skipped.
     */
    private var tintColor: Int? = 0
    private var currentUser: User? = null
    /**
     * Theme color for the like icon when it is not upvoted; falls back to 0 when there is no
     * holder or the holder gives no color.
     */
    private var defaultIconColor: Int = 0
    private var upIcon: Drawable? = null
    private var defaultIcon: Drawable? = null

    /**
     * Field assignment must finish before bindAuthorInfo and bindAll run, because both read only
     * these fields.
     */
    constructor(configureBuilder: ConfigureBuilder?) {
        configureBuilder?.let {
            context = it.context
            card = it.card
            organization = it.organization
            listener = it.miniCardListener
            screenType = it.screenType
            tintColor = it.orgColorCode
            currentUser = it.user
            // The holder, its like drawables and its theme color are taken only when the type
            // matches, so a holder of any other type leaves viewHolder null.
            if (it.holder is MiniCardV2HeaderFooterViewHolder) {
                viewHolder = it.holder as MiniCardV2HeaderFooterViewHolder
                defaultIcon = viewHolder?.mDrawableLike
                upIcon = viewHolder?.mDrawableLikeSelected
                defaultIconColor = viewHolder?.mThemeDefaultIconColor ?: 0
                tintColor?.let {
                    // The selected-like drawable gets the organization color with SRC_IN, which
                    // keeps the drawable's shape and replaces its color.
                    upIcon?.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
            }
        }
        bindAuthorInfo()
        bindAll()
    }

    /**
     * Inserts the user at index 0, so the newest voter comes first, and creates the voter list
     * first if the card has none; a null card or user does nothing.
     */
    private fun addVoter(card: Card?, user: User?) {
        if (card != null && user != null) {
            if (card.voters == null) {
                card.voters = ArrayList()
            }
            card.voters.add(0, user)
        }
    }

    private fun hideView(view: View?) {
        if (view != null) {
            view.visibility = View.GONE
        }
    }

    /**
     * Removes only the first voter whose id matches and returns right away, so the list is never
     * changed again while the for loop is still iterating it.
     */
    private fun removeVoter(card: Card?, userId: Int?) {
        if (card?.voters == null || card.voters.size <= 0 || userId == null) {
            return
        }
        var i = -1
        for (user in card.voters) {
            i++
            if (user.id == userId) {
                card.voters.removeAt(i)
                return
            }
        }
    }

    private fun bindPrice() {
        if ((card == null || organization == null) || viewHolder == null) {
            hideView(viewHolder?.mTvPrice)
            return
        }
        // Price is shown only when the organization enables the smart card price field and both
        // priceLabel and priceText are non-empty. Otherwise the view is hidden.
        if (organization?.enableSmartCardPriceField!!) {
            if (card?.priceMetaData != null && isNotEmptyString(card?.priceMetaData?.priceLabel) && isNotEmptyString(card?.priceMetaData?.priceText)) {
                showView(viewHolder?.mTvPrice)
                // A price text containing Card.FREE, ignoring case, hides the price even though
                // both price fields are filled.
                if (card?.priceMetaData?.priceText?.contains(Card.FREE, true)!!) {
                    hideView(viewHolder?.mTvPrice)
                } else if (card?.priceMetaData?.priceLabel?.contains("skillcoins", true)!!) {
                    showView(viewHolder?.mTvPrice)

                    viewHolder?.mTvPrice?.text = card?.priceMetaData?.priceText?.substringBefore(".")
                    viewHolder?.mTvPrice?.setCompoundDrawablesWithIntrinsicBounds(viewHolder?.mDrawableSkillCoin, null, null, null)
                } else {
                    showView(viewHolder?.mTvPrice)
                    // Clears any coin drawable left on the view by an earlier skill coin bind.
                    viewHolder?.mTvPrice?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                    if (isNotNullOrEmpty(card?.priceMetaData?.prices) && (card?.priceMetaData?.prices!!.size) > 0) {
                        // When prices exist, PresentationUtility.pickPrice chooses one using the
                        // context, and its symbol and amount fill the two-string format from the
                        // holder. If no price is picked, the raw price text cut at the first dot
                        // is used.
                        val price = PresentationUtility.pickPrice(card?.priceMetaData?.prices, context)
                        if (isNotNull(price)) {
                            viewHolder?.mTvPrice?.text = String.format(viewHolder?.mTwoStringBinder!!, price?.symbol, price?.amount)
                        } else {
                            viewHolder?.mTvPrice?.text = card?.priceMetaData?.priceText?.substringBefore(".")
                        }
                    } else {
                        viewHolder?.mTvPrice?.text = card?.priceMetaData?.priceText?.substringBefore(".")
                    }

                }
            } else {
                hideView(viewHolder?.mTvPrice)
            }
        } else {
            hideView(viewHolder?.mTvPrice)
        }
    }

    private fun bindCardType() {
        viewHolder?.mTvCardType?.text = CardTypeUtil.resolveCardTypeLabel(context, card, true, organization)
    }

    /**
     * Sets the check drawable first, then passes the card to
     * AdapterItemCommonMethod.bindCompletionIcon for the final state of that image view.
     */
    private fun bindCardIcon() {
        viewHolder?.let {
            viewHolder?.mIvCompleteCheck?.setImageDrawable(it.mDrawableCheck)
            AdapterItemCommonMethod.bindCompletionIcon(viewHolder?.mIvCompleteCheck, card)
        }
    }

    /**
     * Users without like permission see neither the count nor the like icon, and they get no click
     * listener either.
     */
    private fun bindVoting() {
        val canLikeContent = UserPermissionUtil.canLikeContent(currentUser)
        if (canLikeContent) {
            viewHolder?.mTvLikeCount?.visibility = View.VISIBLE
            viewHolder?.mIvLike?.visibility = View.VISIBLE
            updateVoteCount()
            applyUpVote(card?.upVoted ?: false)
            setUpVoteClickListener()
        } else {
            viewHolder?.mTvLikeCount?.visibility = View.GONE
            viewHolder?.mIvLike?.visibility = View.GONE
        }
    }

    private fun setUpVoteClickListener() {
        viewHolder?.mIvLike?.setOnClickListener { this.onUpVoteClick(it) }
    }

    /**
     * Offline, the vote is not touched and listener.dismiss() is called instead.
     */
    private fun onUpVoteClick(view: View) {
        if (SystemUtil.hasInternetConnection(context)) {
            listener?.let { listener ->
                card?.let { card ->
                    viewHolder!!.let { viewHolder ->
                        with(viewHolder) {
                            // The like button stays disabled until the callback runs, so a second
                            // click cannot start another toggle while one is pending.
                            mIvLike.isEnabled = false
                            // The card is updated before the request is sent. Example: votesCount
                            // 3 and not upvoted becomes 4 and upvoted, and the current user is put
                            // first in voters. Unvoting from 4 gives 3 and removes the user.
                            val upVoted = !card.upVoted
                            var votesCount: Int
                            if (upVoted) {
                                votesCount = card.votesCount + 1
                                card.votesCount = votesCount
                            } else {
                                votesCount = card.votesCount
                                if (votesCount != 0) {
                                    votesCount -= 1
                                    card.votesCount = votesCount
                                }
                            }
                            card.votesCount = votesCount
                            card.upVoted = upVoted
                            if (upVoted) {
                                addVoter(card, currentUser)
                            } else {
                                removeVoter(card, currentUser?.id)
                            }
                            updateVoteCount()
                            applyUpVote(upVoted)
                            // The callback captures upVoted, so it knows which direction to
                            // confirm or undo.
                            listener.toggleCardLike(card, upVoted, object : ApiRequestCallback {
                                override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                                    // On success the listener removes the card and marks it
                                    // selected with the new state, and the change is posted on the
                                    // EventBus so other screens can refresh.
                                    listener.removeCard(this@BindMiniCardV2HeaderFooterViewUI.card)
                                    viewHolder.mIvLike.isEnabled = true
                                    publishCardUpdate()
                                    listener.setCardSelected(this@BindMiniCardV2HeaderFooterViewUI.card, upVoted)
                                }


                                // Rolls back the change made before the request. Example: an
                                // upvote that moved 3 to 4 is undone to 3 and upVoted goes back to
                                // false. The count and the icon are redrawn and the button is
                                // enabled again. The voter list is left as the click changed it.
                                override fun onError(isPositiveAction: Boolean, t: Throwable) {
                                    val nVotesCount: Int
                                    if (upVoted) {
                                        nVotesCount = if (card.votesCount == 0) 0 else card.votesCount - 1
                                    } else {
                                        nVotesCount = card.votesCount + 1
                                        card.votesCount = nVotesCount
                                    }
                                    card.votesCount = nVotesCount
                                    card.upVoted = !upVoted
                                    updateVoteCount()
                                    applyUpVote(!upVoted)
                                    viewHolder.mIvLike.isEnabled = true
                                }
                            })
                        }
                    }
                }
            }
        } else {
            listener?.dismiss()
        }
    }

    private fun updateVoteCount() {
        val tvVotes = viewHolder?.mTvLikeCount
        // The count view is shown only when isPositive accepts votesCount; otherwise it is GONE,
        // so no stale number stays visible.
        if (isPositive(card?.votesCount)) {
            tvVotes?.visibility = View.VISIBLE
            tvVotes?.text = card?.votesCount.toString()
        } else {
            tvVotes?.visibility = View.GONE
        }
    }

    private fun applyUpVote(upVoted: Boolean) {
        viewHolder?.let {
            // Chooses the selected or default like drawable from the holder and tints it with the
            // theme icon color. The color filter on the next line then uses the organization tint
            // only for the upvoted state.
            viewHolder?.mIvLike?.setImageDrawable(DrawableUtil.applyThemeTint(if (upVoted) it.mDrawableLikeSelected else it.mDrawableLike, defaultIconColor))
            tintColor?.let { viewHolder?.mIvLike?.setColorFilter(if (!upVoted) defaultIconColor else it) }
        }
    }

    /**
     * A provider logo keeps its aspect ratio at a wrap-content width, capped at mInteger100 dp;
     * setAvatarWidth instead sets a fixed mInteger30 dp width for the author and source avatars.
     */
    private fun configureImageView(holder: MiniCardV2HeaderFooterViewHolder) {
        val imageView = holder.mIvAvatar
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.adjustViewBounds = true
        imageView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        imageView.maxWidth = PresentationUtility.dpToPx(context, holder.mInteger100.toFloat())
    }

    private fun setCardClickListener() {
        viewHolder?.mIvThreeDotMenu?.setOnClickListener { this.onCardClick(it) }
    }

    /**
     * Despite its name, this handles the three-dot menu: it asks the listener to share the card,
     * passing the current screen type.
     */
    private fun onCardClick(view: View) {
        listener?.shareCard(card, screenType)
    }

    /**
     * Binds everything except the author area, which the constructor binds just before this.
     */
    private fun bindAll() {
        bindCardIcon()
        bindCardType()
        bindPrice()
        bindVoting()
        setCardClickListener()
    }

    /**
     * Picks one of four layouts for the author area. A provider logo is used when any logo URL is
     * set and OrganizationUtil.isSmartCardDurationMandatory holds. Otherwise the author is shown
     * when the author name is set. Otherwise the source name with a letter badge is shown when the
     * same organization check holds. In any other case the views are made invisible. The lock icon
     * is set afterwards for every case.
     */
    private fun bindAuthorInfo() {
        card?.let {
            if (viewHolder != null) {
                if ((isNotEmptyString(it.providerImage) || isNotEmptyString(it.eclSourceLogoUrl) || isNotEmptyString(it.sourceLogoUrl)) && OrganizationUtil.isSmartCardDurationMandatory(organization)) {
                    configureImageView(viewHolder!!)
                    showView(viewHolder?.mIvAvatar)
                    hideView(viewHolder?.mTvJobTitle)
                    hideView(viewHolder?.mTvAuthorDrawableText)
                    // INVISIBLE rather than GONE keeps the name's space in the layout, so the
                    // header height does not change while the logo is shown.
                    makeInvisible(viewHolder?.mTvAuthorName)
                    // Logo priority: providerImage, then eclSourceLogoUrl, then sourceLogoUrl.
                    val imagePath: String? = when {
                        isNotEmptyString(it.providerImage) -> it.providerImage
                        isNotEmptyString(it.eclSourceLogoUrl) -> it.eclSourceLogoUrl
                        else -> it.sourceLogoUrl
                    }
                    ImageUtil.getInstance().loadImage(context, imagePath, viewHolder?.mIvAvatar, false, currentUser)
                } else if (isNotEmptyString(it.author?.name)) {
                    if (OrganizationUtil.isCreatorShownInCard(organization)) {

                        if (card?.author?.isSuspended!!) {
                            showView(viewHolder?.mIvSuspended)
                        } else {
                            hideView(viewHolder?.mIvSuspended)
                        }

                        showView(viewHolder?.mIvAvatar)
                        showView(viewHolder?.mTvAuthorName)
                        hideView(viewHolder?.mTvAuthorDrawableText)
                        setAvatarWidth(viewHolder!!)
                        viewHolder?.mTvAuthorName?.text = card?.author?.name

                        // The job title is shown only when the LaunchDarkly check passes for this
                        // user. The author's own jobTitle is used first, then the profile's
                        // jobTitle; if both are empty the view is hidden.
                        if (LaunchDarklyManager.isShowUserJob(context, currentUser)) {
                            if (isNotEmptyString(card?.author?.jobTitle)) {
                                showView(viewHolder?.mTvJobTitle)
                                viewHolder?.mTvJobTitle?.text = card?.author?.jobTitle
                            } else if (isNotNull(card?.author?.profile)) {
                                if (isNotEmptyString(card?.author?.profile?.jobTitle)) {
                                    showView(viewHolder?.mTvJobTitle)
                                    viewHolder?.mTvJobTitle?.text = card?.author?.profile?.jobTitle
                                } else {
                                    hideView(viewHolder?.mTvJobTitle)
                                }
                            } else {
                                hideView(viewHolder?.mTvJobTitle)
                            }
                        } else {
                            hideView(viewHolder?.mTvJobTitle)
                        }
                        val taskImagePath = ImageUtil.getUserAvatarUrl(card?.author)
                        ImageUtil.getInstance().loadImage(context, taskImagePath, viewHolder?.mIvAvatar, true, currentUser)
                        // Only this branch makes the header clickable; it passes the card captured
                        // by let to onAuthorClick.
                        viewHolder?.mClHeaderParent?.setOnClickListener { v -> onAuthorClick(it, v) }
                    } else {
                        makeInvisible(viewHolder?.mIvAvatar)
                        makeInvisible(viewHolder?.mTvAuthorName)
                        makeInvisible(viewHolder?.mTvJobTitle)
                        makeInvisible(viewHolder?.mTvAuthorDrawableText)
                    }
                } else if (OrganizationUtil.isSmartCardDurationMandatory(organization)) {
                    showView(viewHolder?.mIvAvatar)
                    showView(viewHolder?.mTvAuthorName)
                    hideView(viewHolder?.mTvJobTitle)
                    showView(viewHolder?.mTvAuthorDrawableText)

                    setAvatarWidth(viewHolder!!)
                    val sourceName = PresentationUtility.getSourceDisplayName(card)
                    viewHolder?.mTvAuthorName?.text = sourceName
                    // With no author, a circle drawable tinted with the default source color
                    // stands in for the avatar.
                    viewHolder?.mIvAvatar?.setImageDrawable(viewHolder?.mCircularDrawable)
                    viewHolder?.mIvAvatar?.setColorFilter(viewHolder?.mDefaultSourceColor!!, PorterDuff.Mode.SRC_IN)
                    var name: String? = sourceName
                    // If the source has no display name, the card type label gives the badge
                    // letter instead, so the badge is not left blank.
                    if (!isNotEmptyString(name)) {
                        name = CardTypeUtil.getCardTypeLabel(context, it, organization)
                    }
                    viewHolder?.mTvAuthorDrawableText?.text = PresentationUtility.getFirstLetterUpper(name)
                } else {
                    makeInvisible(viewHolder?.mIvAvatar)
                    makeInvisible(viewHolder?.mTvAuthorName)
                    makeInvisible(viewHolder?.mTvJobTitle)
                    makeInvisible(viewHolder?.mTvAuthorDrawableText)

                }
                // The lock icon is bound outside the branches above, so it shows for every
                // non-public card whatever the author layout.
                if (CardTypeUtil.isNotPublic(card)) {
                    viewHolder?.mIvLock?.visibility = View.VISIBLE
                } else {
                    viewHolder?.mIvLock?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * On the profile screen, clicking your own card does nothing. On other screens it opens your
     * own profile through BaseNavigator. In both cases another author's card is passed to
     * listener.bindCardView with the view, the author and the card id.
     */
    private fun onAuthorClick(card: Card, view: View) {
        if ("profile_screen_type".equals(screenType, ignoreCase = true)) {
            val author = card.author
            if (author.id != currentUser?.id) {
                listener?.bindCardView(view, context, author, card.id)
            }
        } else if (card.author != null) {
            if (card.author.id != currentUser?.id) {
                listener?.bindCardView(view, context, card.author, card.id)
            } else {
                BaseNavigator.openProfileV5(context)
            }
        }
    }

    private fun makeInvisible(view: View?) {
        if (view != null) {
            view.visibility = View.INVISIBLE
        }
    }

    private fun setAvatarWidth(holder: MiniCardV2HeaderFooterViewHolder) {
        holder.mIvAvatar.layoutParams.width = PresentationUtility.dpToPx(context, holder.mInteger30.toFloat())
    }

    private fun showView(view: View?) {
        if (view != null) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Public so the like success callback can call it; posts nothing when the card is null.
     * Receivers get the same Card instance that this class changed.
     */
    fun publishCardUpdate() {
        card?.let {
            val event = UpdateCardEvent()
            event.card = this.card
            EventBus.getDefault().post(event)
        }
    }
}
