/*
 * Fills six dependency fields of a SmartSearchFragment from Dagger Providers. The constructor, or
 * the create factory, stores one provider per dependency. injectMembers then calls get on each
 * provider and writes the result into the fragment's matching field, while each static inject
 * method does the same for a single field. Nothing is fetched until injection, so whether the
 * fragment receives a shared object or a fresh one depends on how each provider is scoped.
 */
package com.galvatro.feature.smartSearch.view.fragment;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.smartSearch.presenter.SmartSearchPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SmartSearchFragment_MembersInjector implements
    MembersInjector<SmartSearchFragment> {

  /**
   * The providers are stored unchanged and none is called here, so building this injector creates
   * no dependency.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SmartSearchPresenter> smartSearchPresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public SmartSearchFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<SmartSearchPresenter> smartSearchPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.smartSearchPresenterProvider = smartSearchPresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.getCardProvider = getCardProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * This static factory is equivalent to calling the constructor, with the six providers passed
   * through in the same parameter order.
   */
  public static MembersInjector<SmartSearchFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<SmartSearchPresenter> smartSearchPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new SmartSearchFragment_MembersInjector(eventBusProvider, smartSearchPresenterProvider, assignmentPresenterProvider, getCardProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  /**
   * The static single-field setters use the provider passed in, not the stored ones, so they need
   * no injector instance. Each calls get once per invocation.
   */
  public static void injectAssignmentPresenter(SmartSearchFragment instance,
      Provider<AssignmentPresenter> assignmentPresenterProvider) {
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(SmartSearchFragment instance,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(SmartSearchFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGetCard(SmartSearchFragment instance,
      Provider<GetCard> getCardProvider) {
    instance.mGetCard = getCardProvider.get();
  }

  public static void injectMarkAsCompletePresenter(SmartSearchFragment instance,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  public static void injectSmartSearchPresenter(SmartSearchFragment instance,
      Provider<SmartSearchPresenter> smartSearchPresenterProvider) {
    instance.mSmartSearchPresenter = smartSearchPresenterProvider.get();
  }

  @Override
  public void injectMembers(SmartSearchFragment instance) {
    // The null check fails fast with a NullPointerException before any provider is called, so no
    // dependency is created for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order: event bus, search presenter, assignment presenter, card
    // interactor, mark-as-complete presenter, analytics service. If a provider throws, the fields
    // before it already hold new values and the later ones are left untouched.
    instance.mEventBus = eventBusProvider.get();
    instance.mSmartSearchPresenter = smartSearchPresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGetCard = getCardProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
