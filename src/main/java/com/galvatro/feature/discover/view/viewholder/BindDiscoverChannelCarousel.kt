/*
 * Fills one Discover V2 row with a horizontal carousel of channels, and does all of its work from
 * the constructor. init copies the builder's values. bindCarousel then sets the title through
 * bindLabel, converts the channels to cards and attaches a MiniCardAdapter, and wires the view-all
 * link. The label from bindLabel is also captured by the view-all click, so bindLabel runs first.
 * Filled, loading and empty items each toggle the main container, the loading view and the list in
 * their own way.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * Helper for binding a "Channels" carousel in Discover V2 using [ConfigureDiscoverItem].
 */
class BindDiscoverChannelCarousel(
    var discoverItemBuilder: ConfigureDiscoverItem?
) {

    /**
     * These are snapshots of the builder's values, set once in init. A later change to the builder
     * is not seen by this binder.
     */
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
     * Maps the nullable channel list to cards with CardEntityDataMapper, shows the content in
     * place of the loading view, and installs the adapter on the holder's list. The primary colour
     * falls back to 0 when the builder or its colour is null.
     */
    private fun createCardAdapter(list: List<Channel?>, holder: DiscoverV2ItemViewHolder): MiniCardAdapter {
        val cardsList: List<Card> = CardEntityDataMapper.toCardsFromChannels(list)
        holder.mainContainerView.visibility = View.VISIBLE
        holder.loadingViewContainer.visibility = View.GONE
        val primaryColor: Int = discoverItemBuilder?.orgPrimaryColor ?: 0
        val carouselAdapter = MiniCardAdapter(
            this.context,
            cardsList,
            this.screenType,
            primaryColor,
            true,
            this.user,
            this.organization,
            holder.carouselItemRecyclerView,
            CustomTabConfigUtil.isChannelCarouselCustomDesign(this.organization, discoverItemBuilder?.discover))
        carouselAdapter.setListener(discoverItemBuilder?.miniCardListener)
        holder.carouselItemRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverChannelCarousel.context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = carouselAdapter
        }
        return carouselAdapter
    }



    private fun bindLabel(holder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        var customLabel: String? = holder.channelHeaderText
        // The match ignores case and is false for a null screenType. On the search screen the
        // channel header is combined with the channel count, which is 0 when discoverItemsCount or
        // channelsCount is null.
        if ( "search_screen_type".equals(screenType, true) ) {
            val channelsCount: Int = discover.discoverItemsCount?.channelsCount ?: 0
            customLabel = AdapterItemCommonMethod.getLabelWithCount(holder.channelHeaderText, channelsCount)
        } else {
            when {
                // A non-null subType wins over the organization. Its translation is used as it is,
                // with no fallback to the channel header.
                discover.subType != null -> {
                    customLabel = CustomTabConfigUtil.getLanguageTranslation(context, discover.languages, discover.subType)
                }
                organization != null -> {
                    customLabel = CustomTabConfigUtil.getLanguageTranslation(
                        context,
                        discover.languages,
                        CustomTabConfigUtil.getDiscoverLabel(context, organization, "channels"))
                    // Falls back to the plain channel header when no translated label exists; with
                    // no subType and no organization the channel header from the default stays.
                    if (customLabel == null) {
                        customLabel = holder.channelHeaderText
                    }
                }
            }
        }

        holder.carouselTitle.text = customLabel
        return customLabel
    }


    /**
     * The local copies give one snapshot of the fields, and the !! calls rely on the null check
     * above. The title is set in every branch, even when the row is then hidden.
     */
    private fun bindCarousel() {
        if (discover != null && viewHolder != null) {
            val viewHolder = viewHolder
            val discover = discover
            val customLabel: String? = bindLabel(viewHolder!!, discover!!)
            val channels: List<Channel?>? = discover.channels
            if (channels.isNotNullOrEmpty()) {
                // The loading branch hides the list, so it is shown again here in case a reused
                // holder is still in that state.
                viewHolder.carouselItemRecyclerView.setVisibility(View.VISIBLE)
                val adapter = createCardAdapter(channels!!, viewHolder)

                // The adapter is registered with the builder under the item's subType, which may
                // be null.
                discoverItemBuilder?.miniCardAdapterInstanceList?.put(discover.subType, adapter)

                setupViewAll(viewHolder, discover, customLabel)

            } else if (discover.isLoading) {
                viewHolder.mainContainerView.visibility = View.VISIBLE
                viewHolder.carouselItemRecyclerView.visibility = View.GONE
                viewHolder.loadingViewContainer.visibility = View.VISIBLE
            } else {
                viewHolder.mainContainerView.visibility = View.GONE
            }
        }
    }



    private fun setupViewAll(viewHolder: DiscoverV2ItemViewHolder, discover: Discover, customLabel: String?) {
        // The link appears only for 10 or more channels: 9 hide it, 10 show it, and a null list
        // counts as 0.
        viewHolder.viewAllTextView.visibility = if ( (discover.channels?.size ?: 0) >= 10 ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewHolder.viewAllTextView.setTextColor(
            PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0)
        )
        // The lambda captures this bind's discover and label, so a tap passes the carouselId and
        // the same title that is shown on the row.
        viewHolder.viewAllTextView.setOnClickListener { view ->
            discoverItemBuilder?.discoverV2FragmentListener?.openFollowingChannels(context, false, discover.carouselId, customLabel)
        }
    }
}
