/*
 * Refreshes the stored feed cards for the current user, as an Android scheduled job. onStartJob
 * builds the helpers and hands startSync to AppSyncUtil.syncAppFeatures. syncFeeds resolves the
 * user's uid and id, then syncFeedsFromCloudToDB reads the user's stored skill count, fetches a
 * feed only when that count is positive, saves the mapped cards, and posts a SyncFeedsEvent on the
 * default EventBus. Every path that ends the work calls release, which reports the job finished
 * and drops the helpers.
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
import com.galvatro.data.feature.feed.entity.mapper.FeedEntityDataMapper;
import com.galvatro.domain.feature.feed.event.SyncFeedsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Feed;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncFeedsService extends JobService {

    public JobParameters jobParameters;
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Private, and read and written only through getFeedUserId and setUserId; the user lookup sets
     * it and the skill query and card save read it.
     */
    private int userId;
    public int userUid;

    /**
     * Calls jobFinished once while jobParameters is set, then clears it and the helpers. A logging
     * failure inside the catch is caught a second time, so the fields are still cleared.
     */
    private void release() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            try {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception in background service==>> " + e.getMessage());
            } catch (Exception e1) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception in background service==>> " + e1.getMessage());
            }
        }

        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Only null helpers are built; the Application cast for AppSyncUtil requires the application
     * context.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) database = new SQLiteDatabaseImpl(context);
            if (cloud == null) cloud = new GalvaTroCloudImpl(context);
            if (syncUtil == null) syncUtil = new AppSyncUtil((Application) context);
        }
    }

    private void startSync() {
        syncFeeds(cloud, database);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The sync runs only if AppSyncUtil calls this callback back.
            syncUtil.syncAppFeatures(() -> startSync());
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("SyncFeedsService Failed to Sync Feeds ==>> " + e.getMessage());
        }

        // Returning true keeps the job active until release calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        release();
        // Returning false asks the system not to reschedule the stopped job.
        return false;
    }

    /**
     * Sync Feeds from cloud to DB
     *
     * @param cloud    cloud object
     * @param database sql database
     */
    public void syncFeeds(GalvaTroCloudImpl cloud,
                          Database database) {
        try {
            // A cached uid skips the lookup, and then userId keeps its earlier value.
            if (userUid > 0) {
                syncFeedsFromCloudToDB(cloud, database);
            } else {
                database
                        .getCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {

                            @Override
                            public void onSuccess(User me) {
                                // The uid is stored directly and the id through the setter; the
                                // feed request and the save both depend on these values.
                                userUid = me.uid;
                                setUserId(me.id);
                                syncFeedsFromCloudToDB(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings) Timber.e("Cannot get user:  " + error.getMessage());
                                // Without a user the skill count cannot be read, so the job ends.
                                SyncFeedsService.finish(SyncFeedsService.this);
                            }
                        });
            }
        } catch (Throwable error) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                    "Exception caught in syncFeeds ==>> %s", error.getMessage());
            // The lookup chain failed to start, so nothing else will end the job.
            release();
        }
    }

    public Single<Feed> fetchFeed(GalvaTroCloudImpl cloud, int totalSkills) {
        // Sends the fixed value 10 and the caller's skill count, with the flag always true.
        return cloud.fetchFeed(10, totalSkills, true);
    }

    /**
     * Get User's Feeds from the Cloud and Saving to DB
     *
     * @param cloud    cloud object
     * @param database sql database
     */
    public void syncFeedsFromCloudToDB(
            GalvaTroCloudImpl cloud,
            Database database) {
        try {
            database
                    .getSkillCount(userId, userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {

                                   @Override
                                   public void onSuccess(Integer totalSkills) {
                                       // A skill count of zero means no cloud request is made, and
                                       // the job ends at once.
                                       if (totalSkills > 0) {
                                           fetchFeed(cloud,
                                                   totalSkills).subscribeOn(Schedulers.io())
                                                   .observeOn(Schedulers.io())
                                                   .subscribe(new SingleSubscriber<Feed>() {

                                                       @Override
                                                       public void onSuccess(Feed feed) {
                                                           // Flattens the fetched feed into domain cards, which
                                                           // is the form saveCardsWithDetails takes.
                                                           List<com.galvatro.domain.model.Card> currentFeedCards = FeedEntityDataMapper.mapCards(feed);

                                                           // Saved under the user id from getFeedUserId and the
                                                           // uid, with the same label in both label arguments.
                                                           database.saveCardsWithDetails(currentFeedCards, getFeedUserId(), userUid, "other", "other");

                                                           EventBus eventBus = EventBus.getDefault();
                                                           SyncFeedsEvent syncFeedsEvent = new SyncFeedsEvent();
                                                           // The event tells listeners how many feed cards were
                                                           // saved.
                                                           syncFeedsEvent.feedCount = currentFeedCards.size();
                                                           eventBus.post(syncFeedsEvent);

                                                           // The job ends only after the save and the event
                                                           // post.
                                                           finish(SyncFeedsService.this);
                                                       }

                                                       @Override
                                                       public void onError(Throwable error) {
                                                           // A failed feed fetch keeps the stored cards and
                                                           // ends the job.
                                                           finish(SyncFeedsService.this);
                                                       }
                                                   });
                                       } else {
                                           finish(SyncFeedsService.this);
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable error) {
                                       if (EdDataConstant.hasLoadedSettings) Timber.e("Cannot get skill count:  " + error.getMessage());
                                       finish(SyncFeedsService.this);
                                   }
                               }
                    );

        } catch (Throwable error) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                    "Exception caught in syncFeedsFromCloudToDB ==>> %s",
                    error.getMessage());
            // A synchronous failure while building the chain ends the job here, since no callback
            // will do it.
            release();
        }
    }

    /**
     * Finish this service by informing the system
     *
     * @param service service to finish
     */
    public static void finish(SyncFeedsService service) {
        // The static entry point used by the callbacks; it delegates to release.
        service.release();
    }

    /**
     * Supplies the user id for the card save.
     */
    private int getFeedUserId() {
        return userId;
    }

    /**
     * Called by the user lookup so that later database calls use the looked-up id.
     */
    private void setUserId(int id) {
        userId = id;
    }
}
