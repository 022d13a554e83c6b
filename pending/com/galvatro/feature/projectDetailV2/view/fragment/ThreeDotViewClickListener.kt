package com.galvatro.feature.projectDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

/**
 * This forwards bottom-sheet actions to the fragment's presenter. Callbacks with empty bodies are
 * deliberate no-ops.
 */
class ThreeDotViewClickListener(private val fragment: ProjectDetailV2Fragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun onBookmarkAdded(card: Card?) {
        // Bookmark and assignment actions are dropped when the presenter is not ready.
        if (ProjectDetailV2Fragment.isPresenterReadyOf(fragment))
            fragment.getPresenter().promoteCard(card)
    }

    override fun onBookmarkRemoved(card: Card?) {
        if (ProjectDetailV2Fragment.isPresenterReadyOf(fragment))
            fragment.getPresenter().unPromoteCard(card)
    }

    override fun onDeleteClick(card: Card) {
        val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()

            // Only the confirm button requests the card data. Cancel just closes the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ProjectDetailV2Fragment.getRatingFragment(fragment)?.requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(ProjectDetailV2Fragment.getHostContext(fragment), fragment.getPleaseNoteStr(), fragment.getMarkAsIncompleteMessageStr(), fragment.getConfirmStr(),
                fragment.getCancelLabel(), listener, null, true, 0)
    }

    override fun onDeleteSuccess(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            // A missing user sends uid 0. This call does not check whether the presenter is ready.
            fragment.getPresenter().deleteCard(it.id, ProjectDetailV2Fragment.getUserOf(fragment)?.uid ?: 0, false)
        }
    }

    override fun onCardViewed(card: Card?) {

    }

    override fun onAssignCard(card: Card) {
        if (ProjectDetailV2Fragment.isPresenterReadyOf(fragment)) {
            // A missing user sends id 0 to the presenter.
            fragment.getPresenter().dismissAssignment(card, ProjectDetailV2Fragment.getUserOf(fragment)?.id ?: 0)
        }
    }

    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
        dialog.dismissDialog()
    }

    override fun onCardHidden(card: Card?) {

    }

    override fun onSuccessMessage(message: String) {
        ProjectDetailV2Fragment.showMessage(fragment, message)
    }

    override fun onErrorMessage(message: String) {
        ProjectDetailV2Fragment.showMessage(fragment, message)
    }

    override fun onCardLongPressed(card: Card) {

    }

    override fun onCardShared(card: Card) {

    }

    /**
     * Returning null means this listener supplies no card or bookmark Single.
     */
    override fun createCardSingle(cardId: String): Single<*>? {
        return null
    }

    override fun createBookmarkSingle(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }
}
