/*
 * Drives a paged user-assignment list screen and a single-card fetch by starting domain use cases
 * and routing their asynchronous results to an attached UserAssignmentListView. A caller attaches
 * the view first, then calls loadAssignments or loadCard. Each request gets a fresh inner
 * SingleSubscriber: onSuccess pushes data to the view, and onError goes to handleError, which
 * chooses between network, empty-state and message displays. The view reference is the only
 * mutable state and every callback shares it. releaseUseCases unsubscribes all three use cases
 * together.
 */
package com.galvatro.feature.userAssignmentList.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.userAssignmentList.view.UserAssignmentListView;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

public class UserAssignmentPresenter {
    /**
     * Null until attachView runs; the callbacks, showLoading and handleError use it without a
     * check, so attachView must come before any load call.
     */
    private UserAssignmentListView view;

    private final GetUserAssignmentList getUserAssignmentListUseCase;
    private final UpdateUserAssignmentStatus updateUserAssignmentStatusUseCase;
    private final GetCard getCardUseCase;

    @Inject
    public UserAssignmentPresenter(@Named("getUserAssignmentList") GetUserAssignmentList getUserAssignmentList,
                                   @Named("updateUserAssignmentStatus") UpdateUserAssignmentStatus updateUserAssignmentStatus,
                                   @Named("getCard") GetCard getCard) {
        this.getUserAssignmentListUseCase = getUserAssignmentList;
        this.updateUserAssignmentStatusUseCase = updateUserAssignmentStatus;
        this.getCardUseCase = getCard;
    }

    /**
     * Passes the card id and activity type through with a fixed false flag; each call gets its own
     * CardSubscriber, whose result goes to whichever view is attached when it arrives.
     */
    public void loadCard(String cardId, int userAssignmentListActivityType) {
        getCardUseCase.executeFetchCard(new CardSubscriber(), cardId, false, userAssignmentListActivityType);
    }

    /**
     * Handles the single-card result; unlike the list subscriber it neither hides the loading
     * indicator nor shows an empty state.
     */
    public final class CardSubscriber extends SingleSubscriber<Card> {

        private CardSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            // A null card is dropped without any call to the view, leaving the screen unchanged.
            if(null != card) {
                view.showCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            }

            // The qualified call reaches the enclosing presenter's handleError, so card failures
            // get the same offline, not-found and message handling as list failures.
            UserAssignmentPresenter.this.handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    public void loadAssignments(final int pageOrOffSet,
                                final ArrayList<String> filters,
                                final int pageSize,
                                final int offSet,
                                final boolean updateHeaderFilter,
                                final String cardId,
                                final String searchKey,
                                final boolean isSearchPanelExpand) {
        // Only a first page (offset 0) that also refreshes the header filter shows the spinner.
        // For example, offset 20 when scrolling fetches without it, yet the list subscriber still
        // calls hideLoading on either result.
        if(offSet == 0 && updateHeaderFilter) {
            showLoading();
        }

        fetchAssignments(pageOrOffSet,
                filters,
                pageSize,
                offSet,
                updateHeaderFilter,
                cardId,
                searchKey,
                isSearchPanelExpand);
    }

    private void fetchAssignments(final int pageOrOffSet,
                                  final ArrayList<String> filters,
                                  final int pageSize,
                                  final int offSet,
                                  final boolean updateHeaderFilter,
                                  final String cardId,
                                  final String searchKey,
                                  final boolean isSearchPanelExpand) {

        // Releasing only the list use case first means a new fetch ends an earlier list request
        // but leaves any pending card load or status update running.
        if (null != getUserAssignmentListUseCase) {
            getUserAssignmentListUseCase.unsubscribe();
            getUserAssignmentListUseCase.execute(new GetUserAssignmentListSubscriber(), pageOrOffSet,
                    filters, pageSize, offSet, updateHeaderFilter, cardId, searchKey,
                    isSearchPanelExpand);
        }
    }

    public void attachView(@NonNull UserAssignmentListView view) {
        this.view = view;
    }

    public void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void showAssignments(AssignmentCollection assignmentCollection) {
        view.showAssignments(assignmentCollection);
    }

    /**
     * This method is used to release use cases that are used in this class.
     */
    public void releaseUseCases() {
        // Each use case is checked and unsubscribed on its own, so one null field does not stop
        // the others from being released.
        if (null != this.getUserAssignmentListUseCase) {
            this.getUserAssignmentListUseCase.unsubscribe();
        }

        if(null != this.updateUserAssignmentStatusUseCase) {
            this.updateUserAssignmentStatusUseCase.unsubscribe();
        }

        if(null != this.getCardUseCase) {
            this.getCardUseCase.unsubscribe();
        }
    }

    public void onResume() {
        // Do nothing
    }

    public void onPause() {
        // Do nothing
    }

    /**
     * Subscriber class is to handle callbacks of getAssignmentlist use cases
     */
    public final class GetUserAssignmentListSubscriber
            extends SingleSubscriber<AssignmentCollection> {

        /**
         * The private constructor limits creation to the enclosing presenter, which makes one per
         * fetch.
         */
        private GetUserAssignmentListSubscriber() {}

        @Override
        public void onSuccess(final AssignmentCollection assignmentCollection) {
            hideLoading();
            UserAssignmentPresenter.this.showAssignments(assignmentCollection);
        }

        @Override
        public void onError(final Throwable e) {
            // Loading is hidden before the error is reported, so the spinner does not stay over
            // the error display.
            hideLoading();
            UserAssignmentPresenter.this.handleError(new DefaultErrorBundle((Exception) e));
            // Runs after handleError, so an offline failure shows both the network error and the
            // empty state, and a not-found failure calls showEmptyState twice.
            view.showEmptyState();

        }
    }

    /**
     * Checks run in order: offline first, then not-found. Only otherwise does it build a message
     * from the view's Context, so the view must be attached here as well.
     */
    private void handleError(ErrorBundle errorBundle) {

        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showNetworkError();
        } else if (EdDomainUtility.isNotFoundException(errorBundle.getException())) {
            view.showEmptyState();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(),
                    errorBundle.getException());
            view.showErrorMessage(errorMessage);
        }
    }
}
