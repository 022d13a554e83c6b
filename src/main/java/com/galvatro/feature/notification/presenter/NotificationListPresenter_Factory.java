/*
 * Builds NotificationListPresenter instances from six providers, one for each constructor
 * argument. The constructor only stores the providers. get() resolves all six at call time, in
 * constructor-parameter order, and builds a new presenter on every call without caching it. Which
 * qualified binding each provider supplies is decided by the caller of create(), while the
 * presenter's constructor declares the @Named qualifiers it expects. create() is a static shortcut
 * for the constructor.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationListPresenter_Factory implements Factory<NotificationListPresenter> {
  /**
   * Stored unresolved, so creating this factory does not build any use case.
   */
  private final Provider<GetNotificationList> getNotificationListProvider;

  private final Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetForumPostDetail> getForumPostDetailProvider;

  private final Provider<GetChannelInfoUseCase> getChannelInfoProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsProvider;

  public NotificationListPresenter_Factory(
      Provider<GetNotificationList> getNotificationListProvider,
      Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetForumPostDetail> getForumPostDetailProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsProvider) {
    this.getNotificationListProvider = getNotificationListProvider;
    this.updateNotificationItemInDBProvider = updateNotificationItemInDBProvider;
    this.getCardProvider = getCardProvider;
    this.getForumPostDetailProvider = getForumPostDetailProvider;
    this.getChannelInfoProvider = getChannelInfoProvider;
    this.getGroupDetailsProvider = getGroupDetailsProvider;
  }

  @Override
  public NotificationListPresenter get() {
    // Each call yields a new presenter with freshly resolved use cases. No null check is applied,
    // because a constructor call cannot return null.
    return new NotificationListPresenter(getNotificationListProvider.get(), updateNotificationItemInDBProvider.get(), getCardProvider.get(), getForumPostDetailProvider.get(), getChannelInfoProvider.get(), getGroupDetailsProvider.get());
  }

  /**
   * Static shortcut taking the six providers in the same order as the constructor.
   */
  public static Factory<NotificationListPresenter> create(
      Provider<GetNotificationList> getNotificationListProvider,
      Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetForumPostDetail> getForumPostDetailProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsProvider) {
    return new NotificationListPresenter_Factory(getNotificationListProvider, updateNotificationItemInDBProvider, getCardProvider, getForumPostDetailProvider, getChannelInfoProvider, getGroupDetailsProvider);
  }
}
