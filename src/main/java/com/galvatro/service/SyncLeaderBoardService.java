/*
 * Runs as a scheduled background job that refreshes the stored all-time leader board for the
 * current user. onStartJob builds the database, cloud and sync helpers and passes runSync to the
 * sync helper. runSync resolves the user id and organization, then reads a local count that sets
 * the request size, with a floor of 10. The mapped users are saved and posted on EventBus when
 * present. Every path of the chain ends in finishJob.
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
import com.galvatro.domain.feature.user.event.SyncLeaderBoardEvent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.model.LeaderBoard;
import com.galvatro.util.AppSyncUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncLeaderBoardService extends JobService {

    public String timePeriod = "all_time";
    public int leaderBoardCount;
    public int userUid;
    public Database database = null;
    public GalvaTroCloudImpl cloudService = null;
    public AppSyncUtil syncUtil = null;
    public JobParameters jobParameters;
    /**
     * Filled only when syncLeaderBoard loads the user; fetchLeaderBoard reads it to pick the API
     * version.
     */
    public int organizationId;


    /**
     * Uses v2 unless the organization's isLeaderBoardV3Version setting is enabled, then requests
     * the all-time board ordered by TeamListItem.ORDER_ATTR. It calls getApplicationContext, so
     * the service must already be attached.
     */
    public Single<LeaderBoard> fetchLeaderBoard(GalvaTroCloudImpl cloudService, int limit, int offset) {
        String version = "v2";
        if(PresentationUtility.isFeatureEnabledInSettings(getApplicationContext(), "isLeaderBoardV3Version", organizationId)){
            version = "v3";
        }

        return cloudService.fetchLeaderBoard("all_time", null, null, null, true, TeamListItem.ORDER_ATTR, limit, offset, version);
    }

    public void syncLeaderBoard(final GalvaTroCloudImpl cloudService, final Database database) {
        try {
            // With a cached userUid the lookup is skipped, so organizationId keeps whatever an
            // earlier lookup set, which is 0 on a fresh instance.
            if (userUid > 0) {
                syncLeaderBoardFromCloud(cloudService, database);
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
                        // Stored before the fetch because fetchLeaderBoard reads the field, not a
                        // parameter.
                        organizationId = user.organizationId;
                        syncLeaderBoardFromCloud(cloudService, database);
                    }
                });
            }
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncLeaderBoard ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }


    public void syncLeaderBoardFromCloud(final GalvaTroCloudImpl cloudService, final Database database) {
        try {
            // The local view count for userUid sets how many entries to request.
            database.getViewCount(userUid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Integer>() {
                @Override
                public void onSuccess(Integer localLeaderBoardCount) {

                    // Zero or below ends the job with no fetch. Counts from 1 to 9 are raised to
                    // 10, so 4 requests 10 and 30 requests 30.
                    if (localLeaderBoardCount > 0) {

                        // Request at least 10 entries from the server
                        if (localLeaderBoardCount < 10) {
                            localLeaderBoardCount = 10;
                        }

                        // Always requested from offset 0, so it replaces the first page only.
                        fetchLeaderBoard(cloudService, localLeaderBoardCount, 0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<LeaderBoard>() {
                            @Override
                            public void onSuccess(LeaderBoard leaderBoard) {
                                // Mapping can yield null or a board without users; in that case
                                // nothing is saved or posted, but the job still ends.
                                com.galvatro.domain.model.LeaderBoard mapper = UserEntityDataMapper.mapLeaderBoard(leaderBoard);
                                if (mapper != null && mapper.users != null) {
                                    database.saveLeaderBoard(mapper.users, userUid);
                                    SyncLeaderBoardEvent syncLeaderBoardEvent = new SyncLeaderBoardEvent();
                                    // The event carries the same list that was just saved.
                                    syncLeaderBoardEvent.leaderBoardItems = mapper.users;
                                    EventBus.getDefault().post(syncLeaderBoardEvent);
                                }
                                finishJob();

                            }

                            @Override
                            public void onError(Throwable error) {
                                finishJob();
                            }
                        });
                    } else {
                        finishJob();
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed count read ends the job without contacting the server.
                    finishJob();
                }
            });

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in syncLeaderBoardFromCloudToDB ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }

    /**
     * Creates only the missing helpers. The cast requires context to be the Application object.
     */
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
            Context mContext = getApplicationContext();
            initDependencies(mContext);

            this.jobParameters = jobParameters;
            syncUtil.syncAppFeatures(this::runSync);
        } catch (Throwable t) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Failed to Sync LeaderBoard ==>> " + t.getMessage());
            }
        }
        return true;
    }

    private void runSync() {

        syncLeaderBoard(cloudService, database);
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        finishJob();
        // Returning false asks the scheduler not to reschedule the stopped job.
        return false;
    }

    /**
     * After the first call, jobParameters is null, so repeat calls skip jobFinished and only
     * reassign nulls.
     */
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


    }
}
