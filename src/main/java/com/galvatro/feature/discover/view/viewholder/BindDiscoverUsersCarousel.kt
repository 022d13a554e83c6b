/*
 * Shows one discover item as a horizontal carousel of users, drawn with the same MiniCardAdapter
 * as card carousels. init copies the builder's fields and binds only for a
 * DiscoverV2ItemViewHolder. bindCarousel sets the title and, when the influencers list is
 * non-empty, converts the users to cards, installs the adapter, registers it in the shared adapter
 * map and sets up the see-all link. Otherwise it shows the loader or hides the container.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverUsersCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var organization: Organization? = null
    private var user: User? = null
    private var screenType: String? = null
    private var discover: Discover? = null
    private var context: Context? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null
    var configureItem: ConfigureDiscoverItem? = null

    private fun bindUsersTitle(holder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        // Title precedence: the search screen shows the search header with the total user count;
        // group details shows membersTitle; a non-null sub type, including an empty one, is
        // translated; otherwise peopleHeaderText is used.
        return if ("search_screen_type".equals(screenType, ignoreCase = true)) {
            // The count is 0 when discoverItemsCount or its totalUsersCount is null.
            AdapterItemCommonMethod.getLabelWithCount(holder.searchUserHeader, discover.discoverItemsCount?.totalUsersCount ?: 0)
        } else if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
            holder.membersTitle
        } else if (discover.subType.isNotNull()) {
            CustomTabConfigUtil.getLanguageTranslation(context, discover.languages,
                discover.subType)
        } else {
            holder.peopleHeaderText
        }
    }

    private fun bindSeeAll(holder: DiscoverV2ItemViewHolder, discover: Discover) {
        // Example: 9 influencers hide the link and 10 show it.
        holder.viewAllTextView.visibility = if (discover.influencers.size < 10) View.GONE else View.VISIBLE
        // The color comes from the user's organization id, which is 0 when there is no user.
        holder.viewAllTextView.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0))
        holder.viewAllTextView.setOnClickListener {
            // The target screen does not depend on this carousel's data.
            BaseNavigator.openPeopleV3(context)
        }
    }

    private fun createUserCardAdapter(userList: List<User>, holder: DiscoverV2ItemViewHolder,
                                      discover: Discover) : MiniCardAdapter? {
        // The users are mapped to Card models so the mini card adapter can show them.
        val cardsList = CardEntityDataMapper.toUserCards(userList)
        // In this class, the content-state visibility is set here rather than in bindCarousel.
        holder.mainContainerView.visibility = View.VISIBLE
        holder.loadingViewContainer.visibility = View.GONE
        val miniCardAdapter = MiniCardAdapter(context, cardsList, screenType, configureItem?.orgPrimaryColor
                ?: 0,
                true, user, organization, holder.carouselItemRecyclerView,
                false)
        miniCardAdapter.setListener(configureItem?.miniCardListener)
        holder.carouselItemRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverUsersCarousel.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = miniCardAdapter
        }
        // registers the adapter under the carousel key; returns the adapter it replaced, if any
        return if (discover.carouselId == null) {
           configureItem?.miniCardAdapterInstanceList?.put(discover.type, miniCardAdapter)
        } else {
            configureItem?.miniCardAdapterInstanceList?.put(discover.carouselId, miniCardAdapter)
        }
    }

    private fun bindCarousel() {
        discover?.let { discover ->
            viewHolder?.let { holder ->
                val title = bindUsersTitle(holder, discover)
                holder.carouselTitle.text = title
                val userList = discover.influencers
                // The adapter is installed before the see-all link is configured, and the replaced
                // adapter returned from the map is ignored.
                if (userList.isNotNullOrEmpty()) {
                    createUserCardAdapter(userList, holder, discover)
                    bindSeeAll(holder, discover)
                } else if (discover.isLoading) {
                    holder.mainContainerView.visibility = View.VISIBLE
                    holder.loadingViewContainer.visibility = View.VISIBLE
                } else {
                    holder.mainContainerView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs after the null property initializers, so the copied values are not overwritten.
     */
    init {
        this.configureItem = discoverItemBuilder
        if (discoverItemBuilder != null) {
            context = discoverItemBuilder.context
            user = discoverItemBuilder.user
            organization = discoverItemBuilder.organization
            screenType = discoverItemBuilder.screenType
            discover = discoverItemBuilder.discover
            if (discoverItemBuilder.holder is DiscoverV2ItemViewHolder) {
                viewHolder = discoverItemBuilder.holder as DiscoverV2ItemViewHolder
                bindCarousel()
            }
        }
    }
}
