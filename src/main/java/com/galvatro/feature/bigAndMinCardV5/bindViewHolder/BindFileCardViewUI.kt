/*
 * Fills a file-type big card's view holder from a ConfigureBuilder. The constructor copies
 * context, card, user, organization and listener out of the builder and binds at once, so creating
 * the object is the whole call. bindViews runs these steps in order: header helper, content rows,
 * footer helper, disabled state, then due and assigned-by rows. Content binding covers the shared
 * title, type, duration, comments, price, level, completion and purchase rows, then the banner
 * thumbnail and the first attached file. Every holder access goes through the nullable viewHolder,
 * so a holder of another type leaves those rows unbound while the header and footer helpers are
 * still created.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.FileCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * The builder is kept so bindViews can pass it to the header and footer helpers and read its
 * screenType after construction.
 */
class BindFileCardViewUI(private var configBuilder: ConfigureBuilder?) {
    /**
     * These fields are copied from the builder once, in init; a later bindViews call reuses the
     * same references rather than rereading the builder.
     */
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * This stays null unless the builder's holder is a FileCardViewHolder, and every bind step
     * checks it before touching views.
     */
    private var viewHolder: FileCardViewHolder? = null

    init {
        // With a null builder nothing is copied and no binding happens.
        configBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            // With a holder of another type, viewHolder stays null, yet bindViews below still
            // runs, so the header and footer helpers are created anyway.
            if (it.holder is FileCardViewHolder) {
                viewHolder = (it.holder as FileCardViewHolder)
            }
            // Binding runs inside the constructor after every field is assigned; calling it
            // earlier would bind with a null card and context.
            bindViews()
        }
    }

    /**
     * This runs only when the card has a state and the holder exposes a disable container;
     * otherwise that container is left as it was.
     */
    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.mDisableContainer?.let {
                AdapterItemCommonMethod.bindDisabledState(context, it, state, listener, null)
            }
        }
    }

    /**
     * A null filestack skips the whole block, so the file row keeps whatever visibility it had;
     * only an empty list hides it.
     */
    private fun bindFileStack(holder: FileCardViewHolder) {
        card?.filestack?.let { fileList ->
            if (fileList.isNotNullOrEmpty() && fileList.size > 0) {
                holder.mFileTypeItemContainer.visibility = View.VISIBLE
                // NOTES: only get first item from the list
                val file = fileList[0]
                // A null first entry leaves the row visible, still showing the previous name, icon
                // and size.
                file?.let {
                    // Mime types are tested in the order PDF, presentation, Word. For example, a
                    // PDF with a blank filename shows "pdf" with the PDF drawable, while an
                    // unmatched type shows the raw filename even when it is blank.
                    if (CardTypeUtil.isPdfMimeType(it.mimetype)) {
                        holder.mFileTypeNameTV.text =
                            if (PresentationUtility.isNonBlank(it.filename))
                                it.filename
                            else
                                "pdf"
                        holder.mFileTypeImageView.setImageDrawable(holder.mPDFTypeDrawable)
                    } else if (CardTypeUtil.isPresentationMimeType(it.mimetype)) {
                        holder.mFileTypeNameTV.text =
                            if (PresentationUtility.isNonBlank(it.filename))
                                it.filename
                            else
                                "ppt"
                        holder.mFileTypeImageView.setImageDrawable(holder.mPPTTypeDrawable)
                    } else if (CardTypeUtil.isWordMimeType(it.mimetype)) {
                        holder.mFileTypeNameTV.text =
                            if (PresentationUtility.isNonBlank(it.filename))
                                it.filename
                            else
                                "doc"
                        holder.mFileTypeImageView.setImageDrawable(holder.mDocsTypeDrawable)
                    } else {
                        holder.mFileTypeNameTV.text = it.filename
                        holder.mFileTypeImageView.setImageDrawable(holder.mDefaultFileTypeDrawable)
                    }
                    // Show file size
                    DataUtils.setFormattedFileSize(context, holder.mFileSizeTV, it.size)
                }
            } else {
                holder.mFileTypeItemContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The banner shows only for a non-blank card profile image URL, and when a listener exists the
     * title and banner forward taps to onCardAction.
     */
    private fun bindThumbnail(holder: FileCardViewHolder) {
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        if (PresentationUtility.isNonBlank(imageUrl)) {
            holder.mBigCardBannerViewContainer.visibility = View.VISIBLE
            // The blur image is sized from mAspectRatio4By3 before bindBannerImage loads into it.
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                context,
                holder.mBigCardBlurImage,
                holder.mAspectRatio4By3
            )
            // Set image
            AdapterItemCommonMethod.bindBannerImage(
                holder.mBigCardBannerImage,
                holder.mBigCardBlurImage,
                context,
                card,
                user,
                holder.mDefaultImagePlaceHolder
            )
        } else {
            holder.mBigCardBannerViewContainer.visibility = View.GONE
        }

        // Listeners are attached even when the banner is hidden. Because bindThumbnail runs after
        // the listener section of bindCardContent, the title handler set here is the one that
        // stays; it performs the same action.
        listener?.let {
            holder.mBigCardTitleTV.clickDisabled = true
            holder.mBigCardTitleTV.setOnClickListener {
                // Go for details page
                listener?.onCardAction(card)
            }
            holder.mBigCardBannerViewContainer.setOnClickListener {
                // Go for details page
                listener?.onCardAction(card)
            }
        }
    }

    /**
     * The shared rows are bound through AdapterItemCommonMethod, and the card-specific thumbnail
     * and file row come last, with the holder passed as this.
     */
    private fun bindCardContent() {
        viewHolder?.apply {
            AdapterItemCommonMethod.bindTitle(context, mBigCardTitleTV, card)
            mBigCardTitleTV.maxLines = maxLineTwo
            AdapterItemCommonMethod.bindCardType(
                mBigCardContentTypeTV,
                context,
                card,
                organization
            )
            AdapterItemCommonMethod.bindDuration(
                mBigCardDurationTV,
                card,
                organization,
                user,
                context
            )
            AdapterItemCommonMethod.handleCommentsCount(
                mBigCardViewAllCommentLabelTV,
                context,
                card,
                user,
                listener
            )
            AdapterItemCommonMethod.bindPrice(
                mBigCardPriceTV,
                mTwoStringBinder,
                context,
                organization,
                card
            )
            AdapterItemCommonMethod.bindCardLevel(
                context,
                mBigCardCardLevelTV,
                mBigCardCardLevelDividerView,
                card,
                organization?.enabledBIA,
                organization
            )
            AdapterItemCommonMethod.bindCompletionIcon(mBigCardMarkAsCompleteStatusIcon, card)
            // The buy button background is tinted with mColorActive before the button is handed to
            // handlePaidContent.
            mBuyNowBtn.background =
                DrawableUtil.applyThemeTint(mDrawableButtonBackground, mColorActive)
            AdapterItemCommonMethod.handlePaidContent(
                context, mBuyNowUIContainer, mPaymentRequestProgressBar, mBuyNowBtn, card,
                organization, listener, null, user
            )

            // Listener section
            listener?.let {
                // The middle container and the title both forward taps to onCardAction(card); with
                // no listener, no click handlers are set here.
                mBigTextCardMiddleContainer.setOnClickListener {
                    // Go for details page
                    listener?.onCardAction(card)
                }
                mBigCardTitleTV.clickDisabled = true
                mBigCardTitleTV.setOnClickListener {
                    // Go for details page
                    listener?.onCardAction(card)
                }
            } //section End here

            bindThumbnail(this)
            bindFileStack(this)
        }
    }

    /**
     * This is the public entry point and is also called from init. A repeat call binds the same
     * copied values and rereads only screenType from the builder.
     */
    fun bindViews() {
        BindBigCardHeaderView(configBuilder)
        bindCardContent()
        BindBigCardFooterView(configBuilder)
        bindState()

        viewHolder?.apply {
            // Check the assigned container view exist or not
            if (mDueAndAssignedByContainer.isNotNull()) {
                mDividerView.visibility = View.GONE
                AdapterItemCommonMethod.bindDueAndAssignedBy(
                    context, card, mDueAndAssignedByContainer, mDueDateLabelTV,
                    mDueDateValueTV, mAssignedByLabelTV, mAssignedByValueTV, user,
                    configBuilder?.screenType
                )
            }
        }
    }
}
