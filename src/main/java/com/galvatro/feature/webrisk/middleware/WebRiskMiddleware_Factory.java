/*
 * Builds WebRiskMiddleware for Dagger. get() calls the no-argument constructor, then runs the
 * members injector on the new object to fill its injected use-case field.
 */
package com.galvatro.feature.webrisk.middleware;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebRiskMiddleware_Factory implements Factory<WebRiskMiddleware> {
    private final MembersInjector<WebRiskMiddleware> membersInjector;

    public WebRiskMiddleware_Factory(MembersInjector<WebRiskMiddleware> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public WebRiskMiddleware get() {
        // Each call yields a new instance. The injector runs after the constructor returns, so its
        // value is the one left in mWebRiskUseCase.
        return MembersInjectors.injectMembers(membersInjector, new WebRiskMiddleware());
    }

    public static Factory<WebRiskMiddleware> create(MembersInjector<WebRiskMiddleware> membersInjector) {
        return new WebRiskMiddleware_Factory(membersInjector);
    }
}
