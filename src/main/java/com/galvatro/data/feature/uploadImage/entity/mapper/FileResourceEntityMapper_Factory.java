package com.galvatro.data.feature.uploadImage.entity.mapper;

import dagger.internal.Factory;

/**
 * An implementation of Factory that will perform dependency injection with no dependencies graph.
 */
public final class FileResourceEntityMapper_Factory implements Factory<FileResourceEntityMapper> {

    /**
     * The factory has no dependencies, so one shared instance serves every caller.
     */
    private static final FileResourceEntityMapper_Factory
            INSTANCE = new FileResourceEntityMapper_Factory();

    /**
     * Always returns the same shared factory instance.
     */
    public static Factory<FileResourceEntityMapper> create() {
        return INSTANCE;
    }

    @Override
    public FileResourceEntityMapper get() {
        return new FileResourceEntityMapper();
    }
}
