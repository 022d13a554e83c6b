/*
 * Fills a file-attachment mini-card's views from a ConfigureBuilder, binding only when its holder
 * is a MiniCardV2FileViewHolder. It shows the first attached file: its name, a thumbnail or an
 * icon chosen from the file's mime type, and its size. The icon, name and size each send the card
 * to the listener when tapped. bind then styles the buy button and paid content and applies the
 * disabled overlay. The lock state is applied last, and its result is not used to change any view
 * here.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2FileViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindMiniCardV2FileUI(configureBuilder: ConfigureBuilder?) {

    private var viewHolder: MiniCardV2FileViewHolder? = null
    private var context: Context? = null
    private var adapter: MiniCardAdapter? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: MiniCardListener? = null
    private var sourceTag: String? = null
    private var builder: ConfigureBuilder? = null

    init {
        builder = configureBuilder
        context = configureBuilder?.context
        card = configureBuilder?.card
        user = configureBuilder?.user
        organization = configureBuilder?.organization
        adapter = configureBuilder?.miniCardAdapter
        listener = configureBuilder?.miniCardListener
        sourceTag = configureBuilder?.screenType
        // With a null builder or another holder type, viewHolder stays null and nothing is bound.
        if (configureBuilder?.holder is MiniCardV2FileViewHolder) {
            viewHolder = configureBuilder.holder as MiniCardV2FileViewHolder
            bind()
        }
    }

    private fun bindFilestack() {
        // The title is bound whenever both card and holder exist. The file rows are touched only
        // when filestack has entries; an empty or null list leaves the name, icon and size views
        // as they were.
        card?.let { card ->
            viewHolder?.let { holder ->
                CommonAdapterMethods.bindCardTitle(
                    context,
                    card,
                    viewHolder?.mTvContent,
                    listener,
                    organization?.id ?: 0
                )

                if (card.filestack?.isNotNullOrEmpty() == true) {
                    // Only the first entry is shown; any further files are ignored.
                    val filestack = card.filestack[0]

                    // A null or empty filename hides the name view.
                    if (filestack.filename?.isNotEmptyString() == true) {
                        holder.mTvFileName.visibility = View.VISIBLE
                        holder.mTvFileName.text = filestack.filename
                    } else {
                        holder.mTvFileName.visibility = View.GONE
                    }

                    val thumbnailUrl = filestack.thumbnailUrl
                    // A remote thumbnail wins. Only when it is null or empty is an icon picked
                    // from the mime type.
                    if (thumbnailUrl?.isNotEmptyString() == true) {
                        ImageUtil.getInstance().loadImage(
                            context,
                            thumbnailUrl,
                            holder.mIvFileTypeIcon,
                            false,
                            user
                        )
                    } else {
                        val mimetype = filestack.mimetype
                        val filestackIcon: Drawable? = when {
                            // The substring checks run in order, so pdf is tested first. For
                            // example,
                            // "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                            // matches "presentation" and gets the PPT icon. "application/msword"
                            // gets DOC, and "image/png" falls through to the default icon.
                            mimetype.contains("application/pdf") -> holder.mDrawablePDF
                            mimetype.contains("presentation") || mimetype.contains("powerpoint") ->
                                holder.mDrawablePPT

                            mimetype.contains("application/msword") -> holder.mDrawableDOC
                            else -> holder.mDrawableDefault
                        }
                        holder.mIvFileTypeIcon.setImageDrawable(filestackIcon)
                    }

                    // A size of 0 or below hides the size text; a positive size is formatted by
                    // DataUtils.
                    if (filestack.size > 0) {
                        holder.mTvFileSize.visibility = View.VISIBLE
                        DataUtils.setFormattedFileSize(context, holder.mTvFileSize, filestack.size)
                    } else {
                        holder.mTvFileSize.visibility = View.GONE
                    }

                    // The icon, name and size all report the same card, so tapping any part of the
                    // file row opens it.
                    holder.mIvFileTypeIcon.setOnClickListener {
                        // <--- CLICK LISTENER ON ICON
                        listener!!.onCardAction(card)
                    }
                    holder.mTvFileName.setOnClickListener {
                        listener!!.onCardAction(card)
                    }
                    holder.mTvFileSize.setOnClickListener {
                        listener!!.onCardAction(card)
                    }
                }
            }
        }
    }

    private fun applyActiveStyle() {
        viewHolder?.let {
            // The buy button is tinted with the holder's active colour before handlePaidContent
            // receives it.
            it.mBtnBuyNow.background =
                DrawableUtil.applyThemeTint(
                    it.mDrawableButtonBackground,
                    it.mColorActive
                )
            AdapterItemCommonMethod.handlePaidContent(
                context,
                it.mClPaidContentParent,
                it.mPbBuyProgress,
                it.mBtnBuyNow,
                card,
                organization,
                null,
                listener,
                user
            )
        }
    }

    private fun applyStateStyle() {
        // The disabled overlay is bound only when the card has a state and the holder has
        // mDisableContainer.
        card?.state?.let {
            viewHolder?.mDisableContainer?.let { it1 ->
                AdapterItemCommonMethod.bindDisabledState(
                    context, it1,
                    it, null, listener
                )
            }
        }
    }

    fun bind() {
        // The header/footer binder is not kept, so any work it does happens in its constructor.
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindFilestack()
        applyActiveStyle()
        applyStateStyle()
        // The lock state is applied after the disabled state; its Boolean result is discarded, so
        // no view's visibility depends on it here.
        card?.let { card ->
            viewHolder!!.let { miniCardViewHolder ->
                AdapterItemCommonMethod.bindLockState(
                    context,
                    miniCardViewHolder.mClLockedContainer,
                    miniCardViewHolder.mTvLockedMessage,
                    card,
                    user,
                    sourceTag,
                    listener,
                    builder?.journeySectionIndex,
                    miniCardViewHolder.mLockCardV3Container,
                    miniCardViewHolder.mLockCardV3TV
                )
            }
        }
    }
}
