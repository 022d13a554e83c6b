/*
 * Fetches the unseen notification count and posts it on EventBus, either as a scheduled job
 * through onStartJob or on demand through showBadge. Both entry points build the helpers and pass
 * a method to the sync helper that resolves the user id and makes a one-item request. The Rx
 * subscription is held in a CompositeSubscription, and finishJob clears it after reporting to the
 * scheduler. Unlike the other sync jobs, nothing is written to the database here.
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
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Notification;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SyncNotificationBadgeCountService extends JobService {

    public JobParameters jobParameters;
    /**
     * Together with fetchLimit, asks for one notification from offset 0, since only the unseen
     * count on the response is used.
     */
    public int fetchOffset = 0;
    public int fetchLimit = 1;
    public int userUid;

    public Database database = null;

    public GalvaTroCloudImpl cloudService = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Set by onStartJob or showBadge; the success handler posts the event only when it is
     * non-null.
     */
    private Context context;
    private Subscription subscription;
    /**
     * Created per job in onStartJob, or by showBadge when missing. finishJob clears it, which
     * unsubscribes the held subscriptions while leaving the container usable.
     */
    private CompositeSubscription subscriptions;

    public void fetchNotificationBadge(final GalvaTroCloudImpl cloudService) {
        try {
            // The result is kept in subscription and added to the composite after subscribe
            // returns.
            subscription = requestNotification(cloudService).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Notification>() {
                @Override
                public void onSuccess(Notification notification) {
                    // A null notification or context skips the event, but the job still finishes.
                    if (notification != null && context != null) {

                        SyncNotificationsEvent syncNotificationsEvent = new SyncNotificationsEvent();
                        syncNotificationsEvent.syncCount = notification.unseenNotificationsCount;
                        EventBus.getDefault().post(syncNotificationsEvent);

                    }
                    finishJob();
                }

                @Override
                public void onError(Throwable error) {
                    finishJob();
                }
            });

            subscriptions.add(subscription);

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in fetchNotificationFromCloud ==>> %s", e.getMessage());
            }

        }
    }


    /**
     * The request takes only the limit and offset fields; userUid is not passed.
     */
    public Single<Notification> requestNotification(final GalvaTroCloudImpl cloudService) {
        return cloudService.fetchNotification(fetchLimit, fetchOffset);
    }

    /**
     * On-demand entry outside the scheduler. jobParameters stays null unless a job on this
     * instance set it, and in that case finishJob skips jobFinished and only drops references and
     * clears subscriptions.
     */
    public void showBadge(Context context) {
        try {
            this.context = context;
            if (subscriptions == null) {
                subscriptions = new CompositeSubscription();
            }
            // The cast in initDependencies requires context to be the Application object; any
            // other Context throws ClassCastException, which the catch below logs.
            initDependencies(context);
            // retryBadgeSync and runBadgeSync both call syncBadgeCount with the current helpers.
            syncUtil.syncAppFeatures(this::retryBadgeSync);
        } catch (Throwable t) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to showNotificationBadge ==>> " + t.getMessage());
            }
        }
    }

   /**
    * userUid only decides whether the stored user must be read first; the fetch itself does not
    * use it.
    */
   public void syncBadgeCount(final GalvaTroCloudImpl cloudService, final Database database) {
        try {
            if (userUid > 0) {
                fetchNotificationBadge(cloudService);
            } else {
                database.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Cannot get user:  " + error.getMessage());
                        }
                        finishJob();
                    }

                    @Override
                    public void onSuccess(User user) {
                        userUid = user.uid;
                        fetchNotificationBadge(cloudService);
                    }
                });
            }
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncNotifications ==>> %s", e.getMessage());
            }
        }
    }

    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloudService == null) {
                cloudService = new GalvaTroCloudImpl(context);
            }
            if (syncUtil == null) {
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        try {
            context = getApplicationContext();

            // A new composite for each job replaces any earlier one.
            subscriptions = new CompositeSubscription();
            initDependencies(context);
            this.jobParameters = jobParameters;
            // jobParameters is set above so that finishJob can report this run to the scheduler.
            syncUtil.syncAppFeatures(this::runBadgeSync);
        } catch (Throwable t) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to Sync Notifications ==>> " + t.getMessage());
            }
        }
        return true;
    }

    private void runBadgeSync() {

        syncBadgeCount(cloudService, database);
    }

    private void retryBadgeSync() {

        syncBadgeCount(cloudService, database);
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Also clears the subscriptions, which unsubscribes a fetch still in flight.
        finishJob();
        return false;
    }

    private void finishJob() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception exe) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in background service==>> " + exe.getMessage());
            }
        }

        database = null;
        cloudService = null;
        syncUtil = null;
        jobParameters = null;

        // Runs after jobFinished and the reference reset, so pending callbacks are detached last.
        if (subscriptions != null) {
            subscriptions.clear();
        }

    }
}
