/*
 * Runs as an Android JobService that refreshes the locally stored list of users returned by the
 * cloud members call for the current user. After AppSyncUtil.syncAppFeatures reports completion
 * through an AppSyncFeatureListener, it resolves the user id from the field or the database. It
 * reads a count from database.getTopicCount. If that count is above zero, it requests one page of
 * at least 10 users from the cloud, stores them with saveFollowers and posts a
 * SyncFollowingUsersEvent holding the page size. Every step runs on RxJava io threads. Each
 * terminal branch calls finishService, which calls jobFinished once and then drops the cloud,
 * database, sync helper and job parameters.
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
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.People;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncFollowingUsersService extends JobService {

    /**
     * These fields are filled lazily in initServices during onStartJob and reset to null when the
     * job ends, so they are valid only for the current job.
     */
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Non-null only between onStartJob and the first releaseAndFinish; its presence decides
     * whether jobFinished is called.
     */
    public JobParameters jobParameters;

    /**
     * Stays zero until the database lookup in syncFollowing sets it; a positive value avoids
     * repeating that lookup.
     */
    public int userId;

    private void releaseAndFinish() {
        try {
            // Skipping jobFinished when the parameters are gone lets several ending paths call
            // this without reporting the same job twice; false means no reschedule.
            if (null != jobParameters) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in background service==>> " + exception.getMessage());
            }
        }
        // Reset so the next initServices call, which only fills null fields, creates new
        // collaborators.
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * getApplicationContext() from onStartJob is what makes the Application cast valid; with a
     * null context nothing is created.
     */
    private void initServices(Context context) {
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

    /**
     * Delegates to cloud.observeMembers with the page size and offset chosen by
     * syncFollowingFromCloud.
     */
    public Observable<People> fetchFollowing(GalvaTroCloudImpl cloud, int limit, int offset) {
        return cloud.observeMembers(limit, offset);
    }

    /**
     * Only exceptions raised while setting up the chain land in this catch; asynchronous failures
     * arrive in onError and finish the job there.
     */
    public void syncFollowing(final GalvaTroCloudImpl cloud, final Database database) {
        try {
            if (userId > 0) {
                syncFollowingFromCloud(cloud, database);
            } else {
                Single<User> currentUser = database.getCurrentUser();
                currentUser
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Kept on the instance, so any later sync through this service
                                // starts with a known id.
                                userId = user.uid;
                                syncFollowingFromCloud(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                finishService(SyncFollowingUsersService.this);
                            }
                        });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncFollowingUsers ==>> %s", throwable.getMessage());
            }
            releaseAndFinish();
        }
    }

    /**
     * Takes database.getTopicCount(userId) as the number of entries to request, asking the cloud
     * for that many starting at offset 0.
     */
    public void syncFollowingFromCloud(final GalvaTroCloudImpl cloud, final Database database) {
        try {
            Single<Integer> followingCountObs = database.getTopicCount(userId);
            followingCountObs
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer followingcount) {
                            // With no positive count there is nothing to request, so the job ends
                            // immediately.
                            if (followingcount > 0) {
                                // Request at least 10 entries
                                int limit = followingcount < 10 ? 10 : followingcount;
                                // A count of 7 yields a limit of 10, while a count of 40 yields
                                // 40.
                                fetchFollowing(cloud, limit, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new Subscriber<People>() {
                                            // Left empty since both onNext and onError already
                                            // call finishService.
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable exception) {
                                                finishService(SyncFollowingUsersService.this);
                                            }

                                            @Override
                                            public void onNext(People people) {
                                                // The page is converted to domain users and written
                                                // with saveFollowers under userId; followingCount is
                                                // the number of users in this page.
                                                List<User> userDomainModels = UserEntityDataMapper.mapPeople(people).users;

                                                database.saveFollowers(userDomainModels, userId);

                                                SyncFollowingUsersEvent event = new SyncFollowingUsersEvent();
                                                event.followingCount = userDomainModels.size();
                                                EventBus.getDefault().post(event);
                                                // Ends the job on the first page; a second emission
                                                // would still be saved through the captured
                                                // database, but the finish call would only clear
                                                // fields.
                                                finishService(SyncFollowingUsersService.this);
                                            }
                                        });
                            } else {
                                finishService(SyncFollowingUsersService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                            finishService(SyncFollowingUsersService.this);
                        }
                    });
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncFollowingUsersFromCloudToDB ==>> %s", throwable.getMessage());
            }
            releaseAndFinish();
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        try {
            initServices(getApplicationContext());
            jobParameters = params;

            // The listener defers the following sync until syncAppFeatures completes, reading the
            // cloud and database fields at that moment.
            syncUtil.syncAppFeatures(new AppSyncFeatureListener() {
                @Override
                public void onSyncComplete() {
                    syncFollowing(cloud, database);
                }
            });
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to Sync Following Users ==>> " + throwable.getMessage());
            }
        }
        // True keeps the job running after this method returns; releaseAndFinish must later call
        // jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        releaseAndFinish();
        // False means the system should not retry this job after stopping it.
        return false;
    }

    /**
     * Wrapper through which the inner subscriber classes end the job on the enclosing service
     * instance.
     */
    public static void finishService(SyncFollowingUsersService syncFollowingUsersService) {
        syncFollowingUsersService.releaseAndFinish();
    }
}
