/*
 * Runs as a scheduled job that first lets AppSyncUtil sync app features, then fetches one page of
 * notifications from the cloud, stores it for the current user and posts a SyncNotificationsEvent
 * with the unseen count. onStartJob builds the database, cloud and sync helpers. The feature-sync
 * callback then calls syncNotifications, which reads userId from the database when it is not yet
 * known and then calls fetchNotifications. Both steps subscribe on io threads, so every result
 * callback runs off the main thread. Each success or error callback ends in finishService, which
 * reports the job done and drops the helpers.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.notification.entity.mapper.NotificationEntityDataMapper;
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Notification;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncNotificationsService extends JobService {

    /**
     * Offset and page size for the cloud fetch; with these defaults only the first 20
     * notifications are requested, starting at position 0.
     */
    public int offset = 0;

    public int pageSize = 20;

    /**
     * Zero until it is set from the stored current user. finishJob does not reset it, so a later
     * run on the same instance skips the lookup.
     */
    public int userId;

    /**
     * Kept so finishJob can call jobFinished; once it is cleared, a second finish skips
     * jobFinished.
     */
    public JobParameters jobParameters;

    public Database database = null;

    public GalvaTroCloudImpl cloud = null;

    public AppSyncUtil syncUtil = null;

    /**
     * Static entry point that the anonymous subscribers call to end the job on the outer instance.
     */
    public static void finishService(SyncNotificationsService service) {
        service.finishJob();
    }

    /**
     * Passing false to jobFinished tells the scheduler not to reschedule. Exceptions are only
     * logged, and the helpers are nulled either way so the next onStartJob rebuilds them.
     */
    private void finishJob() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in background service==>> " + e.getMessage());
            }
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Each helper is created only when it is null, so repeated starts before finishJob reuse the
     * same instances; a null context leaves the fields untouched.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }
            if (syncUtil == null) {
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning true tells the scheduler the work goes on in other threads, and the job stays
        // open until finishJob calls jobFinished.
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The notification sync starts only from this completion callback, so the feature sync
            // always comes first.
            syncUtil.syncAppFeatures(new AppSyncFeatureListener() {
                @Override
                public void onSyncComplete() {
                    syncNotifications(cloud, database);
                }
            });
        } catch (Throwable t) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Failed to Sync Notifications ==>> " + t.getMessage());
            }
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry a job it stopped.
        finishJob();
        return false;
    }

    /**
     * The parameters shadow the fields of the same name, so the callbacks keep these instances
     * even after finishJob nulls the fields.
     */
    public void fetchNotifications(final GalvaTroCloudImpl galvaTroCloud, final Database database) {
        try {
            fetchNotification(galvaTroCloud)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Notification>() {

                        @Override
                        public void onSuccess(Notification response) {
                            // A null response skips the save and the event but still finishes the
                            // job.
                            if (response != null) {
                                com.galvatro.domain.model.Notification notification = NotificationEntityDataMapper.toDomainNotification(response);
                                database.saveNotification(notification, userId);
                                SyncNotificationsEvent syncNotificationsEvent = new SyncNotificationsEvent();
                                // The count is taken from the server response, not from the saved
                                // notification.
                                syncNotificationsEvent.syncCount = response.unseenNotificationsCount;
                                EventBus.getDefault().post(syncNotificationsEvent);
                            }

                            finishService(SyncNotificationsService.this);
                        }

                        @Override
                        public void onError(Throwable error) {
                            finishService(SyncNotificationsService.this);
                        }
                    });
        } catch (Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in fetchNotificationFromCloud ==>> %s", e.getMessage());
            }
        }
    }

    public Single<Notification> fetchNotification(final GalvaTroCloudImpl cloud) {
        return cloud.fetchNotification(pageSize, offset);
    }

    public void syncNotifications(final GalvaTroCloudImpl galvaTroCloud, final Database database) {
        try {
            // A positive userId means an earlier run already resolved it; otherwise the current
            // user is read from the database first.
            if (userId > 0) {
                fetchNotifications(galvaTroCloud, database);
            } else {
                database.getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Caching the uid here lets fetchNotifications and later runs use
                                // it.
                                userId = user.uid;
                                fetchNotifications(galvaTroCloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                finishService(SyncNotificationsService.this);
                            }
                        });
            }
        } catch (Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in syncNotifications ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }


}
