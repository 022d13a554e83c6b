/*
 * Shows one discover section as a horizontal carousel of mini cards on a DiscoverV2ItemViewHolder,
 * and all binding starts from the constructor. The init block copies context, user, organization,
 * screen type and the Discover model from the ConfigureDiscoverItem and then runs bindCarousel.
 * That method first sets the heading through bindTitle. It then shows the cards via createAdapter,
 * shows a loading placeholder, or hides the section, and in every case it hides the view-all link.
 * createAdapter gives the new MiniCardAdapter the builder's mini card listener and stores it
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
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverPathwayCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    /**
     * createAdapter reads orgPrimaryColor, miniCardListener and miniCardAdapterInstanceList from
     * this at bind time, which happens only inside the constructor.
     */
    var discoverItem: ConfigureDiscoverItem? = discoverItemBuilder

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

    private fun bindTitle(holder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        // Conditions are tried top to bottom, and screen type outranks sub type. On a search
        // screen, for example, a section that has a sub type still gets a count label chosen by
        // its type. The string checks ignore case and are false when screenType is null.
        val customLabel = when {
            "search_screen_type".equals(screenType, true) -> {
                val type = discover.type
                when {
                    "card".equals(type, true) -> {
                        // getLabelWithCount combines the header text with the count for this type,
                        // and a missing discoverItemsCount counts as 0.
                        AdapterItemCommonMethod.getLabelWithCount(
                            holder.smartCardHeaderText,
                            discover.discoverItemsCount?.smarCardCount ?: 0
                        )
                    }
                    "pathway".equals(type, true) -> {
                        AdapterItemCommonMethod.getLabelWithCount(
                            holder.pathwaysHeaderText,
                            discover.discoverItemsCount?.pathwaysCount ?: 0
                        )
                    }
                    "journey".equals(type, true) -> {
                        AdapterItemCommonMethod.getLabelWithCount(
                            holder.journeysHeaderText,
                            discover.discoverItemsCount?.journeyCount ?: 0
                        )
                    }
                    else -> {
                        holder.pathwaysHeaderText
                    }
                }
            }
            "group_details_screen_type".equals(screenType, true) -> {
                holder.assignedCardString
            }
            // isNotNull only checks presence, so an empty sub type still goes to translation here
            // instead of falling through to the organization label.
            discover.subType.isNotNull -> {
                CustomTabConfigUtil.getLanguageTranslation(context, discover.languages,discover.subType)
            }
            organization.isNotNull -> {
                // Uses the organization's configured label for the pathways key, and falls back to
                // the default header when that lookup returns null.
                CustomTabConfigUtil.getDiscoverLabel(context, organization,"pathways") ?: holder.pathwaysHeaderText
            }
            else -> {
                holder.pathwaysHeaderText
            }
        }
        holder.carouselTitle.text = customLabel
        return customLabel
    }

    // Returns the adapter previously registered for this sub type, if any
    private fun createAdapter(holder: DiscoverV2ItemViewHolder, pathwayCards: List<Card>,discover: Discover):MiniCardAdapter?{
        holder.mainContainerView.visibility = View.VISIBLE
        holder.loadingViewContainer.visibility = View.GONE
        val adapter = MiniCardAdapter(
            context, pathwayCards, screenType,
            discoverItem?.orgPrimaryColor ?: 0,
            true, user, organization,
            holder.carouselItemRecyclerView, false
        )
        adapter.setListener(discoverItem?.miniCardListener)
        holder.carouselItemRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.carouselItemRecyclerView.isNestedScrollingEnabled = false
        holder.carouselItemRecyclerView.adapter = adapter
        return discoverItem?.miniCardAdapterInstanceList?.put(discover.subType,adapter)
    }

    private fun bindCarousel() {
        discover?.let { discover ->
            holder?.let { holder ->
                bindTitle(holder, discover)
                val pathwayCards = discover.cardList
                when {
                    pathwayCards.isNotNullOrEmpty() -> {
                        createAdapter(holder, pathwayCards,discover)
                    }
                    discover.isLoading -> {
                        holder.mainContainerView.visibility = View.VISIBLE
                        holder.loadingViewContainer.visibility = View.VISIBLE
                    }
                    else -> holder.mainContainerView.visibility = View.GONE
                }
                // The view-all link is hidden after every branch, including the loading and hidden
                // states, so this carousel never shows it.
                holder.viewAllTextView.visibility = View.GONE
            }
        }
    }
}
