/*
 * Routes the bottom-sheet actions for a card to the ProjectDetailV2Fragment. Promote, unpromote
 * and dismiss-assignment go to the presenter only once isPresenterReadyOf reports it ready. Delete
 * calls the presenter without that check. Mark-as-incomplete first asks for confirmation and then
 * hands the card to the rating fragment. Message callbacks go to the fragment's showMessage.
 * Several callbacks do nothing, and publish and bookmark return null instead of a Single.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class ThreeDotViewClickListener(private val fragment: ProjectDetailV2Fragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun promoteCard(card: Card?) {
        if (ProjectDetailV2Fragment.isPresenterReadyOf(fragment))
            fragment.getPresenter().promoteCard(card)
    }

    override fun unpromoteCard(card: Card?) {
        if (ProjectDetailV2Fragment.isPresenterReadyOf(fragment))
            fragment.getPresenter().unPromoteCard(card)
    }

    /**
     * The dialog closes on any button, but card data is requested only on the positive button, and
     * only if a rating fragment exists.
     */
    override fun markAsIncomplete(card: Card) {
        val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()

            if (which == DialogInterface.BUTTON_POSITIVE) {
                ProjectDetailV2Fragment.getRatingFragment(fragment)?.requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(ProjectDetailV2Fragment.getHostContext(fragment), fragment.pleaseNoteStr, fragment.markAsIncompleteMessageStr, fragment.confirmStr,
                fragment.cancelLabel, listener, null, true, 0)
    }

    /**
     * A null card does nothing. A missing user sends uid 0, and the last argument is passed as
     * false.
     */
    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            fragment.getPresenter().deleteCard(it.id, ProjectDetailV2Fragment.getUserOf(fragment)?.uid ?: 0, false)
        }
    }

    override fun toggleFeaturedCard(card: Card?) {

    }

    override fun dismissAssignment(card: Card) {
        if (ProjectDetailV2Fragment.isPresenterReadyOf(fragment)) {
            // A missing user sends uid 0 to the presenter.
            fragment.getPresenter().dismissAssignment(card, ProjectDetailV2Fragment.getUserOf(fragment)?.uid ?: 0)
        }
    }

    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
        dialog.dismiss()
    }

    override fun dismissCard(card: Card?) {

    }

    override fun showMessage(message: String) {
        ProjectDetailV2Fragment.showMessage(fragment, message)
    }

    /**
     * Errors use the same showMessage path as ordinary messages, so both look the same.
     */
    override fun showErrorMessage(message: String) {
        ProjectDetailV2Fragment.showMessage(fragment, message)
    }

    override fun removeInterestTopic(card: Card) {

    }

    override fun removeCardFromChannel(card: Card) {

    }

    override fun publishCard(cardId: String): Single<*>? {
        return null
    }

    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }
}
