/*
 * Bundles a Discover item with the values used to configure it into one mutable object. These
 * values are the context, RecyclerView and view holder, the carousel item list, user,
 * organization, session service, listeners and a String-keyed map of MiniCardAdapter instances.
 * The nested Builder collects them through chained setters, each returning the same Builder, and
 * build() passes them positionally to the constructor. Setters may be called in any order or
 * skipped entirely. Unset references stay null, while orgPrimaryColor and carouselPosition default
 * to -1.
 */
package com.galvatro.feature.discover.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.listener.DiscoverV2AdapterListener
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener

/**
 * Every property is a public nullable var, so code holding an instance can reassign any of them
 * after building. Nothing here checks that a value was actually supplied.
 */
class ConfigureDiscoverItem(
        var context: Context?,
        var orgPrimaryColor: Int?,
        var recyclerView: RecyclerView?,
        var holder: RecyclerView.ViewHolder?,
        var discover: Discover?,
        var carouselItemList: ArrayList<Discover>?,
        var user: User?,
        var screenType: String?,
        var organization: Organization?,
        var sessionManagerService: SessionManagerService?,
        var carouselPosition: Int?,
        var miniCardListener: MiniCardListener?,
        var miniCardAdapterInstanceList: HashMap<String,MiniCardAdapter>?,
        var discoverV2FragmentListener: DiscoverV2FragmentListener?,
        var discoverV2AdapterListener: DiscoverV2AdapterListener?)

{
    /**
     * The Builder keeps its own private fields. Each build() call creates a new
     * ConfigureDiscoverItem from whatever values are set at that moment, so one Builder can
     * produce several items.
     */
    class Builder {

    private var context: Context? = null
    private var recyclerView: RecyclerView? = null
    private var holder: RecyclerView.ViewHolder? = null
    private var carouselItemList: ArrayList<Discover>? = null
    private var user: User? = null
    private var discover: Discover? = null
    private var screenType: String? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var miniCardListener: MiniCardListener? = null
    /**
     * Only the reference is stored, so the built item and the caller share the same HashMap of
     * adapters.
     */
    private var miniCardAdapterInstanceList: HashMap<String,MiniCardAdapter>? = null
    private var discoverV2FragmentListener: DiscoverV2FragmentListener? = null
    private var discoverV2AdapterListener: DiscoverV2AdapterListener? = null
    /**
     * -1 applies only when the setter is never called. Passing null to setOrgPrimaryColor or
     * setCarouselPosition replaces it with null, so readers must handle both -1 and null.
     */
    private var orgPrimaryColor: Int? = -1
    private var carouselPosition: Int? = -1


    fun setContext(context: Context?): Builder {
        this.context = context
        return this
    }

    fun setCarouselPosition(carouselPosition: Int?): Builder {
        this.carouselPosition = carouselPosition
        return this
    }

    fun setOrgPrimaryColor(orgPrimaryColor: Int?): Builder {
        this.orgPrimaryColor = orgPrimaryColor
        return this
    }

    fun setRecyclerView(recyclerView: RecyclerView?): Builder {
        this.recyclerView = recyclerView
        return this
    }

    fun setHolder(holder: RecyclerView.ViewHolder?): Builder {
        this.holder = holder
        return this
    }

    fun setCarouselItemList(carouselItemList: ArrayList<Discover>?): Builder {
        this.carouselItemList = carouselItemList
        return this
    }

    fun setUser(user: User?): Builder {
        this.user = user
        return this
    }

    fun setMiniCardAdapterInstanceList(miniCardAdapterInstanceList: HashMap<String,MiniCardAdapter>?): Builder {
        this.miniCardAdapterInstanceList = miniCardAdapterInstanceList
        return this
    }

    fun setDiscover(discover: Discover?): Builder {
        this.discover = discover
        return this
    }

    fun setScreenType(screenType: String?): Builder {
        this.screenType = screenType
        return this
    }

    fun setOrganization(organization: Organization?): Builder {
        this.organization = organization
        return this
    }

    fun setSessionManagerService(sessionManagerService: SessionManagerService?): Builder {
        this.sessionManagerService = sessionManagerService
        return this
    }

    fun setMiniCardListener(miniCardListener: MiniCardListener?): Builder {
        this.miniCardListener = miniCardListener
        return this
    }

    fun setDiscoverV2FragmentListener(discoverV2FragmentListener: DiscoverV2FragmentListener?): Builder {
        this.discoverV2FragmentListener = discoverV2FragmentListener
        return this
    }

    fun setDiscoverV2AdapterListener(discoverV2AdapterListener: DiscoverV2AdapterListener?): Builder {
        this.discoverV2AdapterListener = discoverV2AdapterListener
        return this
    }

    fun build(): ConfigureDiscoverItem {

        // Arguments are positional and follow the constructor order, not the field order above:
        // orgPrimaryColor is second and carouselPosition is eleventh. Swapping the two Int? values
        // would still compile.
        return ConfigureDiscoverItem(context, orgPrimaryColor, recyclerView, holder, discover, carouselItemList, user, screenType, organization, sessionManagerService, carouselPosition, miniCardListener, miniCardAdapterInstanceList,discoverV2FragmentListener, discoverV2AdapterListener)
    }
}
}
