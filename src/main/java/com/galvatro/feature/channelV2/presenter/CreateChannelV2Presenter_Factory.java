/*
 * Builds CreateChannelV2Presenter instances on demand from nine use-case providers. The
 * constructor, or the static create method, only stores the providers, so nothing is resolved
 * until get is called. Each get then asks every provider for a value and passes the nine results
 * straight into the presenter constructor. Each get call therefore makes a new presenter, while
 * whether the use cases inside it are shared or fresh depends on the providers supplied.
 */
package com.galvatro.feature.channelV2.presenter;

import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so a dependency graph can hold this object and call get whenever a presenter
 * is needed.
 */
public final class CreateChannelV2Presenter_Factory implements Factory<CreateChannelV2Presenter> {
    /**
     * Each field holds a provider, not a use case, so a use case is obtained only at get time; the
     * fields are final and set once in the constructor.
     */
    private final Provider<CreateChannelUseCase> createChannelUseCase;

    private final Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCase;

    private final Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCase;

    private final Provider<GetCuratorsUseCase> getCuratorsUseCase;

    private final Provider<GetContributorsUseCase> getContributorsUseCase;

    private final Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCase;

    private final Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCase;

    private final Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsFromChannelUseCase;

    private final Provider<UpdateChannelUseCase> updateChannelUseCase;

    /**
     * Stores the providers without checking them, so a null provider is only noticed when get
     * calls it and fails with a NullPointerException. The nine parameter types all differ, so
     * passing them in the wrong order fails to compile.
     */
    public CreateChannelV2Presenter_Factory(Provider<CreateChannelUseCase> createChannelUseCase, Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCase, Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCase, Provider<GetCuratorsUseCase> getCuratorsUseCase, Provider<GetContributorsUseCase> getContributorsUseCase, Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCase, Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCase, Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsFromChannelUseCase, Provider<UpdateChannelUseCase> updateChannelUseCase) {
        this.createChannelUseCase = createChannelUseCase;
        this.addCollaboratorsToChannelUseCase = addCollaboratorsToChannelUseCase;
        this.addCuratorsToChannelUseCase = addCuratorsToChannelUseCase;
        this.getCuratorsUseCase = getCuratorsUseCase;
        this.getContributorsUseCase = getContributorsUseCase;
        this.getTrustedCollaboratorsUseCase = getTrustedCollaboratorsUseCase;
        this.removeCuratorsFromChannelUseCase = removeCuratorsFromChannelUseCase;
        this.removeCollaboratorsFromChannelUseCase = removeCollaboratorsFromChannelUseCase;
        this.updateChannelUseCase = updateChannelUseCase;
    }

    @Override
    public CreateChannelV2Presenter get() {
        // Providers are called left to right in the order of the presenter's constructor
        // parameters. If one throws, no presenter is returned and the values already fetched from
        // earlier providers are dropped.
        return new CreateChannelV2Presenter(createChannelUseCase.get(), addCollaboratorsToChannelUseCase.get(), addCuratorsToChannelUseCase.get(), getCuratorsUseCase.get(), getContributorsUseCase.get(), getTrustedCollaboratorsUseCase.get(), removeCuratorsFromChannelUseCase.get(), removeCollaboratorsFromChannelUseCase.get(), updateChannelUseCase.get());
    }

    /**
     * Static entry point that wraps the same nine providers in a new factory, typed as the Factory
     * interface so callers need not name this class.
     */
    public static Factory<CreateChannelV2Presenter> create(Provider<CreateChannelUseCase> createChannelUseCase, Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCase, Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCase, Provider<GetCuratorsUseCase> getCuratorsUseCase, Provider<GetContributorsUseCase> getContributorsUseCase, Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCase, Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCase, Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsFromChannelUseCase, Provider<UpdateChannelUseCase> updateChannelUseCase) {
        return new CreateChannelV2Presenter_Factory(createChannelUseCase, addCollaboratorsToChannelUseCase, addCuratorsToChannelUseCase, getCuratorsUseCase, getContributorsUseCase, getTrustedCollaboratorsUseCase, removeCuratorsFromChannelUseCase, removeCollaboratorsFromChannelUseCase, updateChannelUseCase);
    }
}
