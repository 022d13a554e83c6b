/*
 * Dagger members injector that fills CommentListFragment's two @Inject fields from providers.
 * injectMembers sets both the event bus and the presenter, getting each from its provider on every
 * call, and the static helpers set one field each. A null fragment makes injectMembers throw
 * NullPointerException before any field is touched.
 */
package com.galvatro.feature.comment.view.fragment;

import com.galvatro.feature.comment.presenter.CardCommentListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CardCommentListPresenter> presenterProvider;

  public CommentListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<CardCommentListPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentListFragment> create(Provider<EventBus> eventBusProvider,
      Provider<CardCommentListPresenter> presenterProvider) {
    return new CommentListFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigning the fields directly works only because the fragment declares them public.
    instance.mEventBus = eventBusProvider.get();
    instance.mCardCommentListPresenter = presenterProvider.get();
  }

  public static void injectPresenter(CommentListFragment instance,
      Provider<CardCommentListPresenter> presenterProvider) {
    instance.mCardCommentListPresenter = presenterProvider.get();
  }

  public static void injectEventBus(CommentListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
