/*
 * Declares callbacks for refresh, finished loading and failure; the failure callback carries a
 * nullable message.
 */
package com.galvatro.feature.discover.listener

interface DiscoverV2AdapterListener {
    fun onRefresh()
    fun onDataLoaded()
    fun onError(errorMessage: String?)
}
