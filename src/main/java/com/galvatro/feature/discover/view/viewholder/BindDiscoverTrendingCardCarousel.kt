/*
 * Shows one discover list item as a horizontal carousel of mini cards. All the binding is done
 * during construction: init copies the context, user, organization, screen type and Discover model
 * out of the ConfigureDiscoverItem, then calls bindCarousel only when the builder's holder is a
 * DiscoverV2ItemViewHolder. bindCarousel sets the title and then chooses a content, loading or
 * hidden state from the card list and loading flag. When cards exist, it installs a
 * MiniCardAdapter and stores it in the builder's shared miniCardAdapterInstanceList, keyed by the
 * discover sub type.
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
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * Creating an instance is the binding step. A null builder leaves every field null and binds
 * nothing.
 */
class BindDiscoverTrendingCardCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var organization: Organization? = null
    private var user: User? = null
    private var screenType: String? = null
    private var discover: Discover? = null
    private var context: Context? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null
    /**
     * Besides being the data source, this supplies the primary color, the mini card listener and
     * the shared adapter map.
     */
    var configureItem: ConfigureDiscoverItem? = null

    private fun createCardAdapter(streamCards: List<Card>, holder: DiscoverV2ItemViewHolder, discover: Discover): MiniCardAdapter? {
        // The color falls back to 0 when configureItem is null.
        val miniCardAdapter = MiniCardAdapter(context, streamCards, screenType, configureItem?.orgPrimaryColor ?: 0, true, user, organization, holder.carouselItemRecyclerView, false)
        miniCardAdapter.setListener(configureItem?.miniCardListener)
        holder.carouselItemRecyclerView.apply {
            // A new layout manager is set on each bind, so a recycled holder never keeps the
            // previous item's one.
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverTrendingCardCarousel.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = miniCardAdapter
        }
        // registers the adapter under the carousel sub type; returns the adapter it replaced, if any
        return configureItem?.miniCardAdapterInstanceList?.put(discover.subType, miniCardAdapter)
    }

    /**
     * Title precedence: the group details screen uses sharedCardString; a non-empty sub type uses
     * its translation; a non-null organization uses the translated "trending" discover label;
     * otherwise the default header text is kept. The result is returned, but bindCarousel ignores
     * it.
     */
    private fun bindTitle(holder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        var title: String? = holder.trendingContentHeaderText
        // The comparison ignores case, and a null screenType never matches.
        if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
            title = holder.sharedCardString
        } else if (discover.subType.isNotEmptyString()) {
            title = CustomTabConfigUtil.getLanguageTranslation(
                context, discover.languages, discover.subType)

        } else if (organization.isNotNull()) {
            // The organization's discover label is used as the translation key, and a null
            // translation falls back to the default header.
            val label = CustomTabConfigUtil.getLanguageTranslation(context, discover.languages,
                CustomTabConfigUtil.getDiscoverLabel(context, organization, "trending"))
            title = if (label != null) label else holder.trendingContentHeaderText
        }
        holder.carouselTitle.text = title
        return title
    }

    private fun bindCarousel() {
        // Nothing is bound unless both discover and viewHolder are set.
        discover?.let { discover ->
            viewHolder?.let {holder ->
                bindTitle(holder,discover)
                val streamCards = discover.cardList
                // Example: an empty cardList with isLoading false hides the whole container; the
                // same empty list with isLoading true shows the container with its loader.
                if (streamCards.isNotNullOrEmpty()) {
                    holder.mainContainerView.visibility = View.VISIBLE
                    holder.loadingViewContainer.visibility = View.GONE
                    // The adapter this replaces in the map, if any, is discarded.
                    createCardAdapter(streamCards, holder, discover)
                } else if (discover.isLoading) {
                    holder.mainContainerView.visibility = View.VISIBLE
                    holder.loadingViewContainer.visibility = View.VISIBLE
                } else {
                    holder.mainContainerView.visibility = View.GONE
                }
                //to handle recycler view reuse
                holder.viewAllTextView.visibility = View.GONE
            }
        }
    }

    /**
     * This block comes after the property declarations, so their null initializers have already
     * run; placed earlier, those initializers would overwrite the copied values.
     */
    init {
        this.configureItem = discoverItemBuilder
        if (discoverItemBuilder != null) {
            context = discoverItemBuilder.context
            user = discoverItemBuilder.user
            organization = discoverItemBuilder.organization
            screenType = discoverItemBuilder.screenType
            discover = discoverItemBuilder.discover
            // After the type check, the holder is cast explicitly before it is stored.
            if (discoverItemBuilder.holder is DiscoverV2ItemViewHolder) {
                viewHolder = discoverItemBuilder.holder as DiscoverV2ItemViewHolder
                bindCarousel()
            }
        }
    }
}
