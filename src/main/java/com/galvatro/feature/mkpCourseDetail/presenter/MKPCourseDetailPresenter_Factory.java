/*
 * Builds a fully injected MKPCourseDetailPresenter each time get() is called. It holds one
 * Provider per presenter constructor argument plus a MembersInjector, all fixed when the factory
 * is created. On each get(), it asks every provider for a value in constructor order and
 * constructs the presenter. It then passes the new object through the members injector so injected
 * fields or methods are filled only after the constructor has run. create() is a static shortcut
 * for the constructor that exposes the instance only as a Factory.
 */
package com.galvatro.feature.mkpCourseDetail.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MKPCourseDetailPresenter_Factory implements Factory<MKPCourseDetailPresenter> {
  /**
   * Applied to each presenter after construction; it is the last step of get(), so anything it
   * sets is not yet available inside the presenter's constructor.
   */
  private final MembersInjector<MKPCourseDetailPresenter> membersInjector;

  /**
   * Providers are stored rather than resolved here, so no use case is obtained until get() runs
   * and every get() call asks the provider again.
   */
  private final Provider<GetCard> getCardUseCaseProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardUseCaseProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider;

  private final Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider;

  private final Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider;

  private final Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider;

  /**
   * Only stores its arguments and performs no null checks, so a null provider goes unnoticed here
   * and fails with a NullPointerException on the first get().
   */
  public MKPCourseDetailPresenter_Factory(
      MembersInjector<MKPCourseDetailPresenter> membersInjector,
      Provider<GetCard> getCardUseCaseProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider,
      Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider,
      Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider,
      Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider) {
    // None of these fields is reassigned later, so every presenter this factory makes draws from
    // the same twelve sources.
    this.membersInjector = membersInjector;
    this.getCardUseCaseProvider = getCardUseCaseProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardUseCaseProvider = deleteCardUseCaseProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.getScheduleCourseEventUseCaseProvider = getScheduleCourseEventUseCaseProvider;
    this.getEnrolledCourseEventsUseCaseProvider = getEnrolledCourseEventsUseCaseProvider;
    this.enrollCourseEventUseCaseProvider = enrollCourseEventUseCaseProvider;
    this.recordInfluxEventUseCaseProvider = recordInfluxEventUseCaseProvider;
  }

  @Override
  public MKPCourseDetailPresenter get() {
    // Arguments follow the presenter constructor's parameter positions, and Java evaluates them
    // left to right, so providers are called in the order get card, analytics, delete, promote,
    // un-promote, started, dismiss, schedule, enrolled, enroll, influx event.
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object.
    return MembersInjectors.injectMembers(membersInjector, new MKPCourseDetailPresenter(getCardUseCaseProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardUseCaseProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), getScheduleCourseEventUseCaseProvider.get(), getEnrolledCourseEventsUseCaseProvider.get(), enrollCourseEventUseCaseProvider.get(), recordInfluxEventUseCaseProvider.get()));
  }

  /**
   * Takes exactly the constructor's parameters in the same order and returns the instance typed
   * only as Factory, so callers depend just on get().
   */
  public static Factory<MKPCourseDetailPresenter> create(
      MembersInjector<MKPCourseDetailPresenter> membersInjector,
      Provider<GetCard> getCardUseCaseProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider,
      Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider,
      Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider,
      Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider) {
    return new MKPCourseDetailPresenter_Factory(membersInjector, getCardUseCaseProvider, contentAnalyticsUseCaseProvider, deleteCardUseCaseProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider, getScheduleCourseEventUseCaseProvider, getEnrolledCourseEventsUseCaseProvider, enrollCourseEventUseCaseProvider, recordInfluxEventUseCaseProvider);
  }
}
