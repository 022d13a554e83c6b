/*
 * Dagger factory that creates a new TeamActivityPresenter on each get(), taking the list use case
 * and the card use case from their providers in the constructor's parameter order.
 */
package com.galvatro.feature.teamActvityList.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link TeamActivityPresenter}.
 */
public final class TeamActivityPresenter_Factory implements Factory<TeamActivityPresenter> {
    private final Provider<GetTeamActivityList> getTeamActivityListProvider;
    private final Provider<GetCard> getCardProvider;

    /**
     * Providers are only resolved inside get(), so nothing is built until a presenter is
     * requested.
     */
    public TeamActivityPresenter_Factory(Provider<GetTeamActivityList> getTeamActivityListProvider,
                                         Provider<GetCard> getCardProvider) {
        this.getTeamActivityListProvider = getTeamActivityListProvider;
        this.getCardProvider = getCardProvider;
    }

    @Override
    public TeamActivityPresenter get() {
        return new TeamActivityPresenter(getTeamActivityListProvider.get(), getCardProvider.get());
    }

    /**
     * Same as the constructor, but returned through the Factory interface.
     */
    public static Factory<TeamActivityPresenter> create(Provider<GetTeamActivityList> getTeamActivityListProvider,
                                                        Provider<GetCard> getCardProvider) {
        return new TeamActivityPresenter_Factory(getTeamActivityListProvider, getCardProvider);
    }
}
