/*
 * Drives an offline-content list screen by running three use cases and passing their single
 * results to an attached view. loadOfflineContent fetches the cards, updateCancelTask sets one
 * card's download to cancelled, and deleteTask removes a package. Each call hands the use case a
 * subscriber whose onSuccess calls back into the view field. Errors reach the view in no case:
 * they are only logged, and only once settings have loaded. unsubscribe releases all three use
 * cases.
 */
package com.galvatro.feature.offlineAccess.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.offlineAccess.view.OfflineContentListView;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class OfflineListPresenter {
    private OfflineContentUseCase cardListUseCase;
    private OfflineContentUseCase deleteTaskUseCase;
    private OfflineContentUseCase updateTaskUseCase;
    /**
     * Subscribers use this field without a null check, so setView must be called before any use
     * case can deliver a result.
     */
    private OfflineContentListView view;

    @Inject
    public OfflineListPresenter(OfflineContentUseCase getCardListUseCase,
                                OfflineContentUseCase deleteTaskUseCase,
                                OfflineContentUseCase updateTaskUseCase) {
        this.cardListUseCase = getCardListUseCase;
        this.deleteTaskUseCase = deleteTaskUseCase;
        this.updateTaskUseCase = updateTaskUseCase;
    }

    public void setView(OfflineContentListView view) {
        this.view = view;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    // 5 marks the download as cancelled
    public void updateCancelTask(Card card, int userId) {
        // The subscriber keeps this exact Card object so that it can change its status in place
        // once the update succeeds.
        this.updateTaskUseCase.executeGetOfflineAccessStatus(new UpdateCancelTaskSubscriber(card), card.id, userId, 5);
    }

    public void deleteTask(String packageName, int userId) {
        // The package name travels with the subscriber so the view learns which entry the boolean
        // result refers to.
        this.deleteTaskUseCase.executeDeleteOfflineContent(new DeleteTaskSubscriber(packageName), packageName, userId);
    }

    /**
     * Releases the subscriptions on all three use cases. Each null check lets it run even if one
     * was injected as null.
     */
    public void unsubscribe() {
        if (this.cardListUseCase != null) {
            this.cardListUseCase.unsubscribe();
        }
        if (this.deleteTaskUseCase != null) {
            this.deleteTaskUseCase.unsubscribe();
        }
        if (this.updateTaskUseCase != null) {
            this.updateTaskUseCase.unsubscribe();
        }
    }

    public void loadOfflineContent(int userDataKey) {
        this.cardListUseCase.executeGetOfflineCards(new CardListSubscriber(), userDataKey);
    }


    /**
     * Its private constructor means only this presenter creates it, through loadOfflineContent.
     */
    public final class CardListSubscriber extends SingleSubscriber<List<Card>> {
        private CardListSubscriber() {
        }

        @Override
        public void onSuccess(List<Card> cards) {
            // The list goes to the view exactly as delivered, including an empty list.
            view.showOfflineContent(cards);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" getOfflineContentList onError =====>>>>> " + e.getMessage());
        }
    }

    public final class UpdateCancelTaskSubscriber extends SingleSubscriber<Boolean> {
        public Card card;

        public UpdateCancelTaskSubscriber(Card c) {
            this.card = c;
        }

        @Override
        public void onSuccess(Boolean status) {
            // A false status leaves both the card and the view untouched, so the row keeps its
            // earlier state.
            if (status.booleanValue()) {
                // Mutates the caller's Card instance before passing it on, so the adapter sees
                // the cancelled status even without a reload.
                this.card.downloadStatus = Card.DOWNLOAD_STATUS_CANCEL;
                view.onCardUpdated(this.card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" UpdateSubscriber onError =====>>>>> " + e.getMessage());
        }
    }

    public final class DeleteTaskSubscriber extends SingleSubscriber<Boolean> {
        public String packageName;

        public DeleteTaskSubscriber(String name) {
            this.packageName = name;
        }

        @Override
        public void onSuccess(Boolean status) {
            // Both true and false outcomes reach the view, together with the package name they
            // belong to.
            view.onTaskDeleted(packageName, status.booleanValue());
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" deleteTask onError =====>>>>> " + e.getMessage());
        }
    }

}
