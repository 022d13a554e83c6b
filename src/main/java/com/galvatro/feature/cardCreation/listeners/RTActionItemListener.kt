/*
 * Callbacks for an item's primary and secondary actions.
 */
package com.galvatro.feature.cardCreation.listeners

interface RTActionItemListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
