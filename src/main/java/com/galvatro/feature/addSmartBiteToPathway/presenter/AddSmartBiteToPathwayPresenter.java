/*
 * Fetches pages of pathways as cards through the injected use case and forwards the outcome to the
 * view. loadPathways shows the loading state only for the first page (offset 0), then hands a new
 * GetUserPathwaySubscriber to the use case. That subscriber hides loading and passes the cards, a
 * no-internet state or an error message on to the view. setView must run before any load, because
 * every callback reaches the view field, and destroy unsubscribes the use case.
 */
package com.galvatro.feature.addSmartBiteToPathway.presenter;

import androidx.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.addSmartBiteToPathway.view.AddSmartBiteToPathwayView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

@PerActivity
public class AddSmartBiteToPathwayPresenter {
    private final GetAddablePathwayListUseCase pathwayListUseCase;
    /**
     * Set only through setView; the private helpers below use it with no null check.
     */
    private AddSmartBiteToPathwayView view;

    @Inject
    public AddSmartBiteToPathwayPresenter(@Named("getPathwayList") GetAddablePathwayListUseCase pathwayListUseCase) {
        this.pathwayListUseCase = pathwayListUseCase;
    }

    public void onDataEmpty() {

    }

    private void showCards(List<Card> cardList) {
        view.showCards(cardList);
    }
    public void onNoInternet() {
    }

    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Offline failures get the dedicated no-internet state; any other exception becomes a readable
     * message built with the view's context.
     */
    private void handleError(ErrorBundle e) {
        if(EdDomainUtility.isOfflineException(e.getException())) {
            view.showNoInternet();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), e.getException());
            view.showMessage(errorMessage);
        }
    }

    /**
     * Stops the use case's current subscription; call it when the screen is torn down.
     */
    public void destroy() {
        if(pathwayListUseCase != null) {
            pathwayListUseCase.unsubscribe();
        }
    }

    /**
     * Loads the pathways the card can be added to.
     */
    public void loadPathways(String query,int limit,int offset,String sortBy,String onlyType,boolean isOwner,String searchTypes) {
        // Show a loading view while the first page is being loaded.
        if (offset == 0) {
            this.showLoading();
        }
        // Each call gets its own subscriber. For example, a second page at offset 20 skips
        // showLoading, but a non-null result or an error still calls hideLoading.
        pathwayListUseCase.execute(new GetUserPathwaySubscriber(),query,limit,offset,sortBy,onlyType,isOwner,searchTypes);
    }

    public void setView(@NonNull AddSmartBiteToPathwayView bloggerView) {
        view = bloggerView;
    }

    /**
     * Inner class so its callbacks can reach the presenter's private helpers; the private
     * constructor lets only the presenter create it.
     */
    public final class GetUserPathwaySubscriber extends SingleSubscriber<List<Card>> {
        private GetUserPathwaySubscriber() {
        }

        @Override
        public void onSuccess(List<Card> users) {
            // Only a non-null list updates the view; a null result changes nothing.
            if(users != null) {
                showCards(users);
                // Hide loading view.
                hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Loading is hidden first, then the error is reported, and finally showCards(null)
            // tells the view that no cards came back.
            hideLoading();
            ErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
            handleError(errorBundle);
            showCards(null);
        }
    }

}
