package com.galvatro.feature.searchSmartCard.view

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardV3Fragment

/**
 * The smart-card search screen, as SearchSmartCardV3Presenter reports to it: search results to
 * open, bookmark or remove, fetched cards for the result lists, and errors.
 */
interface SearchSmartCardV3View {

    fun getContext(): Context?

    fun hideLoading()

    fun showEmptyView()

    fun showErrorMessage(message: String?)

    fun openSmartSearchItem(smartSearchItem: SmartSearchItem?)

    fun bookmarkSmartSearchItem(smartSearchItem: SmartSearchItem?)

    fun removeSmartSearchItem(smartSearchItem: SmartSearchItem?)

    fun dismissSnackBar()

    /** A card fetched for the result list of the given type; the card id identifies its row. */
    fun updateAdapter(adapterType: SearchSmartCardV3Fragment.AdapterType?, cardId: String?, card: Card?)

    /** The card could not be fetched; its id is shown as the query hint instead. */
    fun showSearchQueryHint(cardId: String?)
}
