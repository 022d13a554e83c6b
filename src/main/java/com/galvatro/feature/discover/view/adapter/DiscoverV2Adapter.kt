/*
 * Feeds the Discover screen's vertical list, where each row is one horizontal shelf described by a
 * Discover item. getItemViewType turns the item's type string into a view type, and
 * onBindViewHolder hands a fresh ConfigureDiscoverItem to the matching BindDiscover* binder.
 * miniCardAdapterMap and courseAdapters are passed into those binders, and the update methods
 * later reach individual cards through them. A scroll listener asks DiscoverV2AdapterListener for
 * the next page once and then waits until resetLoading is called. The update and removal methods
 * edit carouselItemList in place and send the matching notify calls.
 */
package com.galvatro.feature.discover.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.listener.DiscoverV2AdapterListener
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.discover.view.viewholder.BindDiscoverChannelCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverCourseCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverCustomCardCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverJourneyCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverPathwayCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverPremiumCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverStreamCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverTrendingCardCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverUsersCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverVirtualLabCarousel
import com.galvatro.feature.discover.view.viewholder.DiscoverV2ItemViewHolder
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.viewholder.NoViewHolder
import timber.log.Timber

/**
 * carouselItemList is the list behind the adapter and is edited in place; when it is null, the
 * item count is 0 and every update method does nothing. The recyclerView must already have its
 * layout manager when the adapter is built, because init reads it only once.
 */
class DiscoverV2Adapter(
    private var context: Context?,
    private var recyclerView: RecyclerView?,
    private var carouselItemList: ArrayList<Discover>?,
    private var loggedInUser: User?,
    private var organization: Organization?,
    private var sessionManagerService: SessionManagerService?,
    private var screenType: String?,
    private var miniCardListener: MiniCardListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both listeners stay null until their setters run. Each ConfigureDiscoverItem copies the
     * current value when it is built, so a shelf bound before a setter call keeps the old value
     * until it is bound again.
     */
    private var discoverFragmentListener: DiscoverV2FragmentListener? = null
    private var discoverAdapterListener: DiscoverV2AdapterListener? = null
    /**
     * Handed to BindDiscoverCourseCarousel on every course bind, and iterated by
     * updateCourseEnrollStatus.
     */
    private var courseAdapters: ArrayList<DiscoverCoursesListAdapter>? = arrayListOf()

    /**
     * Paging state written by the scroll listener; loading blocks repeat requests until
     * resetLoading clears it.
     */
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var loading: Boolean = false

    /**
     * With 10 items and the last visible position at 9, the check is 10 <= 9 + 1, so the next page
     * is requested; at position 8 it is 10 <= 9, so it is not.
     */
    private val visibleThreshold = 1

    /**
     * Key lookups in this class use a shelf's subType, the literal "Influencer" in updateUser, and
     * numeric strings in updateCustomCarousels. The map is handed to every binder through the
     * builder.
     */
    private var miniCardAdapterMap: HashMap<String, MiniCardAdapter>? = hashMapOf()
    private var miniCardAdapters: ArrayList<MiniCardAdapter>? = arrayListOf()
    /**
     * Evaluated during construction from the constructor's context and loggedInUser, with
     * organization id 0 when the user is null. configureDiscoverItem passes it to
     * setOrgPrimaryColor.
     */
    private var itemWidth: Int = PresentationUtility.getOrgPrimaryColorForTv(context, loggedInUser?.organizationId ?: 0)
    private var layoutManager: LinearLayoutManager? = null

    init {
        recyclerView?.run {
            // The `as LinearLayoutManager?` cast accepts null, which leaves paging off. It also
            // accepts any LinearLayoutManager subclass and throws for any other layout manager.
            this@DiscoverV2Adapter.layoutManager = this.layoutManager as LinearLayoutManager?
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    this@DiscoverV2Adapter.layoutManager?.also {
                        totalItemCount = it.itemCount
                        lastVisibleItem = it.findLastVisibleItemPosition()
                        // Runs on every scroll event in either direction. The loading flag ensures
                        // that only the first event near the end sends a request.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            discoverAdapterListener?.onDataLoaded()
                            // Set even when no adapter listener is registered, so no request goes
                            // out until resetLoading is called.
                            loading = true
                        }
                    }
                }
            })
        }

    }

    /**
     * View type ids only need to differ from each other and from -5, which getItemViewType uses
     * for items it cannot show.
     */
    companion object {
        const val TYPE_COURSE = 1
        const val TYPE_CHANNEL = 2
        const val TYPE_USERS = 3
        const val TYPE_STREAM = 4
        const val TYPE_PATHWAY = 5
        const val TYPE_PREMIUM = 6
        const val TYPE_TRENDING = 7

        /* Mixed shelf: a carousel that combines several content types */
        const val TYPE_CAROUSEL = 8
        const val TYPE_CHANNEL_CAROUSEL = 9
        const val TYPE_JOURNEY = 10
        const val TYPE_VIRTUAL_LAB = 11

        const val TYPE_CUSTOM_CARD= 12
        const val TYPE_USERS_CAROUSEL= 13
    }

    /**
     * All thirteen shelf types inflate the same layout into DiscoverV2ItemViewHolder; the shelves
     * differ only in the binder that onBindViewHolder picks.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {
            TYPE_COURSE,
            TYPE_CHANNEL,
            TYPE_USERS,
            TYPE_STREAM,
            TYPE_PATHWAY,
            TYPE_PREMIUM,
            TYPE_TRENDING,
            TYPE_CAROUSEL,
            TYPE_CHANNEL_CAROUSEL,
            TYPE_JOURNEY,
            TYPE_VIRTUAL_LAB,
            TYPE_CUSTOM_CARD,
            TYPE_USERS_CAROUSEL -> {
                val courseView = inflater.inflate(
                    R.layout.layout_discover_v2_adapter_item,
                    viewGroup,
                    false
                )
                holder = DiscoverV2ItemViewHolder(courseView)
            }

            -5 -> {
                // Placeholder row for -5. The debug log is written only after settings have
                // loaded.
                val view = inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
                holder = NoViewHolder(view)
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("DiscoverV2Adapter -> onCreateViewHolder() ==>> View Not Implemented")
                }
            }
        }
        // getItemViewType returns only the thirteen shelf types or -5, and each of these has a
        // branch above, so holder is set here.
        return holder!!
    }

    override fun getItemCount() = carouselItemList?.size ?: 0

    /**
     * The Kotlin `when` on a String is case-sensitive, unlike the `equals(..., true)` matching in
     * removeItem and updateChannel. For example, "journeys" gives TYPE_JOURNEY, "journey" gives
     * TYPE_PATHWAY, and "Pathway" gives -5.
     */
    override fun getItemViewType(position: Int): Int {
        // -5 marks an item type that has no carousel view
        return when (carouselItemList?.get(position)?.type) {
            // A null item or a null type falls back to the placeholder type.
            null -> {
                -5
            }
            "Course" -> {
                TYPE_COURSE
            }
            "Channel" -> {
                TYPE_CHANNEL
            }
            "carouselchannel" -> {
                TYPE_CHANNEL_CAROUSEL
            }
            "Influencer" -> {
                TYPE_USERS
            }
            "carouselUser" -> {
                TYPE_USERS_CAROUSEL
            }
            "pathway",
            "pathways",
            "card",
            "journey" -> {
                // Four different type strings share the pathway shelf and its binder.
                TYPE_PATHWAY
            }
            "trending" -> {
                TYPE_TRENDING
            }
            "premiumContent" -> {
                TYPE_PREMIUM
            }
            "carouselcard" -> {
                TYPE_CUSTOM_CARD
            }
            "videos" -> {
                TYPE_STREAM
            }
            "carousel" -> {
                TYPE_CAROUSEL
            }
            "premiumContentVirtualLab"-> {
                TYPE_VIRTUAL_LAB
            }

            "journeys",
            "detailed_journey" -> {
                TYPE_JOURNEY
            }

            else -> {
                -5
            }
        }
    }

    /**
     * Dispatches on the holder's view type rather than on the item, so the view type fixed at
     * create time decides the binder. Each branch constructs a binder around a newly built
     * configuration, and the binder object is not stored.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val discoverItem = carouselItemList?.get(position)
        when (viewHolder.itemViewType) {
            TYPE_COURSE -> { // course carousel

                // Also receives courseAdapters, which is how updateCourseEnrollStatus can later
                // reach the adapters of the course shelves.
                BindDiscoverCourseCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    ), courseAdapters
                )
            }
            TYPE_CHANNEL -> { // channel carousel
                BindDiscoverChannelCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }

            TYPE_USERS -> { // Users carousel
                BindDiscoverUsersCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_STREAM -> { // stream carousel
                BindDiscoverStreamCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_JOURNEY -> { // journey carousel
                BindDiscoverJourneyCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_PATHWAY -> { // pathway carousel
                BindDiscoverPathwayCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_PREMIUM -> { // premium carousel
                BindDiscoverPremiumCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_VIRTUAL_LAB -> { // virtual lab carousel
                BindDiscoverVirtualLabCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_TRENDING -> { // Trending carousel
                BindDiscoverTrendingCardCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_CAROUSEL -> { // mix carousel
                // The mixed shelf reuses the pathway binder.
                BindDiscoverPathwayCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_CHANNEL_CAROUSEL -> { // channel carousel
                // Uses the same binder as TYPE_CHANNEL; only the type string that selected it
                // differs.
                BindDiscoverChannelCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_CUSTOM_CARD -> { // custom card carousel
                BindDiscoverCustomCardCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            TYPE_USERS_CAROUSEL -> {
                /**
                 * Users carousel shelf, kept apart from
                 * the influencer shelf ([TYPE_USERS])
                 */
                BindDiscoverUsersCarousel(
                    configureDiscoverItem(
                        position,
                        discoverItem,
                        viewHolder
                    )
                )
            }
            -5 -> {
                // The placeholder row binds nothing; it only logs once settings are loaded.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("DiscoverV2Adapter -> onBindViewHolder() ==>> View Not Implemented")
                }
            }
        }
    }

    /**
     * Builds the per-row configuration from the adapter's current fields. It includes the whole
     * list and the row position, so binders that rely on the position need a rebind after rows
     * shift.
     */
    private fun configureDiscoverItem(
        position: Int,
        discover: Discover?,
        holder: RecyclerView.ViewHolder
    ) = ConfigureDiscoverItem.Builder()
        .setContext(context)
        .setOrgPrimaryColor(itemWidth)
        .setHolder(holder)
        .setCarouselItemList(carouselItemList)
        .setDiscover(discover)
        .setUser(loggedInUser)
        .setOrganization(organization)
        .setSessionManagerService(sessionManagerService)
        .setScreenType(screenType)
        .setCarouselPosition(position)
        .setMiniCardListener(miniCardListener)
        .setDiscoverV2FragmentListener(discoverFragmentListener)
        .setDiscoverV2AdapterListener(discoverAdapterListener)
        .setMiniCardAdapterInstanceList(miniCardAdapterMap)
        .build()

    /**
     * Each shelf supplies its card list, with the carousel card list taking precedence over
     * cardList. The first card whose id matches, ignoring case, is passed to removeCard on the
     * mini card adapter keyed by that shelf's subType. The break ends only the search in the
     * current shelf, so the same card is also handled in later shelves.
     */
    fun updateCardMessage(cardId: String, message: String?) {
        carouselItemList?.let { items ->
            for (discover in items) {
                val cards: List<Card>? =
                    if (isNotNull(discover.carouselsCardsItem)
                        && isNotNullOrEmpty(discover.carouselsCardsItem?.carouselsCardsList)
                    ) {
                        discover.carouselsCardsItem?.carouselsCardsList
                    } else if (isNotNullOrEmpty(discover.cardList)) {
                        discover.cardList
                    } else {
                        null
                    }
                if (isNotNullOrEmpty(cards)) {
                    for (card in cards!!) {
                        if (cardId.equals(card.id, true)) {
                            // Shelves without a subType are still searched, but no adapter can be
                            // looked up for them.
                            if (isNotNull(miniCardAdapterMap) && isNotNull(discover.subType)) {
                                miniCardAdapterMap!![discover.subType]?.removeCard(card.id, message, null)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    fun getItems(): List<Discover>? {
        return carouselItemList
    }

    /**
     * After removing item 1 from a list of five, rows 1 onward are rebound so that each shelf gets
     * its new position through configureDiscoverItem.
     */
    private fun removeItemAt(index: Int) {
        carouselItemList?.apply {
            this.removeAt(index)
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, size)
        }
    }

    /**
     * Removes only the first match, ignoring case. Mixed, channel-carousel and custom-card shelves
     * are compared by subType, and every other shelf by type. For example, removeItem("videos")
     * drops the first shelf whose type is "videos".
     */
    fun removeItem(type: String?) {
        Timber.e("Remove Item : $type")
        if (isNotNullOrEmpty(carouselItemList)) {
            var index = -1
            for (discover in carouselItemList!!) {
                index++
                // carousel shelves are matched by sub type, the other shelves by type
                if (!"carousel".equals(discover.type, true)
                    && !"carouselchannel".equals(discover.type, true)
                    && !"carouselcard".equals(discover.type, true)
                ) {
                    if (discover.type.equals(type, true)) {
                        // Returning straight after the removal keeps the for-each loop from
                        // continuing over a list that has just changed.
                        removeItemAt(index)
                        return
                    }
                } else if (discover.subType.equals(type, true)) {
                    removeItemAt(index)
                    return
                }
            }
        }
    }

    private fun replaceItem(collection: List<Discover>, position: Int, discover: Discover): Boolean {
        carouselItemList?.let {
            it.set(position, discover)
            notifyItemChanged(position, collection)
        }
        return true
    }

    /**
     * Clears the rows and both adapter registries, so later card, user and channel updates find no
     * mini card adapters until shelves are bound again.
     */
    fun clearAll() {
        carouselItemList?.let {
            it.clear()
            notifyDataSetChanged()
        }
        miniCardAdapters?.clear()
        miniCardAdapterMap?.clear()
    }

    /**
     * Card URLs are resolved before the items are appended, and only for cardList;
     * carouselsCardsItem lists are appended as they are. Null or empty input leaves the list
     * unchanged and sends no notification.
     */
    fun addItems(collection: List<Discover>?) {
        if (collection != null && isNotNullOrEmpty(collection)) {
            for (item in collection) {
                if (isNotNullOrEmpty(item.cardList)) {
                    item.cardList = PresentationUtility.resolveCardListUrls(context,item.cardList,loggedInUser)
                }
            }
            carouselItemList?.addAll(collection)
            notifyDataSetChanged()
        }
    }

    fun setFragmentListener(discoverFragmentListener: DiscoverV2FragmentListener?) {
        this.discoverFragmentListener = discoverFragmentListener
    }

    /**
     * Call once a page request has finished, so that the next scroll near the end can request
     * another page.
     */
    fun resetLoading() {
        loading = false
    }

    fun setAdapterListener(adapterListener: DiscoverV2AdapterListener) {
        this.discoverAdapterListener = adapterListener
    }

    /**
     * Replaces the first card whose id matches, ignoring case, and stops the whole search there.
     * The carousel card list takes precedence over cardList, and the cast assumes the list is
     * mutable. The card is replaced in place in whichever list it came from.
     */
    fun updateCard(cardData: Card?) {
        // A null card returns at once. Note that `return` inside forEachIndexed leaves updateCard
        // itself, which is how the first match ends the whole search.
        if (cardData == null) return
        carouselItemList?.run {
            this.forEachIndexed { index, discover ->
                var list: MutableList<Card>? = null
                when {
                    isNotNullOrEmpty(discover.carouselsCardsItem?.carouselsCardsList) -> {
                        list = discover.carouselsCardsItem?.carouselsCardsList as MutableList<Card>
                    }
                    isNotNullOrEmpty(discover.cardList) -> {
                        list = discover.cardList as MutableList<Card>
                    }
                }

                if (isNotNullOrEmpty(list)) {
                    list!!.forEachIndexed { i, card ->
                        if (cardData.id.equals(card.id, true)) {
                            list[i] = cardData
                            this[index] = discover
                            // The list entry has already been replaced at this point. Without a
                            // map or a non-empty subType, no mini card adapter is updated.
                            if (miniCardAdapterMap == null || !isNotEmptyString(discover.subType)) {
                                return
                            }
                            miniCardAdapterMap?.get(discover.subType!!)?.let {
                                // The adapter receives a copy with resolved URLs at the same index
                                // i that the card had in the shelf's list.
                                it.updateCardAt(
                                    PresentationUtility.resolveCardUrls(context,cardData,loggedInUser),
                                    i
                                )
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the user to a card, updates the "Influencer" shelf adapter, then updates every
     * numerically keyed adapter. Any exception from the mapping or the updates is logged and not
     * rethrown.
     */
    fun updateUser(user: User?) {
        try {
            val card = UserEntityDataMapper.mapUserToCard(user)
            miniCardAdapterMap?.get("Influencer")?.let {
                it.updateCard(card)
            }
            updateCustomCarousels(card)
        } catch (ex: Exception) {
            Timber.e("Exception caught while updateUserCarouselItems==>> ${ex.message}")
        }
    }

    /**
     * if the updated user will be under in any of the current
     * users carousels add [Card] into ist [MiniCardAdapter]
     *
     * @param card (user)
     */
    private fun updateCustomCarousels(card: Card?) {
        // A key such as "123" parses, so its adapter receives the card. A key such as "Influencer"
        // throws NumberFormatException, which is only logged, and after settings have loaded.
        if (card != null) {
            miniCardAdapterMap?.entries?.forEach {
                try {
                    // entries whose key is not numeric are skipped
                    it.key.toInt()
                    it.value.updateCard(card)
                } catch (e: NumberFormatException) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("NumberFormatException inside updateUsersCustomCarousels() ==> ${e.message}")
                    }
                } catch (e: java.lang.Exception) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception inside updateUsersCustomCarousels() ==> ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Only shelves of type "Channel" or "carouselchannel" are searched, ignoring case. Every
     * channel in them whose id equals the new channel's id is replaced, so one channel can be
     * updated in several shelves.
     */
    fun updateChannel(channelItem: Channel?) {
        if (isNotNull(channelItem) && isNotNullOrEmpty(carouselItemList) && carouselItemList!!.isNotEmpty()) {
            carouselItemList!!.forEach { discover ->
                discover?.let {
                    if (isNotNull(it) && isNotNullOrEmpty(discover.channels)
                        && ("Channel".equals(
                            discover.type,
                            true
                        ) || "carouselchannel".equals(discover.type, true))
                    ) {
                        var counter = -1
                        discover.channels!!.forEach { channelList ->
                            counter++
                            if (channelList.id == channelItem!!.id) {
                                discover.channels!![counter] = channelItem
                                val entrySet: Set<Map.Entry<String, MiniCardAdapter>> =
                                    miniCardAdapterMap?.entries ?: return@forEach
                                for (objectEntry in entrySet) {
                                    // Only the first adapter that holds the channel's id is
                                    // updated. It is updated at the channel's index in
                                    // discover.channels, with a search card built from the channel
                                    // and with resolved URLs.
                                    if (objectEntry.value.containsCardId(channelList.id.toString())) {
                                        objectEntry.value.updateCardAt(
                                            PresentationUtility.resolveCardUrls(context,ChannelEntityDataMapper.toSearchCard(channelItem!!),loggedInUser ),
                                            counter
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Finds the first shelf whose carouselId matches, ignoring case. If nothing matches, find
     * gives null and indexOf(null) gives -1, so the `it != -1` check skips the update.
     */
    fun updateCarousel(discover: Discover?) {
        if (isNotNullOrEmpty(carouselItemList)) {
            carouselItemList?.indexOf(carouselItemList?.find {
                isNotNull(discover) && isNotNull(it) && discover?.carouselId.equals(
                    it.carouselId,
                    true
                )
            })?.let {
                if (it != -1 && isNotNull(discover)) {
                    // URLs are resolved on the incoming object before it replaces the old shelf,
                    // so the rebind sees the resolved cards.
                    if (isNotNullOrEmpty(discover!!.cardList)) {
                        discover.cardList =
                            PresentationUtility.resolveCardListUrls(context,discover.cardList,loggedInUser)
                    }
                    carouselItemList!![it] = discover
                    notifyItemChanged(it)
                }
            }
        }
    }

    /**
     * Forwards the status to every course list adapter collected so far. Any exception is logged
     * and not rethrown.
     */
    fun updateCourseEnrollStatus(promotionalCourse: PromotionalCourse?) {
        try {
            if (!courseAdapters.isNullOrEmpty()) {
                courseAdapters!!.forEach { discoverCourseAdapter ->
                    discoverCourseAdapter.updateEnrollStatus(promotionalCourse)
                }
            }
        } catch (ex: Exception) {
            Timber.e("Exception caught updateCourseEnrollStatus ==>> ${ex.message}")
        }
    }

    /**
     * A shelf matches when its subType (ignoring case) and its carouselIndex both equal the
     * incoming item's; the first match is replaced, otherwise the item is appended. Nothing
     * happens when the current list is null or empty, so this method cannot add the first shelf.
     */
    fun addOrUpdateDiscover(discoverItem: Discover?) {

        discoverItem?.run {
            if (isNotNullOrEmpty(carouselItemList)) {
                var isDiscoverAvailable = false
                var index = -1
                if (isNotNullOrEmpty(this.cardList)) {
                    this.apply {
                        cardList =
                            PresentationUtility.resolveCardListUrls(context, cardList, loggedInUser)
                    }
                }
                for (discover in carouselItemList!!) {
                    index++
                    if (discover.subType.equals(
                            this@run.subType,
                            true
                        ) && discover.carouselIndex == discoverItem.carouselIndex
                    ) {
                        isDiscoverAvailable = true
                        carouselItemList?.let {
                            it.set(index, discoverItem)
                        }
                        // Passes the whole list as the change payload for the replaced row.
                        notifyItemChanged(index, carouselItemList)
                        break
                    }
                }

                if (!isDiscoverAvailable) {
                    carouselItemList?.apply {
                        this.add(discoverItem)
                        // After add, size - 1 is the position of the appended shelf.
                        notifyItemInserted(this.size - 1)
                    }
                }
            }
        }
    }
}
