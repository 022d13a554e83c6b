/*
 * Adapts AddManagerModule.eventBus() to a Dagger Factory. It calls the module on each get() and
 * rejects a null result with a NullPointerException.
 */
package com.galvatro.feature.myOrganization.view.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class AddManagerModule_EventBusFactory implements Factory<EventBus> {
    private final AddManagerModule module;

    public AddManagerModule_EventBusFactory(AddManagerModule module) {
        this.module = module;
    }

    @Override
    public EventBus get() {
        return Preconditions.checkNotNull(
                module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator used by the component, which wraps the result in DoubleCheck.
     */
    public static Factory<EventBus> create(AddManagerModule module) {
        return new AddManagerModule_EventBusFactory(module);
    }
}
