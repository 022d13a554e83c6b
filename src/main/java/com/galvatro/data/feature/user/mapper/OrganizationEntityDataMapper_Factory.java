package com.galvatro.data.feature.user.mapper;

import dagger.internal.Factory;

/**
 * An implementation of Factory that will perform dependency injection with no dependencies graph.
 */
public final class OrganizationEntityDataMapper_Factory
        implements Factory<OrganizationEntityDataMapper> {

    private static final OrganizationEntityDataMapper_Factory
            INSTANCE = new OrganizationEntityDataMapper_Factory();

    /**
     * Always returns the same shared factory instance, since the factory has no dependencies.
     */
    public static Factory<OrganizationEntityDataMapper> create() {
        return INSTANCE;
    }

    @Override
    public OrganizationEntityDataMapper get() {
        return new OrganizationEntityDataMapper();
    }
}
