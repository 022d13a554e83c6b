package com.galvatro.feature.mkpCourseDetail.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

/**
 * Routes bottom-sheet actions to the fragment's presenter; each presenter call is skipped until
 * the presenter is ready, so early taps are dropped silently.
 */
class MKPCourseDetailThreeDotClickListener(private val fragment: MKPCourseDetailFragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
    override fun onPromoteClick(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.mkpCourseDetailPresenter.promoteCard(card)
        }
    }

    override fun onUnPromoteClick(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.mkpCourseDetailPresenter.unPromoteCard(card)
        }
    }

    override fun onDeleteClick(card: Card) {
        // Dismisses on any button, but only the positive one requests card data from the rating
        // fragment, and nothing happens if that fragment is absent.
        val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val fragmentContentRating: CardContentRatingContainerFragment? = fragment.getContentRatingFragment()
                fragmentContentRating?.requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(fragment.getHostContext(), fragment.pleaseNoteStr, fragment.markAsIncompleteMessageStr, fragment.confirmStr, fragment.cancelLabel, listener, null, true, 0)
    }

    /**
     * Returning null means this listener supplies no lookup stream for card ids.
     */
    override fun onCardIdRequested(cardId: String): Single<*>? {
        return null
    }

    override fun onCardSelected(card: Card) {
        /* no-op */
    }

    override fun onCardShared(card: Card?) {
        /* no-op */
    }

    override fun onCardViewed(card: Card?) {}
    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String) {
        // A null card is ignored; a missing user falls back to uid 0 rather than aborting the
        // delete.
        if (fragment.isPresenterReady() && card != null) {
            fragment.mkpCourseDetailPresenter.deleteCard(card.id, fragment.getUserValue()?.uid
                    ?: 0, false)
        }
    }

    override fun onCardRemoved(card: Card) {
        /* no-op */
    }

    override fun onBookmarkToggled(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }

    override fun onDismissAssignmentClick(card: Card) {
        if (fragment.isPresenterReady()) {
            fragment.mkpCourseDetailPresenter.dismissAssignment(card, fragment.getUserValue()?.id
                    ?: 0)
        }
    }

    override fun onDismissClick(bottomSheetDialog: CustomBottomSheetDialog) {
        bottomSheetDialog.closeDialog()
    }

    override fun onShowMessage(message: String) {
        fragment.showMessage(message)
    }

    /**
     * Errors are shown the same way as ordinary messages.
     */
    override fun onShowError(message: String) {
        fragment.showMessage(message)
    }
}
