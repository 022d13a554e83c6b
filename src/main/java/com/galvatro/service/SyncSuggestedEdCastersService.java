/*
 * Runs as a scheduled job that, after AppSyncUtil syncs app features, fetches suggested people for
 * the current user and saves them as team members. syncSuggestedEdCasters resolves userId if
 * needed. syncEdCastersToDb reads an unread count from the database and uses it to size the cloud
 * request. A SyncSuggestedEdCastersEvent is posted only when at least one user comes back. Results
 * arrive on io threads, and each callback ends through finishService.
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
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.user.event.SyncSuggestedEdCastersEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.People;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncSuggestedEdCastersService extends JobService {

    /**
     * Zero until it is read from the stored current user; it is also sent with each people
     * request. finishJob leaves it as is, so a reused instance skips the lookup.
     */
    public int userId;

    /**
     * Used by finishJob; once it is cleared, later finish calls skip jobFinished.
     */
    public JobParameters jobParameters;

    public Database database = null;

    public GalvaTroCloudImpl cloud = null;

    public AppSyncUtil syncUtil = null;

    public static void finishService(SyncSuggestedEdCastersService service) {
        service.finishJob();
    }

    /**
     * False means no reschedule. The helpers are dropped even when jobFinished throws, so the next
     * start rebuilds them.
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
     * Only null helpers are created, so the instances last until finishJob clears them.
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
        // Returning true keeps the job running until finishJob is called from an async callback.
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The people sync starts only from the feature-sync completion callback.
            syncUtil.syncAppFeatures(() -> {
                runSync();
            });
        } catch (Throwable t) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Failed to Sync Suggested EdCasters ==>> " + t.getMessage());
            }
        }
        return true;
    }

    private void runSync() {
        syncSuggestedEdCasters(cloud, database);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False tells the scheduler not to retry the stopped job.
        finishJob();
        return false;
    }


    /**
     * Reads the userId field, so it gives the intended request only after userId is resolved.
     */
    public Single<People> fetchPeople(final GalvaTroCloudImpl cloud, int limit, int offset) {
        return cloud.fetchPeople(userId, limit, offset, true);
    }

    public void syncSuggestedEdCasters(GalvaTroCloudImpl galvaTroCloud, Database database) {
        try {
            // A positive value means userId is known; otherwise the stored current user is read
            // first.
            if (userId > 0) {
                syncEdCastersToDb(galvaTroCloud, database);
            } else {
                database.getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Cached for the fetch and for later runs.
                                userId = user.uid;
                                syncEdCastersToDb(galvaTroCloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                finishService(SyncSuggestedEdCastersService.this);
                            }
                        });
            }
        } catch (Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in syncSuggestedEdCasters ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }

    /**
     * The parameters shadow the fields, so the callbacks still hold these instances after
     * finishJob clears the fields.
     */
    public void syncEdCastersToDb(final GalvaTroCloudImpl galvaTroCloud, final Database database) {
        try {
            database.getUnreadCount(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer count) {
                            // A zero or negative count skips the cloud and ends the job.
                            if (count > 0) {
                                // At least 10 are requested: a count of 3 gives 10 and a count of
                                // 40 gives 40, always from offset 0.
                                final Integer localLimit = (count < 10 ? 10 : count);
                                fetchPeople(galvaTroCloud, localLimit, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<People>() {
                                            @Override
                                            public void onSuccess(People response) {
                                                List<User> users = UserEntityDataMapper.mapPeople(response).users;
                                                // An empty or null user list saves nothing and posts
                                                // no event, but the job still finishes below.
                                                if (users != null && users.size() > 0) {
                                                    database.saveTeamMembers(users, userId);
                                                    SyncSuggestedEdCastersEvent suggestedEdCastersEvent = new SyncSuggestedEdCastersEvent();
                                                    suggestedEdCastersEvent.suggestedEdCastersCount = users.size();
                                                    EventBus.getDefault().post(suggestedEdCastersEvent);
                                                }
                                                finishService(SyncSuggestedEdCastersService.this);
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                // A failed fetch ends the job with nothing saved.
                                                finishService(SyncSuggestedEdCastersService.this);
                                            }
                                        });

                            } else {
                                finishService(SyncSuggestedEdCastersService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            finishService(SyncSuggestedEdCastersService.this);
                        }
                    });
        } catch (Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in syncSuggestedEdCastersFromCloudToDB ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }


}
