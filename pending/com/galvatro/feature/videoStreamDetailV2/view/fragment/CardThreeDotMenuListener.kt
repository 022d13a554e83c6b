package com.galvatro.feature.videoStreamDetailV2.view.fragment

import com.galvatro.domain.model.Card

/**
 * Actions of the video stream detail screen's three-dot menu: share, a settings option (by its
 * index), link to the card, start the card.
 */
interface CardThreeDotMenuListener {
    fun onShareButtonClicked(card: Card?)
    fun onSettingOptionSelected(which: Int, card: Card?)
    fun onLinkToCardClicked()
    fun onStartCardClicked(card: Card?)
}
