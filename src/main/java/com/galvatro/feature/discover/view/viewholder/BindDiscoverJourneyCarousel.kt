/*
 * Binds one discover section of journey cards into a horizontal carousel on a
 * DiscoverV2ItemViewHolder, and all of that work starts from the constructor. The init block
 * copies context, user, organization, screen type and the Discover model out of the
 * ConfigureDiscoverItem, then calls bindCarousel. bindCarousel sets the title and picks one of
 * three states: card list, loading placeholder or hidden section. For the card state,
 * createAdapter builds a MiniCardAdapter, hands it the builder's mini card listener and records it
 * through miniCardAdapterInstanceList under the section's sub type.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverJourneyCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var discoverItem = discoverItemBuilder

    /**
     * Kotlin runs property initializers and init blocks in source order. These null defaults are
     * therefore set before init overwrites them, and moving init above them would reset the copied
     * values.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var discover: Discover? = null
    private var holder: DiscoverV2ItemViewHolder? = null

    init {
        if (discoverItemBuilder != null) {
            context = discoverItemBuilder.context
            user = discoverItemBuilder.user
            organization = discoverItemBuilder.organization
            screenType = discoverItemBuilder.screenType
            discover = discoverItemBuilder.discover
            (discoverItemBuilder.holder as? DiscoverV2ItemViewHolder)?.let {
                holder = it
                bindCarousel()
            }
        }
    }

    // Returns the adapter previously registered for this sub type, if any
    private fun createAdapter(holder: DiscoverV2ItemViewHolder, journeyList: List<Card>,discover: Discover):MiniCardAdapter?{
        holder.mainContainerView.visibility = View.VISIBLE
        holder.loadingViewContainer.visibility = View.GONE
        val adapter = MiniCardAdapter(
            context, journeyList, screenType,
            discoverItem?.orgPrimaryColor ?: 0,
            true, user, organization,
            holder.carouselItemRecyclerView, false
        )
        adapter.setListener(discoverItem?.miniCardListener)
        holder.carouselItemRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.carouselItemRecyclerView.isNestedScrollingEnabled = false
        holder.carouselItemRecyclerView.adapter = adapter
        return discoverItem?.miniCardAdapterInstanceList?.put(discover.subType, adapter)
    }

    private fun bindCarousel() {
        discover?.let { discover ->
            holder?.let { holder ->
                val customLabel = CustomTabConfigUtil.getLanguageTranslation(context, discover.languages,discover.subType)
                // The translated sub type label is used when isNotEmptyString accepts it;
                // otherwise the raw discover type is shown.
                holder.carouselTitle.text = if (customLabel.isNotEmptyString())customLabel else discover.type
                val journeyCards = discover.cardList
                // Branch order matters: a section with cards is shown even while isLoading is
                // true, and the loading placeholder appears only when the card list is null or
                // empty.
                when {
                    journeyCards.isNotNullOrEmpty() -> {
                        createAdapter(holder,journeyCards,discover)
                        hideViewAllText(holder)
                    }
                    discover.isLoading -> {
                        holder.mainContainerView.visibility = View.VISIBLE
                        holder.loadingViewContainer.visibility = View.VISIBLE
                    }
                    else -> holder.mainContainerView.visibility = View.GONE
                }
            }
        }
    }

    private fun hideViewAllText(holder: DiscoverV2ItemViewHolder) {
            holder.viewAllTextView.visibility = View.GONE
    }
}
