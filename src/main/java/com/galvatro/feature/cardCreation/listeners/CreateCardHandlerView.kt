package com.galvatro.feature.cardCreation.listeners

/**
 * @description create insight presenter view
 */
interface CreateCardHandlerView {

    /**
     * Presenter-to-view contract for card creation: loading, success, or an error message.
     */
    fun showCreateSuccess()
    fun showLoading()
    /**
     * errorMsg may be null, so the view needs its own fallback text.
     */
    fun showError(errorMsg: String?)
}
