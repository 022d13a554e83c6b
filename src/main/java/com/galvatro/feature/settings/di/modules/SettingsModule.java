package com.galvatro.feature.settings.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

/**
 * Dagger module for the settings and organization screens: the shared event bus and the
 * profile-update use case, scoped per activity.
 */
@Module
public class SettingsModule {

    /**
     * Hands out the process-wide default bus, as the other feature modules do.
     */
    @PerActivity
    @Provides
    public EventBus eventBus() {
        return EventBus.getDefault();
    }

    @PerActivity
    @Provides
    @Named("updateProfileInfo")
    public UpdateProfileInfo provideUpdateProfileInfoUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UpdateProfileInfo(userRepository, threadExecutor, postExecutionThread);
    }
}
