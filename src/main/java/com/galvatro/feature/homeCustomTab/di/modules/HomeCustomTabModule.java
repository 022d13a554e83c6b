/*
 * Dagger module that builds the GetHomeCustomTabItemList use case from an injected repository,
 * thread executor and post-execution thread.
 */
package com.galvatro.feature.homeCustomTab.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class HomeCustomTabModule {
    @PerActivity
    @Provides
    @Named("getHomeCustomTabItemLis")
    public GetHomeCustomTabItemList provideGetHomeCustomTabItemListUseCase(HomeCustomTabRepository homeCustomTabRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetHomeCustomTabItemList(homeCustomTabRepository,threadExecutor, postExecutionThread);

    }
}
