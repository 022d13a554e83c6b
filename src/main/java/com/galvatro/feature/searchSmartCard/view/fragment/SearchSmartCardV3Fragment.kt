/*
 * The fragment keeps three pieces of state: preselectedCards, resultCards and selectedCardIds. The
 * single adapter lists preselected cards first and search results after them, and ticks a row when
 * its id is in selectedCardIds. Presenter search callbacks all lead to showResults. Results append
 * to resultCards, and the page offset moves from each response's nextOffset. Fetched single cards
 * arrive through updateAdapter, which routes them to one of the two lists. onCreate finds the
 * listener, and onCreateView then injects the presenter before any search or preselected fetch,
 * since both skip work when injection did not happen.
 */
package com.galvatro.feature.searchSmartCard.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.searchSmartCard.presenter.SearchSmartCardV3Presenter
import com.galvatro.feature.searchSmartCard.view.SearchSmartCardV3View
import com.galvatro.feature.searchSmartCard.view.adapter.SearchSmartCardFilterAdapter
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import timber.log.Timber

/**
 * Smart card search hosted by SearchSmartCardV3Activity: the activity's search view sends each
 * query to performSearch; results of the selected source tab (internal content or content
 * library) are listed with a check box, and every (de)selection is reported to the activity and
 * posted to the pathway editor as a PathwayCardEvent.
 * Cards whose ids the activity passes as preselected are fetched and shown first, already
 * selected. The done button hands over to the activity.
 */
class SearchSmartCardV3Fragment : LoadDataFragment(), SearchSmartCardV3View {

    /** The list a fetched card belongs to: a preselected card, or a search result. */
    enum class AdapterType { SELECTED, SEARCH }

    /** Implemented by SearchSmartCardV3Activity. */
    interface SearchSmartCardV3FragmentListener {
        /**
         * The user may be null. Every id read from it then falls back to 0.
         */
        val user: User?
        val organization: Organization?
        val searchQuery: String?
        val sourceId: String?
        val preselectedCardIds: ArrayList<String>?
        val sessionManagerService: SessionManagerService

        /**
         * Called from toggleSelection whenever a check box is ticked, including ticks made by
         * tapping the row.
         */
        fun onCardSelected(card: Card?)

        fun onCardDeselected(card: Card?)

        /**
         * Called when the user taps a "did you mean" suggestion in the empty view.
         */
        fun onQuerySubmitted(query: String)

        fun onDoneClicked()
    }

    companion object {
        /**
         * Page size sent as limit with each search request.
         */
        private const val PAGE_LIMIT = 20

        @JvmStatic
        fun newInstance(): SearchSmartCardV3Fragment = SearchSmartCardV3Fragment()
    }

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mSearchSmartCardV3Presenter: SearchSmartCardV3Presenter

    /**
     * Set in onCreate by casting the host activity. It stays null if the host does not implement
     * the listener, and every use is null-safe.
     */
    private var listener: SearchSmartCardV3FragmentListener? = null
    private var filterRecyclerView: RecyclerView? = null
    private var resultRecyclerView: RecyclerView? = null
    private var emptyView: AppCompatTextView? = null
    private var progressBar: ProgressBar? = null
    private var doneButton: AppCompatButton? = null

    private var filterAdapter: SearchSmartCardFilterAdapter? = null
    /**
     * One adapter for the fragment's life, reattached whenever the view is recreated.
     */
    private val resultAdapter = ResultAdapter()
    /** Cards fetched for the preselected ids; shown above the search results. */
    private val preselectedCards = mutableListOf<Card>()
    /**
     * Search results. A card whose id is already among preselectedCards is kept out.
     */
    private val resultCards = mutableListOf<Card>()
    /**
     * Ticked ids. The set survives new searches, so a card ticked under one query shows ticked
     * again when a later query returns it.
     */
    private val selectedCardIds = mutableSetOf<String>()
    /**
     * Starts on internal content, matching the first filter, which is created selected in
     * setupFilters.
     */
    private var contentType: String = SearchV3Filter.CONTENT_INTERNAL
    private var currentQuery: String? = null
    /**
     * Reset to 0 by a new search and replaced by nextOffset after each response.
     */
    private var offset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = activity as? SearchSmartCardV3FragmentListener
        // Falls back to organization 0 when there is no user.
        setOrganizationId(listener?.user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_smartcard_v3, container, false)
        filterRecyclerView = view.findViewById(R.id.rv_search_smartcard_filter)
        resultRecyclerView = view.findViewById(R.id.rv_search_smartcard_results)
        emptyView = view.findViewById(R.id.tv_search_smartcard_empty)
        progressBar = view.findViewById(R.id.pb_search_smartcard)
        doneButton = view.findViewById(R.id.btn_search_smartcard_done)
        // Must run before the preselected load and the pending search, because both check that the
        // presenter was injected.
        injectDependencies()
        setupFilters()
        resultRecyclerView?.layoutManager = LinearLayoutManager(context)
        resultRecyclerView?.adapter = resultAdapter
        doneButton?.setOnClickListener { listener?.onDoneClicked() }
        // Runs after the adapter is attached, so fetched cards appear as soon as updateAdapter
        // receives them.
        loadPreselectedCards()
        // Text typed before the fragment was added is kept by the activity.
        val pendingQuery = listener?.searchQuery
        if (!pendingQuery.isNullOrBlank()) {
            performSearch(pendingQuery, true)
        }
        return view
    }

    private fun injectDependencies() {
        getComponent(SearchV3Component::class.java)?.injectSearchSmartCardV3Fragment(this)
        // getComponent may return null, which leaves the presenter uninitialized. Every later
        // presenter call checks for that and skips.
        if (::mSearchSmartCardV3Presenter.isInitialized) {
            mSearchSmartCardV3Presenter.setView(this)
        }
    }

    private fun setupFilters() {
        val adapter = SearchSmartCardFilterAdapter(context, listener?.user)
        adapter.replaceFilters(listOf(
            createFilter(true, SearchV3Filter.CONTENT_INTERNAL, getString(R.string.internal_content_label)),
            createFilter(false, SearchV3Filter.CONTENT_LIBRARY, getString(R.string.content_library_label))))
        adapter.setListener(object : SearchSmartCardFilterAdapter.SearchFilterAdapterListener {
            override fun onFilterSelected(smartSearchFilter: SearchV3Filter?) {
                // A filter without a content type is ignored.
                val type = smartSearchFilter?.contentType ?: return
                // Tapping the current tab does nothing. Switching tabs reruns the current query as
                // a new search from offset 0.
                if (type != contentType) {
                    contentType = type
                    performSearch(currentQuery, true)
                }
            }
        })
        filterRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filterRecyclerView?.adapter = adapter
        filterAdapter = adapter
    }

    private fun createFilter(isSelected: Boolean, contentType: String, labelName: String): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.isSelected = isSelected
        filter.isFilterOption = false
        filter.contentType = contentType
        filter.labelName = labelName
        return filter
    }

    private fun loadPreselectedCards() {
        val ids = listener?.preselectedCardIds
        if (!ids.isNullOrEmpty() && ::mSearchSmartCardV3Presenter.isInitialized) {
            // Ids are marked ticked before their cards arrive, so each row shows checked as soon
            // as it appears.
            selectedCardIds.addAll(ids)
            mSearchSmartCardV3Presenter.getListOfCardsData(ids, AdapterType.SELECTED, 0)
        }
    }

    /**
     * Searches the selected source tab. isNewSearch starts from the first page and replaces the
     * current results; a blank query clears them.
     */
    fun performSearch(query: String?, isNewSearch: Boolean) {
        // Any exception here is logged and swallowed, so a failed search never crashes the screen.
        try {
            currentQuery = query
            // A new search clears only the search results; preselected cards stay at the top.
            if (isNewSearch) {
                offset = 0
                resultCards.clear()
                resultAdapter.notifyDataSetChanged()
            }
            // A blank query sends no request. When switching tabs before typing, this leaves just
            // the preselected cards.
            if (query.isNullOrBlank()) {
                emptyView?.visibility = View.GONE
                return
            }
            if (!::mSearchSmartCardV3Presenter.isInitialized) {
                return
            }
            // The spinner is hidden again by showResults, showEmptyView, showErrorMessage,
            // hideLoading or dismissSnackBar.
            progressBar?.visibility = View.VISIBLE
            val user = listener?.user
            val parameter = SmartSearchParameter()
            parameter.searchTerm = query
            parameter.offset = offset
            parameter.limit = PAGE_LIMIT
            parameter.uid = user?.uid ?: 0
            parameter.userId = user?.id ?: 0
            parameter.organizationId = user?.organizationId ?: 0
            // Candidate values depend on the organization id, which is 0 without a user.
            parameter.candidates = PresentationUtility.getOrgSecuredValue(context, user?.organizationId ?: 0)
            // sourceId is sent as a one-item list, and only when the activity supplies one.
            listener?.sourceId?.let { parameter.sourceId = listOf(it) }
            val baseUrl = PresentationUtility.getEclUrl(context, user, listener?.organization)
            // The library tab goes to open smart search; any other content type goes to internal
            // search.
            if (contentType == SearchV3Filter.CONTENT_LIBRARY) {
                mSearchSmartCardV3Presenter.getOpenSmartSearchData(baseUrl, parameter)
            } else {
                mSearchSmartCardV3Presenter.getInternalSearchContentItems(baseUrl, parameter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in performSearch ==>> " + e.message)
        }
    }

    private fun showResults(smartSearchItem: SmartSearchItem?) {
        progressBar?.visibility = View.GONE
        // A null response or null card list becomes an empty list, so the paging and empty-state
        // logic below still runs.
        val cards = smartSearchItem?.cards?.filterNotNull().orEmpty()
        // Only preselected cards are used for de-duplication. For example, with preselected ids
        // {a} and results a, b, c, only b and c are added.
        resultCards.addAll(cards.filter { card -> preselectedCards.none { it.id == card.id } })
        // A response without nextOffset keeps the current offset.
        offset = smartSearchItem?.nextOffset ?: offset
        resultAdapter.notifyDataSetChanged()
        // itemCount includes preselected cards. With two preselected cards and zero results, the
        // empty view therefore stays hidden.
        if (resultAdapter.itemCount == 0) {
            val suggestion = smartSearchItem?.suggestion
            // showEmptyView resets the text and click listener first, so a suggestion from an
            // earlier response does not linger.
            showEmptyView()
            if (!suggestion.isNullOrBlank()) {
                // A "did you mean" suggestion is offered as the next query.
                emptyView?.text = suggestion
                // Tapping the suggestion hands it to the activity, which decides how to submit it.
                emptyView?.setOnClickListener { listener?.onQuerySubmitted(suggestion) }
            }
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    // ~ SearchSmartCardV3View

    override fun hideLoading() {
        super.hideLoading()
        progressBar?.visibility = View.GONE
    }

    override fun showEmptyView() {
        progressBar?.visibility = View.GONE
        emptyView?.setText(R.string.search_label_no_search_results)
        emptyView?.setOnClickListener(null)
        // Shown only when neither list has rows.
        emptyView?.visibility = if (resultAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun showErrorMessage(message: String?) {
        progressBar?.visibility = View.GONE
        super.showErrorMessage(message)
    }

    /** Internal content results. */
    override fun openSmartSearchItem(smartSearchItem: SmartSearchItem?) {
        showResults(smartSearchItem)
    }

    /** Content library (open smart search) results. */
    override fun bookmarkSmartSearchItem(smartSearchItem: SmartSearchItem?) {
        showResults(smartSearchItem)
    }

    /** Organization smart search results. */
    override fun removeSmartSearchItem(smartSearchItem: SmartSearchItem?) {
        showResults(smartSearchItem)
    }

    override fun dismissSnackBar() {
        progressBar?.visibility = View.GONE
    }

    override fun updateAdapter(adapterType: AdapterType?, cardId: String?, card: Card?) {
        // Card fetches run on an io thread.
        activity?.runOnUiThread {
            // A null card changes nothing; any existing row for that id is left as it is.
            if (card == null) return@runOnUiThread
            if (adapterType == AdapterType.SELECTED) {
                // Preselected cards are added once. Any copy among search results is removed, so
                // the card is listed only at the top.
                if (preselectedCards.none { it.id == card.id }) preselectedCards.add(card)
                resultCards.removeAll { it.id == card.id }
            } else {
                // The search-type card replaces the row whose id equals cardId, or is appended.
                // For example, cardId "b" with results a, b, c replaces index 1.
                val index = resultCards.indexOfFirst { it.id == cardId }
                if (index >= 0) resultCards[index] = card else resultCards.add(card)
            }
            resultAdapter.notifyDataSetChanged()
            emptyView?.visibility = View.GONE
        }
    }

    override fun showSearchQueryHint(cardId: String?) {
        // The preselected card could not be fetched; it stays selected by id only.
        if (EdDataConstant.hasLoadedSettings) Timber.d("Unable to fetch preselected card $cardId")
    }

    override fun onDestroyView() {
        // Only when injected. The card callback is removed before destroy, so late fetches do not
        // reach this view.
        if (::mSearchSmartCardV3Presenter.isInitialized) {
            mSearchSmartCardV3Presenter.removeGetCardCallback()
            mSearchSmartCardV3Presenter.destroy()
        }
        super.onDestroyView()
    }

    // ~ Result list

    private fun cardAt(position: Int): Card =
        if (position < preselectedCards.size) preselectedCards[position] else resultCards[position - preselectedCards.size]

    private fun toggleSelection(card: Card, selected: Boolean) {
        // A card without an id sends no listener callback and no event.
        val id = card.id ?: return
        if (selected) {
            selectedCardIds.add(id)
            listener?.onCardSelected(card)
        } else {
            selectedCardIds.remove(id)
            listener?.onCardDeselected(card)
        }
        // The pathway editor adds or removes the card as it is picked.
        val event = PathwayCardEvent()
        event.action = if (selected) PathwayCardEvent.ADD else PathwayCardEvent.DELETE
        event.card = card
        // The event is posted only if the bus was injected. The listener callbacks above run
        // either way.
        if (::mEventBus.isInitialized) mEventBus.post(event)
    }

    private class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: AppCompatCheckBox = view.findViewById(R.id.cb_search_smartcard_selected)
        val title: AppCompatTextView = view.findViewById(R.id.tv_search_smartcard_title)
    }

    private inner class ResultAdapter : RecyclerView.Adapter<ResultViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder =
            ResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_smartcard_v3_result, parent, false))

        override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
            // Positions below preselectedCards.size map to preselected cards, and the rest map to
            // results. With two preselected cards, position 3 is resultCards[1].
            val card = cardAt(position)
            // Search results blank the title when it repeats the message.
            holder.title.text = card.title?.takeIf { it.isNotBlank() } ?: card.message ?: card.name ?: ""
            // The old listener is detached first. Otherwise setting isChecked on a recycled holder
            // would toggle the previous card.
            holder.checkBox.setOnCheckedChangeListener(null)
            // The checked state comes from selectedCardIds, so ticks survive scrolling and
            // recycling.
            holder.checkBox.isChecked = card.id != null && selectedCardIds.contains(card.id)
            holder.checkBox.setOnCheckedChangeListener { _, isChecked -> toggleSelection(card, isChecked) }
            // Tapping the row flips the check box, which fires the listener above and so
            // toggleSelection.
            holder.itemView.setOnClickListener { holder.checkBox.isChecked = !holder.checkBox.isChecked }
        }

        /**
         * The count covers both lists and matches the index split in cardAt.
         */
        override fun getItemCount(): Int = preselectedCards.size + resultCards.size
    }
}
