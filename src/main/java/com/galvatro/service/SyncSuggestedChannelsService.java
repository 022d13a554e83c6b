/*
 * Runs as a scheduled job that, after AppSyncUtil syncs app features, refreshes the
 * suggested-channel list for the current user when the database reports a positive count.
 * syncSuggestedChannels resolves userId if needed. syncChannelsToDb then reads that count and
 * sizes the cloud request from it. The mapped channels are saved, and a SyncSuggestedChannelsEvent
 * carries how many there were. All work subscribes on io threads, and each callback, on success,
 * empty count or error, ends through finishService.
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
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.feature.channel.event.SyncSuggestedChannelsEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.User;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncSuggestedChannelsService extends JobService {

    /**
     * Passed as the refresh flag of every channel request; it starts false and nothing here
     * changes it.
     */
    private boolean forceRefresh = false;

    /**
     * Zero until it is set from the stored current user. finishJob does not reset it, so a reused
     * instance skips the lookup.
     */
    public int userId;

    public JobParameters jobParameters;

    public Database database = null;

    public GalvaTroCloudImpl cloud = null;

    public AppSyncUtil syncUtil = null;

    public static void finishService(SyncSuggestedChannelsService service) {
        service.finishJob();
    }

    /**
     * False tells the scheduler not to reschedule. The helpers and job parameters are cleared even
     * if jobFinished throws, and a second call skips jobFinished because jobParameters is then
     * null.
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
     * Builds only the helpers that are still null, so they are created on the first start and on
     * the first start after finishJob.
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
        // Returning true keeps the job open until one of the async callbacks calls finishJob.
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The channel sync waits for the feature sync to report completion.
            syncUtil.syncAppFeatures(new AppSyncFeatureListener() {
                @Override
                public void onSyncComplete() {
                    syncSuggestedChannels(cloud, database);
                }
            });
        } catch (Throwable t) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Failed to Sync Suggested Channels ==>> " + t.getMessage());
            }
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a job stopped by the system is not retried.
        finishJob();
        return false;
    }


    public Single<ChannelInnerModel> fetchChannels(final GalvaTroCloudImpl cloud, int limit, int offset) {
        // Set to 1 and compared with 1, so unfollowed channels are always requested; the last two
        // arguments are always null here.
        int includeUnfollowed = 1;
        return cloud.fetchChannelDetails(limit,
                offset,
                forceRefresh,
                includeUnfollowed == 1,
                null,
                null
        );
    }


    public void syncSuggestedChannels(GalvaTroCloudImpl galvaTroCloud, Database database) {
        try {
            // A positive userId means it is already known; otherwise it is read from the database
            // first.
            if (userId > 0) {
                syncChannelsToDb(galvaTroCloud, database);
            } else {
                database.getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Cached for syncChannelsToDb and for later runs.
                                userId = user.uid;
                                syncChannelsToDb(galvaTroCloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                finishService(SyncSuggestedChannelsService.this);
                            }
                        });
            }
        } catch (Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in syncSuggestedChannels ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }

    /**
     * The parameters shadow the fields, so the callbacks keep these instances even after finishJob
     * clears the fields.
     */
    public void syncChannelsToDb(final GalvaTroCloudImpl galvaTroCloud, final Database database) {
        try {

            // The count from the database both decides whether to fetch and sets the size of the
            // request.
            database.getProgressCount(userId, 10, 0, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer numOfRecords) {
                            // A zero or negative count skips the cloud and just ends the job.
                            if (numOfRecords > 0) {

                                // Sets a floor of 10: a count of 4 requests 10 channels and a
                                // count of 25 requests 25. The offset is always 0, so only the
                                // first page is fetched.
                                final Integer localLimit = (numOfRecords < 10 ? 10 : numOfRecords);
                                fetchChannels(galvaTroCloud, localLimit, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())

                                        .subscribe(new SingleSubscriber<ChannelInnerModel>() {
                                            @Override
                                            public void onSuccess(ChannelInnerModel response) {
                                                List<Channel> channels = ChannelEntityDataMapper.toChannelList(response);
                                                database.saveChannels(channels, userId, true);
                                                SyncSuggestedChannelsEvent suggestedChannelsEvent = new SyncSuggestedChannelsEvent();
                                                // The event count is the number of mapped channels,
                                                // which can be zero.
                                                suggestedChannelsEvent.suggestedChannelCount = channels.size();
                                                EventBus.getDefault().post(suggestedChannelsEvent);
                                                finishService(SyncSuggestedChannelsService.this);
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                // A failed fetch ends the job without saving or
                                                // posting.
                                                finishService(SyncSuggestedChannelsService.this);
                                            }
                                        });
                            } else {
                                finishService(SyncSuggestedChannelsService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            finishService(SyncSuggestedChannelsService.this);
                        }
                    });
        } catch (Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in syncSuggestedChannelsFromCloudToDB ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }


}
