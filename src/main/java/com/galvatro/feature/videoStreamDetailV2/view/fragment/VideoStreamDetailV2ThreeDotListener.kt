/*
 * Routes the actions picked in a card's bottom-sheet menu to the video stream detail fragment, its
 * presenter or its UI. Delete, dismiss-assignment, promote and unpromote call the fragment's
 * presenter, and all but delete first check that the presenter is attached. Mark-as-incomplete
 * shows a confirmation dialog and, if the user confirms, asks the content-rating fragment to
 * reload the card's data. Several actions do nothing here, and publish and bookmark return null
 * instead of a Single. Both message callbacks show the text through the fragment's error-message
 * display.
 */
package com.galvatro.feature.videoStreamDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class VideoStreamDetailV2ThreeDotListener(private val fragment: VideoStreamDetailV2Fragment) :
    CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun removeInterestTopic(card: Card) {
        // No Op

    }

    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        if (card != null) {
            // Unlike the promote and dismiss paths, this call does not check isPresenterAttached
            // first; when the fragment has no user, uid 0 is sent.
            fragment.videoStreamDetailV2Presenter.deleteCard(card.id, fragment.getUser()?.uid ?: 0, false)
        }
    }

    override fun dismissCard(card: Card?) {
    }

    override fun toggleFeaturedCard(card: Card?) {
    }

    override fun dismissAssignment(card: Card) {
        // The presenter call is skipped when no presenter is attached, so the action silently does
        // nothing in that state.
        if (fragment.isPresenterAttached()) {
            fragment.videoStreamDetailV2Presenter.dismissAssignment(card, fragment.getUser()?.uid ?: 0)
        }
    }

    override fun promoteCard(card: Card?) {
        if (fragment.isPresenterAttached()) {
            fragment.videoStreamDetailV2Presenter.promoteCard(card)
        }
    }

    override fun unpromoteCard(card: Card?) {
        if (fragment.isPresenterAttached()) {
            fragment.videoStreamDetailV2Presenter.unPromoteCard(card)
        }
    }

    /**
     * No Single is produced for publishing, so this screen starts no publish request.
     */
    override fun publishCard(cardId: String): Single<*>? {
        return null
    }

    override fun bookmarkCard(
            card: Card, isBookmark: Boolean
    ): Single<*>? {
        return null
    }

    override fun removeCardFromChannel(card: Card) {
        // No Op
    }

    override fun markAsIncomplete(card: Card) {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            // The dialog is closed for every button, but only the positive (confirm) button
            // reloads the card; if getContentRatingFragment returns null, nothing is reloaded.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                fragment.getContentRatingFragment()?.requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(fragment.getContext(),
            fragment.pleaseNoteStr,
            fragment.markAsIncompleteMessageStr,
            fragment.confirmStr, fragment.cancelLabel, dialogClickListener, null, true, 0)
    }

    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
        dialog.dismiss()
    }

    override fun showMessage(message: String) {
        fragment.showErrorMessage(message)
    }

    /**
     * Shares one display path with showMessage, so plain messages and error messages look the same
     * on this screen.
     */
    override fun showErrorMessage(message: String) {
        fragment.showErrorMessage(message)
    }
}
