/*
 * Runs as an Android JobService that refreshes the locally stored list of users returned by the
 * cloud connections call for the current user. On start it builds its collaborators and waits for
 * AppSyncUtil.syncAppFeatures to call back. It then resolves the user id, either from the field or
 * from the database's current user. It reads a count for that user from database.getCommentCount,
 * and when the count is positive it fetches one page of that size (at least 10) from the cloud,
 * saves the mapped users with saveUsers and posts a SyncFollowerUsersEvent. Each step subscribes
 * on the RxJava io scheduler, so every outcome ends through finishService, which reports the job
 * finished and clears the shared fields.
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
import com.galvatro.domain.feature.user.event.SyncFollowerUsersEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.People;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncFollowerUsersService extends JobService {

    /**
     * Created only when null by initServices and set back to null by releaseAndFinish, so these
     * are live only from onStartJob until the job ends.
     */
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Held so releaseAndFinish can report completion; null means the job was already reported
     * finished.
     */
    public JobParameters jobParameters;

    /**
     * A positive value lets syncFollowers skip the database lookup; zero or below triggers it.
     */
    public int userId;
    public User currentUser;

    private void releaseAndFinish() {
        try {
            // After the first call nulls jobParameters, later calls from other ending paths skip
            // jobFinished and only clear fields; passing false asks the system not to reschedule.
            if (null != jobParameters) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in background service==>> " + exception.getMessage());
            }
        }
        // Nulling these lets the next initServices build fresh instances, since it creates only
        // the ones that are null.
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * The Application cast relies on the caller passing getApplicationContext(), as onStartJob
     * does; a null context leaves every field as it was.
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
     * Used as the completion callback of syncAppFeatures, so it reads the cloud and database
     * fields only once that step has finished.
     */
    private void startSync() {
        syncFollowers(cloud, database);
    }

    /**
     * Wraps cloud.observeConnections for one page of the given size and offset; the caller picks
     * the schedulers and subscriber.
     */
    public Observable<People> fetchFollowers(GalvaTroCloudImpl cloud, int limit, int offset) {
        return cloud.observeConnections(limit, offset);
    }

    /**
     * The try block catches only exceptions thrown while the chain is built or subscribed; errors
     * delivered later reach the subscriber's onError, which ends the job itself.
     */
    public void syncFollowers(final GalvaTroCloudImpl cloud, final Database database) {
        try {
            if (userId > 0) {
                syncFollowersFromCloud(cloud, database);
            } else {
                Single<User> currentUser = database.getCurrentUser();
                currentUser
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                SyncFollowerUsersService.this.currentUser = user;
                                // Storing the uid means a later sync on this instance takes the
                                // userId > 0 branch and skips the lookup.
                                userId = user.uid;
                                syncFollowersFromCloud(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                finishService(SyncFollowerUsersService.this);
                            }
                        });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncFollowerUsers ==>> %s", throwable.getMessage());
            }
            releaseAndFinish();
        }
    }

    /**
     * Uses the count from database.getCommentCount(userId) as the page size for a single cloud
     * request at offset 0, so the fetch covers as many entries as are stored locally.
     */
    public void syncFollowersFromCloud(final GalvaTroCloudImpl cloud, final Database database) {
        try {
            Single<Integer> followerUserCountObs = database.getCommentCount(userId);
            followerUserCountObs
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer followerCnt) {
                            // A count of zero or less ends the job without a network call.
                            if (followerCnt > 0) {
                                // Request at least 10 entries
                                int limit = followerCnt < 10 ? 10 : followerCnt;
                                // With a stored count of 3 the limit becomes 10; with 25 it stays
                                // 25.
                                fetchFollowers(cloud, limit, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new Subscriber<People>() {
                                            // Nothing is done here because onNext and onError
                                            // already end the job.
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable exception) {
                                                finishService(SyncFollowerUsersService.this);
                                            }

                                            @Override
                                            public void onNext(People people) {
                                                // Each emitted page is mapped to domain users and
                                                // saved under userId; the event carries the size of
                                                // this page, not a running total.
                                                List<User> userDomainModels = UserEntityDataMapper.mapPeople(people).users;

                                                database.saveUsers(userDomainModels, userId);

                                                SyncFollowerUsersEvent event = new SyncFollowerUsersEvent();
                                                event.followersCount = userDomainModels.size();
                                                EventBus.getDefault().post(event);
                                                // The job ends after the first page; if more pages
                                                // arrive, the captured database still saves them,
                                                // but releaseAndFinish only clears fields again.
                                                finishService(SyncFollowerUsersService.this);
                                            }
                                        });
                            } else {
                                finishService(SyncFollowerUsersService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                            finishService(SyncFollowerUsersService.this);
                        }
                    });
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncFollowerUsersFromCloudToDB ==>> %s", throwable.getMessage());
            }
            releaseAndFinish();
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        try {
            initServices(getApplicationContext());
            jobParameters = params;

            // The sync waits on syncAppFeatures; startSync runs only when that step reports
            // completion.
            syncUtil.syncAppFeatures(this::startSync);
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to Sync Follower Users ==>> " + throwable.getMessage());
            }
        }
        // Returning true tells the system that work goes on in other threads, so the job stays
        // active until releaseAndFinish calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        releaseAndFinish();
        // Returning false asks the system not to retry the stopped job; the fields are cleared
        // first, so callbacks that arrive later do not reach jobFinished again.
        return false;
    }

    /**
     * The Rx subscriber callbacks end the job through this static wrapper, passing the enclosing
     * service.
     */
    public static void finishService(SyncFollowerUsersService syncFollowerUsersService) {
        syncFollowerUsersService.releaseAndFinish();
    }
}
