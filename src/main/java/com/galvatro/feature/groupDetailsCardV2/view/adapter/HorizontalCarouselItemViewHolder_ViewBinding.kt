/*
 * Fills in the fields of GroupCarouselItemAdapter's HorizontalCarouselItemViewHolder from its item
 * view and resources. ButterKnife.bind in the holder's init runs the constructor, which resolves
 * each view by id, loads the colour, drawable and strings, and writes them into the holder. unbind
 * later clears the view fields and detaches the binding from its holder, and it may be called only
 * once.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder
import com.galvatro.view.ShimmerFrameLayout

// ButterKnife finds this class by the view holder's binary name plus "_ViewBinding"
class `GroupCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding` : Unbinder {
    /**
     * The holder being bound; null after unbind, which is how a second unbind is detected.
     */
    private var target: HorizontalCarouselItemViewHolder?

    @UiThread
    constructor(
        target: HorizontalCarouselItemViewHolder,
        source: View
    ) {
        this.target = target
        val context: Context = source.context
        val res: Resources = context.resources
        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type; the quoted field name goes into that error message.
        target.mConstraintLayout = Utils.findRequiredViewAsType(
            source,
            R.id.constraintLayout_homeTabV2_horizontalCarouseItem,
            "field 'mConstraintLayout'",
            ConstraintLayout::class.java
        )
        target.mShimmerEffectContainer = Utils.findRequiredViewAsType(
            source,
            R.id.shimmer_homeTabV2_container,
            "field 'mShimmerEffectContainer'",
            ShimmerFrameLayout::class.java
        )
        target.mCarouselTitleTv = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatTextView_homeTabV2_carouselTitle,
            "field 'mCarouselTitleTv'",
            AppCompatTextView::class.java
        )
        target.mCarouselViewAllTv = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatTextView_homeTabV2_carouselViewAll,
            "field 'mCarouselViewAllTv'",
            AppCompatTextView::class.java
        )
        target.mCarouselItemRecyclerView = Utils.findRequiredViewAsType(
            source,
            R.id.recyclerView_homeTabV2_horizontalCarouseItem,
            "field 'mCarouselItemRecyclerView'",
            RecyclerView::class.java
        )
        target.mConstraintLayoutContentEmptyView = Utils.findRequiredViewAsType(
            source,
            R.id.constraintLayout_contentTab_emptyView,
            "field 'mConstraintLayoutContentEmptyView'",
            ConstraintLayout::class.java
        )
        target.mTextViewEmptyTitle = Utils.findRequiredViewAsType(
            source,
            R.id.appCompactTextView_contentTabV2_emptyTitle,
            "field 'mTextViewEmptyTitle'",
            AppCompatTextView::class.java
        )
        target.mTextViewEmptyMessage = Utils.findRequiredViewAsType(
            source,
            R.id.appCompactTextView_contentTabV2_EmptyMessage,
            "field 'mTextViewEmptyMessage'",
            AppCompatTextView::class.java
        )
        // The colour and drawable are resolved through ContextCompat with the item view's context,
        // so they follow that context's theme and configuration.
        target.mBackgroundColor = ContextCompat.getColor(context,
            R.color.default_background
        )
        target.mShimmerBg = ContextCompat.getDrawable(context,
            R.drawable.shimmer_bg
        )
        // Strings are read once per holder from the item view's resources, so a holder keeps the
        // texts of the configuration it was created under.
        target.mNoCardSharedGroupTitle = res.getString(R.string.no_card_shared_title_group)
        target.mNoCardSharedGroupMessage = res.getString(R.string.no_card_shared_message_group)
        target.mNoAssignedCardGroupTitle = res.getString(R.string.no_assigned_card_title_group)
        target.mNoAssignedCardGroupMessage = res.getString(R.string.no_assigned_card_message_group)
        target.mNoChannelsGroupTitle = res.getString(R.string.no_channel_title_group)
        target.mNoChannelGroupMessage = res.getString(R.string.no_channel_message_group)
        target.mNoFeaturedCardTitle = res.getString(R.string.no_featured_card_title)
        target.mNoFeaturedContentMessage = res.getString(R.string.featured_content_message)
        target.mFeaturedStr = res.getString(R.string.screen_label_featured)
        target.mAssignedStr = res.getString(R.string.assigned_card_string)
        target.mSharedStr = res.getString(R.string.shared_card_string)
        target.mChannelsStr = res.getString(R.string.channels_label)
    }

    /**
     * Only view references are cleared; the colour, drawable and strings stay on the holder.
     */
    override fun unbind() {
        val target = target
            ?: throw IllegalStateException("Bindings already cleared.")
        // target is cleared before the fields, so any later call hits the "Bindings already
        // cleared." exception above.
        this.target = null
        target.mConstraintLayout = null
        target.mShimmerEffectContainer = null
        target.mCarouselTitleTv = null
        target.mCarouselViewAllTv = null
        target.mCarouselItemRecyclerView = null
        target.mConstraintLayoutContentEmptyView = null
        target.mTextViewEmptyTitle = null
        target.mTextViewEmptyMessage = null
    }
}
