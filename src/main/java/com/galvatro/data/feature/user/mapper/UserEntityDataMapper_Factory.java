/*
 * Creates a user entity data mapper with its no-argument constructor, then passes it through a
 * members injector, so any injectable members are set after construction. It returns a new mapper
 * on each get.
 */
package com.galvatro.data.feature.user.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserEntityDataMapper_Factory
        implements Factory<UserEntityDataMapper> {

    private final MembersInjector<UserEntityDataMapper> membersInjector;

    public UserEntityDataMapper_Factory(MembersInjector<UserEntityDataMapper> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public UserEntityDataMapper get() {

        return MembersInjectors.injectMembers(membersInjector, new UserEntityDataMapper());
    }

    public static Factory<UserEntityDataMapper> create(MembersInjector<UserEntityDataMapper> membersInjector) {

        return new UserEntityDataMapper_Factory(membersInjector);
    }
}
