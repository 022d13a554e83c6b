/*
 * Relays card actions from the bottom-sheet menu to the VILT detail fragment and its presenter.
 * Promote, unpromote and dismiss-assignment reach the presenter only when
 * fragment.isPresenterReady() is true. Mark-as-incomplete first asks for confirmation. Publish and
 * bookmark return null rather than a Single, and several actions are empty. Both plain and error
 * messages go to fragment.showMessage.
 */
package com.galvatro.feature.viltDetailV2.view.fragment

import android.content.DialogInterface

import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

class ThreeDotViewClickListener(private val fragment: VILTDetailV2Fragment) :
        CustomBottomSheetDialog.OnBottomSheetItemClickListener {
    override fun promoteCard(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.presenter.promoteCard(card)
        }
    }

    /**
     * Gives the caller no Single to subscribe to; it returns null.
     */
    override fun publishCard(cardId: String): Single<*>? = null

    override fun unpromoteCard(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.presenter.unPromoteCard(card)
        }
    }

    override fun markAsIncomplete(card: Card) {
        // The dialog closes for any button. Only the positive button goes on to ask the content
        // rating fragment for the card's data, and nothing happens if that fragment is null.
        val alertButtonOnClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
            dialogInterface.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val contentRatingFragment = fragment.getContentRatingFragment()
                contentRatingFragment?.requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(fragment.getContext(), fragment.pleaseNoteStr,
                fragment.markAsIncompleteMessageStr, fragment.confirmStr, fragment.cancelLabel, alertButtonOnClickListener, null, true, 0)
    }

    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? = null

    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        // A null card does nothing. A missing user sends uid 0, as in dismissAssignment.
        card?.let {
            fragment.presenter.deleteCard(it.id, fragment.getUser()?.uid ?: 0, false)

        }
    }

    override fun removeInterestTopic(card: Card) {}

    override fun toggleFeaturedCard(card: Card?) {}


    override fun dismissCard(card: Card?) {}

    override fun dismissAssignment(card: Card) {
        if (fragment.isPresenterReady()) {
            // A missing user sends uid 0 to the presenter.
            fragment.presenter.dismissAssignment(card, fragment.getUser()?.uid ?: 0)
        }
    }

    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
        dialog.dismiss()
    }

    override fun removeCardFromChannel(card: Card) {

    }

    override fun showMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun showErrorMessage(message: String) {
        fragment.showMessage(message)
    }
}
