/*
 * Dagger members injector that sets the fragment's presenter field from a provider. injectMembers
 * rejects a null fragment and asks the provider for a presenter on every call. The static
 * injectPresenter does the same assignment without the null check.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment;

import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PromotionCourseDetailFragment_MembersInjector implements MembersInjector<PromotionCourseDetailFragment> {
    private final Provider<PromotionCoursePresenter> presenterProvider;

    public PromotionCourseDetailFragment_MembersInjector(Provider<PromotionCoursePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PromotionCourseDetailFragment> create(Provider<PromotionCoursePresenter> presenterProvider) {
        return new PromotionCourseDetailFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PromotionCourseDetailFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Direct field assignment works only while mPromotionCoursePresenter stays non-private.
        instance.mPromotionCoursePresenter = presenterProvider.get();
    }

    public static void injectPresenter(PromotionCourseDetailFragment instance, Provider<PromotionCoursePresenter> presenterProvider) {
        instance.mPromotionCoursePresenter = presenterProvider.get();
    }
}
