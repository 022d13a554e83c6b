/*
 * Sends each report through one of two use cases, each paired with its own subscriber that turns
 * success or failure into a boolean on the view. Results only reach the screen if setView was
 * called before the use case finishes. releaseUseCases unsubscribes both use cases and drops the
 * view, so any callback that still runs afterwards finds a null view and does nothing. Errors are
 * logged only after settings have loaded.
 */
package com.galvatro.feature.repotIt.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.repotIt.ReportItView;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Sends a report for a card or for a comment with the chosen reason and tells the view whether it
 * went through.
 */
public class ReportItPresenter {

    private final CardReportItUseCase cardReportItUseCase;
    private final CommentReportingUseCase commentReportingUseCase;
    /**
     * The view is null until setView and again after releaseUseCases, so every callback checks it
     * before use.
     */
    private ReportItView view;

    @Inject
    public ReportItPresenter(CardReportItUseCase cardReportItUseCase,
                             CommentReportingUseCase commentReportingUseCase) {
        this.cardReportItUseCase = cardReportItUseCase;
        this.commentReportingUseCase = commentReportingUseCase;
    }

    public void setView(ReportItView view) {
        this.view = view;
    }

    public void reportCard(String cardId, String reason) {
        // The card use case takes the subscriber first, while the comment use case below takes it
        // last.
        cardReportItUseCase.execute(new CardReportSubscriber(), cardId, reason);
    }

    public void reportComment(int commentId, String reason) {
        // A fresh subscriber is made per call, so two reports in a row each report their own
        // result.
        commentReportingUseCase.execute(commentId, reason, new CommentReportSubscriber());
    }

    /**
     * Call this when the screen goes away, so that no subscriber keeps a reference to the view.
     */
    public void releaseUseCases() {
        cardReportItUseCase.unsubscribe();
        commentReportingUseCase.unsubscribe();
        view = null;
    }

    private final class CardReportSubscriber extends SingleSubscriber<Object> {
        /**
         * The result value is ignored, so any successful emission counts as a successful report.
         */
        @Override
        public void onSuccess(Object result) {
            if (view != null) {
                view.onCardReportResult(true);
            }
        }

        @Override
        public void onError(Throwable error) {
            // The failure is logged only once settings have loaded; the view is told false either
            // way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in ReportItPresenter CardReportSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                view.onCardReportResult(false);
            }
        }
    }

    private final class CommentReportSubscriber extends SingleSubscriber<ResponseResult> {
        /**
         * Any ResponseResult counts as success; its contents are not inspected.
         */
        @Override
        public void onSuccess(ResponseResult result) {
            if (view != null) {
                view.onCommentReportResult(true);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in ReportItPresenter CommentReportSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                view.onCommentReportResult(false);
            }
        }
    }
}
