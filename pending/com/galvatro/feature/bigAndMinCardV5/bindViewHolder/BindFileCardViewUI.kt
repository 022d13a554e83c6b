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
 * Binds a file card as a side effect of construction: the init block copies the builder fields and
 * runs bindViews() at once, so creating an instance is the whole job. A null builder binds
 * nothing.
 */
class BindFileCardViewUI(private var configBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: FileCardViewHolder? = null

    init {
        configBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            // A holder of another type leaves viewHolder null. Every holder-based step then skips,
            // but the header and footer binders still run with the same builder.
            if (it.holder is FileCardViewHolder) {
                viewHolder = (it.holder as FileCardViewHolder)
            }
            bindViews()
        }
    }

    /**
     * Runs after the header, content and footer binding so the disabled overlay is applied last.
     * Nothing happens when the card has no state or the holder has no disableContainer.
     */
    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.disableContainer?.let {
                AdapterItemCommonMethod.bindDisabledState(context, it, state, listener, null)
            }
        }
    }

    /**
     * Only the first filestack entry is shown. An empty list hides the row, and a null list leaves
     * its visibility untouched. A null first entry keeps the row visible but fills nothing, so an
     * earlier binding's text can remain on a recycled holder.
     */
    private fun bindFileStack(holder: FileCardViewHolder) {
        card?.filestack?.let { fileList ->
            if (fileList.isNotNullOrEmpty() && fileList.size > 0) {
                holder.fileTypeItemContainer.visibility = View.VISIBLE
                // NOTES: only get first item from the list
                val file = fileList[0]
                file?.let {
                    // PDF, presentation and Word types fall back to a fixed label ("pdf", "ppt",
                    // "doc") when the filename is blank. Any other type shows the raw filename,
                    // which may be empty.
                    if (CardTypeUtil.isPdfMimeType(it.mimetype)) {
                        holder.fileTypeNameTV.text =
                            if (PresentationUtility.isNonBlank(it.filename))
                                it.filename
                            else
                                "pdf"
                        holder.fileTypeImageView.setImageDrawable(holder.pdfTypeDrawable)
                    } else if (CardTypeUtil.isPresentationMimeType(it.mimetype)) {
                        holder.fileTypeNameTV.text =
                            if (PresentationUtility.isNonBlank(it.filename))
                                it.filename
                            else
                                "ppt"
                        holder.fileTypeImageView.setImageDrawable(holder.pptTypeDrawable)
                    } else if (CardTypeUtil.isWordMimeType(it.mimetype)) {
                        holder.fileTypeNameTV.text =
                            if (PresentationUtility.isNonBlank(it.filename))
                                it.filename
                            else
                                "doc"
                        holder.fileTypeImageView.setImageDrawable(holder.docsTypeDrawable)
                    } else {
                        holder.fileTypeNameTV.text = it.filename
                        holder.fileTypeImageView.setImageDrawable(holder.defaultFileTypeDrawable)
                    }
                    // Show file size
                    DataUtils.setFormattedFileSize(context, holder.fileSizeTV, it.size)
                }
            } else {
                holder.fileTypeItemContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The banner is shown only when a non-blank profile image URL exists, and it uses the 4:3
     * ratio.
     */
    private fun bindThumbnail(holder: FileCardViewHolder) {
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        if (PresentationUtility.isNonBlank(imageUrl)) {
            holder.bigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setAspectRatioLayout(
                context,
                holder.bigCardBlurImage,
                holder.aspectRatio4By3
            )
            // Set image
            AdapterItemCommonMethod.bindBannerImage(
                holder.bigCardBannerImage,
                holder.bigCardBlurImage,
                context,
                card,
                user,
                holder.defaultImagePlaceHolder
            )
        } else {
            holder.bigCardBannerViewContainer.visibility = View.GONE
        }

        // With no listener, no click handlers are set here. On a recycled view, handlers from a
        // previous binding therefore stay in place.
        listener?.let {
            // The title handler is also set in bindCardContent. Because this method runs later,
            // its handler is the one that stays; both open the details page.
            holder.bigCardTitleTV.isReadMoreEnabled = true
            holder.bigCardTitleTV.setOnClickListener {
                // Go for details page
                listener?.onCardAction(card)
            }
            holder.bigCardBannerViewContainer.setOnClickListener {
                // Go for details page
                listener?.onCardAction(card)
            }
        }
    }

    private fun bindCardContent() {
        viewHolder?.apply {
            AdapterItemCommonMethod.bindTitle(context, bigCardTitleTV, card)
            // Set after bindTitle so the two-line cap is applied to the bound title.
            bigCardTitleTV.maxLines = maxLineTwo
            AdapterItemCommonMethod.bindCardType(
                bigCardContentTypeTV,
                context,
                card,
                organization
            )
            AdapterItemCommonMethod.bindDuration(
                bigCardDurationTV,
                card,
                organization,
                user,
                context
            )
            AdapterItemCommonMethod.bindCommentsCount(
                bigCardViewAllCommentLabelTV,
                context,
                card,
                user,
                listener
            )
            AdapterItemCommonMethod.bindPrice(
                bigCardPriceTV,
                twoStringBinder,
                context,
                organization,
                card
            )
            AdapterItemCommonMethod.bindCardLevel(
                context,
                bigCardCardLevelTV,
                bigCardCardLevelDividerView,
                card,
                organization?.enabledBIA,
                organization
            )
            AdapterItemCommonMethod.bindCompletionIcon(bigCardMarkAsCompleteStatusIcon, card)
            buyNowBtn.background =
                DrawableUtil.applyThemeTint(drawableButtonBackground, mColorActive)
            AdapterItemCommonMethod.bindBuyNowButton(
                context, buyNowUIContainer, paymentRequestProgressBar, buyNowBtn, card,
                organization, listener, null, user
            )

            // Listener section
            listener?.let {
                cardContainer.setOnClickListener {
                    // Go for details page
                    listener?.onCardAction(card)
                }
                bigCardTitleTV.isReadMoreEnabled = true
                bigCardTitleTV.setOnClickListener {
                    // Go for details page
                    listener?.onCardAction(card)
                }
            } //section End here

            // Thumbnail and file row are bound after the shared fields because bindThumbnail sets
            // the title click again.
            bindThumbnail(this)
            bindFileStack(this)
        }
    }

    fun bindViews() {
        BindBigCardHeaderView(configBuilder)
        bindCardContent()
        BindBigCardFooterView(configBuilder)
        bindState()

        viewHolder?.apply {
            // Check the assigned container view exist or not
            if (dueAndAssignedByContainer.isNotNull()) {
                dividerView.visibility = View.GONE
                AdapterItemCommonMethod.bindDueAndAssignedBy(
                    context, card, dueAndAssignedByContainer, dueDateLabelTV,
                    dueDateValueTV, assignedByLabelTV, assignedByValueTV, user,
                    configBuilder?.screenType
                )
            }
        }
    }
}
