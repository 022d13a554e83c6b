/*
 * Adapts DetailedCourseModule's download manager method to Dagger's Factory interface. get() calls
 * the module on every use and rejects a null result. create() wraps a given module, and the static
 * method calls the module directly without the null check.
 */
package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.service.DownloadManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailedCourseModule_ProvideDownloadManagerServiceImplFactory
        implements Factory<DownloadManagerService> {
    private final DetailedCourseModule module;
    public DetailedCourseModule_ProvideDownloadManagerServiceImplFactory(DetailedCourseModule module) {
        this.module = module;
    }

    @Override
    public DownloadManagerService get() {
        // A null from the module is not passed on: checkNotNull throws a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(
                module.provideDownloadManagerServiceImpl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DownloadManagerService> create(DetailedCourseModule module) {
        return new DetailedCourseModule_ProvideDownloadManagerServiceImplFactory(module);
    }

    public static DownloadManagerService provideDownloadManagerServiceImpl(
            DetailedCourseModule instance) {
        return instance.provideDownloadManagerServiceImpl();
    }
}
