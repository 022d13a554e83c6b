/*
 * Supplies four notification use cases to the dependency graph, and each is built from the same
 * three inputs: a NotificationRepository, a ThreadExecutor and a PostExecutionThread. Every
 * provider method is marked @PerActivity and carries a @Named qualifier, so an injection site must
 * ask for the exact same name string to receive that binding. The presenters in this feature ask
 * for these names: NotificationListPresenter takes "notificationList" and
 * "updateNotificationItemInDB", and ReadNotificationPresenter takes "readNotification". Each
 * method only passes its arguments to a constructor and returns a new object.
 */
package com.galvatro.feature.notification.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class NotificationModule {

    /**
     * Bound under "notificationList", which is the qualifier NotificationListPresenter's
     * constructor declares for its GetNotificationList argument.
     */
    @Provides
    @PerActivity
    @Named("notificationList")
    public GetNotificationList provideGetNotificationListUseCase(NotificationRepository notificationRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {

        return new GetNotificationList(notificationRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Returns a ReadNotification under the qualifier "readNotification", which
     * ReadNotificationPresenter's constructor asks for.
     */
    @Provides
    @PerActivity
    @Named("readNotification")
    public ReadNotification provideReadNotificationListUseCase(NotificationRepository notificationRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {

        return new ReadNotification(notificationRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier string here starts with a capital letter and repeats the class name, unlike
     * the other three, so any injection site must spell it exactly this way.
     */
    @Provides
    @PerActivity
    @Named("UnsubscribeAllNotificationUseCase")
    public UnsubscribeAllNotificationUseCase provideUnsubscribeAllNotificationUseCase(NotificationRepository notificationRepository,
                                                                                ThreadExecutor threadExecutor,
                                                                                PostExecutionThread postExecutionThread) {

        return new UnsubscribeAllNotificationUseCase(notificationRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound under "updateNotificationItemInDB", which NotificationListPresenter uses to record
     * item status changes.
     */
    @Provides
    @PerActivity
    @Named("updateNotificationItemInDB")
    public UpdateNotificationItemInDB provideUpdateNotificationItemInDBUseCase(NotificationRepository notificationRepository,
                                                                                 ThreadExecutor threadExecutor,
                                                                                 PostExecutionThread postExecutionThread) {

        return new UpdateNotificationItemInDB(notificationRepository, threadExecutor, postExecutionThread);
    }
}
