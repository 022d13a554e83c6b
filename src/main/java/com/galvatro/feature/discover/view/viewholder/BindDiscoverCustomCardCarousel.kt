/*
 * Fills one Discover V2 row with a horizontal carousel of custom cards, taken from the item's
 * carouselsCardsItem, and does all of its work from the constructor. When the carousel item
 * exists, bindCarousel runs bindLabel, bindCards and setupViewAll in that order. Otherwise it
 * shows the loading view or hides the row. The title from bindLabel is captured in the view-all
 * click, so the opened list gets the same title along with the carousel's id.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CarouselsItem
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * Binds custom card carousel data into [DiscoverV2ItemViewHolder].
 */
class BindDiscoverCustomCardCarousel(var discoverItemBuilder: ConfigureDiscoverItem?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null

    private var discover: Discover? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null

    /**
     * Binding happens only here. With a null builder, or a holder that is not a
     * DiscoverV2ItemViewHolder, nothing is bound and the fields stay null.
     */
    init {
        discoverItemBuilder?.let { holder ->
            context = holder.context
            user = holder.user
            organization = holder.organization
            screenType = holder.screenType
            discover = holder.discover

            if (holder.holder is DiscoverV2ItemViewHolder) {
                viewHolder = holder.holder as DiscoverV2ItemViewHolder
                bindCarousel()
            }
        }
    }


    /**
     * Builds a MiniCardAdapter directly from the card list, with no mapping, and registers it with
     * the builder under the item's subType. An empty or null card list hides the whole row, even
     * though the title is already set and view-all is set afterwards. The return value, either the
     * put result or Unit, is discarded by the caller.
     */
    private fun bindCards(carouselsItem: CarouselsItem, viewHolder: DiscoverV2ItemViewHolder, discover: Discover,
            ): Any? {
        var isCarouselsCardsList: Any? = null
        val carouselsCardsList: List<Card?>? = carouselsItem.carouselsCardsList
        if ( carouselsCardsList.isNotNullOrEmpty() && carouselsCardsList?.size ?: 0 > 0 ) {
            viewHolder.mainContainerView.visibility = View.VISIBLE
            viewHolder.loadingViewContainer.visibility = View.GONE
            val primaryColor = discoverItemBuilder?.orgPrimaryColor ?: 0
            val carouselsCardsAdapter = MiniCardAdapter(
                this.context,
                carouselsCardsList!!,
                this.screenType,
                primaryColor,
                true,
                this.user,
                this.organization,
                viewHolder.carouselItemRecyclerView,
                false
            )
            carouselsCardsAdapter.setListener(discoverItemBuilder?.miniCardListener)
            viewHolder.carouselItemRecyclerView.apply {
                layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverCustomCardCarousel.context, RecyclerView.HORIZONTAL, false)
                isNestedScrollingEnabled = false
                adapter = carouselsCardsAdapter
            }
            isCarouselsCardsList = discoverItemBuilder?.miniCardAdapterInstanceList?.put(discover.subType, carouselsCardsAdapter)
        } else {
            viewHolder.mainContainerView.visibility = View.GONE
            isCarouselsCardsList = Unit
        }
        return isCarouselsCardsList
    }

    private fun bindLabel(holder: DiscoverV2ItemViewHolder, carouselsItem: CarouselsItem): String? {
        var customLabel: String? = null
        // The lookup order is the organization's "carouselcard" label, then the item's label, then
        // holder.discoverCarouselsCards. None of them is translated.
        if (organization.isNotNull()) {
            customLabel = CustomTabConfigUtil.getDiscoverLabel(context, organization, "carouselcard")
        }

        // When the organization is null or gives no label, the item's own label is used.
        if ( customLabel == null ) {
            customLabel = carouselsItem.label
        }

        // This last fallback is reached only when both the organization label and the item's label
        // are null.
        if (customLabel == null) {
            customLabel = holder.discoverCarouselsCards
        }
        holder.carouselTitle.text = customLabel
        return customLabel
    }


    private fun bindCarousel() {
        if (discover != null && viewHolder != null) {
            val viewHolder = viewHolder!!
            val discover = discover
            // A carousel item that is present takes precedence over isLoading. A loading item that
            // already has a carousel item is bound normally and not shown as loading.
            val carouselsItem: CarouselsItem? = discover!!.carouselsCardsItem
            if (carouselsItem.isNotNull()) {
                val customLabel = bindLabel(viewHolder, carouselsItem!!)
                bindCards(carouselsItem, viewHolder, discover)
                setupViewAll(viewHolder, carouselsItem, customLabel)
            } else if (discover.isLoading) {
                viewHolder.mainContainerView.visibility = View.VISIBLE
                viewHolder.loadingViewContainer.visibility = View.VISIBLE
            } else {
                viewHolder.mainContainerView.visibility = View.GONE
            }
        }
    }


    private fun setupViewAll(viewHolder: DiscoverV2ItemViewHolder, carouselsItem: CarouselsItem, customLabel: String?) {
        // The link appears only for 10 or more cards; a null list counts as 0, which hides it.
        viewHolder.viewAllTextView.visibility = if ( (carouselsItem.carouselsCardsList?.size ?: 0) >= 10 ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The colour is looked up with organization id 0 when user is null.
        viewHolder.viewAllTextView.setTextColor(
            PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0)
        )
        viewHolder.viewAllTextView.setOnClickListener { view ->
            discoverItemBuilder?.discoverV2FragmentListener?.onCarouselViewAll(carouselsItem.id, customLabel)
        }
    }
}
