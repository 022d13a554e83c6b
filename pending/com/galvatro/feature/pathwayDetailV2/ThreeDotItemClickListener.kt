package com.galvatro.feature.pathwayDetailV2

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class ThreeDotItemClickListener internal constructor(private val fragment: PathwayDetailV2Fragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    /**
     * Deleting goes through onCardDeleteSuccess on the presenter, so returning null means no
     * request is made here.
     */
    override fun deleteCardRequest(cardId: String): Single<*>? {
        //NO -OP
        return null
    }

    override fun onMarkAsIncompleteClick(card: Card) {
        val onClickListener = DialogInterface.OnClickListener { dialog, whichButton ->
            dialog.dismiss()

            // Positive Action
            when (whichButton) {
                -1 -> {
                    PathwayDetailV2Fragment.getFragmentRatingContainer(fragment)?.requestCardData(card)
                }
                else ->
                    //NO-OP
                    Unit
            }
        }

        DialogBuilderUtil.showAlertDialog(PathwayDetailV2Fragment.getFragmentContext(fragment),
                fragment.pleaseNoteStr, fragment.markAsIncompleteMessageStr,
                fragment.confirmStr,
                fragment.cancelLabel, onClickListener, null, true, 0)
    }

    override fun bookmarkCardRequest(card: Card, isBookmark: Boolean): Single<*>? {
        return null
        //NO-OP
    }

    override fun onShowErrorMessage(message: String) {
        PathwayDetailV2Fragment.showFragmentMessage(fragment, message)
    }

    override fun onMarkAsCompleteClick(card: Card) {
        if (PathwayDetailV2Fragment.isPresenterReady(fragment)) {
            // Falls back to user id 0 when the fragment has no user.
            fragment.pathwayDetailV2Presenter.markAsComplete(card, PathwayDetailV2Fragment.getFragmentUser(fragment)?.id ?: 0)
        }
    }


    /**
     * Skips the isPresenterReady check that the other actions make.
     */
    override fun onCardDeleteSuccess(card: Card?, deletedSuccessfulMessage: String) {
        if (card != null) {
            fragment.pathwayDetailV2Presenter.deleteCard(card.id, PathwayDetailV2Fragment.getFragmentUser(fragment)?.uid ?: 0, false)
        }
    }

    override fun onCardReportClick(card: Card) {

    }

    override fun onShowMessage(message: String) {
        PathwayDetailV2Fragment.showFragmentMessage(fragment, message)
    }

    override fun onDismissDialogRequest(dialog: CustomBottomSheetDialog) {
        dialog.dismissDialog()
    }

    override fun onCardEditClick(card: Card) {
    }

    override fun onCardShareClick(card: Card?) {
    }

    override fun onCardActionClick(card: Card?) {
        if (PathwayDetailV2Fragment.isPresenterReady(fragment)) {
            fragment.pathwayDetailV2Presenter.performCardAction(card)
        }
    }

    override fun onCardAssignClick(card: Card?) {
    }

    override fun onCardAlternateActionClick(card: Card?) {
        if (PathwayDetailV2Fragment.isPresenterReady(fragment)) {
            fragment.pathwayDetailV2Presenter.performAlternateCardAction(card)
        }
    }
}
