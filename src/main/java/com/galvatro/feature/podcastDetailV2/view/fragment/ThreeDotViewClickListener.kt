/*
 * Forwards the podcast detail screen's bottom-sheet card actions to the fragment's presenter, or
 * to its message display. Promote, unpromote and dismiss-assignment reach the presenter only when
 * the fragment reports it has one. Delete calls the presenter directly. Mark-as-incomplete first
 * shows a confirm dialog, and its positive button asks the fragment's content rating fragment to
 * request the card's data.
 */
package com.galvatro.feature.podcastDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class ThreeDotViewClickListener(val fragment: PodcastDetailV2Fragment) :
    CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun promoteCard(card: Card?) {
        // Bookmark changes are sent only when fragment.hasPresenter() is true; otherwise the tap
        // does nothing.
        if (fragment.hasPresenter()) fragment.mPodcastDetailV2Presenter.promoteCard(card)
    }

    override fun unpromoteCard(card: Card?) {
        if (fragment.hasPresenter()) fragment.mPodcastDetailV2Presenter.unPromoteCard(card)
    }

    override fun dismissCard(card: Card) {
    }

    override fun markAsIncomplete(card: Card) {
        // The confirm callback passes this card to onDeleteConfirmed. Null, true and 0 fill the
        // remaining showAlertDialog arguments.
        DialogBuilderUtil.showAlertDialog(
            fragment.context, fragment.pleaseNoteStr,
            fragment.markAsIncompleteMessageStr, fragment.confirmStr, fragment.cancelLabel,
            { dialog, which -> onDeleteConfirmed(fragment, card, dialog, which) }, null, true, 0
        )
    }

    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            // A null card sends nothing. A missing user sends uid 0.
            fragment.mPodcastDetailV2Presenter.deleteCard(it.id, fragment.getUser()?.uid ?: 0, false)
        }
    }

    override fun removeInterestTopic(card: Card) {
    }

    override fun toggleFeaturedCard(card: Card?) {
    }

    override fun removeCardFromChannel(card: Card?) {
    }

    override fun dismissAssignment(card: Card) {
        if (fragment.hasPresenter()) {
            // The uid falls back to 0 when the fragment has no user.
            fragment.mPodcastDetailV2Presenter.dismissAssignment(card, fragment.getUser()?.uid ?: 0)
        }
    }

    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
        dialog.dismiss()
    }

    override fun showMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun showErrorMessage(message: String) {
        // Errors are shown through the same fragment call as plain messages.
        fragment.showMessage(message)
    }

    override fun publishCard(cardId: String): Single<*>? {
        return null
    }

    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }

    private fun onDeleteConfirmed(
        podcastFragment: PodcastDetailV2Fragment,
        card: Card, dialog: DialogInterface, which: Int
    ) {
        // The dialog is closed for every button. Only the positive button goes on to request card
        // data, and nothing happens if contentRatingFragment is null.
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            podcastFragment.contentRatingFragment?.requestCardData(card)
        }
    }
}
