/*
 * Drives the premium content list screen: loadContent shows a spinner for a first, non-silent
 * page, then runs the use case with an inner subscriber. That subscriber reports back through the
 * static on* helpers, which forward to private methods that touch the view only when one is
 * attached. attachView must run before results arrive for anything to reach the screen, and
 * destroy unsubscribes the use case.
 */
package com.galvatro.feature.featuredProvider.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

@PerActivity
public class FeaturedProviderListPresenter {
    private final GetPremimumContentList contentListUseCase;
    private FeaturedProviderListView view;
    private Context context;

    @Inject
    public FeaturedProviderListPresenter(@Named("getPremimumContentList") GetPremimumContentList contentListUseCase) {
        this.contentListUseCase = contentListUseCase;
    }

    public void destroy() {
        if (contentListUseCase != null) contentListUseCase.unsubscribe();
    }

    /**
     * Example: pageIndex 0 with silent false shows the spinner; pageIndex 2, or any page with
     * silent true, loads without it. All arguments are forwarded to the use case unchanged.
     */
    public void loadContent(int count, String type, int startIndex, int pageIndex, boolean isCached, boolean silent, String domainId) {
        if (pageIndex == 0 && !silent) {
            showLoading();
        }
        if (contentListUseCase != null)
            contentListUseCase.execute(new GetPremimumContentSubscriber(), count, type, startIndex, pageIndex, isCached, silent, domainId);
    }

    public void attachView(@NonNull FeaturedProviderListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Only offline failures produce a visible reaction, the empty state; any other exception is
     * dropped here, leaving just the hidden spinner and the null list sent by onError.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            if (view != null) {
                view.showEmptyState();
            }
        }
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void showContent(List<PremiumContent> addToContentList) {
        if (view != null) {
            view.showPremiumContents(addToContentList);
        }
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    public static void onLoadingComplete(FeaturedProviderListPresenter presenter) {
        presenter.hideLoading();
    }

    public static void onLoadFailed(FeaturedProviderListPresenter presenter, ErrorBundle errorBundle) {
        presenter.handleError(errorBundle);
    }

    public static void onContentLoaded(FeaturedProviderListPresenter presenter, List<PremiumContent> addToContentList) {
        presenter.showContent(addToContentList);
    }

    public final class GetPremimumContentSubscriber extends SingleSubscriber<List<PremiumContent>> {
        private GetPremimumContentSubscriber() {
        }

        /**
         * Content is delivered before the spinner is hidden.
         */
        @Override
        public void onSuccess(List<PremiumContent> addToContentList) {
            FeaturedProviderListPresenter.onContentLoaded(FeaturedProviderListPresenter.this, addToContentList);
            FeaturedProviderListPresenter.onLoadingComplete(FeaturedProviderListPresenter.this);
        }

        /**
         * Order on failure: hide the spinner, possibly show the empty state, then pass null to
         * showPremiumContents, so the view must accept a null list.
         */
        @Override
        public void onError(Throwable e) {
            FeaturedProviderListPresenter.onLoadingComplete(FeaturedProviderListPresenter.this);
            FeaturedProviderListPresenter.onLoadFailed(FeaturedProviderListPresenter.this, new DefaultErrorBundle((Exception) e));
            FeaturedProviderListPresenter.onContentLoaded(FeaturedProviderListPresenter.this, null);
        }
    }
}
