/*
 * Shows one discover section of premium content as a horizontal carousel on a
 * DiscoverV2ItemViewHolder, and binding starts from the constructor. The init block copies
 * context, user, organization, screen type and the Discover model from the ConfigureDiscoverItem
 * and runs bindCarousel. bindCarousel gets the heading from bindLabel. When the section has
 * premium contents, it fills a DiscoverPremiumContentAdapter and sets up the view-all link with
 * that heading; otherwise it shows a loading placeholder or hides the section. Item clicks go back
 * to the builder's discoverV2FragmentListener.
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

class BindDiscoverPremiumCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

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


    private fun bindLabel(holder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        // A non-empty sub type is translated directly. Otherwise the organization's label for the
        // featuredproviders key is itself passed through translation, and a null result falls back
        // to the default header text.
        val customLabel = when {
            discover.subType.isNotEmptyString() -> {
                CustomTabConfigUtil.getLanguageTranslation(
                    context, discover.languages,
                    discover.subType
                )
            }
            organization.isNotNull -> {
                CustomTabConfigUtil.getLanguageTranslation(
                    context, discover.languages,
                    CustomTabConfigUtil.getDiscoverLabel(context, organization,"featuredproviders")
                )
                    ?: holder.premiumContentHeaderText
            }
            else -> holder.premiumContentHeaderText
        }
        holder.carouselTitle.text = customLabel
        return customLabel
    }

    private fun bindPremiumContents(holder: DiscoverV2ItemViewHolder,premiumContentsCard: List<PremiumContent>){
        holder.mainContainerView.visibility = View.VISIBLE
        holder.loadingViewContainer.visibility = View.GONE
        // The adapter starts with an empty list and gets its items from setContents below, so the
        // click listener is already attached when items arrive.
        val discoverPremiumContentAdapter = DiscoverPremiumContentAdapter(context, arrayListOf(), user)
        discoverPremiumContentAdapter.setItemClickListener(object : DiscoverPremiumContentAdapter.OnItemClickListener {
            override fun onContentClicked(premiumContent: PremiumContent?) {
                // The clicked item, possibly null, is passed on unchanged to the fragment listener
                // held by the builder.
                discoverItem?.discoverV2FragmentListener?.onPremiumContentClicked(premiumContent)
            }
        })
        discoverPremiumContentAdapter.setContents(premiumContentsCard)
        holder.carouselItemRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.carouselItemRecyclerView.isNestedScrollingEnabled = false
        holder.carouselItemRecyclerView.adapter = discoverPremiumContentAdapter
    }

    private fun bindViewAll(holder: DiscoverV2ItemViewHolder,discover: Discover,customLabel:String?){
        val view = holder.viewAllTextView
        // The link shows only for 10 or more items: 9 contents hide it and 10 show it. This runs
        // only from the non-empty branch of bindCarousel, so premiumContents is present here.
        view.visibility =
            if (discover.premiumContents?.size!! >= 10) View.VISIBLE else View.GONE
        // The text colour follows the organization primary colour for the user's organization id,
        // using 0 when there is no user.
        view.setTextColor(
            PresentationUtility.getOrgPrimaryColorForTv(
                context,
                user?.organizationId ?: 0
            )
        )

        view.setOnClickListener {
            // The heading from bindLabel is passed along so the full list opens under the same
            // title.
            DiscoverNavigator.openFeaturedProviderList(context, customLabel)
        }
    }

    private fun bindCarousel() {
        discover?.let { discover ->
            holder?.let { holder ->
               val customLabel = bindLabel(holder,discover)
                val premiumContents = discover.premiumContents
                when {
                    // Contents take precedence over isLoading, so the loading placeholder shows
                    // only while there are no contents yet.
                    premiumContents.isNotNullOrEmpty() -> {
                        bindPremiumContents(holder,premiumContents)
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

}
