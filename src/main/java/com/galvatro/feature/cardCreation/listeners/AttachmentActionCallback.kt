package com.galvatro.feature.cardCreation.listeners

/**
 * Description - Callback used to pass the selected attachment option
 */
interface AttachmentActionCallback {

    /**
     * Receives the selected option as a plain name string, so callers must agree on the exact
     * names.
     */
    fun onOptionSelected(optionName: String)
}
