/*
 * Lets an organization screen start or cancel the clearing of all cached channel data through one
 * RemoveAllCache use case, logging the outcome with Timber.
 */
package com.galvatro.feature.organization.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity public class OrganizationPresenter {

    private final RemoveAllCache removeAllCacheUseCase;

    @Inject
    public OrganizationPresenter(@Named("removeAllCache") RemoveAllCache removeAllCacheUseCase) {
        this.removeAllCacheUseCase = removeAllCacheUseCase;
    }

    public void onStart() {
    }

    public void onStop() {

    }

    /**
     * Only unsubscribes any running use case; starting a clear is done by executeRemoveAllCache.
     * The null check skips the call when no use case was supplied.
     */
    public void removeAllCache() {
        if (removeAllCacheUseCase != null)
            removeAllCacheUseCase.unsubscribe();
    }

    public void executeRemoveAllCache() {
        // Each call subscribes a new RemoveAllCacheSubscriber, and the result arrives in onSuccess
        // or onError.
        this.removeAllCacheUseCase.execute(new RemoveAllCacheSubscriber());
    }

    public final class RemoveAllCacheSubscriber extends SingleSubscriber<Boolean> {

        private RemoveAllCacheSubscriber() {
        }

        @Override public void onSuccess(Boolean booleen) {
            // The result is logged only after settings have loaded, and at error level.
            if(EdDataConstant.hasLoadedSettings){
                Timber.e("RemoveAllCacheSubscriber: " + booleen);
            }
        }

        @Override public void onError(Throwable e) {
            Timber.e("RemoveAllCacheSubscriber onError ==>> "+e.getMessage());
        }
    }



}
