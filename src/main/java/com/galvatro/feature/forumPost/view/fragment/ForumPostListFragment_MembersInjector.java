/*
 * Fills a ForumPostListFragment's two injected fields, the event bus and the list presenter, from
 * providers kept for the injector's lifetime; injectMembers sets both fields, and each static
 * helper sets one.
 */
package com.galvatro.feature.forumPost.view.fragment;

import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ForumPostListFragment_MembersInjector
    implements MembersInjector<ForumPostListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ForumPostListPresenter> presenterProvider;

  public ForumPostListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ForumPostListPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForumPostListFragment> create(Provider<EventBus> eventBusProvider,
      Provider<ForumPostListPresenter> presenterProvider) {
    return new ForumPostListFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ForumPostListFragment instance) {
    // A null target fails fast with a message instead of a bare dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from the provider, so whether instances share it is up to the
    // provider.
    instance.mEventBus = eventBusProvider.get();
    instance.mForumPostListPresenter = presenterProvider.get();
  }

  public static void injectEventBus(ForumPostListFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(ForumPostListFragment instance,
      Provider<ForumPostListPresenter> presenterProvider) {
    instance.mForumPostListPresenter = presenterProvider.get();
  }
}
