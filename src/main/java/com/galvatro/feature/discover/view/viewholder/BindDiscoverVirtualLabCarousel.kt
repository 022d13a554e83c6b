/*
 * Shows one discover item as a horizontal carousel of virtual lab premium content. init copies the
 * builder's fields and binds only for a DiscoverV2ItemViewHolder. bindCarousel sets the title,
 * then either fills a DiscoverPremiumContentAdapter and wires the see-all link, shows the loader,
 * or hides the container. Content clicks are forwarded to the builder's fragment listener. Unlike
 * the mini card carousels, this adapter is not stored in the shared adapter map.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.User
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.discover.view.adapter.DiscoverPremiumContentAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.navigator.DiscoverNavigator
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverVirtualLabCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var organization: Organization? = null
    private var user: User? = null
    private var screenType: String? = null
    private var discover: Discover? = null
    private var context: Context? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null
    /**
     * Here it is also read at click time to reach the fragment listener.
     */
    var configureItem: ConfigureDiscoverItem? = null

    private fun bindCarousel() {
        discover?.let { discover ->
            viewHolder?.let { holder ->
                bindTitle(holder, discover)
                val contentList = discover.virtualLabContents
                // Same three states as the other carousels: content, loading with the container
                // visible, or the whole container hidden.
                if (contentList.isNotNullOrEmpty()) {
                    holder.mainContainerView.visibility = View.VISIBLE
                    holder.loadingViewContainer.visibility = View.GONE
                    bindContentList(contentList, holder)
                    bindSeeAll(holder)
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
     * Only the link's color and click action are set here; its visibility is left as the holder
     * has it.
     */
    private fun bindSeeAll(holder: DiscoverV2ItemViewHolder) {
        holder.viewAllTextView.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0))
        holder.viewAllTextView.setOnClickListener {
            // The default virtual lab text is passed to the list screen, whatever title this
            // carousel is showing.
            DiscoverNavigator.openFeaturedProviderList(context, holder.virtualLabText)
        }
    }

    private fun bindContentList(virtualContentsCard: List<PremiumContent>,
                                recyclerViewHolder: DiscoverV2ItemViewHolder) {
        // The adapter starts with an empty list, and its contents are supplied only after the
        // click listener is attached.
        val adapter = DiscoverPremiumContentAdapter(context, ArrayList(), user)
        adapter.setItemClickListener(object : DiscoverPremiumContentAdapter.OnItemClickListener {
            override fun onContentClicked(premiumContent: PremiumContent?) {
                // The click is dropped when configureItem or its listener is null; the content may
                // be null.
                configureItem?.discoverV2FragmentListener?.onPremiumContentClicked(premiumContent)
            }
        })
        adapter.setContents(virtualContentsCard)
        recyclerViewHolder.carouselItemRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverVirtualLabCarousel.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setAdapter(adapter)
        }
    }

    /**
     * Title precedence: a non-empty sub type is translated; a non-null organization uses the
     * "featuredproviders" discover label untranslated, falling back to virtualLabText when it is
     * null; otherwise virtualLabText is kept. No screen type changes the title here.
     */
    private fun bindTitle(holder: DiscoverV2ItemViewHolder, discover: Discover) {
        var title: String? = holder.virtualLabText
        if (discover.subType.isNotEmptyString()) {
            title = CustomTabConfigUtil.getLanguageTranslation(
                context, discover.languages, discover.subType)

        } else if (organization.isNotNull()) {
            title = CustomTabConfigUtil.getDiscoverLabel(context, organization, "featuredproviders")
            title = title ?: holder.virtualLabText
        }
        holder.carouselTitle.text = title
    }

    /**
     * Runs after the null property initializers, so the copied values stay in place for
     * bindCarousel.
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
