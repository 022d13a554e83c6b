package com.galvatro.feature.podcastDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

/**
 * Routes bottom-sheet menu actions for a podcast card to the fragment's presenter and to its
 * message display.
 */
class ThreeDotViewClickListener(val fragment: PodcastDetailV2Fragment) :
    CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun onAddBookmark(card: Card?) {
        // Bookmark changes are sent only when hasPresenterOf(fragment) is true; otherwise the tap
        // does nothing.
        if (hasPresenterOf(fragment)) fragment.presenter.promoteCard(card)
    }

    override fun onRemoveBookmark(card: Card?) {
        if (hasPresenterOf(fragment)) fragment.presenter.unPromoteCard(card)
    }

    override fun onCardShared(card: Card) {
    }

    override fun onDeleteRequested(card: Card) {
        DialogBuilderUtil.showAlertDialog(
            fragment.context, fragment.getPublishedDateLabel(),
            fragment.markAsCompleteLabel, fragment.cardRatingErrorLabel, fragment.bracketStringBinder,
            { dialog, which -> onDeleteConfirmed(fragment, card, dialog, which) }, null, true, 0
        )
    }

    override fun onDeleted(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            // A null card sends no delete request, and a missing user falls back to uid 0.
            fragment.presenter.deleteCard(it.id, fragment.user?.uid ?: 0, false)
        }
    }

    override fun onCardHidden(card: Card) {
    }

    override fun onBookmarkAdded(card: Card?) {
    }

    override fun onBookmarkRemoved(card: Card?) {
    }

    override fun onReportCard(card: Card) {
        if (hasPresenterOf(fragment)) {
            fragment.presenter.dismissAssignment(card, fragment.user?.id ?: 0)
        }
    }

    override fun onCancel(dialog: CustomBottomSheetDialog) {
        dialog.dismissBottomSheet()
    }

    override fun onShowMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun onShowError(message: String) {
        fragment.showMessage(message)
    }

    override fun buildCardRequest(cardId: String): Single<*>? {
        return null
    }

    override fun buildBookmarkRequest(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }

    private fun onDeleteConfirmed(
        podcastFragment: PodcastDetailV2Fragment,
        card: Card, dialog: DialogInterface, which: Int
    ) {
        // The dialog is closed first, whichever button was pressed.
        dialog.dismiss()
        // Only the positive button requests card data; any other button just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getContentRatingFragment(podcastFragment)?.requestCardData(card)
        }
    }
}
