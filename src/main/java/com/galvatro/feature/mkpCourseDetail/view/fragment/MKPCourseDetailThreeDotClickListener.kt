/*
 * Handles actions from the three-dot bottom sheet by forwarding them to the owning course detail
 * fragment and its presenter. Promote, unpromote, delete and dismiss-assignment reach the
 * presenter only when fragment.isPresenterReady() is true; otherwise they are dropped without any
 * message. Marking a card incomplete first asks for confirmation, then passes the card to the
 * fragment's content-rating fragment. Several actions are empty here, and publishCard and
 * bookmarkCard return null instead of a Single.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class MKPCourseDetailThreeDotClickListener(private val fragment: MKPCourseDetailFragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
    override fun promoteCard(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.mMKPCourseDetailPresenter.promoteCard(card)
        }
    }

    override fun unpromoteCard(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.mMKPCourseDetailPresenter.unPromoteCard(card)
        }
    }

    override fun markAsIncomplete(card: Card) {
        // Any button closes the dialog, but only the positive button continues. Nothing further
        // happens if the fragment has no content-rating fragment.
        val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val fragmentContentRating: CardContentRatingContainerFragment? = fragment.contentRatingFragment
                fragmentContentRating?.requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(fragment.context, fragment.pleaseNoteStr, fragment.markAsIncompleteMessageStr, fragment.confirmStr, fragment.cancelLabel, listener, null, true, 0)
    }

    override fun publishCard(cardId: String): Single<*>? {
        return null
    }

    override fun dismissCard(card: Card) {
        /* no-op */
    }

    override fun removeInterestTopic(card: Card?) {
        /* no-op */
    }

    override fun toggleFeaturedCard(card: Card?) {}
    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        // A null card is ignored. When getUser() yields no uid, 0 is sent as the uid.
        if (fragment.isPresenterReady() && card != null) {
            fragment.mMKPCourseDetailPresenter.deleteCard(card.id, fragment.getUser()?.uid
                    ?: 0, false)
        }
    }

    override fun removeCardFromChannel(card: Card) {
        /* no-op */
    }

    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }

    override fun dismissAssignment(card: Card) {
        if (fragment.isPresenterReady()) {
            fragment.mMKPCourseDetailPresenter.dismissAssignment(card, fragment.getUser()?.uid
                    ?: 0)
        }
    }

    override fun dismissBottomSheet(bottomSheetDialog: CustomBottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun showMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun showErrorMessage(message: String) {
        // Errors are shown through the same fragment.showMessage call as ordinary messages, with
        // no separate handling here.
        fragment.showMessage(message)
    }
}
