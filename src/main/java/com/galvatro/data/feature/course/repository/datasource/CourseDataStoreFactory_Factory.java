/*
 * Builds CourseDataStoreFactory instances for Dagger from four providers plus a members injector.
 * Each get() call pulls a Context, Cloud, Database and CourseWorker from the providers and
 * constructs a new factory with them. It then runs membersInjector over the new object before
 * returning it. Nothing is cached here, so each get() returns a new CourseDataStoreFactory.
 * create() is a static form of the constructor.
 */
package com.galvatro.data.feature.course.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.course.worker.CourseWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CourseDataStoreFactory_Factory implements Factory<CourseDataStoreFactory> {
    private final MembersInjector<CourseDataStoreFactory> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Cloud> cloudProvider;
    private final Provider<Database> databaseProvider;
    private final Provider<CourseWorker> courseWorkerProvider;

    public CourseDataStoreFactory_Factory(
            MembersInjector<CourseDataStoreFactory> membersInjector,
            Provider<Context> contextProvider,
            Provider<Cloud> cloudProvider,
            Provider<Database> databaseProvider,
            Provider<CourseWorker> courseWorkerProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.cloudProvider = cloudProvider;
        this.databaseProvider = databaseProvider;
        this.courseWorkerProvider = courseWorkerProvider;
    }

    @Override
    public CourseDataStoreFactory get() {
        // injectMembers returns the same instance it injected, so the caller receives the newly
        // constructed factory with its members already set.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CourseDataStoreFactory(
                        contextProvider.get(),
                        cloudProvider.get(),
                        databaseProvider.get(),
                        courseWorkerProvider.get()));
    }

    public static Factory<CourseDataStoreFactory> create(
            MembersInjector<CourseDataStoreFactory> membersInjector,
            Provider<Context> contextProvider,
            Provider<Cloud> cloudProvider,
            Provider<Database> databaseProvider,
            Provider<CourseWorker> courseWorkerProvider) {
        return new CourseDataStoreFactory_Factory(
                membersInjector,
                contextProvider,
                cloudProvider,
                databaseProvider,
                courseWorkerProvider);
    }
}
