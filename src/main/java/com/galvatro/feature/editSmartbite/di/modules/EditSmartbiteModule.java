/*
 * Dagger module that builds the two card use cases the edit screen needs, each from the same card
 * repository, worker executor and post-execution thread. The @Named qualifiers let injection sites
 * tell the editing use case apart from the resource-creation one.
 */
package com.galvatro.feature.editSmartbite.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class EditSmartbiteModule {
    @PerActivity
    @Provides
    @Named("editSmartbite")
    public EditSmartbite provideEditSmartbiteUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        return new EditSmartbite(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Built from the same three dependencies as the editing use case, under its own name.
     */
    @PerActivity
    @Provides
    @Named("createNewResource")
    public CreateNewResource provideCreateNewResourceUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                                      PostExecutionThread postExecutionThread) {
        return new CreateNewResource(cardRepository, threadExecutor, postExecutionThread);
    }
}
