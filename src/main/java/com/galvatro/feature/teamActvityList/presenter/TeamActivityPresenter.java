/*
 * Wraps two use cases, one for a user's paged team activity list and one for a single card, and
 * sends their results to whichever TeamActivityView is attached. Call attachView before loading.
 * Results that arrive while no view is attached are dropped, and every failure of either request
 * is shown to the view as the no-network state.
 */
package com.galvatro.feature.teamActvityList.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.feature.teamActvityList.view.TeamActivityView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Loads the pages of team activities and the card an activity links to.
 */
public class TeamActivityPresenter {

    private final GetTeamActivityList getTeamActivityList;
    private final GetCard getCard;
    /**
     * Null until attachView; it is never cleared here, so the last attached view stays referenced.
     */
    private TeamActivityView view;

    @Inject
    public TeamActivityPresenter(GetTeamActivityList getTeamActivityList,
                                 @Named("getCard") GetCard getCard) {
        this.getTeamActivityList = getTeamActivityList;
        this.getCard = getCard;
    }

    public void attachView(TeamActivityView view) {
        this.view = view;
    }

    /**
     * Requests limit activities of the user starting at offset.
     */
    public void loadTeamActivityList(int userId, int limit, int offset, boolean fromCache) {
        // The use case hands its third and fourth arguments on as the repository's offset and limit.
        getTeamActivityList.executeTeamActivities(new TeamActivityListSubscriber(), userId, offset, limit, fromCache);
    }

    public void loadCard(int cardId, int userId) {
        // The numeric id is turned into the string the use case expects, and false is passed along
        // as the card fetch's flag.
        getCard.executeFetchCard(new CardSubscriber(), String.valueOf(cardId), false, userId);
    }

    public void unsubscribe() {
        getTeamActivityList.unsubscribe();
        getCard.unsubscribe();
    }

    private final class TeamActivityListSubscriber extends SingleSubscriber<List<TeamActivityItem>> {
        @Override
        public void onSuccess(List<TeamActivityItem> activities) {
            if (view != null) {
                view.showTeamActivities(activities);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logged only once settings have loaded; the view is told in every case.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in TeamActivityPresenter TeamActivityListSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                // Every list failure, not only network ones, shows the no-network state.
                view.showNoNetwork();
            }
        }
    }

    private final class CardSubscriber extends SingleSubscriber<Card> {
        @Override
        public void onSuccess(Card card) {
            if (view != null) {
                view.showCard(card);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in TeamActivityPresenter CardSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                // Card failures share the list's no-network state; no separate card error exists
                // in the view.
                view.showNoNetwork();
            }
        }
    }
}
