/*
 * Sends mark-complete and mark-incomplete requests for a card through two injected use cases, and
 * on success updates the card's completion state in place and broadcasts it. Each request builds a
 * fresh single-result subscriber that holds the card. Its onSuccess sets completionState, copies
 * any returned badge on completion, posts an UpdateCardEvent on the default EventBus and sends an
 * analytics event. Failures are only logged, and only once settings have loaded. dispose
 * unsubscribes both use cases and belongs to teardown, while onStart and onStop do nothing.
 */
package com.galvatro.feature.markAsComplete.view.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.util.CleverTapUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class MarkAsCompletePresenter {

    private MarkUserContentCompletions markCompleteUseCase;
    private MarkUserContentInCompletions markIncompleteUseCase;

    @Inject
    // we need to inject the use cases used in this presenter with dagger
    public MarkAsCompletePresenter(MarkUserContentCompletions markComplete, MarkUserContentInCompletions markIncomplete) {
        this.markCompleteUseCase = markComplete;
        this.markIncompleteUseCase = markIncomplete;
    }

    /**
     * Posts the card with the given state on the default EventBus; a null card posts nothing, so
     * listeners never receive an event without a card.
     */
    private void publishCardUpdate(Card card,UpdateCardEvent.CardUpdateState cardUpdateState) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.updateState = cardUpdateState;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * dispose every use case used in this presenter
     */
    public void dispose() {
        // Each use case is null-checked before unsubscribing, so dispose still works when a use
        // case was never supplied.
        if(markCompleteUseCase!=null)
            markCompleteUseCase.unsubscribe();

        if(markIncompleteUseCase!=null)
            markIncompleteUseCase.unsubscribe();
    }


    /**
     * @param card : The card object for which the CTA is clicked...
     * @param userContentCompletion : The completion details sent with the request
     * @param isStatusChanged : Whether the state of the card has been changed from its previous status
     * @param percentageTimeLapsed
     * @param timeSpentInSeconds
     */
    public void markComplete(final Card card, UserContentCompletion userContentCompletion,boolean isStatusChanged,String percentageTimeLapsed,String timeSpentInSeconds) {
        // A new subscriber wraps this call's card, so each request's result updates the card that
        // was passed with it.
        markCompleteUseCase.subscribeMarkUserContentCompletions(new GetCardCompleteApiSubscriber(card), userContentCompletion,isStatusChanged,percentageTimeLapsed,timeSpentInSeconds);
    }

    public void markIncomplete(final Card card,boolean isStatusChanged,String percentageTimeLapsed, String timeSpentInSeconds) {
        // Only the card id goes to the use case, but the card must be non-null because its id is
        // read before subscribing and the subscriber later writes to it.
        markIncompleteUseCase.subscribeMarkUserContentInCompletions(new GetCardInCompleteApiSubscriber(card), card.id,isStatusChanged,percentageTimeLapsed,timeSpentInSeconds);
    }


    public class GetCardCompleteApiSubscriber extends SingleSubscriber<MarkAsComplete> {
        public Card card;
        public GetCardCompleteApiSubscriber(Card card){
            this.card = card;
        }
        @Override
        public void onSuccess(MarkAsComplete response) {
            // Only the log line depends on this check; the card is still marked completed when the
            // response is null.
            if(EdDataConstant.hasLoadedSettings&&response!=null)
            Timber.d("Card completion request success for card id : " + response.completableId);
            card.completionState = Assignment.TYPE_COMPLETED;
            // The badge is replaced only when the response carries one, so otherwise the card
            // keeps the badge it already had.
            if(response!=null&&response.userBadge!=null)
                card.badging = response.userBadge;

            publishCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            CleverTapUtil.Companion.sendCardCompletionEvent(card,true);
        }

        @Override
        public void onError(Throwable error) {
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : " + error.getMessage());
        }
    }


    public class GetCardInCompleteApiSubscriber extends SingleSubscriber<MarkAsComplete> {
        public Card card;

        public GetCardInCompleteApiSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete response) {
            if(EdDataConstant.hasLoadedSettings&&response!=null)
            Timber.d("Card incompletion request success for card id : " + response.completableId);
            // Incompletion resets the state to initialized and leaves any badge on the card
            // untouched.
            card.completionState = Assignment.TYPE_INITIALIZED;
            publishCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            CleverTapUtil.Companion.sendCardCompletionEvent(card,false);
        }

        @Override
        public void onError(Throwable error) {
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : " + error.getMessage());
        }
    }
}
