/*
 * Builds GetCoursePresenter instances for Dagger from six providers, one for each constructor
 * argument of the presenter. get() draws a value from every provider on each call and passes them
 * in the order the constructor declares them. That order is: last-accessed getter, last-accessed
 * setter, promotional enrollment, simplified structure, block status setter, progress status.
 * Nothing is cached here, so each get() yields a new presenter, and the @PerActivity on the
 * presenter class is honoured only by what wraps this factory.
 */
package com.galvatro.feature.detailedCourse.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCoursePresenter_Factory implements Factory<GetCoursePresenter> {
    private final Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider;

    private final Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider;

    private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

    private final Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;

    private final Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider;

    private final Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider;

    /**
     * The providers are only stored. No use case is created until get() runs, so building the
     * factory triggers no repository or executor work.
     */
    public GetCoursePresenter_Factory(
            Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider,
            Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider,
            Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider,
            Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider,
            Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider,
            Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider) {
        this.getLastAccessedCourseItemProvider = getLastAccessedCourseItemProvider;
        this.setLastAccessedCourseItemProvider = setLastAccessedCourseItemProvider;
        this.enrollPromotionalCourseProvider = enrollPromotionalCourseProvider;
        this.getSimplifiedCourseStructureProvider = getSimplifiedCourseStructureProvider;
        this.setCourseBlockStatusUseCaseProvider = setCourseBlockStatusUseCaseProvider;
        this.getCourseProgressStatusUseCaseProvider = getCourseProgressStatusUseCaseProvider;
    }

    @Override
    public GetCoursePresenter get() {
        // Each get() resolves all six providers before calling new, so any use case the graph does
        // not scope is created afresh for this presenter. The enrollment provider comes before the
        // simplified-structure provider because the constructor takes them in that order, even
        // though the presenter assigns its fields the other way round.
        return new GetCoursePresenter(
                getLastAccessedCourseItemProvider.get(),
                setLastAccessedCourseItemProvider.get(),
                enrollPromotionalCourseProvider.get(),
                getSimplifiedCourseStructureProvider.get(),
                setCourseBlockStatusUseCaseProvider.get(),
                getCourseProgressStatusUseCaseProvider.get());
    }

    /**
     * Adds nothing to the constructor; it just returns a Factory built from the same six
     * providers, in the same order.
     */
    public static Factory<GetCoursePresenter> create(
            Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider,
            Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider,
            Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider,
            Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider,
            Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider,
            Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider) {
        return new GetCoursePresenter_Factory(
                getLastAccessedCourseItemProvider,
                setLastAccessedCourseItemProvider,
                enrollPromotionalCourseProvider,
                getSimplifiedCourseStructureProvider,
                setCourseBlockStatusUseCaseProvider,
                getCourseProgressStatusUseCaseProvider);
    }
}
