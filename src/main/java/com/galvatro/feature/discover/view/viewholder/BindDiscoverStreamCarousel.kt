/*
 * Shows one discover section of cards as a horizontal carousel of mini cards on a
 * DiscoverV2ItemViewHolder, and binding starts from the constructor. The init block copies
 * context, user, organization, screen type and the Discover model from the ConfigureDiscoverItem
 * and runs bindCarousel. That method sets the heading through bindTitle, then shows either the
 * cards with a view-all link, a loading placeholder, or nothing. createAdapter records the
 * MiniCardAdapter through miniCardAdapterInstanceList under the sub type. The view-all link
 * reports the heading to the builder's discoverV2FragmentListener.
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
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverStreamCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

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

    // Returns the adapter previously registered for this sub type, if any
    private fun createAdapter(streamCards: List<Card>, holder: DiscoverV2ItemViewHolder,discover: Discover):MiniCardAdapter? {
        // Unlike the journey and pathway binders, this createAdapter leaves container and loading
        // visibility to its caller, bindCarousel.
        val adapter = MiniCardAdapter(
            context, streamCards, screenType,
            discoverItem?.orgPrimaryColor ?: 0,
            true, user, organization,
            holder.carouselItemRecyclerView, false
        )
        adapter.setListener(discoverItem?.miniCardListener)
        holder.carouselItemRecyclerView.layoutManager = WrapContentLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        holder.carouselItemRecyclerView.isNestedScrollingEnabled = false
        holder.carouselItemRecyclerView.adapter = adapter
        return discoverItem?.miniCardAdapterInstanceList?.put(discover.subType, adapter)
    }

    private fun bindTitle(holder: DiscoverV2ItemViewHolder, discover: Discover):String{
        // The group details check is an exact, case-sensitive match, and it outranks the sub type.
        // A non-empty sub type is translated, while an empty one falls back to the video header
        // text.
        val customLabel = when {
            "group_details_screen_type" == screenType -> holder.featuredLabelString
            discover.subType.isNotEmpty() -> {
                CustomTabConfigUtil.getLanguageTranslation(
                    context,
                    discover.languages,
                    discover.subType
                )
            }
            else -> holder.videoHeaderText
        }
        holder.carouselTitle.text = customLabel
        return customLabel
    }

    private fun bindCarousel() {
        discover?.let { discover ->
            holder?.let { holder ->
             val customLabel = bindTitle(holder,discover)
                val streamCards = discover.cardList
                when {
                    // Cards take precedence over isLoading, so the loading placeholder appears
                    // only while the card list is null or empty.
                    streamCards.isNotNullOrEmpty() -> {
                        holder.mainContainerView.visibility = View.VISIBLE
                        holder.loadingViewContainer.visibility = View.GONE
                        createAdapter(streamCards, holder,discover)
                        bindViewAll(holder,discover,customLabel)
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

    private fun bindViewAll(holder: DiscoverV2ItemViewHolder,discover: Discover,customLabel:String){
        val view = holder.viewAllTextView
        view.visibility =
            if (discover.cardList?.size!! >= 10) View.VISIBLE else View.GONE
        // The colour follows the organization primary colour for the user's organization id, using
        // 0 when no user is set.
        view.setTextColor(
            PresentationUtility.getOrgPrimaryColorForTv(
                context,
                user?.organizationId ?: 0
            )
        )

        view.setOnClickListener {
            // The tap is forwarded to the fragment listener as a search on the heading text, and
            // nothing happens if the builder or its listener is null.
            discoverItem?.discoverV2FragmentListener?.onSearchLabelClicked(customLabel)
        }
    }

}
