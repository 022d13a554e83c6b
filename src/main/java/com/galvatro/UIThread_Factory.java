/*
 * One shared static factory instance is handed out by create, but get builds a new UIThread on
 * every call.
 */
package com.galvatro;

import dagger.internal.Factory;

public final class UIThread_Factory implements Factory<UIThread> {
    private static final UIThread_Factory INSTANCE = new UIThread_Factory();

    public static Factory<UIThread> create() {
        return INSTANCE;
    }

    @Override // javax.inject.Provider
    public UIThread get() {
        return new UIThread();
    }
}
